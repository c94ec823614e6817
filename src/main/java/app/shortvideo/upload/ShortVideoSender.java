/*
 * Holds the parameters of one short-video send. The static send method turns a ready video file
 * into an outgoing chat message. It first stores the message locally according to chat type, then
 * starts a resumable upload whose completion observer performs the network send. The upload goes
 * through BigFileUploadManager and QueryResumeTask, and each early exit reports through the same
 * listener's onUploadFailed. ShortVideoPrepareTask reads the instance fields and calls send after
 * renaming the file.
 */
package app.shortvideo.upload;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.selsatec.android.widget.WidgetUtils;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_root.meta.FileMeta;
import com.renvovan.rainbowchat.logic.chat_root.meta.Message;
import com.renvovan.rainbowchat.logic.chat_root.meta.MessageExt;

import app.im.StatusCodes;
import app.text.TextHelper;
import app.chat.send.MessageDispatcher;
import app.chat.send.FriendMessageSender;
import app.chat.send.ChainedObserverThree;
import app.chat.group.send.GroupMessageSender;
import app.chat.group.send.ForwardingObserverD;
import app.chat.temp.send.GuestMessageHandler;
import app.chat.temp.send.TempChatSender;
import app.chat.temp.send.ForwardingObserverE;
import app.bigfile.transfer.BigFileUploadManager;
import personal.enterprise.api.ViewModelFactories;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

import net.x52im.mobileimsdk.server.protocal.Protocal;

public class ShortVideoSender
{
	public final static String TAG = "i";

	public Context context = null;
	public String toId = null;
	public String chatType = "";

	public String fileMd5 = null;
	public String filePath = null;
	/**
	 * fileId becomes the prefix of the renamed video file in ShortVideoPrepareTask.
	 */
	public long fileId = 0;

	public boolean reachedMaxRecordTime = false;
	
	public ShortVideoSender(final Context pContext
			, String chatType, String toId
			, String fileMd5, String filePath, long fId, boolean pIsGroup)
	{
		this.context = pContext;

		this.chatType = chatType ;
		this.toId = toId;
		this.fileMd5 = fileMd5;
		this.filePath = filePath;
		this.fileId = fId;

		this.reachedMaxRecordTime = pIsGroup;
	}


