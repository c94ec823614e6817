/*
 * Declares the single injection entry point the application component offers for App.
 */
package app.di;

import com.megvii.qingqiu.App;

public interface AppInjector
{
    void injectApp(App app);
}
