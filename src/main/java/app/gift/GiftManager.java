/*
 * Keeps a lazily created shared holder for the gift catalogue and the gift package data. Two tasks
 * load either of them and report the result to an Observer. The getters load synchronously only
 * when asked to use the cache. Each task takes the meta object and the observer as its two
 * parameters, loads the data when it is not yet loaded, and passes the result to observer.update
 * with a null Observable.
 */
package app.gift;

import android.content.Context;

import app.ui.BaseAsyncTask;

import com.renvovan.rainbowchat.logic.chat_friend.gift.meta.GiftInPackageMeta;
import com.renvovan.rainbowchat.logic.chat_friend.gift.meta.GiftsMeta;

import java.util.Observer;

public class GiftManager
{
	public GiftsMeta giftsMeta = null;
	public GiftInPackageMeta giftInPackageMeta = null;
	
	/**
	 * Created on the first getInstance call and shared afterwards.
	 */
	public static GiftManager instance;
	
	public GiftManager()
	{
		this.giftsMeta = new GiftsMeta();
		this.giftInPackageMeta = new GiftInPackageMeta();
	}
	
	public static GiftManager getInstance()
	{
		if(instance == null)
			instance = new GiftManager();
		return instance;
	}
	
	public GiftsMeta getGiftsMeta(boolean useCacheIfCan)
	{
		// With false, the object is returned as it is, possibly not yet loaded.
		if(useCacheIfCan)
		{
			if(this.giftsMeta != null)
			{
				if(!this.giftsMeta.isHasLoaded())
					this.giftsMeta.loadDatas();
			}
		}
		
		return this.giftsMeta;
	}

	public GiftInPackageMeta getGiftInPackageMeta(boolean useCacheIfCan, Context context)
	{
		if(useCacheIfCan)
		{
			if(this.giftInPackageMeta != null)
			{
				if(!this.giftInPackageMeta.isHasLoaded())
					this.giftInPackageMeta.loadDatas(context);
			}
		}
		
		return this.giftInPackageMeta;
	}
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
//---------------------------------------------------------------------------- Inner Class Defination Begein
	public static class GiftsLoadTask extends BaseAsyncTask
	{
		public Observer observer = null;
		
		public GiftsLoadTask(Context context)
		{
			super(context, false);
		}

		@Override
		public Object doInBackground(Object[] params)
		{
			GiftsMeta giftsMeta = null;
			// Any parameter count other than two returns null and leaves observer unset, so no
			// callback follows.
			if(params != null && params.length == 2)
			{
				giftsMeta = (GiftsMeta)params[0];
				this.observer = (Observer)params[1];
				
				// A catalogue that is already loaded is returned without a reload.
				if(!giftsMeta.isHasLoaded())
				{
					giftsMeta.loadDatas();
				}
			}
			
			return giftsMeta;
		}

		@Override
		public void onPostExecuteImpl(Object returnValue)
		{
			GiftsMeta r = (GiftsMeta)returnValue;
			if(this.observer != null)
			{
				// 观察本task执行完成的观察者的update()方法将被调用
				this.observer.update(null, r);
			}
		}
	}
	
	public static class GiftInPackageLoadTask extends BaseAsyncTask
	{
		/**
		 * Kept so that loadDatas can receive it in doInBackground.
		 */
		public Context context = null;
		public Observer observer = null;
		
		public GiftInPackageLoadTask(Context context)
		{
			super(context, false);
			this.context = context;
		}

		@Override
		public Object doInBackground(Object[] params)
		{
			GiftInPackageMeta giftInPackageMeta = null;
			// Same two-parameter contract as GiftsLoadTask: the package meta first, the observer
			// second.
			if(params != null && params.length == 2)
			{
				giftInPackageMeta = (GiftInPackageMeta)params[0];
				this.observer = (Observer)params[1];
				
				if(!giftInPackageMeta.isHasLoaded())
				{
					giftInPackageMeta.loadDatas(context);
				}
			}
			
			return giftInPackageMeta;
		}

		@Override
		public void onPostExecuteImpl(Object returnValue)
		{
			GiftInPackageMeta r = (GiftInPackageMeta)returnValue;
			if(this.observer != null)
			{
				// 观察本task执行完成的观察者的update()方法将被调用
				this.observer.update(null, r);
			}
		}
	}
//----------------------------------------------------------------------------- Inner Class Defination End
}
