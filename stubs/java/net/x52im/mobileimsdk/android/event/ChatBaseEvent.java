/*
 * Stand-in for MobileIMSDK's connection event listener (own code). The app implements only
 * onLinkClose; the login result has a default that ignores it.
 */
package net.x52im.mobileimsdk.android.event;

public interface ChatBaseEvent
{
	/** The server answered a login: 0 = logged in, else the refusal code. Main thread. */
	default void onLoginResponse(int errorCode)
	{
	}

	/** The connection to the server was lost (errorCode -1: read failed/closed, 204: no network). Main thread. */
	void onLinkClose(int errorCode);
}
