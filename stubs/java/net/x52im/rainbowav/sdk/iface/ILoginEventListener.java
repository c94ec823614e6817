/*
 * Stand-in for RainbowAV's login event listener interface (own code).
 */
package net.x52im.rainbowav.sdk.iface;

public interface ILoginEventListener
{
	void onLoginSucc(long myAccount, byte[] detail);

	void onLoginFail(long account, byte[] detail);
}
