package com.renvovan.rainbowchat.logic.chat_root.sendlocation.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util3.StringUtils;
import app.location.chat.ResultCallback;

import com.amap.api.services.core.PoiItem;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_root.meta.LocationMeta;

import java.util.List;

/**
 * 位置选择页面列表数据RecyclerView的数据适配器对象。.
 */
public class GetLocationPOIListAdapter extends RecyclerView.Adapter<GetLocationPOIListAdapter.ViewHolder>
{
	public static class ViewHolder extends RecyclerView.ViewHolder
	{
		public TextView titleView;
		public TextView messageView;
		
		public CheckBox checkBox;
		
		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			
			titleView = itemView.findViewById(R.id.chatting_get_location_pio_item_tv_title);
			messageView = itemView.findViewById(R.id.chatting_get_location_pio_item_tv_message);
			
			checkBox = itemView.findViewById(R.id.chatting_get_location_pio_item_checkBox);

		}
	}

	private static final String TAG = GetLocationPOIListAdapter.class.getSimpleName();

	// 上下文
	private Context mContext = null;

	// 每条记录的数据
	private List<PoiItem> mList;
	
	// 本次选择的项目索引：-1表示为没有选择过
	private int selectPosition = -1;
	/**
	 * 每个列表项被点击时（onClick）要通知的监听器.
	 */
	private ResultCallback mOnItemClickLisenter;
	
	/**
	 * 构造方法
	 * @param mContext 上下文
	 * @param datas 数据列表
	 */
	public GetLocationPOIListAdapter(Context mContext, List<PoiItem> datas) {
		this.mContext = mContext;
		this.mList = datas;
	}
	
	@Override
	public int getItemCount() {
		// A null list counts as empty, so the adapter shows no rows instead of throwing.
		return mList == null ? 0 : mList.size() ;
	}

	/**
	 * 获取本次用户选中的项目索引.
	 * 
	 * 此索引可能已越界，使用方应负责防止越界.
	 * 
	 * @return 在mList中的索引
	 */
	public int getSelectPositon()
	{
		return selectPosition;
	}

	/**
	 * 获取用户本次选择的#PoiItem元素.
	 *
	 * @return 选择项目的#LocationMeta数据
	 * @see LocationMeta
	 */
	public LocationMeta getSelectedItem()
	{
		// Returns null only when there are no items. Otherwise some item is always returned, even
		// if the user has selected nothing.
		if (mList != null && mList.size() > 0)
		{
			int curSelectedIndex = this.getSelectPositon();

			// Clamps the index instead of failing. No selection (-1) gives the first item, and a
			// stale index of 7 with 5 items gives index 4.
			if (curSelectedIndex < 0)
				curSelectedIndex = 0;// 无事，至少保证返回一项
			else if (curSelectedIndex >= mList.size())
				curSelectedIndex = mList.size() - 1;// 有事，重选一下下标，保证不会越界就可以


			PoiItem curSelectedItem = mList.get(curSelectedIndex);

			LocationMeta locationMeta = new LocationMeta();
			locationMeta.setLocationTitle(curSelectedItem.getTitle());
			locationMeta.setLatitude(curSelectedItem.getLatLonPoint().getLatitude());
			locationMeta.setLongitude(curSelectedItem.getLatLonPoint().getLongitude());

			// The entity's text is passed on as is. The coordinate fallback in onBindViewHolder
			// only affects the row display.
			if(curSelectedItem instanceof GetLocationPOIEntity)
			{
				// 优先取GetLocationPOIEntity类中冗余的位置文本内容
				locationMeta.setLocationContent(((GetLocationPOIEntity)curSelectedItem).locationContent);
			}
			else
			{
				// 人工串联一个，至少能保证有数据显示
				locationMeta.setLocationContent(curSelectedItem.getProvinceName()
						+ curSelectedItem.getCityName() + curSelectedItem.getAdName() + curSelectedItem.getSnippet());
			}

			return locationMeta;
		}
		return null;
	}

	/**
	 * 用于当不需要记住上次选择项目时选重置一个无选择状态的显示.
	 */
	public void notifyDataSetChangedAndResetSelection()
	{
		// setSelectPosition already redraws the list and runs the afterSetSelectPosition hook.
		setSelectPosition(-1);
        super.notifyDataSetChanged();
	}
	
	/**
	 * 用于设置用户单击列表项的监听器.
	 */
	public void setOnItemClickLisenter(ResultCallback onItemClickLisenter)
	{
		this.mOnItemClickLisenter = onItemClickLisenter;
	}
	
	/**
	 * 设置选择项目的下标.
	 * 
	 * @param sp 选择项目的下标
	 */
	public void setSelectPosition(int sp)
	{
		// The checked state is derived only from selectPosition. The full refresh rebinds every
		// row, so only one checkbox stays checked.
		this.selectPosition = sp;
		
		super.notifyDataSetChanged();
		
		// 给用户处理选择项目后事件的钩子
		afterSetSelectPosition();
	}
	
	/**
	 * 选择项目被设置后处理逻辑的钩子.
	 */
	public void afterSetSelectPosition()
	{
		
	}
	
	/**
   * 新创建一个ViewHolder对象
   * @param parent The ViewGroup into which the new View will be added after it is bound to
          an adapter position.
   * @param viewType The view type of the new View.
   *
   * @return A new ViewHolder that holds a View of the given view type.
   */
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    	return new ViewHolder(LayoutInflater.from(mContext).inflate(
                        R.layout.chatting_get_location_pio_item, parent, false));
	}
	/**
	 * 为列表每个子项填充内容，相当于AdapterView里的getView方法.
	 *
	 * @param holder ViewHolder that should be updated to represent the contents of the
	 *        item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
	 */
	@Override
	public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
		// The click listener reads the position from this tag. Each refresh rebinds the row, which
		// keeps the tag current.
		holder.itemView.setTag(position);
		 
		// 取对应位置的数据
		final PoiItem poiItem = (PoiItem)mList.get(position);
		
		// Both branches set the checkbox because holders are recycled. Otherwise a reused row
		// would keep its old check.
		if(position == this.getSelectPositon())
		{
			// 被“选中”的viewholder对象，此时的checkbox是选中状态
			holder.checkBox.setChecked(true);
		}
		else
		{
			// 未被“选中”的viewholder对象，此时的checkbox是未选中状态
			holder.checkBox.setChecked(false);
		}


		
		// 标题
		holder.titleView.setText(poiItem.getTitle());

		// 位置描述
		String locationContent = null;

		if(poiItem instanceof GetLocationPOIEntity)
		{
			// 优先取GetLocationPOIEntity类中冗余的位置文本内容
			locationContent = ((GetLocationPOIEntity)poiItem).locationContent;
		}
		else
		{
			// 人工串联一个，至少能保证有数据显示
			locationContent = poiItem.getProvinceName()
					+ poiItem.getCityName() + poiItem.getAdName()
					+ poiItem.getSnippet();
		}

		// 位置内容为空时直接显示文字坐标
		if(StringUtils.isEmptyString(locationContent, true) )
			locationContent = new StringBuilder("经度：")
					.append(poiItem.getLatLonPoint().getLongitude())
					.append(" 纬度：").append(poiItem.getLatLonPoint().getLatitude())
					.toString();

		// 设置位置文本
        holder.messageView.setText(locationContent);

		// 以OnClick方式监听用户选中某项(使用viewholder.itemView参数可保证给item的“任何”区域添加事件，而非仅是给某个子View)
		holder.itemView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// The tag holds the Integer stored in onBindViewHolder.
				int cposition = (int) arg0.getTag();
				
				// 记录用户选中选中项目的下标
				setSelectPosition(cposition);

				// 回调选择项目方法
				if(mOnItemClickLisenter != null)
					mOnItemClickLisenter.onResult(cposition);
			}
		});
	}
}
