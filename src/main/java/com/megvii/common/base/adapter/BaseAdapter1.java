/*
 * A single-view-type variant of BaseAdapter. It always reports view type 0 and routes layout
 * lookup to the no-argument getItemLayoutId. The holder class is read from the first type argument
 * of the subclass's generic superclass, so a concrete adapter must extend BaseAdapter1<Holder,
 * Item> directly for that argument to be found.
 */
package com.megvii.common.base.adapter;

import android.content.Context;

import com.megvii.common.base.activity.BaseActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

public abstract class BaseAdapter1<T extends BaseViewHolder<V>, V> extends BaseAdapter<T, V> {
    public BaseAdapter mBaseAdapter;

    @Override
    public Class getViewHolderClass(int position) {
        Class c = BaseViewHolder.class;
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) superclass;
            // For example, for class A extends BaseAdapter1<ItemHolder, Item>, argument [0] is
            // ItemHolder.class. Without a parameterized superclass the method falls back to
            // BaseViewHolder.
            return (Class) parameterizedType.getActualTypeArguments()[0];
        }
        return c;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return getItemLayoutId();
    }

    public abstract int getItemLayoutId();

    public BaseAdapter1(Context mContext) {
        super(mContext);
        mBaseAdapter = this;
        this.mContext = mContext;
        mDataList = new ArrayList<>();
    }


    public void notifyRefreshPrePage(){
        // mContext must be a BaseActivity, or this cast throws ClassCastException.
        BaseActivity baseActivity = (BaseActivity) mContext;
        baseActivity.notifyRefreshPrePage();
    }

    public void removeData(V v) {
        // Removes the first element equal to v by equals. The notification fires even when nothing
        // was removed.
        mDataList.remove(v);
        notifyDataSetChanged();
    }



}
