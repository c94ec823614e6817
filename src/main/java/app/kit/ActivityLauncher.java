package app.kit;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.selsatec.android.widget.WidgetUtils;

import java.io.File;

/**
 * Starts the system screens the app hands work to and gets a result back from.
 */
public class ActivityLauncher
{
	private static final String TAG = ActivityLauncher.class.getSimpleName();

	/**
	 * Opens the system camera; the photo is written to the target file, and the activity gets
	 * the request code back in onActivityResult.
	 *
	 * @return false when the device has no camera app
	 */
	public static boolean startCamera(Activity activity, int requestCode, File target)
	{
		if(target.getParentFile() != null)
			target.getParentFile().mkdirs();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera app gets the file through the app's FileProvider (res/xml/file_paths).
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", target));
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		try
		{
			activity.startActivityForResult(intent, requestCode);
			return true;
		}
		catch (ActivityNotFoundException e)
		{
			Log.w(TAG, "没有可用的相机", e);
			WidgetUtils.showShortToast(activity, "没有可用的相机", WidgetUtils.ToastType.WARN);
			return false;
		}
	}
}
