/*
 * Base adapter whose rows come from a list that is read again through getItems on every
 * notifyDataSetChanged; subclasses supply the row views.
 */
package app.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * ListView/GridView的列表适配器基类：条目数据在items中，每次notifyDataSetChanged()时
 * 从getItems()重新取得（默认就是items本身，子类可改为返回别处的列表）。
 */
public abstract class BaseListAdapter<T> extends BaseAdapter
{
	public Activity context;
	public LayoutInflater layoutInflater;
	/** 条目布局的资源id */
	public int itemResId;
	public ArrayList<T> items = new ArrayList<T>();
	/** 最近一次被选中（如长按）的条目位置，-1表示没有 */
	public int selectedPosition = -1;

	public BaseListAdapter(Activity context, int itemResId)
	{
		this.context = context;
		// A null activity leaves the inflater null, so inflating rows needs a non-null activity.
		this.layoutInflater = (context == null ? null : LayoutInflater.from(context));
		this.itemResId = itemResId;
	}

	/** 列表数据的来源 */
	public ArrayList<T> getItems()
	{
		return items;
	}

	@Override
	public void notifyDataSetChanged()
	{
		ArrayList<T> list = getItems();
		// A null source becomes an empty list, so getCount and getItem keep working; the returned
		// list is kept by reference.
		items = (list == null ? new ArrayList<T>() : list);
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return items == null ? 0 : items.size();
	}

	@Override
	public T getItem(int position)
	{
		// No bounds check here: position must be below getCount.
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	/** 该位置上是否有可操作（如长按菜单）的条目 */
	public boolean isSelectable(int position)
	{
		// For example, with 3 items, positions 0 to 2 are selectable, while -1, the no-selection
		// value, is not.
		return position >= 0 && position < getCount();
	}
}
