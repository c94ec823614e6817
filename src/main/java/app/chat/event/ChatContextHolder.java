package app.chat.event;

import android.content.Context;

import app.chat.ChatMessageCache;
import app.im.ImSessionManager;

import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.logic.chat_root.meta.Message;

import net.x52im.mobileimsdk.android.event.MessageQoSEvent;
import net.x52im.mobileimsdk.server.protocal.Protocal;

import java.util.ArrayList;

/**
 * The QoS events of the IM client: a receipt marks the sent message (still held as a "ghost" by
 * the 1:1 or the group message store) as received, a lost packet marks it as failed; either way
 * it leaves the ghost list and the chat screens are refreshed.
 */
public class ChatContextHolder implements MessageQoSEvent
{
	public static final String logTag = "g";
	
	public Context context = null;

	public ChatContextHolder(Context context)
	{
		this.context = context;
	}

	@Override
	public void messagesBeReceived(String theFingerPrint)
	{
		ImSessionManager m = IMApplication.getInstance(context).getIMClientManager();
		for(ChatMessageCache store : new ChatMessageCache[]{m.chatMessageCache, m.groupChatStore})
		{
			if(store == null)
				continue;
			Message ghost = store.ghostMessages.get(theFingerPrint);
			if(ghost != null)
			{
				ghost.setSendStatus(Message.SendStatus.beReceived);
				store.removeGhostMessage(theFingerPrint);
				store.refreshAllObservers();
			}
		}
	}

	@Override
	public void messagesLost(ArrayList<Protocal> lostMessages)
	{
		ImSessionManager m = IMApplication.getInstance(context).getIMClientManager();
		for(ChatMessageCache store : new ChatMessageCache[]{m.chatMessageCache, m.groupChatStore})
		{
			if(store == null)
				continue;
			boolean changed = false;
			for(Protocal p : lostMessages)
			{
				Message ghost = store.ghostMessages.get(p.getFp());
				if(ghost != null)
				{
					ghost.setSendStatus(Message.SendStatus.sendFaild);
					store.removeTimedOutGhostMessage(p.getFp());
					changed = true;
				}
			}
			if(changed)
				store.refreshAllObservers();
		}
	}
}
