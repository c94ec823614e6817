/*
 * Maps an image Uri to a File. A missing or file scheme uses the Uri path directly. A content
 * scheme reads the DATA column of the first row the content resolver returns. Any other scheme
 * yields null.
 */
package core.graphics.image;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 图片文件路径的辅助方法。
 */
public class FileHelper
{
	/**
	 * 把图片的uri解析为本地文件：file://直接取路径，content://从媒体库的DATA列读取文件路径。
	 *
	 * @return 本地文件，无法解析时返回null
	 */
	public static File resolveUriToFile(Context context, Uri uri)
	{
		if(uri == null)
			return null;
		String scheme = uri.getScheme();
		if(scheme == null || ContentResolver.SCHEME_FILE.equals(scheme))
			return uri.getPath() == null ? null : new File(uri.getPath());

		if(ContentResolver.SCHEME_CONTENT.equals(scheme))
		{
			Cursor cursor = null;
			try
			{
				cursor = context.getContentResolver().query(uri
						, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
				// Only the first row is read. An empty cursor, a missing column or a null value
				// falls through to the final null.
				if(cursor != null && cursor.moveToFirst())
				{
					int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
					String path = index >= 0 ? cursor.getString(index) : null;
					if(path != null)
						return new File(path);
				}
			}
			catch (Exception e)
			{
				// Any exception from the query or the cursor yields null; the finally block still
				// closes the cursor.
				return null;
			}
			finally
			{
				if(cursor != null)
					cursor.close();
			}
		}
		return null;
	}
}
