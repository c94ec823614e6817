/*
 * Asks the server, off the UI thread, for per-type resource counts for one user and reports them
 * through two overridable callbacks. doInBackground sends a request carrying the user_uid as JSON
 * and returns the server response. onPostExecute parses the returned JSON string into rows. It
 * hands the type "0" count to onResTypeZero and the type "1" count to onResTypeOne, two empty
 * hooks meant for subclasses.
 */
package app.profile.media;

import android.content.Context;
import android.os.AsyncTask;

import app.util3.StringUtils;
import app.text.TextHelper;

import com.selsatec.epc.common.util.RestHashMap;
import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;

import java.util.Vector;

public class LoadResTypeTask extends AsyncTask
{
	public String userUid = null;
	
	public LoadResTypeTask(Context context, String userUid)
	{
		this.userUid = userUid;
	}	
	
	@Override
	public Object doInBackground(Object[] p1)
	{
		String userUid = this.userUid;
		
		return TextHelper.sendToServer(TextHelper.newDataFromClient(1008,
										10, 8).setNewData(new Gson().toJson(RestHashMap.create()
											.add("user_uid", userUid))));
	}
	
	@Override
	public void onPostExecute(Object result)
	{
		DataFromServer dfs = (DataFromServer) result;

		// A null or unsuccessful response ends here, and neither callback is called, so subclasses
		// get no update in that case.
		if ((dfs != null && dfs.isSuccess()))
		{
			// 解析各资源类型的数量列表
			Vector<Vector> data = new Gson().fromJson(
										(String) dfs.getReturnValue(),
										new ResTypeListToken(LoadResTypeTask.this).getType());

			if (data != null && data.size() > 0)
			{
				int unreadPhotoCount = 0;
				int unreadVoiceCount = 0;

				// Each row is read as [count, type], both strings. A row whose type isEmptyString
				// rejects is skipped, and a later row of the same type overwrites an earlier
				// count. For example, rows [["3","0"],["5","1"]] give photo 3 and voice 5, while a
				// row with type "2" is only logged.
				for (Vector arr : data)
				{
					String resCount = (String) arr.get(0);
					String resType = (String) arr.get(1);

					if (!StringUtils.isEmptyString(resType, true))
					{
						// 照片数量
						if ("0".equals(resType))
							unreadPhotoCount = StringUtils.toIntSafe(resCount);
						// 语音数量
						else if ("1".equals(resType))
							unreadVoiceCount = StringUtils.toIntSafe(resCount);
						else
							TextHelper.logWarnConcat("\u672a\u77e5\u7684resType=", resType, "!!", LoadResTypeTask.class.getSimpleName());
					}
				}

				onResTypeZero(unreadPhotoCount);
				onResTypeOne(unreadVoiceCount);
			}
			else
			{
				// An empty or null list still reaches both hooks, each with 0, so subclasses can
				// clear their counters.
				onResTypeZero(0);
				onResTypeOne(0);
			}
		}
	}
	
	public void onResTypeZero(int unreadPhotoCount)
	{
		// 供子类覆盖
	}

	public void onResTypeOne(int unreadVoiceCount)
	{
		// 供子类覆盖
	}

}
