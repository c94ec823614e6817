/*
 * Stand-in for RainbowAV's call event listener interface (own code).
 */
package net.x52im.rainbowav.sdk.iface;

public interface IReceiveEventListener
{
	void onReceiveEvent(int eventType, long fromAccount, byte[] detail);
}
