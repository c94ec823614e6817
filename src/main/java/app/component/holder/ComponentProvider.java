package app.component.holder;

import app.component.manager.GeneratedComponentManager;
import app.component.module.ContextModule;
import app.di.AppComponentImpl;
import app.di.ComponentApplication;
import app.support.ComponentSupport;

/**
 * Lazily builds the single application component from the application held by the holder.
 */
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
		// Double-checked under the lock with a volatile field, so only one AppComponentImpl is
		// ever created.
		if (this.component == null)
		{
			synchronized (this.lock)
			{
				if (this.component == null)
				{
					// The holder must be a ComponentApplication.ComponentFactoryImpl, otherwise
					// this cast throws ClassCastException.
					ComponentApplication.ComponentFactoryImpl componentFactory = (ComponentApplication.ComponentFactoryImpl) this.holder;
					ContextModule contextModule = new ContextModule(componentFactory.application);
					ComponentSupport.checkBuilderRequirement(contextModule, ContextModule.class);
					this.component = new AppComponentImpl(contextModule, null);
				}
			}
		}
		return this.component;
	}
}
