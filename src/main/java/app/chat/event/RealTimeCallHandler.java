package app.chat.event;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.Observer;

import net.x52im.mobileimsdk.android.event.ChatMessageEvent;

import net.x52im.rainbowav.sdk.iface.IReceiveEventListener;

public class RealTimeCallHandler implements ChatMessageEvent, IReceiveEventListener
{
	public static final String logTag = "d";
	public Context context = null;
	
	//**************************** 事件观察者
	public Observer callObserver = null;
	public Observer voiceCallObserver = null;
	/**
	 * 收到对方同意实时视频聊天的指令时通知此观察者
	 */
	public Observer videoCallOutObserver = null;
	public Observer videoCallInObserver = null;
	/**
	 * 收到对方同意实时语音聊天的指令时通知此观察者
	 */
	public Observer realTimeVoiceCallOutObserver = null;
	public Observer realTimeVoiceCallInObserver = null;
	/**
	 * 礼物相关观察者收到通知后转发给此观察者
	 */
	public Observer giftObserver = null;
	
	// 处理由onReceiveEvent投递过来的事件
	public Handler messageHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
        	Bundle params = msg.getData();
			// A missing fromAccount reads as 0, which both cases treat as invalid and only log.
			long fromAccount = params.getLong("fromAccount", 0L);

        	// Only types 1 (video accepted) and 2 (voice accepted) are handled; other types are
        	// dropped.
        	switch(msg.what)
        	{
				case 1:
					System.out.println("NTMD:2\u540c\u610f\u4e86\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01");

					Log.d(logTag, "《VV》《VEDEO》收到来自"+fromAccount+"的实时视频聊天\"同意\"指令。。。");
					if(fromAccount != 0)
					{
						String videoCallObjAccountId = String.valueOf(fromAccount);
						notifyVideoCallAccepted(videoCallObjAccountId);
					}
					else
						Log.e(logTag, "《VV》《VEDEO》收到来自"+fromAccount+"的实时视频聊天\"同意\"指令，可是fromAccount=0！");
					break;

				case 2:
					Log.d(logTag, "《VV》《VOICE》收到来自"+fromAccount+"的实时语音聊天\"同意\"指令。。。");
					if(fromAccount != 0)
					{
						String videoCallObjAccountId = String.valueOf(fromAccount);

						if(videoCallObjAccountId != null)
						{
							if(realTimeVoiceCallOutObserver != null)
								realTimeVoiceCallOutObserver.update(null, 1);
							else
								Log.d(logTag, "收到了来自"+videoCallObjAccountId+"的同意实时语音聊天请求，但realTimeVoiceCallOutObserver==null，无法进入实时语音聊天!");
						}
					}
					else
						Log.e(logTag, "《VV》《VOICE》收到来自"+fromAccount+"的实时语音聊天\"同意\"指令，可是fromAccount=0！");
					break;
			}
		}
	};
	
	public RealTimeCallHandler(Context context)
	{
		this.context = context;
	}
	/**
	 * A null id is ignored. Otherwise videoCallOutObserver receives 1 as data, or the acceptance
	 * is only logged if no observer is registered.
	 */
	public final void notifyVideoCallAccepted(String videoCallObjAccountId)
	{
		if(videoCallObjAccountId == null)
			return;

		if(videoCallOutObserver != null){
            videoCallOutObserver.update(null, 1);
        }
		else
			Log.d(logTag, "收到了来自"+videoCallObjAccountId+"的同意视频聊天请求，但videoCallOutObserver==null，无法进入视频聊天!");
	}

	/**
	 * Events are not handled here. They are packed into a Message and re-posted, so observers run
	 * on the thread whose Looper created messageHandler. The payload goes under "detail", which
	 * neither handled case reads.
	 */
	@Override
	public void onReceiveEvent(int eventType, long fromAccount, byte[] object)
	{
		Message msg = new Message();
		msg.what = eventType;

		Bundle params = new Bundle();
		params.putLong("fromAccount", fromAccount);
		params.putByteArray("detail", object);
		msg.setData(params);

		messageHandler.sendMessage(msg);
	};
}
