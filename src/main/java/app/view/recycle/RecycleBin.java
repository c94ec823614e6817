/*
 * Holds scrapped views for reuse; the constructor starts empty scrap and type arrays and leaves
 * the SparseArray fields null.
 */
package app.view.recycle;

import android.util.SparseArray;
import android.view.View;

/**
 * 视图收集类，重复使用视图。
 */
public class RecycleBin {

    public View[] scrapViews;
    public int viewTypeCount;
    public SparseArray<View>[] scrapViewsByType;
    public SparseArray<View> transientViews;
    public int[] viewTypes;

    public RecycleBin() {
        scrapViews = new View[0];
        viewTypes = new int[0];
    }

    /**
     * 取出键为 type 的视图，没有则取出最后一个视图。
     */
    public static View getScrapView(SparseArray<View> scrapViews, int type) {
        int size = scrapViews.size();
        if (size <= 0) {
            return null;
        }
        // An exact key match wins and is removed, e.g. keys {2, 5, 9} with type 5 give the view
        // under 5.
        for (int i = 0; i < size; i++) {
            int fromTop = scrapViews.keyAt(i);
            View view = scrapViews.get(fromTop);
            if (fromTop == type) {
                scrapViews.remove(fromTop);
                return view;
            }
        }
        // Without a match, the last index is taken, the largest key since SparseArray keeps keys
        // sorted; type 4 above removes and returns the view under 9.
        View result = scrapViews.valueAt(size - 1);
        scrapViews.remove(scrapViews.keyAt(size - 1));
        return result;
    }
}
