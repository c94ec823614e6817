/*
 * A per-group entry type that ChatCacheRegistry stores by string key; its constructor takes a
 * group id.
 */
package app.chat.groupcache;

public class ChatCacheEntry
{
	public ChatCacheEntry(String groupId)
	{
	}
}
