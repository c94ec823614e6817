/*
 * Builds the local directory for cached photos and the server download URL for a photo file name.
 * The directory is a fixed hidden subfolder under the PathInfo project path. The URL joins the
 * download root, the logged-in user's uid and the file name as query parameters.
 */
package app.profile.media.photo;

import android.content.Context;

import app.text.TextHelper;

import com.megvii.common.data.PathInfo;
import com.renvovan.rainbowchat.IMApplication;

public class PhotoPathUtils
{
	/**
	 * 取得照片列表界面中拍照发抄后缓存在本地的照片文件的存储目录
	 * 
	 * @param context 上下文对象
	 * @return /$sdcard/.rainbowchatx_pro/photo[不带'/'结尾]
	 */
	public static String getPhotoDir(Context context)
	{
		return PathInfo.getInstance(context).getProjectPath() + "/.rainbowchatx_pro/photo";
	}

	/**
	 * 取得照片列表界面中拍照后缓存在本地的照片文件的存储目录（以'/'结尾）
	 * 
	 * @param context 上下文对象
	 * @see #getPhotoDir(Context)
	 */
	public static String getPhotoDirWithSlash(Context context)
	{
		String photoDir = getPhotoDir(context);
		return photoDir == null ? null : TextHelper.stringConcat(photoDir, "/");
	}
	
	/**
	 * 根据照片或语音文件名生产媒体文件在服务端的下载地址 url
	 *
	 * @param context
	 * @param fileName 要获得下载URL的文件名（文件在服务端唯一标识）
	 * @return 一般是一个 http://xxxxx格式的下载链接地址，当获取不了时会返回 null
	 */
	public static String buildPhotoUrl(Context context, String fileName)
	{
		String imgURL = null;

		// With no roster element there is no uid to put in the URL, so null is returned.
		if(IMApplication.getInstance(context).getIMClientManager().rosterElement != null)
		{
			// For example, uid 42 and file a.jpg give
			// ROOT?action=photo_d&user_uid=42&file_name=a.jpg, where ROOT is the download
			// controller root.
			imgURL = IMApplication.BBONERAY_DOWNLOAD_CONTROLLER_URL_ROOT +
					"?action=photo_d&user_uid=" + IMApplication
							.getInstance(context)
							.getIMClientManager().rosterElement.getUser_uid() + "&file_name=" + fileName;
		}


		return imgURL;
	}
}
