/*
 * Signals, inside the app only, that a group's cached avatar should be reset, using
 * LocalBroadcastManager and one fixed action string. register subscribes a receiver to that
 * action, send posts an intent carrying the group id as an extra, and unregister removes the
 * receiver. register and unregister log failures and do not rethrow them.
 */
package app.util2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class BroadcastUtils
{
	public final static String TAG = "";

	public static void register(Context context, BroadcastReceiver adapter)
	{
		try
		{
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("__bc_action_resetgroupavatarcache__");
			LocalBroadcastManager.getInstance(context).registerReceiver(adapter, intentFilter);
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
		}
	}

	public static void send(Context context, String groupId)
	{
		Intent intent = new Intent("__bc_action_resetgroupavatarcache__");
		intent.putExtra("", groupId);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	public static void unregister(Context context, BroadcastReceiver adapter)
	{
		// A null receiver is skipped, so callers can unregister even if registration never
		// happened.
		if(adapter != null)
		{
			try
			{
				LocalBroadcastManager.getInstance(context).unregisterReceiver(adapter);
			}
			catch (Exception e)
			{
				Log.w(TAG, e);
			}
		}
	}
}
