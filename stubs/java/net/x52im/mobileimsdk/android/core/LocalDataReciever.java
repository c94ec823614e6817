/*
 * Stand-in for MobileIMSDK's LocalDataReciever (net.x52im.mobileimsdk.android.core), own code.
 * Reads frames (4-byte big-endian length + UTF-8 JSON Protocal) from the socket on its own thread
 * and handles them: login and keep-alive answers, application data (acknowledged when QoS,
 * duplicates dropped), receipts and errors. Listeners are called on the main thread.
 */
package net.x52im.mobileimsdk.android.core;

import android.util.Log;

import net.x52im.mobileimsdk.android.ClientCoreSDK;
import net.x52im.mobileimsdk.server.protocal.Protocal;
import net.x52im.mobileimsdk.server.protocal.ProtocalFactory;
import net.x52im.mobileimsdk.server.protocal.ProtocalType;
import net.x52im.mobileimsdk.server.protocal.s.PErrorResponse;
import net.x52im.mobileimsdk.server.protocal.s.PLoginInfoResponse;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;

public class LocalDataReciever
{
	private static final String TAG = "LocalDataReciever";

	/** Largest frame accepted, bytes. */
	public static final int MAX_FRAME = 1024 * 1024;

	public static LocalDataReciever instance = null;

	private volatile Thread readerThread = null;

	public static LocalDataReciever getInstance()
	{
		if(instance == null)
			instance = new LocalDataReciever();
		return instance;
	}

	/** Starts reading from a newly opened connection. */
	void startReading(final Socket s)
	{
		Thread t = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				readLoop(s);
			}
		}, "im-reader");
		t.setDaemon(true);
		readerThread = t;
		t.start();
	}

	public void stop()
	{
		readerThread = null;
	}

	private void readLoop(Socket s)
	{
		try
		{
			DataInputStream in = new DataInputStream(s.getInputStream());
			while(true)
			{
				int len = in.readInt();
				if(len < 0 || len > MAX_FRAME)
					throw new IOException("bad frame length " + len);
				byte[] b = new byte[len];
				in.readFully(b);
				KeepAliveDaemon.getInstance().updateGetKeepAliveResponseFromServerTimestamp();
				try
				{
					handleProtocal(ProtocalFactory.parse(b, len));
				}
				catch (RuntimeException e)
				{
					Log.w(TAG, "bad packet dropped", e);
				}
			}
		}
		catch (IOException e)
		{
			// Only a loss of the connection in use counts; a socket closed on purpose is replaced already.
			if(LocalDataSender.getInstance().isCurrent(s))
			{
				Log.w(TAG, "connection lost: " + e);
				ClientCoreSDK.getInstance().onLinkLost(-1);
			}
		}
	}

	void handleProtocal(final Protocal p)
	{
		if(p == null)
			return;
		final ClientCoreSDK sdk = ClientCoreSDK.getInstance();
		switch(p.getType())
		{
			case ProtocalType.S.FROM_SERVER_TYPE_OF_RESPONSE_LOGIN:
			{
				PLoginInfoResponse r = ProtocalFactory.parse(p.getDataContent(), PLoginInfoResponse.class);
				final int code = r == null ? -1 : r.getCode();
				if(code == 0)
				{
					sdk.connectedToServer = true;
					AutoReLoginDaemon.getInstance().stop();
					KeepAliveDaemon.getInstance().start();
					QoS4SendDaemon.getInstance().start();
					QoS4ReciveDaemon.getInstance().start();
				}
				else
				{
					// A refused login is not retried.
					sdk.connectedToServer = false;
					AutoReLoginDaemon.getInstance().stop();
					LocalDataSender.getInstance().closeConnection();
				}
				sdk.runOnMain(new Runnable()
				{
					@Override
					public void run()
					{
						if(sdk.chatBaseEvent != null)
							sdk.chatBaseEvent.onLoginResponse(code);
					}
				});
				break;
			}
			case ProtocalType.S.FROM_SERVER_TYPE_OF_RESPONSE_KEEP_ALIVE:
				break;
			case ProtocalType.C.FROM_CLIENT_TYPE_OF_COMMON_DATA:
			{
				if(p.isQoS())
				{
					LocalDataSender.getInstance().sendRecievedBack(p);
					if(QoS4ReciveDaemon.getInstance().hasRecieved(p.getFp()))
						break;
					QoS4ReciveDaemon.getInstance().addRecieved(p.getFp());
				}
				sdk.runOnMain(new Runnable()
				{
					@Override
					public void run()
					{
						if(sdk.chatMessageEvent != null)
							sdk.chatMessageEvent.onRecieveMessage(p.getFp(), p.getFrom(), p.getDataContent(), p.getTypeu());
					}
				});
				break;
			}
			case ProtocalType.C.FROM_CLIENT_TYPE_OF_RECIVED:
			{
				final String fp = p.getDataContent();
				if(QoS4SendDaemon.getInstance().remove(fp) != null)
				{
					sdk.runOnMain(new Runnable()
					{
						@Override
						public void run()
						{
							if(sdk.messageQoSEvent != null)
								sdk.messageQoSEvent.messagesBeReceived(fp);
						}
					});
				}
				break;
			}
			case ProtocalType.S.FROM_SERVER_TYPE_OF_RESPONSE_FOR_ERROR:
			{
				final PErrorResponse r = ProtocalFactory.parse(p.getDataContent(), PErrorResponse.class);
				if(r != null && r.getErrorCode() == PErrorResponse.ERROR_CODE_UNLOGIN)
				{
					// The server no longer knows this login: log in again.
					sdk.connectedToServer = false;
					KeepAliveDaemon.getInstance().stop();
					if(sdk.currentLoginInfo != null)
						AutoReLoginDaemon.getInstance().start(true);
				}
				sdk.runOnMain(new Runnable()
				{
					@Override
					public void run()
					{
						if(sdk.chatMessageEvent != null && r != null)
							sdk.chatMessageEvent.onErrorResponse(r.getErrorCode(), r.getErrorMsg());
					}
				});
				break;
			}
			default:
				Log.w(TAG, "unknown packet type " + p.getType());
		}
	}
}
