package c.l.c.b.k.meetingroom.widget;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ArrayAdapter that keeps the full, unfiltered data in items and shows a prefix-filtered subset.
 * getFilter lazily creates one FilterHelper and reuses it for all later calls. The helper reads
 * items each time it filters, so the displayed list can be cleared and refilled repeatedly without
 * losing the original data.
 */
public abstract class FilterableArrayAdapter<T> extends ArrayAdapter<T> {

    public List<T> items;
    public Filter filter;

    public FilterableArrayAdapter(Context context, int resource, T[] objects) {
        // Two separate ArrayLists are built from the same array, so the clear and addAll calls in
        // publishResults change only the adapter's displayed list and never items; 0 as the text
        // view id leaves row binding to the subclass.
        super(context, resource, 0, new ArrayList<>(Arrays.asList(objects)));
        this.items = new ArrayList<>(Arrays.asList(objects));
    }

    @NonNull
    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new FilterHelper();
        }
        return filter;
    }

    public class FilterHelper extends Filter {

        @Override
        public FilterResults performFiltering(CharSequence prefix) {
            // Filters a fresh copy of items, which also serves as the full list returned for a
            // null or empty prefix.
            List<T> origValues = new ArrayList<>(items);
            FilterResults results = new FilterResults();
            List<T> newValues = new ArrayList<>();
            if (prefix == null || prefix.length() <= 0) {
                results.values = origValues;
                results.count = origValues.size();
            } else {
                String prefixString = prefix.toString();

                for (T item : origValues) {
                    // Casts each item to String, so this filter works only when T is String; any
                    // other T throws ClassCastException here.
                    String itemStyle = (String) item;
                    String prefixLowerCase = prefixString.toLowerCase();
                    String itemLowerCase = itemStyle.toLowerCase();
                    // Matches when the lower-cased item starts with the lower-cased prefix: prefix
                    // "Li" and item "Lin" become "li" and "lin", which match; the second test,
                    // against the unlowered item, adds a match only if the first failed.
                    if (itemLowerCase.startsWith(prefixLowerCase) || itemStyle.startsWith(prefixLowerCase)) {
                        newValues.add(item);
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // The displayed list is always cleared first; with no matches it stays empty and
            // observers are told the data is invalid rather than changed.
            clear();
            if (results.count > 0) {
                addAll((List<T>) results.values);
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
