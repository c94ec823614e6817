/*
 * A base RecyclerView adapter that owns the item list, seeds it from createListData in the
 * constructor, and calls dataSetChanged whenever a full data-set change is notified. Subclasses
 * call super.onBindViewHolder to get the shared click handling.
 */
package com.selsatec.android.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * RecyclerView的列表适配器基类：数据放在listData中（初始值来自createListData()），
 * 每次数据变化（notifyDataSetChanged等）后回调dataSetChanged()，条目点击交给OnItemClickListener。
 */
public abstract class ARecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	/** 条目点击的回调 */
	public interface OnItemClickListener
	{
		default void onItemClick(View itemView, int position)
		{
		}
	}

	public Activity context;
	public LayoutInflater layoutInflater;
	/** 条目布局的资源id */
	public int itemResId;
	public ArrayList<T> listData;
	public OnItemClickListener onItemClickListener;

	public ARecyclerViewAdapter(Activity context, int itemResId, OnItemClickListener onItemClickListener)
	{
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
		this.itemResId = itemResId;
		this.onItemClickListener = onItemClickListener;
		// Called from this constructor, before subclass field initializers run, so an
		// implementation cannot rely on its own fields yet. A null result is replaced with an
		// empty list.
		this.listData = createListData();
		if(this.listData == null)
			this.listData = new ArrayList<T>();
		registerAdapterDataObserver(new RecyclerView.AdapterDataObserver()
		{
			@Override
			public void onChanged()
			{
				// Only onChanged is overridden, so range notifications such as notifyItemInserted
				// do not reach dataSetChanged.
				dataSetChanged();
			}
		});
	}

	/** 列表的初始数据 */
	public abstract ArrayList<T> createListData();

	/** 每次notifyDataSetChanged()之后调用 */
	public void dataSetChanged()
	{
	}

	public ArrayList<T> getListData()
	{
		return listData;
	}

	public void setListData(ArrayList<T> listData)
	{
		// Replacing the list does not notify the RecyclerView; a notifyDataSetChanged call is
		// needed before the rows redraw.
		this.listData = (listData == null ? new ArrayList<T>() : listData);
	}

	@Override
	public int getItemCount()
	{
		return listData == null ? 0 : listData.size();
	}

	/** 子类先调用本方法：为条目设置点击回调 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
	{
		if(onItemClickListener != null)
		{
			holder.itemView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Reports the position captured when the row was bound.
					onItemClickListener.onItemClick(v, position);
				}
			});
		}
	}
}
