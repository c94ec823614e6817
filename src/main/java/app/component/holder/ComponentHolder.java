package app.component.holder;

/**
 * A marker type. ComponentProvider casts it to BaseApplication.ComponentFactoryImpl.
 */
public interface ComponentHolder {
}
