package app.chat.event;

import android.content.Context;
import android.util.Log;

import com.selsatec.android.ArrayListObservable;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_friend.vv.VideoActivityNew;

import java.util.Observer;

import app.im.session.IMContextHolder;

import net.x52im.mobileimsdk.android.event.ChatBaseEvent;

/**
 * The connection events of the IM client: the login answer is handed to IMContextHolder. Runs
 * when the server connection is lost. The disconnect observer is notified first, with null
 * for both arguments, and only then is every roster entry marked offline.
 */
public class ConnectionLostHandler implements ChatBaseEvent
{
	public static final String logTag = "a";
	
	public Context context = null;
	
	public VideoActivityNew.BaseEventObserver videoActivityListener = null;
	
	//**************************** 事件观察者
	public Observer rosterObserver = null;
	public Observer disconnectObserver = null;
	
	public ConnectionLostHandler(Context context)
	{
		this.context = context;
	}

	/** The server's answer to the IM login goes to the session holder that sent it. */
	@Override
	public void onLoginResponse(int errorCode)
	{
		Log.i(logTag, "IM登录应答：" + errorCode);
		IMContextHolder.getInstance().onLoginResponse(errorCode);
	}

	@Override
	public void onLinkClose(int errorCode)
	{
		Log.e(logTag, "服务器连接已断开，error："+errorCode);
		
		// * 通知断线观察者
		if(disconnectObserver != null)
			disconnectObserver.update(null, null);

		// * 将好友列表中所有好友置为离线
		ArrayListObservable<RosterElementEntity> allRosters = IMApplication.getInstance(context).getIMClientManager().rosterManager.rosterList;
		// A missing roster list skips the offline pass; the observer has already been notified.
		if(allRosters != null)
		{
			for(RosterElementEntity re : allRosters.dataList)
				re.offline();
		}
	}
}
