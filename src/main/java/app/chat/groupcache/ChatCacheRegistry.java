/*
 * Holds ChatCacheEntry objects in a public map keyed by string, plus a static field for one shared
 * registry.
 */
package app.chat.groupcache;

import java.util.HashMap;

//CHECKSTYLE:OFF
public class ChatCacheRegistry
{
    public HashMap<String, ChatCacheEntry> entries = new HashMap<>();
    public static ChatCacheRegistry instance;
}
