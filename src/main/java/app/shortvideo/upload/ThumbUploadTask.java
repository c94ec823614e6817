/*
 * Uploads a short video's first-frame thumbnail through FileUploader on a background thread. It
 * sends user_uid and file_name as text fields. When the uploader returns a result, it marks the
 * owning message's secondary status as 3 and notifies observers of the owner's video, whether the
 * upload succeeded or not. This is the step that ends the thumbnail phase after onUploadComplete
 * hands off to it.
 */
package app.shortvideo.upload;

import android.content.Context;
import android.util.Log;

import app.upload.FileUploader;
import app.text.TextHelper;
import app.ui.BaseAsyncTask;

import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

import java.io.File;
import java.util.HashMap;

public class ThumbUploadTask extends BaseAsyncTask {
	public final ShortVideoUploadListener owner;
	public final RosterElementEntity toUser;
	public final String fileName;
	public final File file;
	
	public ThumbUploadTask(ShortVideoUploadListener owner, Context _context, boolean _isNeedLoadingDialog, RosterElementEntity toUser, String fileName, File file) {
		super(_context, _isNeedLoadingDialog);
		this.owner = owner;
		this.toUser = toUser;
		this.fileName = fileName;
		this.file = file;
	}
	
	@Override
	public void onPostExecuteImpl(Object returnValue) {
		// A null result skips both the log and the status change, so the message keeps its current
		// secondary status. A non-null result must be a Boolean.
		if(returnValue != null)
		{
			boolean isOK = (Boolean)returnValue;
			// 文件上传成功了
			if(isOK)
			{	
				Log.i(UploadListeners.TAG, TextHelper.newBuilder("【短视频上传-上传首帧预览图】首帧文件上传成功【OK】" + "（").append(file.getAbsolutePath()).append("）").toString());
			}
			// 文件上传失败了
			else{
				Log.w(UploadListeners.TAG, TextHelper.newBuilder("【短视频上传-上传首帧预览图】首帧文件上传失败【NO】" + "（").append(file.getAbsolutePath()).append("）").toString());
			}
						
			// 通知UI端首帧上传结束
			owner.message.setSendStatusSecondary(3);
			// The file reported is the owner's video, not the thumbnail, so observers update the
			// same message entry the video upload used.
			owner.notifyObserver(owner.fileName, owner.fileMd5, owner.filePath);
		}
	}

	@Override
	public Object doInBackground(Object... params) {
		HashMap<String, String> textParams = new HashMap<String, String>();
		// onUploadComplete passes the logged-in local user as toUser and the MD5-based thumbnail
		// name as fileName.
		textParams.put("user_uid", toUser.getUser_uid());
		textParams.put("file_name", fileName);
		
		return FileUploader.uploadFile(file.getAbsolutePath(), fileName, 
				IMApplication.SHORTVIDEO_THUMB_UPLOADER_CONTROLLER_URL_ROOT, textParams);
	}
}
