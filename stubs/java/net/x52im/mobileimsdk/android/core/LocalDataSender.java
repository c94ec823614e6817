/*
 * Stand-in for MobileIMSDK's LocalDataSender (net.x52im.mobileimsdk.android.core), own code.
 * Owns the TCP socket to ConfigEntity.serverIP:serverPort and writes frames to it: a 4-byte
 * big-endian length, then the packet's UTF-8 JSON (see Protocal). The socket is opened by
 * sendLogin(); every other send needs it open. Return codes: 0 = sent, else one of the constants
 * below.
 */
package net.x52im.mobileimsdk.android.core;

import android.util.Log;

import net.x52im.mobileimsdk.android.ClientCoreSDK;
import net.x52im.mobileimsdk.android.conf.ConfigEntity;
import net.x52im.mobileimsdk.server.protocal.Protocal;
import net.x52im.mobileimsdk.server.protocal.ProtocalFactory;
import net.x52im.mobileimsdk.server.protocal.c.PLoginInfo;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class LocalDataSender
{
	private static final String TAG = "LocalDataSender";

	public static final int COMMON_CODE_OK = 0;
	public static final int COMMON_NO_LOGIN = 1;
	public static final int COMMON_DATA_SEND_FAILD = 3;
	public static final int BREOKEN_CONNECT_TO_SERVER = 201;
	public static final int BAD_CONNECT_TO_SERVER = 202;
	public static final int CLIENT_SDK_NO_INITIALED = 203;
	public static final int LOCAL_NETWORK_NOT_WORKING = 204;
	public static final int TO_SERVER_NET_INFO_NOT_SETUP = 205;

	/** Connect timeout, ms. */
	public static final int CONNECT_TIMEOUT = 5000;

	private static LocalDataSender instance = null;

	private Socket socket = null;
	private DataOutputStream out = null;

	public static LocalDataSender getInstance()
	{
		if(instance == null)
			instance = new LocalDataSender();
		return instance;
	}

	/**
	 * Opens the connection if needed and sends the login packet. The answer arrives in
	 * LocalDataReciever, which reports it to ChatBaseEvent.onLoginResponse().
	 */
	public int sendLogin(PLoginInfo loginInfo)
	{
		ClientCoreSDK sdk = ClientCoreSDK.getInstance();
		if(!sdk._init)
			return CLIENT_SDK_NO_INITIALED;
		if(ConfigEntity.serverIP == null || ConfigEntity.serverPort <= 0)
			return TO_SERVER_NET_INFO_NOT_SETUP;
		sdk.currentLoginInfo = loginInfo;
		int code = ensureConnected();
		if(code != COMMON_CODE_OK)
			return code;
		byte[] b = ProtocalFactory.createPLoginInfo(loginInfo).toBytes();
		code = send(b, b.length);
		if(code == COMMON_CODE_OK)
			sdk.loginHasInit = true;
		return code;
	}

	/** Sends an application packet; a QoS packet is also handed to QoS4SendDaemon until its receipt comes. */
	public int sendCommonData(Protocal p)
	{
		if(p == null)
			return COMMON_DATA_SEND_FAILD;
		if(!ClientCoreSDK.getInstance().connectedToServer)
			return COMMON_NO_LOGIN;
		if(p.isQoS())
			QoS4SendDaemon.getInstance().put(p);
		byte[] b = p.toBytes();
		return send(b, b.length);
	}

	public int sendKeepAlive()
	{
		byte[] b = ProtocalFactory.createPKeepAlive(ClientCoreSDK.getInstance().getCurrentLoginUserId()).toBytes();
		return send(b, b.length);
	}

	/** Sends the receipt of a received QoS packet back to its sender. */
	public int sendRecievedBack(Protocal recieved)
	{
		byte[] b = ProtocalFactory.createRecivedBack(ClientCoreSDK.getInstance().getCurrentLoginUserId(),
				recieved.getFrom(), recieved.getFp()).toBytes();
		return send(b, b.length);
	}

	/** Writes one frame (length prefix + the first len bytes of data). */
	public int send(byte[] data, int len)
	{
		if(!ClientCoreSDK.getInstance()._init)
			return CLIENT_SDK_NO_INITIALED;
		DataOutputStream o;
		synchronized(this)
		{
			o = out;
		}
		if(o == null)
			return BREOKEN_CONNECT_TO_SERVER;
		try
		{
			synchronized(o)
			{
				o.writeInt(len);
				o.write(data, 0, len);
				o.flush();
			}
			return COMMON_CODE_OK;
		}
		catch (IOException e)
		{
			Log.w(TAG, "send failed: " + e);
			return COMMON_DATA_SEND_FAILD;
		}
	}

	/** Opens the socket and starts the reader on it, unless it is already open. */
	synchronized int ensureConnected()
	{
		if(socket != null && socket.isConnected() && !socket.isClosed())
			return COMMON_CODE_OK;
		Socket s = new Socket();
		try
		{
			s.connect(new InetSocketAddress(ConfigEntity.serverIP, ConfigEntity.serverPort), CONNECT_TIMEOUT);
			s.setTcpNoDelay(true);
			socket = s;
			out = new DataOutputStream(s.getOutputStream());
			LocalDataReciever.getInstance().startReading(s);
			return COMMON_CODE_OK;
		}
		catch (IOException e)
		{
			Log.w(TAG, "connect to " + ConfigEntity.serverIP + ":" + ConfigEntity.serverPort + " failed: " + e);
			try { s.close(); } catch (IOException ignored) { }
			return BAD_CONNECT_TO_SERVER;
		}
	}

	/** True while s is the open connection. */
	synchronized boolean isCurrent(Socket s)
	{
		return s != null && s == socket;
	}

	public synchronized void closeConnection()
	{
		if(socket != null)
		{
			try { socket.close(); } catch (IOException ignored) { }
		}
		socket = null;
		out = null;
	}
}
