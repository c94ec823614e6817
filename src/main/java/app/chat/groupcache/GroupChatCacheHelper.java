/*
 * Extends GroupListRefreshTask by passing it the context, and also holds the GroupListCache it was
 * given in a final field for callers to reach.
 */
package app.chat.groupcache;

import android.content.Context;

import app.roster.task.GroupListRefreshTask;

//CHECKSTYLE:OFF
public class GroupChatCacheHelper extends GroupListRefreshTask
{
    /** 群列表缓存的引用对象 */
    public final GroupListCache groupCache;

    public GroupChatCacheHelper(GroupListCache _groupCache, Context _context)
    {
        super(_context);

        groupCache = _groupCache;
    }
}
