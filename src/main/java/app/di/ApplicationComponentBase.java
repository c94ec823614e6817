/*
 * Combines AppInjector with Hilt's retained-component builder entry point into the type
 * AppComponentImpl extends.
 */
package app.di;

public abstract class ApplicationComponentBase implements AppInjector, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent
{
}
