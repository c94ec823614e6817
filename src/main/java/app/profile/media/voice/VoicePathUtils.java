/*
 * Gives the local directory for profile voice recordings, a fixed hidden subfolder under the
 * PathInfo project path, with or without a trailing slash. StartRecordingTask appends its temp
 * file names to the slashed form.
 */
package app.profile.media.voice;

import android.content.Context;

import app.text.TextHelper;

import com.megvii.common.data.PathInfo;

public class VoicePathUtils
{
	/**
	 * 取得个人信息模块中语音相册界面中录音发送后缓存在本地的语音文件的存储目录
	 * 
	 * @param context 上下文对象
	 * @return /$sdcard/.rainbowchatx_pro/pvoice[不带'/'结尾]
	 */
	public static String getVoiceDir(Context context)
	{
		return PathInfo.getInstance(context).getProjectPath() + "/.rainbowchatx_pro/pvoice";
	}

	/**
	 * 取得个人信息模块中语音相册界面中录音发送后缓存在本地的语音文件的存储目录（以'/'结尾）
	 * 
	 * @param context 上下文对象
	 * @see #getVoiceDir(Context)
	 */
	public static String getVoiceDirWithSlash(Context context)
	{
		String voiceDir = getVoiceDir(context);
		return voiceDir == null ? null : TextHelper.stringConcat(voiceDir, "/");
	}
}
