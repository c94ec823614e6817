/*
 * Keeps the current user's gift box in memory as gift entries with counts, keyed by gift ident.
 * loadDatas replaces the whole box with the server's copy, and receivedNewGift then adds gifts one
 * by one as they arrive, so a reload drops in-memory counts added since the last load. hasLoaded
 * tells callers whether the last load produced data.
 */
package com.renvovan.rainbowchat.logic.chat_friend.gift.meta;

import android.content.Context;
import android.util.Log;

import app.util3.StringUtils;
import app.text.TextHelper;
import app.support.data.collection.store.IndexedStore;

import com.selsatec.epc.common.util.RestHashMap;
import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

import java.util.Vector;

/**
 * 礼品盒里收到的礼物的封装实现类。
 */
public class GiftInPackageMeta
{
	private final static String TAG = "GiftInPackageMeta";
	// 表示礼品是否已经被载入
	private boolean hasLoaded = false;
	// 存放礼品盒中的各礼品数据
	private IndexedStore<String, GiftInPackage> giftsInPackageData = new IndexedStore<String, GiftInPackage>();
	
	/**
	 * 从服务端读取所有在礼品盒里可展示的礼品数据。
	 * 
	 * @param ctx
	 * @return
	 */
	private static DataFromServer queryGiftsInPackageData(Context ctx)
	{
		// Without a roster element there is no user id to send, so a failed result is returned and
		// no request is made.
		RosterElementEntity re = IMApplication.getInstance(ctx).getIMClientManager().rosterElement;
		if(re == null)
			return new DataFromServer().setSuccess(false);
		
		String me_uid = re.getUser_uid();
		
		String postData = new Gson().toJson(RestHashMap.create()
				.add("local_uid", me_uid));
		return TextHelper.sendToServer(TextHelper.newDataFromClient(1012, 21, 23)
				.setNewData(postData));
	}

	public GiftInPackageMeta clearAll()
	{
		giftsInPackageData.dataMap.clear();
		giftsInPackageData.dataList.clear();
		hasLoaded = false;
		return this;
	}

	public GiftInPackage getGiftInPackage(String ident)
	{
		if(ident != null)
			return giftsInPackageData.get(ident);
		return null;
	}
	
	public IndexedStore<String, GiftInPackage> getGiftsInPackageData()
	{
		return giftsInPackageData;
	}

	public boolean isHasLoaded()
	{
		return hasLoaded;
	}
	
	/**
	 * 将礼品数据从服务器端加载到内存里。
	 * 
	 * @param ctx
	 * @return
	 */
	public GiftInPackageMeta loadDatas(Context ctx)
	{
		// Clearing first means a failed request leaves the box empty with hasLoaded false, not
		// holding the earlier data.
		this.clearAll();
		
		DataFromServer dfs = queryGiftsInPackageData(ctx);
		if(dfs.isSuccess())
		{
			String data = (String)dfs.getReturnValue();

			//解析json对象
			Gson gson = new Gson(); 
			@SuppressWarnings("serial")
			Vector<Vector<String>> datas = gson.fromJson(data, new TypeToken<Vector<Vector>>(){}.getType());
			
			// A null parse result, which Gson gives for a null reply, leaves hasLoaded false; an
			// empty list still sets it true.
			if(datas != null)
			{
				for(Vector<String> c : datas)
				{
					// Each row is positional: ident, name, price, drawable name, quantity. A row
					// with fewer than five entries makes get throw.
					String tmp_gift_ident = c.get(0);
					String tmp_gift_name = c.get(1);
					String tmp_price = c.get(2);
					String tmp_res_drawable_id = c.get(3);
					String tmp_quantity = c.get(4);

					// Rows without an ident are parsed but not stored.
					GiftInPackage gip = new GiftInPackage();
					gip.setGift_ident(tmp_gift_ident);
					gip.setGift_name(tmp_gift_name);
					gip.setPrice(tmp_price);
					gip.setRes_drawable_id(tmp_res_drawable_id);
					gip.setQuantity(StringUtils.toIntSafe(tmp_quantity));

					// 将礼品存进该仓库中
					if (tmp_gift_ident != null)
						giftsInPackageData.put(tmp_gift_ident, gip);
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
	
	/**
	 * 用户收到礼物时执行本方法。
	 * 
	 * @param gift
	 */
	public void receivedNewGift(Gift gift)
	{
		// A gift not yet in the box enters with quantity 1, while a gift already there has its
		// count raised by one, so a count of 4 becomes 5. A null gift or a gift with a null ident
		// is ignored.
		if(gift != null && gift.getGift_ident() != null)
		{
			GiftInPackage gip = this.getGiftInPackage(gift.getGift_ident());
			// 当前礼品盒中还没有该礼品
			if(gip == null)
			{
				gip = GiftInPackage.cloneFromGift(gift);
				gip.setQuantity(1);
				giftsInPackageData.put(gift.getGift_ident(), gip);
			}
			// 该条礼品只需要将其数量增加
			else
			{
				int q = gip.getQuantity();
				gip.setQuantity(q + 1);
			}

		}
	}
}
