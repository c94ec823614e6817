/*
 * Holds a single one-letter constant, named as a log tag.
 */
package app.chat.event;

public class ChatLogTags
{
	public static final String logTag = "f";
}
