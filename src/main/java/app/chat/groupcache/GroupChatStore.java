/*
 * Caches, loads and stores group chat messages on top of ChatMessageCache. History is read from
 * and written to GroupChatMsgDao, always scoped to the logged-in user's uid plus the group uid. If
 * no user is logged in, each DAO-backed method returns silently. Each DAO method opens the DAO,
 * does one job, and closes it in finally; exceptions are logged and swallowed. addMessage trims
 * the in-memory list before delegating, and saveMessage skips world-channel messages.
 */
package app.chat.groupcache;

import android.content.Context;
import android.util.Log;

import app.chat.ChatMessageCache;
import app.chatstore.GroupChatMsgDao;
import app.util3.StringUtils;

import com.selsatec.android.ArrayListObservable;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_root.meta.Message;

import java.util.ArrayList;

/**
 * 群聊天消息缓存、加载和持久化的实现。
 *
 * 用于保存离上次聊天到目前为止的最近的N条消息
 */
public class GroupChatStore extends ChatMessageCache
{
    public static String TAG = "a";

    ////////////////////////////////////////////////////////////////////////////// public methods

    @Override
    public void deleteChatHistory(Context context, String chatingWithUserOrGroupUid)
    {
        // Nothing is deleted unless both the local user and the group uid are known, because rows
        // are keyed by both.
        RosterElementEntity localUserInfo = IMApplication.getInstance(context).getIMClientManager().rosterElement;
        if(localUserInfo == null || chatingWithUserOrGroupUid == null)
            return;

        // Declared outside the try so finally can close it; it stays null if getInstance throws,
        // and then close is skipped.
        GroupChatMsgDao dao = null;
        try
        {
            dao = GroupChatMsgDao.getInstance(context);
            dao.open();
            // 删除当前登陆用户为自己与聊天用户之间的历史纪录
            dao.deleteByUid(localUserInfo.getUser_uid(), chatingWithUserOrGroupUid);
        }
        catch(Exception e)
        {
            Log.w(TAG, e);
        }
        finally
        {
            if(dao != null)
            {
                try
                {
                    // A failure while closing is ignored, so it cannot replace an exception
                    // already logged above.
                    dao.close();
                }
                catch(Exception eee)
                {}
            }
        }
    }

    @Override
    public void loadLocalHistory(Context context, ArrayListObservable<Message> messageList, String chatingWithUserOrGroupUid)
    {
        RosterElementEntity localUserInfo = IMApplication.getInstance(context).getIMClientManager().rosterElement;
        // Unlike deleteChatHistory, only the logged-in user is checked here, not the group uid.
        if(localUserInfo == null)
            return;

        GroupChatMsgDao dao = null;
        try
        {
            dao = GroupChatMsgDao.getInstance(context);
            dao.open();

            // 删除过时的消息
            dao.deleteOldByUid(localUserInfo.getUser_uid(), chatingWithUserOrGroupUid);

            // 开始加载
            ArrayList<Message> localHistoryMessagesForReverse = dao.loadRecent(localUserInfo.getUser_uid(), chatingWithUserOrGroupUid);
            // Each message is passed, with its list neighbour i+1, to markShowTopTime. Because the
            // next loop reverses the list, that neighbour is the message shown directly above it
            // in messageList. The last element becomes the topmost and gets null.
            if(localHistoryMessagesForReverse.size() > 0)
            {
                for(int i = localHistoryMessagesForReverse.size()-1; i >= 0; i--)
                    markShowTopTime(localHistoryMessagesForReverse.get(i), (i == localHistoryMessagesForReverse.size()-1 ? null : localHistoryMessagesForReverse.get(i+1)));

                // Inserting each at index 0 reverses the order: [A,B,C] becomes [C,B,A] and sits
                // before anything messageList already held.
                for(Message msg : localHistoryMessagesForReverse)
                {
                    // 逐条插入到列表首位
                    messageList.add(0, msg, false);
                }
            }
        }
        catch(Exception e)
        {
            Log.w(TAG, e);
        }
        finally
        {
            if(dao != null)
            {
                try
                {
                    dao.close();
                }
                catch(Exception eee)
                {}
            }
        }
    }

