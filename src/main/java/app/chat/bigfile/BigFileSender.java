package app.chat.bigfile;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.bigfile.transfer.BigFileUploadManager;
import app.bigfile.transfer.BigFileUploadTask;
import app.bigfile.transfer.UploadListener;
import app.chat.group.send.GroupMessageSender;
import app.chat.send.FriendMessageSender;
import app.chat.send.MessageDispatcher;
import app.chat.temp.send.GuestMessageHandler;
import app.chat.temp.send.TempChatSender;
import app.im.StatusCodes;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_root.meta.FileMeta;
import com.renvovan.rainbowchat.logic.chat_root.meta.Message;
import com.renvovan.rainbowchat.logic.chat_root.meta.MessageExt;
import com.selsatec.framework.dto.DataFromServer;

import java.io.File;
import java.util.Observer;

import net.x52im.mobileimsdk.server.protocal.Protocal;
import personal.enterprise.api.ViewModelFactories;

/**
 * 发送文件消息（消息类型5）：先把待发的文件消息存进聊天记录显示出来，再经BigFileUploadManager分块
 * 上传文件（支持断点续传），上传完成后才把文件消息（FileMeta的JSON，不含本机路径）发给对方。
 * 聊天类型chatType取StatusCodes的ZERO（好友）、ONE（临时聊天）、TWO（群聊）。
 */
public class BigFileSender
{
	public static final String TAG = "BigFileSender";

	public Context context = null;
	public String chatType = null;
	public String toId = null;
	public String fileMd5 = null;
	public String filePath = null;

	/** context须是Activity（发消息时要用） */
	public BigFileSender(Context context, String chatType, String toId, String fileMd5, String filePath)
	{
		this.context = context;
		this.chatType = chatType;
		this.toId = toId;
		this.fileMd5 = fileMd5;
		this.filePath = filePath;
	}

	/**
	 * 发送一个已算好MD5的文件。
	 *
	 * @param toNickname 临时聊天时对方的昵称，其它聊天类型可为null
	 */
	public static void sendBigFile(final Context context, final String toId, final String toNickname, final String chatType,
			final String filePath, final String fileMd5)
	{
		final File file = new File(filePath);
		final String fileName = file.getName();
		final long fileLength = file.length();
		final String fingerPrint = Protocal.genFingerPrint();

		Message message = MessageExt.createChatMsgEntity_OUTGO_FILE(new FileMeta(fileName, fileMd5, fileLength, filePath), fingerPrint);
		if(StatusCodes.ZERO.equals(chatType))
			MessageDispatcher.storeOutgoingMessage(context, toId, message);
		else if(StatusCodes.ONE.equals(chatType))
			GuestMessageHandler.saveMessage(context, toId, message);
		else if(StatusCodes.TWO.equals(chatType))
			ViewModelFactories.addGroupMessage(context, toId, message);

		// 上传完成后才发出文件消息
		final Observer sendAfterUpload = new Observer()
		{
			@Override
			public void update(java.util.Observable o, Object arg)
			{
				String json = new Gson().toJson(new FileMeta(fileName, fileMd5, fileLength, null));
				if(StatusCodes.ZERO.equals(chatType))
					FriendMessageSender.sendChatMessage(context, 5, toId, json, fingerPrint, null);
				else if(StatusCodes.ONE.equals(chatType))
					TempChatSender.sendGuestMessage((Activity) context, 5, toId, toNickname, json, fingerPrint, null);
				else if(StatusCodes.TWO.equals(chatType))
					GroupMessageSender.sendGroupMessage((Activity) context, toId, 5, json, fingerPrint, null);
			}
		};
		final FileUploadListener listener = new FileUploadListener(context, message, sendAfterUpload);

		final BigFileUploadManager manager = IMApplication.getInstance(context).getBigFileUploadManager();
		final RosterElementEntity localUser = IMApplication.getInstance(context).getIMClientManager().rosterElement;
		if(manager == null || localUser == null || fileMd5 == null)
		{
			Log.w(TAG, "【SendFile】无法上传" + filePath + "（上传管理器或当前用户或MD5为空）");
			listener.onUploadFailed(fileName, fileMd5, filePath, -1, -1, -1);
			return;
		}
		if(manager.isUploading(fileMd5))
		{
			Log.w(TAG, "【SendFile】" + filePath + "已在上传中，本次没有继续");
			listener.onUploadFailed(fileName, fileMd5, filePath, -1, -1, -1);
			return;
		}

		// 先问服务端该文件已传到第几块
		new AsyncTask<Object, Integer, DataFromServer>()
		{
			@Override
			protected DataFromServer doInBackground(Object... params)
			{
				return ViewModelFactories.getUploadInfo(fileMd5, localUser.getUser_uid(), 0);
			}

			@Override
			protected void onPostExecute(DataFromServer dfs)
			{
				int start = 1;
				if(dfs != null && dfs.isSuccess() && dfs.getReturnValue() != null)
				{
					JSONObject r = JSON.parseObject(String.valueOf(dfs.getReturnValue()));
					String retCode = r.getString("retCode");
					if("1".equals(retCode))
					{
						// 服务端已有整个文件，不用再传
						listener.onUploadComplete(fileName, fileMd5, filePath, -1, -1);
						return;
					}
					if("2".equals(retCode))
					{
						try
						{
							start = Math.max(1, Integer.parseInt(r.getString("chunkCount")));
						}
						catch (Exception e)
						{
							start = 1;
						}
					}
				}
				BigFileUploadTask.Builder b = new BigFileUploadTask.Builder();
				b.id = fileMd5;
				b.url = IMApplication.BIG_FILE_UPLOADER_CONTROLLER_URL_ROOT;
				b.fileName = fileName;
				b.filePath = filePath;
				b.fileMd5 = fileMd5;
				b.chunk = start;
				b.listener = listener;
				manager.startTask(b.build());
			}
		}.execute();
	}

