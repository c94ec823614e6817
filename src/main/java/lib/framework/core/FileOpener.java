package lib.framework.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 生成用系统中其它应用打开本地文件的Intent。
 */
public class FileOpener
{
	/**
	 * 返回本地文件的Uri：优先用应用的FileProvider（authority为"包名.fileprovider"），
	 * 文件不在其共享目录内时用file://形式。
	 */
	public static Uri getFileUri(Context context, String path)
	{
		File file = new File(path);
		try
		{
			return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
		}
		catch (IllegalArgumentException e)
		{
			// Reached when the path lies outside every directory the provider shares.
			return Uri.fromFile(file);
		}
	}

	/**
	 * 打开音频、视频等媒体文件的Intent（从头播放）。
	 *
	 * @param mimeType 如"audio/*"、"video/*"
	 */
	public static Intent getMediaIntent(Context context, String path, String mimeType)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.putExtra("oneshot", 0);
		intent.putExtra("configchange", 0);
		intent.setDataAndType(getFileUri(context, path), mimeType);
		return intent;
	}

	/**
	 * 按给定MIME类型查看文件的Intent。
	 */
	public static Intent getViewIntent(Context context, String path, String mimeType)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// NEW_TASK lets this intent start from a non-Activity context; getMediaIntent uses
		// CLEAR_TOP instead.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setDataAndType(getFileUri(context, path), mimeType);
		return intent;
	}

	/**
	 * 用系统的HTML文件查看器打开本地网页文件的Intent。
	 */
	public static Intent getHtmlFileIntent(String path)
	{
		// Keeps path as the Uri path but sets a content scheme and a fixed authority. No
		// FileProvider or read grant is involved.
		Uri uri = Uri.parse(path).buildUpon()
				.encodedAuthority("com.android.htmlfileprovider")
				.scheme("content")
				.encodedPath(path)
				.build();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "text/html");
		return intent;
	}
}
