package app.chat.event;

import android.content.Context;
import android.util.Log;

import net.x52im.mobileimsdk.android.ClientCoreSDK;
import net.x52im.mobileimsdk.android.core.LocalDataSender;

import net.x52im.mobileimsdk.server.protocal.Protocal;
import net.x52im.mobileimsdk.server.protocal.ProtocalFactory;

public class MessageSender
{
	public static final String logTag = "h";

	/**
	 * 发送普通消息。
	 * 
	 * @param userId 本消息的接收方
	 * @param message 发送的消息内容
	 * @param QoS 是否需要QoS支持
	 */
	public static int sendMessage(Context context, String userId, String message, boolean QoS, int typeu)
	{
		// Without QoS the fingerprint stays null. context is not used.
		String fingerPrint = null;
		// 需要QoS支持的话则生成指纹
		if (QoS)
		{
			fingerPrint = Protocal.genFingerPrint();
		}

		return sendCommonData(userId, message, QoS, fingerPrint, typeu);	
	}
	
	/**
	 * Sends a command packet of type typeu with dataContent to the user with id to (0: the server)
	 * off the calling thread, so it can be called from the UI.
	 */
	public void sendCommand(final int typeu, final String dataContent, final int to, final boolean QoS)
	{
		new Thread("IMCommand")
		{
			@Override
			public void run()
			{
				int code = sendCommonData(String.valueOf(to), dataContent, QoS, QoS ? Protocal.genFingerPrint() : null, typeu);
				if(code != 0)
					Log.w(logTag, "命令" + typeu + "发送失败，错误码：" + code);
			}
		}.start();
	}

	/**
	 * Returns 0 if the content is null or empty, or if no sender instance exists; otherwise
	 * returns the sender's result code.
	 */
	public static int sendCommonData(String to_user_id, String dataContent, boolean QoS, String fingerPrint, int typeu)
	{
		int code = 0;
		
		if(dataContent != null && dataContent.length() > 0)
		{
			LocalDataSender sender = LocalDataSender.getInstance();
			if(sender != null)
			{
				Protocal p = ProtocalFactory.createCommonData(dataContent,
						ClientCoreSDK.getInstance().getCurrentLoginUserId(), to_user_id, QoS, fingerPrint, typeu);
				code = sender.sendCommonData(p);
			}
		}
		else
		{
			Log.w(logTag, "message为null或length<=0，请检查参数.");
		}
		return code;
	}
}
