/*
 * Wraps a list-item click listener so the ListDialog is dismissed first and the click is then
 * passed on unchanged.
 */
package app.circle.widget;

import android.view.View;

import app.ui.common.OnViewItemClickListener;
import app.ui.dialog2.ListDialog;

/**
 * 点击条目后关闭弹窗，再转交点击事件
 */
public final class ItemClickDismissListener implements OnViewItemClickListener {

    public final ListDialog popup;
    public final OnViewItemClickListener delegate;

    public ItemClickDismissListener(ListDialog popup, OnViewItemClickListener delegate) {
        this.popup = popup;
        this.delegate = delegate;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Dismissing first means the dialog is already closed when the delegate runs, even if the
        // delegate opens another screen or dialog.
        popup.dismiss();
        delegate.onItemClick(view, position);
    }

}