	/**
	 * Requires context to be an Activity, because the completion observer casts it in every
	 * chat-type branch.
	 */
	public static void send(final Context context, String toId
			, final String fileName, final String chatType, final String videoFilePath, String videoFileMd5)
	{
		final String videoFileMd5_FINAL = videoFileMd5;
		final File videoFile = new File(videoFilePath);
		final String fileName_FINAL = videoFile.getName();
		final long videoFileSize = videoFile.length();

    	// Generated once and shared by the stored message and the later network send, so both
    	// carry the same fingerprint.
    	final String fingerPrint = Protocal.genFingerPrint();
		// This FileMeta keeps the local path, which goes into the locally stored message.
		final FileMeta fileMeta = new FileMeta(fileName_FINAL, videoFileMd5, videoFileSize, videoFilePath);

		Message chatMsgEntity = null;
		final String toId_FINAL = toId;

		// 按聊天类型先生成并保存待发送的短视频消息
		if(StatusCodes.ZERO.equals(chatType)){
			chatMsgEntity = MessageExt.createChatMsgEntity_OUTGO_SHORTVIDEO(fileMeta, fingerPrint);

			MessageDispatcher.storeOutgoingMessage(context, toId_FINAL, chatMsgEntity);
		}
		else if(StatusCodes.ONE.equals(chatType)){
			chatMsgEntity = MessageExt.createChatMsgEntity_OUTGO_SHORTVIDEO(fileMeta
					, fingerPrint);

			GuestMessageHandler.saveMessage(context, toId_FINAL, chatMsgEntity);
		}
		else if(StatusCodes.TWO.equals(chatType)){
			chatMsgEntity = MessageExt.createChatMsgEntity_OUTGO_SHORTVIDEO(fileMeta
					, fingerPrint);

			ViewModelFactories.saveEnterpriseMessage(context, toId_FINAL, chatMsgEntity);
		}


		final String toId_FINAL2 = toId;

		// Runs when the upload listener notifies it, and the chat type chooses the sender; a
		// chatType matching none of the three branches sends nothing.
		Observer fileUploadObserver = new Observer(){
			// 上传完成后按聊天类型发送短视频消息
			@Override
			public void update(Observable o, Object arg)
			{
				// Rebuilt with a null path so the local file location stays out of the JSON, since
				// Gson skips null fields by default; each sender gets message type 6.
				final FileMeta fileMeta = new FileMeta(fileName_FINAL, videoFileMd5_FINAL, videoFileSize, null);

				if(StatusCodes.ZERO.equals(chatType)){
					FriendMessageSender.sendChatMessage((Activity) context, 6
							, toId_FINAL2, new Gson().toJson(fileMeta)
							, fingerPrint, new ChainedObserverThree(null));
				}
				else if(StatusCodes.ONE.equals(chatType)){
					TempChatSender.sendGuestMessage((Activity) context, 6
							, toId_FINAL2, fileName
							, new Gson().toJson(fileMeta)
							, fingerPrint, new ForwardingObserverE(null));
				}
				else if(StatusCodes.TWO.equals(chatType)){
					GroupMessageSender.sendGroupMessage((Activity) context, toId_FINAL2, 6
							, new Gson().toJson(fileMeta)
							, fingerPrint
							, new ForwardingObserverD(null));
				}
			}
		};
		// The listener receives chatMsgEntity, which is still null when chatType matched none of
		// the storing branches above.
		UploadListeners.VideoUploadListenerBase videoUploadListener = new ShortVideoUploadListener(context
				, chatMsgEntity
				, videoFileMd5_FINAL
				, fileName_FINAL
				, videoFilePath
				, fileUploadObserver);

		BigFileUploadManager bigFileUploadManager = IMApplication.getInstance(context).getBigFileUploadManager();
		// 保护：BigFileUploadManager为null时本次上传直接按失败处理
		if(bigFileUploadManager != null)
		{
			// 本文件已经存在上传任务中，本次不重复上传
			if(bigFileUploadManager.isUploading(videoFileMd5_FINAL))
			{
				// A duplicate MD5 is not silently dropped; it is reported through onUploadFailed
				// like the other early exits.
				TextHelper.logWarnConcat("【短视频上传】要上传大文件：", videoFilePath, "， 已存在相同的上传任务，本次任务没有继续！", UploadListeners.TAG);
				// The three -1 arguments are passed in every early-failure call in this method.
				videoUploadListener.onUploadFailed(fileName_FINAL, videoFileMd5_FINAL, videoFilePath, -1, -1, -1);
			}
			else
			{
				// 检查参数的合法性
				if(videoFilePath == null || fileName_FINAL == null || videoFileMd5_FINAL == null)
				{
					TextHelper.appendAndLogWarn(TextHelper.newBuilderWithFiveStrings("【短视频上传】相关参数不能为空，本次上传取消（videoFilePath=", videoFilePath, ", videoFileName=", fileName_FINAL, ", videoFileMd5="), videoFileMd5_FINAL, "）!", UploadListeners.TAG);
					videoUploadListener.onUploadFailed(fileName_FINAL, videoFileMd5_FINAL, videoFilePath, -1, -1, -1);
				}
				else
				{
					// 取得上传者的身份信息
					RosterElementEntity localUser = IMApplication.getInstance(context).getIMClientManager().rosterElement;
					if(localUser != null)
					{
						// The upload starts only when a manager exists, no same-MD5 upload is
						// running, the parameters are non-null and a local roster entry is
						// present; QueryResumeTask receives the manager and listener and runs with
						// an empty argument array.
						new QueryResumeTask(videoFileMd5_FINAL, localUser, videoFilePath, fileName_FINAL, videoUploadListener, bigFileUploadManager).execute(new String[0]);
					}
					else
					{
						Log.w(UploadListeners.TAG, "【短视频上传】上传短视频时，localUser不应为null，本次上传取消!");
						videoUploadListener.onUploadFailed(fileName_FINAL, videoFileMd5_FINAL, videoFilePath, -1, -1, -1);
					}
				}
			}
		}
		else
		{
			// Without a manager the failure is reported and an alert dialog is also shown, unlike
			// the other early exits.
			videoUploadListener.onUploadFailed(fileName_FINAL, videoFileMd5_FINAL, videoFilePath, -1, -1, -1);
			WidgetUtils.showAlertDialog(context, "提示", "短视频上传失败，请重启APP后再试！");
		}
	}

}
