/*
 * Stand-in for the RainbowAV call engine's P2P controller (com.vc.core.P2PController), a native
 * commercial engine that can't be had. Own code. There is no engine here: requests and answers
 * fail with ERROR_NO_ENGINE, so the app's call screens close cleanly; listeners are kept but no
 * event ever comes.
 */
package com.vc.core;

import android.content.Context;

import net.x52im.rainbowav.sdk.iface.ILoginEventListener;
import net.x52im.rainbowav.sdk.iface.IReceiveEventListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class P2PController
{
	/** Returned by every call action: there is no audio/video engine. */
	public static final int ERROR_NO_ENGINE = -100;

	private static P2PController instance = null;

	private final List<IReceiveEventListener> requestEventListeners = new CopyOnWriteArrayList<IReceiveEventListener>();
	private ILoginEventListener loginEventListener = null;

	public static P2PController getInstance()
	{
		if(instance == null)
			instance = new P2PController();
		return instance;
	}

	public void initNet(Context context)
	{
	}

	public void registryRequestEventListener(IReceiveEventListener l)
	{
		if(l != null && !requestEventListeners.contains(l))
			requestEventListeners.add(l);
	}

	public void unRegistryRequestEventListener(IReceiveEventListener l)
	{
		requestEventListeners.remove(l);
	}

	public void setLoginEventListener(ILoginEventListener l)
	{
		loginEventListener = l;
	}

	/** Starting a call needs the engine: always fails. */
	public int requestAction(long myAccount, long peerAccount, int apn, int chatType)
	{
		return ERROR_NO_ENGINE;
	}

	/** Answering a call needs the engine: always fails. */
	public int receiveAction(long myAccount, long peerAccount, int apn, int chatType, int flag)
	{
		return ERROR_NO_ENGINE;
	}

	public int closeAction(long myAccount, long peerAccount, int chatType)
	{
		return 0;
	}

	public void userLogOut(long account)
	{
	}

	public void uinit()
	{
		requestEventListeners.clear();
		loginEventListener = null;
		instance = null;
	}
}
