/*
 * Provider that creates an AppServiceProvider and fills its mApplication from the supplied
 * Application provider; each get() returns a new instance.
 */
package app.inject;

import android.app.Application;

import javax.inject.Provider;

public final class AppServiceProviderFactory implements Provider {
    private final Provider<Application> mApplicationProvider;

    public AppServiceProviderFactory(Provider<Application> mApplicationProvider) {
        this.mApplicationProvider = mApplicationProvider;
    }

    public static AppServiceProviderFactory create(Provider<Application> mApplicationProvider) {
        return new AppServiceProviderFactory(mApplicationProvider);
    }

    public static AppServiceProvider newInstance() {
        return new AppServiceProvider();
    }

    @Override
    public AppServiceProvider get() {
        AppServiceProvider instance = newInstance();
        // Without this step getContext() returns null, and getRoomDatabase would throw when it
        // asks for the application context.
        AppServiceProviderMembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }
}
