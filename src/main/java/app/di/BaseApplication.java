package app.di;

import androidx.annotation.CallSuper;

import com.megvii.qingqiu.App;
import com.megvii.qingqiu.MyApp;

public abstract class BaseApplication extends MyApp implements d.b.b.b_2
{
    private final d.b.a.c.c.c_2 componentManager;
    
    public BaseApplication() {
        // Created in the constructor, so the manager exists before onCreate asks for
        // generatedComponent.
        this.componentManager = new d.b.a.c.c.c_2(new d.b.a.c.c.d_2() {});
    }
    
    public d.b.b.b_2 componentManager() {
        return this.componentProvider();
    }
    
    @Override
    public final Object generatedComponent() {
        return this.componentProvider().generatedComponent();
    }
    
    /**
     * Injects before super.onCreate, so MyApp's startup code already sees injected fields. The
     * component must implement AppInjector, or the cast throws ClassCastException.
     */
    @Override
    @CallSuper
    public void onCreate() {
        ((AppInjector)this.generatedComponent()).injectApp((App)this);
        super.onCreate();
    }
    
    public final d.b.a.c.c.c_2 componentProvider() {
        return this.componentManager;
    }
}
