/*
 * A RecyclerView holder tied to a BaseAdapter, which it receives in its constructor to take the
 * adapter's context and reach it later. A click on the whole item view reads the adapter's
 * mOnItemClickListener at click time, so a listener set after holders exist still receives clicks.
 * The notify methods let a holder refresh its adapter.
 */
package com.megvii.common.base.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.common.OnViewItemClickListener;

public abstract class BaseViewHolder<T>
        extends RecyclerView.ViewHolder {
    public BaseAdapter adapter;

    public BaseViewHolder(BaseAdapter baseAdapter, @NonNull View itemView) {
        super(itemView);
        // Java runs field initializers before the constructor body, so onItemClick is already
        // assigned here.
        itemView.setOnClickListener(onItemClick);
        context = baseAdapter.mContext;
        adapter = baseAdapter;
    }

    public abstract void showData(T item);

    //来自Adapter的上下文
    public Context context;

    public <V extends View> V findViewById(int viewID) {
        return itemView.findViewById(viewID);
    }

    private View.OnClickListener onItemClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            OnViewItemClickListener mOnItemClickListener = adapter.mOnItemClickListener;
            if (mOnItemClickListener != null) {
                // getLayoutPosition can be RecyclerView.NO_POSITION (-1) if the click arrives
                // while the layout is being updated.
                mOnItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    };

    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void notifyDataChanged(int pos) {
        if (adapter != null) {
            adapter.notifyItemChanged(pos);
        }
    }
}
