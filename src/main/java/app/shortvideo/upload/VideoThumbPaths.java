/*
 * Builds names and paths for short-video files: thumbnail names from a video name or an MD5, the
 * thumbnail and video directories under the project path, and the download URL. Null inputs, or no
 * logged-in user for the URL, give null after a warning where one is logged.
 */
package app.shortvideo.upload;

import android.content.Context;
import android.util.Log;

import app.util3.StringUtils;
import app.text.TextHelper;

import com.megvii.common.data.PathInfo;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

public class VideoThumbPaths {
	public static String TAG = "a";

	public static String getThumbFileName(String videoFileName) {
		if (videoFileName == null) {
			Log.w(TAG, "无效的参数：videoFileName == null!");
			return null;
		}

		StringBuilder tmp = new StringBuilder();
		// Only a backslash counts as a separator. With none, lastIndexOf gives -1, so +1 keeps the
		// whole name.
		String tmpStr = videoFileName.substring(videoFileName.lastIndexOf("\\")
				+ 1, videoFileName.length());
		int dotIndex = tmpStr.lastIndexOf(StringUtils.getLastDot(tmpStr));
		// When the dot lookup gives -1, the name is left untrimmed before .jpg is added.
		if (dotIndex != -1)
			tmpStr = tmpStr.substring(0, dotIndex - 1);

		return TextHelper.appendTwoStrings(tmp, tmpStr, ".jpg");
	}

	public static String getThumbFileNameByMd5(String videoFileMd5) {
		if (videoFileMd5 == null) {
			Log.w(TAG, "无效的参数：videoFileMd5 == null!");
			return null;
		}
		// Keyed by content, so two uploads of the same video map to the same thumbnail name.
		return TextHelper.stringConcat(videoFileMd5,".jpg");
	}

	public static String getThumbDirPath() {
		Context ctx = IMApplication.getInstance2();
		PathInfo pi = PathInfo.getInstance(ctx);
		String root = pi.getProjectPath();
		String absolutePath = (root + "/.rainbowchatx_pro/img");
		if (absolutePath == null)
			return null;
		// A trailing '/' is added so that callers, such as onUploadComplete, can append a file
		// name directly.
		return TextHelper.stringConcat(absolutePath, "/");
	}

	public static String getVideoDirPath() {
		Context ctx = IMApplication.getInstance2();
		PathInfo pi = PathInfo.getInstance(ctx);
		String root = pi.getProjectPath();
		String absolutePath = (root + "/.rainbowchatx_pro/shortvideo");
		if (absolutePath == null)
			return null;
		// Ends with '/' like the thumbnail directory, so that file names can be appended directly.
		return TextHelper.stringConcat(absolutePath, "/");
	}

	public static String buildDownloadUrl(Context context, String videoFileName, String videoFileMd5) {
		RosterElementEntity localUser = IMApplication.getInstance(context).getIMClientManager().rosterElement;
		if(localUser != null) {
			// Query parameters are appended in the order user_uid, file_name, file_md5. The uid is
			// the local user's.
			return TextHelper.appendThreeStrings(new StringBuilder().append(IMApplication.SHORTVIDEO_DOWNLOADER_CONTROLLER_URL_ROOT)
					 .append( "?user_uid=").append( localUser.getUser_uid()).append("&file_name="), videoFileName, "&file_md5=", videoFileMd5);
		}
		// With no logged-in user, no URL can be built, and callers receive null.
		return null;
	}
}
