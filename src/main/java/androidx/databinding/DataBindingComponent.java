package androidx.databinding;

/**
 * The binding component the data binding compiler generates for the app: it has one getter per
 * class holding instance binding adapters. The app's layouts use no instance binding adapters, so
 * it has none.
 */
public interface DataBindingComponent {
}
