/*
 * Adds avatar handling to the photo choice popup. onActivityResult shows the popup when the avatar
 * viewer returns OK, and passes every other request code to the superclass. onPhotoChosen starts
 * AvatarUploadTask with the chosen file's path. The task uploads in the background. Afterwards it
 * records the new file name on the in-memory roster entry, copies the photo into the avatar cache
 * and reloads the avatar view.
 */
package lib.app.chat.logic.profile.avatar;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.avatar.AvatarLoader;
import app.chat.logic.local.image.avatar.AvatarHelper;
import app.profile.media.photo.PhotoChoicePopup;
import app.ui.BaseAsyncTask;
import app.upload.FileUploader;

import com.chat.app.logic.avatar.view.AvatarViewer;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.selsatec.android.widget.WidgetUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * 本地用户头像的变更（个人信息界面）：在头像查看界面点"更换头像"后（{@link AvatarViewer}，
 * 请求码 {@link AvatarViewer#REQUEST_CODE_CHANGE_AVATAR}），弹出"拍照/从相册选择"框；拍下或选中的
 * 照片上传到头像上传Servlet，成功后存为本机的头像缓存并显示到界面的头像控件上。
 */
public class ProfilePhotoWrapper extends PhotoChoicePopup
{
	private static final String TAG = ProfilePhotoWrapper.class.getSimpleName();

	public ProfilePhotoWrapper(Activity activity, View parentView)
	{
		super(activity, parentView);
	}

	/**
	 * 宿主 Activity 的回传结果：头像查看界面点了"更换头像"时弹出选择框，相机和相册的结果
	 * 交由 {@link PhotoChoicePopup} 处理。
	 */
	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if(requestCode == AvatarViewer.REQUEST_CODE_CHANGE_AVATAR)
		{
			if(resultCode == Activity.RESULT_OK)
				show();
			// The request code is consumed even when the viewer was cancelled, so the superclass
			// never sees it.
			return true;
		}
		return super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onPhotoChosen(File photo)
	{
		// With no logged-in user, the chosen photo is dropped and nothing is uploaded.
		RosterElementEntity localUser = IMApplication.getInstance(activity).getIMClientManager().rosterElement;
		if(localUser == null)
			return;
		// execute hands the path to doInBackground as params[0].
		new AvatarUploadTask(localUser).execute(photo.getAbsolutePath());
	}

	/** 上传新头像：表单字段 user_uid、file_name 加文件本身 */
	private class AvatarUploadTask extends BaseAsyncTask
	{
		private final RosterElementEntity localUser;
		private final String fileName;
		private String filePath = null;

		public AvatarUploadTask(RosterElementEntity localUser)
		{
			super(activity, activity.getString(R.string.general_submitting));
			this.localUser = localUser;
			// The name is always uid + ".jpg", whatever the photo's own extension, so every upload
			// by this user uses the same name.
			this.fileName = localUser.getUser_uid() + ".jpg";
		}

		@Override
		public Object doInBackground(Object... params)
		{
			// Kept in a field because onPostExecuteImpl needs the source file to copy it into the
			// cache.
			filePath = (String) params[0];
			HashMap<String, String> uploadParams = new HashMap<String, String>();
			uploadParams.put("user_uid", localUser.getUser_uid());
			uploadParams.put("file_name", fileName);
			// Runs off the main thread; the result is judged in onPostExecuteImpl.
			return FileUploader.uploadFile(filePath, fileName, IMApplication.AVATAR_UPLOAD_CONTROLLER_URL_ROOT, uploadParams);
		}

		@Override
		public void onPostExecuteImpl(Object result)
		{
			// Only Boolean.TRUE counts as success. null or any other value shows the failure toast
			// and leaves the user entry and cache untouched.
			if(!Boolean.TRUE.equals(result))
			{
				WidgetUtils.showShortToast(activity, "头像上传失败，请稍后再试", WidgetUtils.ToastType.WARN);
				return;
			}
			// Only the in-memory roster entry changes here.
			localUser.setUserAvatarFileName(fileName);
			// The uploaded photo becomes this device's copy of the avatar, which AvatarLoader reads.
			File cached = new File(AvatarHelper.getAvatarCacheDir(), localUser.getUser_uid() + ".jpg");
			// If the copy fails, the view is not reloaded, but the success toast below still shows
			// because the upload itself went through.
			if(copy(new File(filePath), cached))
			{
				// Looked up in the host activity. If that layout has no such view, the cache is
				// still written and nothing is reloaded.
				ImageView avatarView = (ImageView) activity.findViewById(R.id.main_more_settings_avatarView);
				if(avatarView != null)
					new AvatarLoader(activity, localUser.getUser_uid(), avatarView, false, 120, 120).load();
			}
			WidgetUtils.showShortToast(activity, "头像已更新", WidgetUtils.ToastType.OK);
		}
	}

	private static boolean copy(File from, File to)
	{
		try
		{
			// The mkdirs result is not checked; a directory that cannot be created shows up as an
			// exception from FileOutputStream.
			if(to.getParentFile() != null)
				to.getParentFile().mkdirs();
			InputStream in = new FileInputStream(from);
			OutputStream out = null;
			try
			{
				out = new FileOutputStream(to);
				// Copies in 8 KB chunks until read returns -1.
				byte[] buffer = new byte[8192];
				int len;
				while((len = in.read(buffer)) != -1)
					out.write(buffer, 0, len);
			}
			finally
			{
				// Both streams are closed whether or not the loop finishes, and an IO error still
				// reaches the catch, which returns false.
				in.close();
				if(out != null)
					out.close();
			}
			return true;
		}
		catch (Exception e)
		{
			Log.w(TAG, "头像缓存保存失败：" + to, e);
			return false;
		}
	}
}
