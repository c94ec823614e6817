/*
 * Callback for a click on a view inside a list item; it gives the clicked view and the item
 * position.
 */
package app.ui.common;

import android.view.View;

/**
 * 视图点击事件
 */
public interface OnViewItemClickListener {
    void onItemClick(View view, int pos);
}
