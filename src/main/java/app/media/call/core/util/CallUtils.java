/*
 * Logs that a call has ended and releases the given VideoActivity's media; a null activity only
 * gets the log line.
 */
package app.media.call.core.util;

import android.util.Log;

import net.x52im.rainbowav.sdk.activity.VideoActivity;

/**
 * 音视频通话的辅助方法。
 */
public class CallUtils
{
	private static final String TAG = CallUtils.class.getSimpleName();

	/**
	 * 通话结束（已挂断或出错）时调用：立即停止通话的音视频（释放引擎、停止方向监听），
	 * 界面本身由调用者决定是否关闭。
	 */
	public static void onCallEnded(VideoActivity activity)
	{
		Log.d(TAG, "通话已结束，释放音视频。");
		if(activity != null)
			activity.release();
	}
}
