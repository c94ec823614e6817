/*
 * Shows the gifts held in the gift box as pages of grids and totals how many gifts they hold. Each
 * page of this pager is a SimpleGridView whose adapter is a GiftItemAdapter, and each grid item
 * carries a GiftInPackage in its tag. getAllGiftsQuantity reads the counts back through that
 * chain, while GiftItemAdapter draws each item's name, picture, price and count.
 */
package com.renvovan.rainbowchat.logic.chat_friend.gift;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsatec.android.widget.SimpleGridView;
import com.selsatec.android.widget.SimpleViewPager;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_friend.gift.meta.GiftInPackage;
import com.renvovan.rainbowchat.logic.chat_friend.gift.meta.GiftsMeta;

import java.util.ArrayList;
import java.util.Observer;

/**
 * 收到的礼品展示在礼物盒里的ViewPager封装类。
 *
 */
public class GiftsPagerForPackage extends SimpleViewPager
{
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// ===================================================================================================== Methods START
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * 获取全部礼品的数量（将各页中的礼品数量累计后返回）。
	 * 
	 * @return
	 */
	public int getAllGiftsQuantity()
	{
		// Adds up the quantity of every non-null item on every page. For example, one page holding
		// items with quantities 2 and 3 and a second page holding one item of quantity 1 gives 6;
		// a page whose item list is null adds 0.
		View pageView = null;
		View[] pageViews = getViews();

		int count = 0;
		for (int i = 0; i < pageViews.length; i++)
		{
			pageView = pageViews[i];
			// Both casts throw ClassCastException if a page is not a SimpleGridView or its adapter
			// is not a GiftItemAdapter, so every page put into this pager must be built that way.
			SimpleGridView gridView = (SimpleGridView)pageView;
			GiftItemAdapter adapter = (GiftItemAdapter)gridView.getGridViewAdapter();
			
			ArrayList<SimpleGridView.GridItem> items = adapter.items;
			int c = 0;
			if(items != null)
			{
				for(SimpleGridView.GridItem ia : items)
				{
					// Null slots are skipped, but every non-null item must carry a GiftInPackage
					// tag, or the cast fails.
					if(ia != null)
						c += ((GiftInPackage)ia.tag).getQuantity();
				}
			}
			
			count += c;
		}

		return count;
	}

	/**
	 * 用于观察礼品Tools（礼品查看、发送）界面中数据改变的Observer。
	 * <p>
	 * 目前未实现，始终返回null。
	 * 
	 * @return
	 */
	public Observer getReceivedGiftObserverForGiftToolsUI()
	{
		return null;
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// ===================================================================================================== Methods END
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// ===================================================================================================== inner classes START
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * 礼物视图的Adapter封装类。
	 *
	 */
	public class GiftItemAdapter extends com.selsatec.android.widget.SimpleGridView.GridViewAdapter
	{
		/**
		 * getView relies on context, layoutInflater, itemResId, textResId and iconResId, which
		 * this constructor leaves as null and zeros, so they must hold usable values before a row
		 * is drawn.
		 */
		protected GiftItemAdapter()
		{
			super(null, 0, 0, 0);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Reuses the row view the grid hands in when there is one, so the inflate runs only
			// for fresh rows. The lookups and setters below run on every call, so a reused row
			// shows the current gift rather than the one it held before.
			boolean nullview = (convertView == null);
			SimpleGridView.GridItem item = items.get(position);
			
			GiftInPackage gift = (GiftInPackage)item.tag;
			// 判断上一个视图为空则需要新建一个
			if (nullview)
				convertView = layoutInflater.inflate(itemResId, null);
			
			TextView textView = (TextView) convertView.findViewById(textResId);
			ImageView imageView = (ImageView)convertView.findViewById(iconResId);
			// The price and count views are found by fixed ids, so the layout named by itemResId
			// must hold both as TextViews.
			TextView priceView = (TextView) convertView.findViewById(R.id.chatting_gift_package_gridview_item_priceView);
			TextView countView = (TextView) convertView.findViewById(R.id.chatting_gift_package_gridview_item_countView);

			textView.setText(gift.getGift_name());
			// The picture is found by the gift's drawable name; an unknown name or running out of
			// memory shows the default gift picture instead.
			GiftsMeta.showGiftDrawable(context, imageView, gift.getRes_drawable_id());
			priceView.setText(String.valueOf(gift.getPrice()));
			countView.setText(String.valueOf(gift.getQuantity()));
			
			return convertView;
		}
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// ===================================================================================================== inner classes END
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
}
