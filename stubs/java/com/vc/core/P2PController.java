/*
 * Stand-in for the RainbowAV call engine's P2P controller (com.vc.core.P2PController), a native
 * commercial engine that can't be had. Own code. No audio or picture is carried: the stand-in is
 * the P2P network of the engines on this machine (each logged in under its user's numeric
 * account) and the call sessions between them, and it raises on the other side's listeners the
 * events the engine reports (fromAccount: the side that acted, detail: null):
 * - requestAction(type) opens a session to the peer, which is told its request was answered:
 *   1 (video, type 2) or 2 (voice, type 1);
 * - receiveAction(type) joins the session the peer opened: the peer gets 7 (video) or 8 (voice),
 *   start the audio, and both sides 20, the P2P link is up;
 * - closeAction(type) ends it: the peer, if still in it, gets 15 (video) or 18 (voice);
 * - VcController.switchAudioChat/switchVideoChat: the peer gets 29 / 30.
 * The app's engine (getInstance) logs in with initNet as the IM client's logged-in user and
 * reports it to the login listener on the main thread; another phone's engine is a new instance
 * that a test logs in with login(account).
 */
package com.vc.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import net.x52im.mobileimsdk.android.ClientCoreSDK;
import net.x52im.rainbowav.sdk.iface.ILoginEventListener;
import net.x52im.rainbowav.sdk.iface.IReceiveEventListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class P2PController
{
	/** Returned by a call action of an engine that is not logged in to the P2P network. */
	public static final int ERROR_NOT_LOGGED_IN = -101;
	/** Returned by requestAction when the peer's engine is not on the P2P network. */
	public static final int ERROR_PEER_OFFLINE = -102;
	/** Returned by receiveAction when the peer opened no session to this engine. */
	public static final int ERROR_NO_SESSION = -103;

	/** The P2P network: the engines logged in on this machine, by account. */
	private static final Map<Long, P2PController> network = new ConcurrentHashMap<Long, P2PController>();

	private static P2PController instance = null;

	private final List<IReceiveEventListener> requestEventListeners = new CopyOnWriteArrayList<IReceiveEventListener>();
	private ILoginEventListener loginEventListener = null;
	private volatile long account = 0L;
	/** This engine's sessions: peer account to chat type (1 voice, 2 video). */
	private final Map<Long, Integer> sessions = new ConcurrentHashMap<Long, Integer>();

	public static P2PController getInstance()
	{
		if(instance == null)
			instance = new P2PController();
		return instance;
	}

	/** Logs the engine in to the P2P network as the IM client's logged-in user. */
	public void initNet(Context context)
	{
		final String uid = ClientCoreSDK.getInstance().getCurrentLoginUserId();
		if(uid != null)
			login(Long.parseLong(uid));
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				ILoginEventListener l = loginEventListener;
				if(l == null)
					return;
				if(account != 0L)
					l.onLoginSucc(account, null);
				else
					l.onLoginFail(0L, null);
			}
		});
	}

	/** Puts this engine on the P2P network under the account. */
	public void login(long account)
	{
		leave();
		this.account = account;
		network.put(account, this);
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

	/** Opens a session of chatType (1 voice, 2 video) to the peer. */
	public int requestAction(long myAccount, long peerAccount, int apn, int chatType)
	{
		if(account == 0L)
			return ERROR_NOT_LOGGED_IN;
		P2PController peer = network.get(peerAccount);
		if(peer == null)
			return ERROR_PEER_OFFLINE;
		sessions.put(peerAccount, chatType);
		peer.sessions.put(account, chatType);
		peer.raise(chatType == 2 ? 1 : 2, account);
		return 0;
	}

	/** Joins the session the peer opened to this engine. */
	public int receiveAction(long myAccount, long peerAccount, int apn, int chatType, int flag)
	{
		if(account == 0L)
			return ERROR_NOT_LOGGED_IN;
		P2PController peer = network.get(peerAccount);
		if(peer == null || !sessions.containsKey(peerAccount))
			return ERROR_NO_SESSION;
		sessions.put(peerAccount, chatType);
		peer.raise(chatType == 2 ? 7 : 8, account);
		peer.raise(20, account);
		raise(20, peerAccount);
		return 0;
	}

	/** Ends the session with the peer. */
	public int closeAction(long myAccount, long peerAccount, int chatType)
	{
		sessions.remove(peerAccount);
		P2PController peer = network.get(peerAccount);
		if(peer != null && peer.sessions.remove(account) != null)
			peer.raise(chatType == 2 ? 15 : 18, account);
		return 0;
	}

	/** Tells the peer in a session that this side switched to voice only (29) or to video (30). */
	void switched(long peerAccount, int event)
	{
		P2PController peer = network.get(peerAccount);
		if(peer != null && sessions.containsKey(peerAccount))
			peer.raise(event, account);
	}

	public void userLogOut(long account)
	{
		if(account != 0L && account == this.account)
			leave();
	}

	/** Shuts the engine down: off the network, listeners dropped. */
	public void uinit()
	{
		leave();
		requestEventListeners.clear();
		loginEventListener = null;
		if(instance == this)
			instance = null;
	}

	private void leave()
	{
		if(account != 0L)
			network.remove(account, this);
		account = 0L;
		sessions.clear();
	}

	private void raise(int eventType, long fromAccount)
	{
		for(IReceiveEventListener l : requestEventListeners)
			l.onReceiveEvent(eventType, fromAccount, null);
	}
}
