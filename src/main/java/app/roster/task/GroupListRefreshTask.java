/*
 * Fetches the group list in the background and, when the reply succeeds, decodes its JSON into a
 * list and stores it in groupCache. onPostExecute casts the task itself to GroupChatCacheHelper,
 * so the concrete task must be of that type. A null or failed reply only logs an error and leaves
 * the cache as it was.
 */
package app.roster.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.chat.groupcache.GroupChatCacheHelper;
import app.chat.groupcache.GroupListCache;
import app.roster.GroupListTypeToken;

import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 对通过http读取的群组列表进行cache和通补界面列表的异步子Task.
 */
public abstract class GroupListRefreshTask extends AsyncTask
{
    public static final String TAG = RosterRefreshTask.class.getSimpleName();

    public Context context = null;

    public GroupListRefreshTask(Context context)
    {
        this.context = context;
    }

    @Override
    public Object doInBackground(Object[] params)
    {
        return GroupListCache.fetchGroupList(context);
    }

    @Override
    public void onPostExecute(Object result)
    {
        DataFromServer dfs = (DataFromServer)result;

        if(dfs != null && dfs.isSuccess())
        {
            String returnValue = (String)dfs.getReturnValue();
            // GroupListTypeToken supplies the generic list type Gson needs, since a raw ArrayList
            // class carries no element type.
            ArrayList myGroups = (new Gson()).fromJson(returnValue, new GroupListTypeToken().getType());
            // 本任务的实现类为GroupChatCacheHelper，读取结果交由其缓存
            ((GroupChatCacheHelper) this).groupCache.setGroups(myGroups);
            Log.d(TAG, "群组列表读取成功，共有群组数："+myGroups.size());
        }
        else {
            Log.e(TAG, "群组列表从服务端获取失败.");
        }
    }
}
