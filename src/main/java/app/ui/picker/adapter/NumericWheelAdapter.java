/*
 * Wheel items are computed from a min-to-max range instead of being stored, so index and value
 * convert by adding or subtracting min.
 */
package app.ui.picker.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The whole numbers from min to max, both included.
 */
public class NumericWheelAdapter implements WheelAdapter<Integer> {
    public final int minValue;
    public final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        // Both ends count: a range of 5 to 7 gives 3 items.
        return maxValue - minValue + 1;
    }

    /** An index outside the range gives 0. */
    @Override
    public Integer getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        return 0;
    }

    @Override
    public int indexOf(Integer o) {
        // With min 5 and max 7, value 6 maps to index 1 and value 9 to -1; a null value throws
        // when it is unboxed.
        int index = o - minValue;
        return index >= 0 && index < getItemsCount() ? index : -1;
    }

    @Override
    public List<Integer> getItems() {
        List<Integer> items = new ArrayList<>();
        for (int i = minValue; i <= maxValue; i++) {
            items.add(i);
        }
        return items;
    }
}
