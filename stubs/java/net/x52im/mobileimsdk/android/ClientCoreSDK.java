/*
 * Stand-in for MobileIMSDK's Android TCP client core (net.x52im.mobileimsdk.android.ClientCoreSDK),
 * which no registry serves. Own code. It holds the client state that the app reads and sets:
 * the init flag, the application context, the network-change receiver, the login info and the
 * three event listeners. The app does the init itself (ImSessionManager.initialize()); release()
 * undoes it. Connection, sending and receiving live in the core package (LocalDataSender,
 * LocalDataReciever and the daemons). Wire format: see net.x52im.mobileimsdk.server.protocal.Protocal.
 */
package net.x52im.mobileimsdk.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import net.x52im.mobileimsdk.android.core.AutoReLoginDaemon;
import net.x52im.mobileimsdk.android.core.KeepAliveDaemon;
import net.x52im.mobileimsdk.android.core.LocalDataReciever;
import net.x52im.mobileimsdk.android.core.LocalDataSender;
import net.x52im.mobileimsdk.android.core.QoS4ReciveDaemon;
import net.x52im.mobileimsdk.android.core.QoS4SendDaemon;
import net.x52im.mobileimsdk.android.event.ChatBaseEvent;
import net.x52im.mobileimsdk.android.event.ChatMessageEvent;
import net.x52im.mobileimsdk.android.event.MessageQoSEvent;
import net.x52im.mobileimsdk.server.protocal.c.PLoginInfo;

public class ClientCoreSDK
{
	private static final String TAG = "ClientCoreSDK";

	private static ClientCoreSDK instance = null;

	/** Set by the app once it has registered the receiver and created the daemons. */
	public boolean _init = false;
	/** True once a login packet has been sent in this session (cleared by release()). */
	public boolean loginHasInit = false;
	/** True while the server knows this connection as logged in. */
	public volatile boolean connectedToServer = false;
	/** The login in use (set by the app or by LocalDataSender.sendLogin()). */
	public PLoginInfo currentLoginInfo = null;
	/** The application context (set by the app). */
	public Context context = null;

	public ChatBaseEvent chatBaseEvent = null;
	public ChatMessageEvent chatMessageEvent = null;
	public MessageQoSEvent messageQoSEvent = null;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/** Registered by the app for CONNECTIVITY_CHANGE: drops the link when the network goes, logs in again when it comes back. */
	public final BroadcastReceiver networkConnectionStatusBroadcastReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context ctx, Intent intent)
		{
			ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
			if(ni == null || !ni.isConnected())
			{
				Log.w(TAG, "network gone");
				if(connectedToServer)
					onLinkLost(LocalDataSender.LOCAL_NETWORK_NOT_WORKING);
			}
			else if(!connectedToServer && loginHasInit && currentLoginInfo != null)
			{
				Log.i(TAG, "network back, logging in again");
				AutoReLoginDaemon.getInstance().start(true);
			}
		}
	};

	public static ClientCoreSDK getInstance()
	{
		if(instance == null)
			instance = new ClientCoreSDK();
		return instance;
	}

	/** The user id of the current login, or null. */
	public String getCurrentLoginUserId()
	{
		return currentLoginInfo == null ? null : currentLoginInfo.getLoginUserId();
	}

	/**
	 * Called when the connection is lost: stops the keep-alive, closes the socket, tells
	 * chatBaseEvent.onLinkClose(errorCode) and, if a login was made, starts logging in again.
	 */
	public void onLinkLost(int errorCode)
	{
		boolean wasConnected = connectedToServer;
		connectedToServer = false;
		KeepAliveDaemon.getInstance().stop();
		LocalDataSender.getInstance().closeConnection();
		if(wasConnected)
		{
			runOnMain(new Runnable()
			{
				@Override
				public void run()
				{
					if(chatBaseEvent != null)
						chatBaseEvent.onLinkClose(errorCode);
				}
			});
		}
		if(_init && loginHasInit && currentLoginInfo != null)
			AutoReLoginDaemon.getInstance().start(false);
	}

	/** Stops every daemon, closes the connection, unregisters the receiver and clears the state, so the app can init again. */
	public void release()
	{
		AutoReLoginDaemon.getInstance().stop();
		KeepAliveDaemon.getInstance().stop();
		QoS4SendDaemon.getInstance().stop();
		QoS4ReciveDaemon.getInstance().stop();
		LocalDataSender.getInstance().closeConnection();
		LocalDataReciever.getInstance().stop();
		if(context != null && _init)
		{
			try
			{
				context.unregisterReceiver(networkConnectionStatusBroadcastReceiver);
			}
			catch (Exception e)
			{
				Log.w(TAG, "receiver was not registered", e);
			}
		}
		_init = false;
		loginHasInit = false;
		connectedToServer = false;
		currentLoginInfo = null;
	}

	/** Runs r on the main thread (the thread the event listeners are called on). */
	public void runOnMain(Runnable r)
	{
		mainHandler.post(r);
	}
}
