/*
 * Wraps a GridView inside a LinearLayout so a caller can show a grid of icon-and-text cells from a
 * list of GridItem objects. The constructor inflates the given container layout, finds the grid
 * inside it, and hands the grid to setupGridView, which installs a GridViewAdapter over the list
 * and an ItemClickHandler. Each GridItem carries an ItemCallback, and tapping a cell looks the
 * item up by position and calls that callback with its payload. setListData later swaps the
 * adapter's list and refreshes the grid, relying on the adapter installed during construction.
 */
package com.selsatec.android.widget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.ui.ActionCallback;
import app.ui.BaseListAdapter;

/**
 * 一个轻量级的封装了GridView的Widget。
 * 用法，仅需两个步骤：
 * 1) 准备列表布局xml；
 * 2) 请实例化本类（SimpleGridView），使用自己定制的图标（R.drawable.xx）和列表xml（R.layout.xx）
 */
public class SimpleGridView extends LinearLayout
{
    public LayoutInflater inflater = null;
    public View rootView = null;

    /**
     * The container layout must hold a GridView with the id passed to the constructor, since
     * setupGridView calls it directly.
     */
    public GridView gridView = null;

    /**
     * 灰常轻量级的GridItem数据实体。
     */
    public static class GridItem
    {
        // 为简便，用Object来兼容所有类型的便携对象
        public Object tag = null;
        public ItemCallback callback = null;
        public String text = null;
        public Drawable icon = null;

        /**
         * The callback must not be null: its payload is read here and copied into tag, so a
         * payload changed later on the callback is seen by clicks but not by tag.
         */
        public GridItem(ItemCallback callback, String text, Drawable icon)
        {
            super();

            this.callback = callback;
            this.tag = callback.payload;
            this.text = text;
            // 使用传入的图标
            this.icon = icon;
        }
    }

    public static abstract class ItemCallback implements ActionCallback
    {
        /**
         * Handed back to onAction when the owning item's cell is tapped.
         */
        public Object payload = null;

        public ItemCallback(Object payload)
        {
            super();
            this.payload = payload;
        }

        @Override
        public abstract void onAction(Object payload);

    }

    public static class ItemClickHandler implements AdapterView.OnItemClickListener
    {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
        {
            // The adapter holds GridItem objects, so the cast holds; the argument passed is the
            // callback's own payload, not the item's tag.
            GridItem item = (GridItem)adapterView.getItemAtPosition(position);
            item.callback.onAction(item.callback.payload);
        }
    }


    public SimpleGridView(Activity context, int ctrlResourceId, int gripViewResourceId, int itemResId, int textResId, int iconResId, ArrayList<GridItem> mdata)
    {
        super(context);

        inflater = LayoutInflater.from(context);
        // Inflated with no parent, then attached below with MATCH_PARENT both ways so the inflated
        // layout fills this widget.
        rootView = inflater.inflate(ctrlResourceId, null);

        addView(rootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        gridView = (GridView) rootView.findViewById(gripViewResourceId);
        setupGridView(context, gridView, itemResId, textResId, iconResId, mdata);
    }

    public GridViewAdapter createAdapter(Activity context, int itemRes, int textResId, int iconResId, ArrayList<GridItem> data) {
        GridViewAdapter gridViewAdapter = new GridViewAdapter(context, itemRes, textResId, iconResId);
        // The caller's list is assigned by reference, so later edits to it appear after the next
        // notifyDataSetChanged.
        gridViewAdapter.items = data;
        gridViewAdapter.notifyDataSetChanged();

        return gridViewAdapter;
    }

    public void setupGridView(Activity context, GridView gridView, int itemRes, int textResId, int iconResId, ArrayList<GridItem> data) {
        gridView.setAdapter(createAdapter(context, itemRes, textResId, iconResId, data));

        gridView.setOnItemClickListener(new ItemClickHandler());

    }

    /**
     * 返回该widget内含的{@link GridViewAdapter}，
     * 以便可以对GridView的数据进行简易的数据设置。
     */
    public GridViewAdapter getGridViewAdapter()
    {
        // The cast holds because setupGridView installed a GridViewAdapter; setting another
        // adapter through getGridview would break this method and setListData.
        return (GridViewAdapter) gridView.getAdapter();
    }

    /**
     * 返回Widget内含的{@link GridView}对象，以便进行个性的高级操作。
     */
    public GridView getGridview()
    {
        return this.gridView;
    }

    public void setListData(ArrayList<GridItem> listData)
    {
        GridViewAdapter adapter = getGridViewAdapter();
        adapter.items = listData;
        adapter.notifyDataSetChanged();
    }

    /**
     * SimpleGridView输出视图的内容适配器/展示器。
     */
    public static class GridViewAdapter extends BaseListAdapter<GridItem>
    {
        /**
         * Both stay -1 until the constructor sets them; getView looks each id up in every cell, so
         * the item layout must hold a TextView and an ImageView with these ids.
         */
        public int textResId = -1;
        public int iconResId = -1;

        public GridViewAdapter(Activity context, int resource, int textResourceId, int iconResourceId)
        {
            super(context, resource);

            this.textResId = textResourceId;
            this.iconResId = iconResourceId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            GridItem entity = items.get(position);

            // Recycled cells are reused and only their text and icon are reset, so other per-cell
            // state carries over from the earlier position.
            if (convertView == null)
            {
                // layoutInflater, itemResId and items come from BaseListAdapter.
                convertView = layoutInflater.inflate(itemResId, null);
            }

            TextView t = (TextView) convertView.findViewById(textResId);
            ImageView imageView = (ImageView) convertView.findViewById(iconResId);
            t.setText(entity.text);
            imageView.setImageDrawable(entity.icon);

            return convertView;
        }
    }
}
