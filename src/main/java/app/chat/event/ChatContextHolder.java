package app.chat.event;

import android.content.Context;

import net.x52im.mobileimsdk.android.event.MessageQoSEvent;

/**
 * Keeps the Context passed in; it declares no MessageQoSEvent methods itself.
 */
public class ChatContextHolder implements MessageQoSEvent
{
	public static final String logTag = "g";
	
	public Context context = null;

	public ChatContextHolder(Context context)
	{
		this.context = context;
	}
}
