package app.di;

/**
 * Adds AppInjector, so BaseApplication can cast the component and call injectApp.
 */
public abstract class ApplicationComponentBase implements AppInjector, d.b.a.c.c.b_2.b_3, dagger.hilt.internal.GeneratedComponent
{
}
