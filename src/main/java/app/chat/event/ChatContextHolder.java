package app.chat.event;

import android.content.Context;

import h.a.a.a.d.c_2;

/**
 * Keeps the Context passed in; it declares no c_2 methods itself.
 */
public class ChatContextHolder implements c_2
{
	public static final String logTag = "g";
	
	public Context context = null;

	public ChatContextHolder(Context context)
	{
		this.context = context;
	}
}
