/*
 * Forwards a gift-package update to the owning RealTimeCallHandler's giftObserver, replacing the
 * notifier's data with a two-element array of this observer's key and its gift metadata.
 */
package app.chat.event;

import com.renvovan.rainbowchat.logic.chat_friend.gift.meta.GiftInPackageMeta;

import java.util.Observable;
import java.util.Observer;

public class GiftPackageObserver implements Observer
{
	public final RealTimeCallHandler owner;
	public final String key;
	public final GiftInPackageMeta giftMeta;

	public GiftPackageObserver(RealTimeCallHandler owner, String key, GiftInPackageMeta giftMeta)
	{
		this.owner = owner;
		this.key = key;
		this.giftMeta = giftMeta;
	}

	@Override
	public void update(Observable observable, Object data)
	{
		// Skipped while the handler has no giftObserver.
		if(owner.giftObserver != null)
			owner.giftObserver.update(observable, new Object[]{key, giftMeta});
	}
}
