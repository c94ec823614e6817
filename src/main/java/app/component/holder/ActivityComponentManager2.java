/*
 * Keeps an activity-retained Hilt component inside a ViewModel, so the component lasts as long as
 * that ViewModel and is released with it. The constructor sets up a ViewModelProvider whose
 * factory builds the component through the application's builder entry point. generatedComponent
 * fetches the holder ViewModel once and caches its component. When the ViewModel is cleared,
 * StoreHolderViewModel takes the component's ClearableStore, which must be a ListenerStore, marks
 * it cleared and notifies its listeners. After that, ListenerStore rejects any further listener
 * change.
 */
package app.component.holder;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.ThreadUtil;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponentManager;
import app.component.marker.ComponentBuilder;
import app.di.AppComponentImpl;
import app.store.ClearableStore;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class ActivityComponentManager2 implements GeneratedComponentManager
{
	/**
	 * Cached retained component; it is volatile so that the unlocked null check in
	 * generatedComponent sees a fully published value.
	 */
	@Nullable
	public volatile ActivityRetainedComponent component;

	public final Object lock = new Object();

	public final ViewModelProvider viewModelProvider;

	public ActivityComponentManager2(ComponentActivity activity)
	{
		// The factory runs only when the provider holds no StoreHolderViewModel for this activity
		// yet; it ignores the requested class and each call builds a fresh component wrapped in a
		// new StoreHolderViewModel.
		this.viewModelProvider = new ViewModelProvider(activity,
				new ViewModelProvider.Factory()
		{
			@Override
			@NonNull
			public <T extends ViewModel> T create(@NonNull Class<T> modelClass)
			{
				HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint builderEntryPoint =
						EntryPoints.get(activity.getApplication(),
								HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint.class);
				// These casts throw ClassCastException if the entry point returns a different
				// builder or component implementation.
				AppComponentImpl.ActivityRetainedComponentBuilderImpl componentBuilder =
						(AppComponentImpl.ActivityRetainedComponentBuilderImpl) builderEntryPoint.retainedComponentBuilder();
				AppComponentImpl.ActivityRetainedComponentImpl componentImpl =
						(AppComponentImpl.ActivityRetainedComponentImpl) componentBuilder.build();
				return (T) new StoreHolderViewModel(componentImpl);
			}
		});
	}

	@Override
	public Object generatedComponent()
	{
		// Double-checked locking: the first check skips the lock once a component is cached, and
		// the second keeps two threads that both saw null from each querying the provider.
		if (component == null)
		{
			synchronized (lock)
			{
				if (component == null)
				{
					component = viewModelProvider.get(StoreHolderViewModel.class).store;
				}
			}
		}
		return component;
	}

	public static final class StoreHolderViewModel extends ViewModel
	{
		public final ActivityRetainedComponent store;

		public StoreHolderViewModel(ActivityRetainedComponent store)
		{
			super();
			this.store = store;
		}

		@Override
		public void onCleared()
		{
			super.onCleared();
			// These steps require the component to expose StoreEntryPoint and its ClearableStore
			// to be a ListenerStore; if it is not, the cast throws.
			StoreEntryPoint cmpStoreEntryPoint = EntryPoints.get(store, StoreEntryPoint.class);
			ClearableStore cmpClearableStore = cmpStoreEntryPoint.getClearableStore();
			ListenerStore rawClearableStore = (ListenerStore) cmpClearableStore;

			Objects.requireNonNull(rawClearableStore);
			ThreadUtil.ensureMainThread();
			// 标记为已清除后，通知所有已注册的监听者
			rawClearableStore.cleared = true;
			// cleared is already true here, so a listener that adds or removes a listener during
			// this loop gets IllegalStateException.
			for (ClearableStore.OnClearedListener listener : rawClearableStore.clearedListeners)
			{
				listener.onCleared();
			}
		}
	}

	public interface BuilderEntryPoint
	{
		ComponentBuilder getComponentBuilder();
	}

	public interface StoreEntryPoint
	{
		ClearableStore getClearableStore();
	}

	public static final class ListenerStore implements ClearableStore
	{
		public final Set<ClearableStore.OnClearedListener> clearedListeners = new HashSet<>();
		public boolean cleared = false;

		@Override
		public void addOnClearedListener(@NonNull ClearableStore.OnClearedListener listener)
		{
			ThreadUtil.ensureMainThread();
			if (cleared)
			{
				throw new IllegalStateException(
						"There was a race between the call to add/remove an OnClearedListener and "
								+ "onCleared(). This can happen when posting to the Main thread from a background "
								+ "thread, which is not supported.");
			}
			clearedListeners.add(listener);
		}

		@Override
		public void removeOnClearedListener(@NonNull ClearableStore.OnClearedListener listener)
		{
			ThreadUtil.ensureMainThread();
			if (cleared)
			{
				throw new IllegalStateException(
						"There was a race between the call to add/remove an OnClearedListener and "
								+ "onCleared(). This can happen when posting to the Main thread from a background "
								+ "thread, which is not supported.");
			}
			clearedListeners.remove(listener);
		}
	}
}
