/*
 * Keeps the catalogue of gifts that can be sent in memory, keyed by gift ident, and turns a gift's
 * drawable name into a picture. loadDatas replaces the catalogue with the server's list, after
 * which getGift and getGiftsData read from it, and hasLoaded tells callers whether the last load
 * produced data. The static showGiftDrawable and getGiftDrawableId helpers are also used by the
 * gift box grid.
 */
package com.renvovan.rainbowchat.logic.chat_friend.gift.meta;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import app.text.TextHelper;
import app.support.data.collection.store.IndexedStore;
import app.support.res.ResourceIdFinder;

import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvovan.rainbowchat.R;

import java.util.Vector;

/**
 * 礼品数据管理类。
 *
 */
public class GiftsMeta
{
	private final static String TAG = "GiftsMeta";

	// 表示礼品是否已经被载入
	private boolean hasLoaded = false;
	// 存放各礼品数据
	private IndexedStore<String, Gift> giftsData = new IndexedStore<String, Gift>();
	
	/**
	 * 根据资源名获取礼品图片资源的资源id。
	 * 
	 * @param drawableName
	 * @return 出错时返回-1
	 */
	public static int getGiftDrawableId(String drawableName)
	{
		try
		{
			// The resource name is looked up under the package of the app's R class; any exception
			// from the lookup, such as an unknown name, becomes -1.
			ResourceIdFinder r = new ResourceIdFinder();
			r.packageName = R.class.getPackage().getName();
			return r.findId(drawableName);
		}
		// 出错时返回-1
		catch (Exception e)
		{
			return -1;
		}
	}
	
	/**
	 * 从服务端读取所有可用的礼品数据（即展示在礼品发送组件里的数据）。
	 * 
	 * @return
	 */
	private static DataFromServer queryGiftsData()
	{
		// Unlike the gift box query, this request sends no user id and sets no data.
		return TextHelper.sendToServer(TextHelper.newDataFromClient(1012, 21, 24));
	}
	
	/**
	 * 显示礼物图片，载入时出现内存不足则使用默认图片代替。
	 * 
	 * @param ctx
	 * @param img
	 * @param drawableName
	 */
	public static void showGiftDrawable(Context ctx
			, ImageView img, String drawableName)
	{
		try
		{
			// An id of -1 makes getDrawable throw, which the last catch handles by showing
			// the default gift picture instead.
			img.setImageDrawable(ctx.getResources().getDrawable(GiftsMeta.getGiftDrawableId(drawableName)));
		}
		// 如果图片太大则会出现offmem，为了防止这种情况，先用默认的图片代替之
		catch (OutOfMemoryError oom)
		{
			img.setImageDrawable(ctx.getResources().getDrawable(R.drawable.gifts_1_default));
		}
		// 发生了别的异常（例如该资源不存在）时使用默认图片代替
		catch (Exception e)
		{
			img.setImageDrawable(ctx.getResources().getDrawable(R.drawable.gifts_1_default));
		}
	}
	
	public void clearAll()
	{
		giftsData.dataMap.clear();
		giftsData.dataList.clear();
		hasLoaded = false;
	}
	
	public Gift getGift(String ident)
	{
		// A null ident returns null without touching the store.
		if(ident != null)
			return giftsData.get(ident);
		return null;
	}
	
	public IndexedStore<String, Gift> getGiftsData()
	{
		return giftsData;
	}
	
	public boolean isHasLoaded()
	{
		return hasLoaded;
	}
	
	/**
	 * 将礼品数据从服务器端加载到内存里。
	 * 
	 * @return
	 */
	public GiftsMeta loadDatas()
	{
		// Clearing first means a failed request leaves the catalogue empty with hasLoaded false.
		this.clearAll();
		
		DataFromServer dfs = queryGiftsData();
		if(dfs.isSuccess())
		{
			String data = (String)dfs.getReturnValue();

			//解析json对象
			Gson gson = new Gson(); 
			@SuppressWarnings("serial")
			Vector<Vector<String>> datas = gson.fromJson(data, new TypeToken<Vector<Vector>>(){}.getType());
			
			// A null parse result leaves hasLoaded false, while an empty list still marks the
			// catalogue as loaded.
			if(datas != null)
			{
				for(Vector<String> c : datas)
				{
					// Each row is positional: ident, name, price, drawable name, then the attached
					// dialogue text. Rows with a null ident are skipped, and a row with fewer than
					// five entries makes get throw.
					String tmp_gift_ident = c.get(0);
					String tmp_gift_name = c.get(1);
					String tmp_price = c.get(2);
					String tmp_res_drawable_id = c.get(3);
					String tmp_res_dialogue = c.get(4);

					Gift gift = new Gift();
					gift.setGift_ident(tmp_gift_ident);
					gift.setGift_name(tmp_gift_name);
					gift.setPrice(tmp_price);
					gift.setRes_drawable_id(tmp_res_drawable_id);
					gift.setRes_dialogue(tmp_res_dialogue);

					// 将礼品存进该仓库中
					if (tmp_gift_ident != null)
						giftsData.put(tmp_gift_ident, gift);
				}
				
				// 记录数据已经加载
				hasLoaded = true;
			}
		}
		else
		{
			Log.w(TAG, "礼品数据从服务端载入失败："+dfs.getReturnValue());
		}
		
		return this;
	}
}
