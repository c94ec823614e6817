package app.ui.picker.adapter;

import java.util.List;

/**
 * Items shown by a WheelView, by index.
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    /** Index of o, or -1 when the adapter does not hold it. */
    int indexOf(T o);

    List<T> getItems();
}
