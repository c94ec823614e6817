/*
 * Lets the user take or pick a photo and hands the resulting file to a subclass. The dialog's
 * listener starts the camera or the gallery, and the host activity must pass both results on to
 * onActivityResult. For the camera, it checks the capture file. For the gallery, it first copies
 * the picked content into that same file. Both paths then call onPhotoChosen, so a newly picked
 * photo replaces the previous capture.jpg.
 */
package app.profile.media.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import app.chat.sendpic.dialog.SendPicChoiceDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * "拍照 / 从相册选择" 的选择框（个人信息中用到）：在父视图底部弹出 {@link SendPicChoiceDialog}，
 * {@link PhotoChoiceClickListener} 据所点按钮启动相机（请求码1001，照片写到 {@link #getCaptureTarget()}）
 * 或系统相册（请求码1002）。宿主 Activity 把这两个请求码的回传结果交给 {@link #onActivityResult}，
 * 选中的照片文件再交给 {@link #onPhotoChosen(File)}。
 */
public abstract class PhotoChoicePopup
{
	private static final String TAG = PhotoChoicePopup.class.getSimpleName();

	public static final int REQUEST_CODE_TAKE_PHOTO = 1001;
	public static final int REQUEST_CODE_PICK_PHOTO = 1002;

	public final Activity activity;
	/** 选择框在其底部弹出的视图 */
	public final View parentView;
	public final SendPicChoiceDialog dialog;

	/** 相机写照片的文件（相册选中的图片也复制到这里） */
	private File captureTarget = null;

	public PhotoChoicePopup(Activity activity, View parentView)
	{
		this.activity = activity;
		this.parentView = parentView;
		this.dialog = new SendPicChoiceDialog(activity, new PhotoChoiceClickListener(this));
	}

	/** 弹出选择框 */
	public void show()
	{
		dialog.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
	}

	/** 相机拍照时照片的保存文件（照片目录下） */
	public File getCaptureTarget()
	{
		// Built once on first use and then reused, so both request paths refer to the same file.
		if(captureTarget == null)
		{
			File dir = new File(PhotoPathUtils.getPhotoDir(activity));
			dir.mkdirs();
			captureTarget = new File(dir, "capture.jpg");
		}
		return captureTarget;
	}

	/**
	 * 处理相机（1001）和相册（1002）的回传结果。
	 *
	 * @return true表示这个请求码由本类处理
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if(requestCode == REQUEST_CODE_TAKE_PHOTO)
		{
			File photo = getCaptureTarget();
			// Only a non-empty file counts as a photo; the request code is still reported as
			// handled even when nothing was taken.
			if(resultCode == Activity.RESULT_OK && photo.exists() && photo.length() > 0)
				onPhotoChosen(photo);
			return true;
		}
		if(requestCode == REQUEST_CODE_PICK_PHOTO)
		{
			// The gallery returns a content Uri rather than a file path, so its bytes are copied
			// into the capture file before the subclass sees them.
			if(resultCode == Activity.RESULT_OK && data != null && data.getData() != null)
			{
				File photo = copyToCaptureTarget(data.getData());
				if(photo != null)
					onPhotoChosen(photo);
			}
			return true;
		}
		return false;
	}

	/** 相册给出的是content Uri：把它的内容复制到 {@link #getCaptureTarget()} */
	private File copyToCaptureTarget(Uri uri)
	{
		File target = getCaptureTarget();
		try
		{
			InputStream in = activity.getContentResolver().openInputStream(uri);
			// openInputStream may return null, which is treated like any other read failure.
			if(in == null)
				return null;
			OutputStream out = null;
			try
			{
				out = new FileOutputStream(target);
				byte[] buffer = new byte[8192];
				int len;
				while((len = in.read(buffer)) != -1)
					out.write(buffer, 0, len);
			}
			finally
			{
				// Both streams are closed even when copying throws; the exception then reaches the
				// outer catch and yields null.
				in.close();
				if(out != null)
					out.close();
			}
			// An empty copy counts as a failure, the same rule as on the camera path.
			return target.length() > 0 ? target : null;
		}
		catch (Exception e)
		{
			Log.w(TAG, "无法读取所选图片：" + uri, e);
			return null;
		}
	}

	/** 用户拍下或选中了一张照片 */
	public abstract void onPhotoChosen(File photo);
}
