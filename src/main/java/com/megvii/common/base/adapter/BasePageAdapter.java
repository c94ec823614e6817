/*
 * A ViewPager PagerAdapter whose subclasses supply one View per position through getView. Each
 * page's view is its own key object. Its position is stored under the tag R.id.tag_img, so the
 * adapter can act as the single click listener for all pages and map a click back to its item for
 * the OnItemSelectListener.
 */
package com.megvii.common.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.ui.common.OnItemSelectListener;

import com.megvii.common.R;

import java.util.List;

public abstract class BasePageAdapter<T> extends PagerAdapter implements View.OnClickListener {
    public Context mContext;
    public List<T> mDataList;

    public OnItemSelectListener mOnItemClickListener;


    public BasePageAdapter(Context context){
        mContext = context;
    }

    @Override
    public int getCount() {
        return mDataList!=null? mDataList.size():0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so identity comparison is enough.
        return view==object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {//没有重写这个方法没刷新
        // POSITION_NONE makes the ViewPager destroy and re-instantiate every page on
        // notifyDataSetChanged, so setDataList redraws all pages.
        return POSITION_NONE;
    }


    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = getView(position);
        container.addView(view, 0);

        // The position tag is what onClick reads back to find the item.
        view.setTag(R.id.tag_img,position);
        view.setOnClickListener(this);
        return view;
    }



    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);//移除当前页面
    }

    //获取指定位置的页面View
    public  abstract View getView(int position);

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Unboxes the Integer stored in instantiateItem.
            int i = (int) v.getTag(R.id.tag_img);
            mOnItemClickListener.onItemClick(i,getItem(i));
        }
    }

    public T getItem(int i){
        // Returns null when the list is null or i is at or past its end.
        if (mDataList!=null&&mDataList.size()>i){
            return   mDataList.get(i);
        }
        return null;
    }



    public void setDataList(List<T>dataList){
        // The list is kept by reference and not copied.
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemSelectListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

}
