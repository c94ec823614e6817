/*
 * Stand-in for MobileIMSDK's QoS event listener (own code). Defaults ignore the events for
 * listeners that do not handle them.
 */
package net.x52im.mobileimsdk.android.event;

import net.x52im.mobileimsdk.server.protocal.Protocal;

import java.util.ArrayList;

public interface MessageQoSEvent
{
	/** QoS packets that got no receipt after all re-sends. Main thread. */
	default void messagesLost(ArrayList<Protocal> lostMessages)
	{
	}

	/** The peer acknowledged the QoS packet with this fingerprint. Main thread. */
	default void messagesBeReceived(String theFingerPrint)
	{
	}
}
