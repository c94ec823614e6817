package app.ui.picker.adapter;

import java.util.List;

/**
 * Wheel items taken from a list, shown by their toString.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {
    public final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    /** An index outside the list gives an empty string. */
    @Override
    public T getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return (T) "";
    }

    @Override
    public int indexOf(T o) {
        return items.indexOf(o);
    }

    @Override
    public List<T> getItems() {
        return items;
    }
}