	/**
	 * 把上传的进度和结果写到文件消息的二级发送状态上，并通知BigFileUploadManager.observer
	 * （数据为{fileName, fileMd5, filePath}）；上传完成后调用afterUpload。
	 */
	public static class FileUploadListener implements UploadListener
	{
		public final Context context;
		public final Message message;
		public final Observer afterUpload;

		public FileUploadListener(Context context, Message message, Observer afterUpload)
		{
			this.context = context;
			this.message = message;
			this.afterUpload = afterUpload;
		}

		@Override
		public void onUploadFailed(String fileName, String fileMd5, String filePath, int responseCode, int chunk, int chunkCount)
		{
			Log.w(TAG, "【SendFile】上传失败：" + fileName + ", code=" + responseCode);
			message.setSendStatusSecondary(Message.SendStatusSecondary.processFaild);
			message.setSendStatus(2);
			notifyObserver(fileName, fileMd5, filePath);
		}

		@Override
		public void onChunkUploaded(String fileName, String fileMd5, String filePath, int progress, int currentChunk, int totalChunk)
		{
			message.setSendStatusSecondary(Message.SendStatusSecondary.processing);
			message.setSendStatusSecondaryProgress(progress);
			notifyObserver(fileName, fileMd5, filePath);
		}

		@Override
		public void onUploadPaused(String fileName, String fileMd5, String filePath, int chunk, int chunkCount)
		{
			Log.i(TAG, "【SendFile】上传暂停：" + fileName + ", " + chunk + "/" + chunkCount);
		}

		@Override
		public void onUploadComplete(String fileName, String fileMd5, String filePath, int chunk, int chunkCount)
		{
			message.setSendStatusSecondaryProgress(100);
			message.setSendStatusSecondary(Message.SendStatusSecondary.processOk);
			notifyObserver(fileName, fileMd5, filePath);
			if(afterUpload != null)
				afterUpload.update(null, null);
		}

		private void notifyObserver(String fileName, String fileMd5, String filePath)
		{
			BigFileUploadManager m = IMApplication.getInstance(context).getBigFileUploadManager();
			if(m != null && m.observer != null)
				m.observer.update(null, new Object[]{fileName, fileMd5, filePath});
		}
	}
}
