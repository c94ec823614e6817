/*
 * Callback for choosing an item from a list; it gives both the item's position and the item
 * itself.
 */
package app.ui.common;

/**
 * 项选择
 */
public interface OnItemSelectListener<T>{
    void onItemClick(int pos, T item);
}
