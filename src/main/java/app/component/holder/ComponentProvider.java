/*
 * Builds the application-level Dagger component once, from the Application held by the
 * ComponentFactoryImpl passed in as holder, and returns that same instance on every later call.
 */
package app.component.holder;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.Preconditions;

import app.di.AppComponentImpl;
import app.di.BaseApplication;

public final class ComponentProvider implements GeneratedComponentManager<Object>
{
	public final ComponentHolder holder;
	public volatile Object component;
	public final Object lock;

	public ComponentProvider(ComponentHolder holder)
	{
		this.lock = new Object();
		this.holder = holder;
	}

	@Override
	public Object generatedComponent()
	{
		// Double-checked locking on lock, together with the volatile field, means concurrent first
		// callers still build the component only once.
		if (this.component == null)
		{
			synchronized (this.lock)
			{
				if (this.component == null)
				{
					// The holder must be a BaseApplication.ComponentFactoryImpl, otherwise
					// this cast throws ClassCastException.
					BaseApplication.ComponentFactoryImpl componentFactory = (BaseApplication.ComponentFactoryImpl) this.holder;
					ApplicationContextModule contextModule = new ApplicationContextModule(componentFactory.application);
					Preconditions.checkBuilderRequirement(contextModule, ApplicationContextModule.class);
					this.component = AppComponentImpl.builder().applicationContextModule(contextModule).build();
				}
			}
		}
		return this.component;
	}
}