    //当前消息缓存控制参数：裁剪时内存中保留的最新消息条数
    private final static int CHAT_MESSAGE_CACHE_SIZE_THRESHOLD = 50;
    //当前消息缓存控制参数：每页的消息条数
    private final static int CHAT_MESSAGE_CACHE_PAGE_SIZE = 10;
    /**
     * 内存中最多缓存的消息页数，超过后将从头部删除较旧的消息，
     * 只保留最新的CHAT_MESSAGE_CACHE_SIZE_THRESHOLD条。
     */
    private final static int CHAT_MESSAGE_CACHE_MAX_PAGE_COUNT = 5;

    /**
     * Trimming uses integer division. At 59 messages, 59/10=5 is not above 5, so nothing happens.
     * At 60, 60/10=6 triggers a trim down to 50, and super then adds the new one for 51. The list
     * therefore stays between 50 and 60.
     */
    @Override
    public void addMessage(Context context, String chatingWithUserOrGroupUid, Message message)
    {
        /** 是否缓存的页数超标 */
        final boolean isCachePageCountOverrun = (getMessageList(context,chatingWithUserOrGroupUid).dataList.size()) / CHAT_MESSAGE_CACHE_PAGE_SIZE > CHAT_MESSAGE_CACHE_MAX_PAGE_COUNT;

        Log.d(TAG, "【群聊】当前消息总数=" + getMessageList(context,chatingWithUserOrGroupUid).dataList.size() + ", 允许的每页行数=" + CHAT_MESSAGE_CACHE_PAGE_SIZE + ", 最大页数=" + CHAT_MESSAGE_CACHE_MAX_PAGE_COUNT + ", 是否溢出？" + isCachePageCountOverrun);
        if(isCachePageCountOverrun)
        {
            ArrayListObservable<Message> list = getMessageList(context,chatingWithUserOrGroupUid);
            Log.d(TAG, "【群聊】trim前的消息总数=" + getMessageList(context,chatingWithUserOrGroupUid).dataList.size() + "[1]");
            // 从头部删除较旧的消息（ArrayList.removeRange是protected方法，所以通过反射调用）
            final int msgRemoveOldCount = (list.dataList.size()) - CHAT_MESSAGE_CACHE_SIZE_THRESHOLD;
            // Removes indices 0 up to msgRemoveOldCount (exclusive) at the head, where
            // loadLocalHistory puts older history. The guard is a safeguard, since an overrun
            // already implies at least 60 messages.
            if(msgRemoveOldCount > 0)
                StringUtils.invokeReflectMethod(ArrayList.class, list.dataList, "removeRange", new Class[]{int.class, int.class}, new Object[]{0,msgRemoveOldCount }, true);
            Log.d(TAG, "【群聊】trim后的消息总数=" + getMessageList(context,chatingWithUserOrGroupUid).dataList.size() + "[2]");
        }

        // Runs after the trim, so the message being added is never one of those removed.
        super.addMessage(context,chatingWithUserOrGroupUid, message);
    }

    /**
     * Only persistence is skipped for the world channel; keeping it in memory goes through
     * addMessage separately.
     */
    @Override
    public void saveMessage(Context context, String chatingWithUserOrGroupUid, Message message)
    {
        // 世界频道的消息不做本地保存
        if(GroupEntity.isWorldChat(chatingWithUserOrGroupUid))
            return;

        RosterElementEntity localUser = IMApplication.getInstance(context).getIMClientManager().rosterElement;
        if(localUser == null)
            return;

        GroupChatMsgDao dao = null;
        try
        {
            dao = GroupChatMsgDao.getInstance(context);
            dao.open();
            // 自已当前登录者的uid
            dao.save(localUser.getUser_uid(), chatingWithUserOrGroupUid, message);
        }
        catch(Exception e)
        {
            Log.w(TAG, e);
        }
        finally
        {
            // Runs even when save throws; a failed close is ignored.
            if(dao != null)
                try
                {
                    dao.close();
                }
                catch(Exception eee)
                {
                }
        }
    }
}
