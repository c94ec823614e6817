/*
 * A generic RecyclerView adapter that owns a list of items and builds its holders by reflection.
 * onCreateViewHolder inflates the layout for the view type, and buildViewHolder constructs the
 * holder class returned by getViewHolderClass, passing this adapter and the view. onBindViewHolder
 * passes getItem(position) to the holder's showData. The add, remove, clean and set methods mutate
 * mDataList and then notify the RecyclerView.
 */
package com.megvii.common.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.common.OnViewItemClickListener;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T extends BaseViewHolder<V>, V> extends RecyclerView.Adapter<T> {
    public Context mContext;
    public List<V> mDataList;
    public OnViewItemClickListener mOnItemClickListener;

    public BaseAdapter(Context mContext) {
        this.mContext = mContext;
        mDataList = new ArrayList<>();
    }

    public abstract int getItemLayoutId(int viewType);

    /**
     * 获取ViewHolder的Class
     * @return
     */
    public abstract Class getViewHolderClass(int position);

    @Override
    public abstract int getItemViewType(int position);

    private T buildViewHolder(View v, int viewType) {
        // getViewHolderClass receives the view type here, not an adapter position.
        Class cls = getViewHolderClass(viewType);
        T holder = null;
        try {
            // Only the first declared constructor is used, so a holder class needs one whose
            // parameters accept this adapter and the view in that order. Any reflection failure is
            // rethrown as an unchecked RuntimeException.
            Constructor con = cls.getDeclaredConstructors()[0];
            con.setAccessible(true);
            holder = (T) con.newInstance(this, v);
            // This hook runs once per created holder, before any binding.
            onViewHolderCreated(holder, v);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        // getItem returns null for an out-of-range position, so showData can receive null.
        holder.showData(getItem(position));
    }

    @NonNull
    @Override
    public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //实例化每个Item的布局
        View v = LayoutInflater.from(parent.getContext())
                .inflate(getItemLayoutId(viewType), parent, false);
        // The view is inflated with attachToRoot false because the RecyclerView attaches it
        // itself.
        return buildViewHolder(v, viewType);
    }

    @Override
    public int getItemCount() {
        // Null-safe: after setDataList(null) the count is 0.
        return mDataList != null ? mDataList.size() : 0;
    }

    public V getItem(int i) {
        int size = mDataList != null ? mDataList.size() : 0;
        // Both bounds are checked. For example, with 3 items, i = 3 or i = -1 returns null instead
        // of throwing.
        if (i >= 0 && i < size) {
            return mDataList.get(i);
        } else {
            return null;
        }
    }

    public List<V> getDataList() {
        return mDataList;
    }

    public void setOnItemClickListener(OnViewItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void addData(List<V> dataList) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // A null or empty list changes nothing and sends no notification.
        if (dataList != null && dataList.size() > 0) {
            mDataList.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    public void addData(V v) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        mDataList.add(v);
        notifyDataSetChanged();
    }

    public void addDataList(V... v) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (v != null) {
            for (int i = 0; i < v.length; i++) {
                mDataList.add(v[i]);
            }
            notifyDataSetChanged();
        }
    }

    public void addData(V v, int position) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // List.add throws IndexOutOfBoundsException if position is negative or greater than the
        // current size.
        mDataList.add(position, v);
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        mDataList.remove(position);
        // Only a removal is notified, so positions after the removed one shift without rebinding
        // the other rows.
        notifyItemRemoved(position);
    }

    public void clean() {
        if (mDataList != null) {
            mDataList.clear();
            notifyDataSetChanged();
        }
    }

    public boolean isLastItem(int position) {
        // With an empty list getItemCount() - 1 is -1, so this is false for every valid position.
        return position == getItemCount() - 1;
    }

    public void setDataList(List<V> mDataList) {
        // The caller's list is stored by reference, so later changes to it show up here after the
        // next notify.
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }

    /**
     * 当ViewHolder被创建后会多出个回调，场景适用于已经知道ViewHolder是哪种类型的，
     * 可以在此时做一些配置
     *
     * @param holder
     * @param view
     */
    public void onViewHolderCreated(T holder, View view) {
    }
}
