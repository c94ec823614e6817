/*
 * Stand-in for MobileIMSDK's message event listener (own code). Defaults ignore the events for
 * listeners that do not handle them.
 */
package net.x52im.mobileimsdk.android.event;

public interface ChatMessageEvent
{
	/** An application packet arrived (duplicates of QoS packets are filtered out). Main thread. */
	default void onRecieveMessage(String fingerPrintOfProtocal, String userid, String dataContent, int typeu)
	{
	}

	/** The server answered with an error. Main thread. */
	default void onErrorResponse(int errorCode, String errorMsg)
	{
	}
}
