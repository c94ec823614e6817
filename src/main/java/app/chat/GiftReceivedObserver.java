/*
 * Reacts to a received gift by loading the gift catalogue in a GiftsLoadTask, with no loading
 * indicator. It then shows a toast with the gift's name and price.
 */
package app.chat;

import android.app.Activity;

import app.gift.GiftManager;

import com.selsatec.android.widget.WidgetUtils;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_friend.gift.meta.Gift;
import com.renvovan.rainbowchat.logic.chat_friend.gift.meta.GiftInPackageMeta;
import com.renvovan.rainbowchat.logic.chat_friend.gift.meta.GiftsMeta;

import java.text.MessageFormat;
import java.util.Observable;
import java.util.Observer;

public class GiftReceivedObserver implements Observer
{
	public Activity activity = null;
	
	public GiftReceivedObserver(Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void update(Observable observable, Object data)
	{
		// data must be an Object[] whose element 0 is the gift id and element 1 is a
		// GiftInPackageMeta.
		Object[] arrObj = (Object[])data;
		final String giftId = (String)arrObj[0];
		GiftInPackageMeta giftInPackageMeta = (GiftInPackageMeta)arrObj[1];
		GiftManager.GiftsLoadTask giftsLoadTask = new GiftManager.GiftsLoadTask(this.activity);
		giftsLoadTask.showLoading = false;
		// Passing false returns the catalogue object without loading it here; the task loads it if
		// needed.
		giftsLoadTask.execute(GiftManager.getInstance().getGiftsMeta(false), new Observer()
		{
			@Override
			public void update(Observable observable, Object data)
			{
				GiftsMeta giftsMeta = (GiftsMeta)data;
				Gift gift = giftsMeta.getGift(giftId);

				// An id that is missing from the catalogue produces no toast.
				if(gift != null)
				{
					WidgetUtils.showShortToast(activity, MessageFormat.format(activity.getString(R.string.chatting_gift_received_hint), gift.getGift_name(), gift.getPrice()), WidgetUtils.ToastType.OK);
				}
			}
		});
	}
}
