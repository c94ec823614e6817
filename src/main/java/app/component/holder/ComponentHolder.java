package app.component.holder;

/**
 * A marker type. ComponentProvider casts it to ComponentApplication.ComponentFactoryImpl.
 */
public interface ComponentHolder {
}
