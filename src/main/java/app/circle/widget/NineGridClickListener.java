/*
 * Per-cell click listener for a NineGridView. It remembers the cell's index and forwards clicks to
 * the grid's listener with that index.
 */
package app.circle.widget;

import android.view.View;

import com.megvii.home.view.circle.view.widget.NineGridView;

/**
 * 九宫格回调
 */
public class NineGridClickListener implements View.OnClickListener {

    public final NineGridView gridView;
    public final int position;

    public NineGridClickListener(NineGridView gridView, int position) {
        this.gridView = gridView;
        this.position = position; // 宫格位置
    }

    @Override
    public void onClick(View v) {
        // The grid's listener is read at click time, so one set after this object is made still
        // gets clicks; with none set, the click is ignored.
        if (gridView.listener != null) {
            gridView.listener.onItemClick(position, v);
        }
    }

}
