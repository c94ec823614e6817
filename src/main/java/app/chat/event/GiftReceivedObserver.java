/*
 * On each update, looks up giftId in the GiftsMeta passed as data, records that gift on giftMeta,
 * and then forwards giftId and giftMeta as a two-element array to the owner's giftObserver.
 */
package app.chat.event;

import com.renvovan.rainbowchat.logic.chat_friend.gift.meta.Gift;
import com.renvovan.rainbowchat.logic.chat_friend.gift.meta.GiftInPackageMeta;
import com.renvovan.rainbowchat.logic.chat_friend.gift.meta.GiftsMeta;

import java.util.Observable;
import java.util.Observer;

public class GiftReceivedObserver implements Observer
{
	public final RealTimeCallHandler owner;
	public final String giftId;
	public final GiftInPackageMeta giftMeta;

	public GiftReceivedObserver(RealTimeCallHandler owner, String giftId, GiftInPackageMeta giftMeta)
	{
		this.owner = owner;
		this.giftId = giftId;
		this.giftMeta = giftMeta;
	}

	@Override
	public void update(Observable observable, Object data)
	{
		// The data must be a GiftsMeta, or this cast throws.
		Gift gift = ((GiftsMeta) data).getGift(giftId);
		giftMeta.receivedNewGift(gift);
		
		if(owner.giftObserver != null)
			owner.giftObserver.update(observable, new Object[]{giftId, giftMeta});
	}
}
