/*
 * Sets the mApplication field of an existing AppServiceProvider from an Application provider. The
 * static injectMApplication does the assignment and is also used by AppServiceProviderFactory.
 */
package app.inject;

import android.app.Application;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AppServiceProviderMembersInjector implements MembersInjector<AppServiceProvider> {
    private final Provider<Application> mApplicationProvider;

    public AppServiceProviderMembersInjector(Provider<Application> mApplicationProvider) {
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<AppServiceProvider> create(Provider<Application> mApplicationProvider) {
        return new AppServiceProviderMembersInjector(mApplicationProvider);
    }

    @Override
    public void injectMembers(AppServiceProvider instance) {
        // Asks the provider for the Application again on every call instead of keeping it here.
        injectMApplication(instance, mApplicationProvider.get());
    }

    public static void injectMApplication(AppServiceProvider instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
