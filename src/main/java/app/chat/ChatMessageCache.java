/*
 * Keeps per-user chat message lists in memory, backed by a local message store. The first
 * getMessageList call for a uid loads that uid's recent history from the store and caches the
 * list; later calls return the cached list. addMessage appends to that list, notifies its
 * observers, records the message in ghostMessages by fingerprint until an acknowledgement or a
 * timeout removes it, and then persists it. Every store access requires a logged-in user and opens
 * and closes the DAO around a single operation.
 */
package app.chat;

import android.content.Context;
import android.util.Log;

import app.chatstore.ChatMsgDao;
import app.text.TextHelper;

import com.selsatec.android.ArrayListObservable;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_root.meta.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class ChatMessageCache
{
	public static final String TAG = "c";

	/**
	 * Maps a peer uid to its observable message list; entries are filled lazily by getMessageList.
	 */
	public HashMap<String, ArrayListObservable<Message>> messageListsByUid = new HashMap<String, ArrayListObservable<Message>>();
    public HashMap<String, Message> ghostMessages = new HashMap<String, Message>(); // key值为fingerPrint

	public ChatMessageCache()
	{
	}

	public ArrayListObservable<Message> getMessageList(Context context, String user_id)
	{
		// A uid with no entry is loaded only once. If loading fails or no user is logged in, an
		// empty list is still cached, so history is not retried on later calls.
		if (messageListsByUid.get(user_id) == null)
		{
			ArrayListObservable<Message> list = new ArrayListObservable<Message>();
			loadLocalHistory(context, list, user_id);
			messageListsByUid.put(user_id, list);
		}
		return messageListsByUid.get(user_id);
	}

	public void removeGhostMessage(String fingerPrintToRemove)
	{
		// 收到应答成功了就立即从ghost中移除哦
		if (fingerPrintToRemove != null)
		{
			Message removedMsg = this.ghostMessages.remove(fingerPrintToRemove);
			if (removedMsg != null)
			{
				Log.w(TAG, TextHelper.newBuilderWithThreeStrings("【QoS------------R1】fingerPrint=", fingerPrintToRemove, "已收到应答，已从ghost中删除！").append(this.ghostMessages.size()).toString());
			}
		}
	}

	public void removeTimedOutGhostMessage(String fingerPrint2Remove)
	{
		if (fingerPrint2Remove != null)
		{
			this.ghostMessages.remove(fingerPrint2Remove);
			Log.w(TAG, TextHelper.newBuilderWithThreeStrings("【QoS------------R2】fingerPrint=", fingerPrint2Remove, "未收到应答且超时了，已从ghost中删除！").append(this.ghostMessages.size()).toString());
		}
	}

	/**
	 * Marks msgDto to show a timestamp header when it is the first message or when it follows the
	 * previous message by more than 120 seconds. For example, dates 120000 ms apart leave the flag
	 * untouched, while 120001 ms apart set it. The flag is never cleared here.
	 */
	public static void markShowTopTime(Message msgDto, Message preMsgDto)
	{
		if (msgDto != null)
		{
			if (preMsgDto == null)
			{
				msgDto.setShowTopTime(true);
			}
			else
			{
				if (msgDto.getDate() - preMsgDto.getDate() > 120 * 1000)
				{
					msgDto.setShowTopTime(true);
				}
			}
		}
	}

	public void refreshAllObservers()
	{
		Set<String> keys = this.messageListsByUid.keySet();
        for (String key : keys)
        {
            ArrayListObservable<Message> list = this.messageListsByUid.get(key);
            if (list != null)
            {
                list.notifyUpdate(new ArrayListObservable.UpdateDataToObserver<Message>(ArrayListObservable.UpdateTypeToObserver.unknow, null));
            }
        }
	}

	public void deleteChatHistory(Context context, String user_id)
	{
        // Only stored rows are removed; the cached list for this uid in messageListsByUid is not
        // touched.
        RosterElementEntity currentLoginUser = IMApplication.getInstance(context).getIMClientManager().rosterElement;
		if (currentLoginUser == null || user_id == null)
			return;

		ChatMsgDao helper = null;
		try
		{
			helper = ChatMsgDao.getInstance(context);
			helper.open();

			helper.deleteByUid(currentLoginUser.getUser_uid(), user_id);
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
		}
		finally
		{
			try
			{
				if (helper != null)
					helper.close();
			}
			catch (Exception e)
			{
			}
		}
	}

	public void addMessage(Context context, String user_id, Message msgDto)
	{
		ArrayListObservable<Message> data = getMessageList(context, user_id);
		if (data != null)
		{
			// The new message's header flag is decided against the current last entry before the
			// message is appended.
			Message lastMsg = null;
			int len = data.dataList.size();
			if (len > 0)
			{
				lastMsg = data.get(len - 1);
			}
			markShowTopTime(msgDto, lastMsg);

			data.dataList.add(msgDto);
			data.notifyUpdate(new ArrayListObservable.UpdateDataToObserver<Message>(ArrayListObservable.UpdateTypeToObserver.add, msgDto));
		}

		// Messages without a protocol fingerprint are saved but never tracked as ghosts.
		if (msgDto.getFingerPrintOfProtocal() != null)
		{
			// 加入ghost列表（收到应答或超时后该条目将被删除）
			this.ghostMessages.put(msgDto.getFingerPrintOfProtocal(), msgDto);

			Log.w(TAG, TextHelper.newBuilder("【QoS------------A0】fingerPrint=").append(msgDto.getFingerPrintOfProtocal()).append("已发出，正在放入ghost列表中哦.").append(this.ghostMessages.size()).toString());
		}

		saveMessage(context, user_id, msgDto);
	}

	public void saveMessage(Context context, String user_id, Message msgDto)
	{
        RosterElementEntity currentLoginUser = IMApplication.getInstance(context).getIMClientManager().rosterElement;
		if (currentLoginUser == null)
			return;

		ChatMsgDao helper = null;
		try
		{
			helper = ChatMsgDao.getInstance(context);
			helper.open();

			helper.save(currentLoginUser.getUser_uid(), user_id, msgDto);
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
		}
		finally
		{
			try
			{
				if (helper != null)
					helper.close();
			}
			catch (Exception e)
			{
			}
		}
	}

	public void loadLocalHistory(Context context, ArrayListObservable<Message> data, String user_id)
	{
        RosterElementEntity currentLoginUser = IMApplication.getInstance(context).getIMClientManager().rosterElement;
		if (currentLoginUser == null)
			return;

		ChatMsgDao helper = null;
		try
		{
			helper = ChatMsgDao.getInstance(context);
			helper.open();

			// Expired rows are purged before the recent ones are read, so they never reach the
			// list.
			long affectedRowNum = helper.deleteOldByUid(currentLoginUser.getUser_uid(), user_id);
			Log.i(TAG, "删除与uid:" + user_id + "的超出存储期限的老聊天消息完成，影响的行数为：" + affectedRowNum);

			ArrayList<Message> list = helper.loadRecent(currentLoginUser.getUser_uid(), user_id);
			int len = list.size();
			if (len > 0)
			{
				// Element i+1 is treated as the message before element i, so the store result is
				// handled as newest first. The last element gets the header because it has no
				// predecessor.
				for (int i = len - 1; i >= 0; i--)
				{
					Message cur = list.get(i);
					Message pre = (i == list.size() - 1 ? null : list.get(i + 1));
					markShowTopTime(cur, pre);
				}
				// Inserting each element at index 0 reverses that order, leaving the oldest
				// message first in data.
				for (Message md : list)
				{
					data.add(0, md, false);
				}

				Log.i(TAG, "与uid:" + user_id + "本地历史记录读取完成，读取的行数为：" + list.size());
			}
			else
			{
				Log.i(TAG, "与uid:" + user_id + "本地历史记录读取完成，但没有数据记录.");
			}
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
		}
		finally
		{
			try
			{
				if (helper != null)
					helper.close();
			}
			catch (Exception e)
			{
			}
		}
	}
}
