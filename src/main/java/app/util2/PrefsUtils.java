/*
 * Stores boolean flags in SharedPreferences, with each key prefixed by the logged-in user's uid so
 * every account keeps its own values. Without a logged-in user the prefix is empty. Every getter
 * defaults to true when the key has never been written.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

public class PrefsUtils
{
	public final static String TAG = "";
	public final static String PREFS_NAME = "";

	public static String currentUid()
	{
		RosterElementEntity loginUserInfo = IMApplication.getInstance2().getIMClientManager().rosterElement;
		// Gives the per-account prefix; for uid 42 and key k, getBoolean2 and putBoolean use the
		// stored key 42k.
		return loginUserInfo != null ? loginUserInfo.getUser_uid() : "";
	}

	public static boolean getBoolean2(Context context, String k, boolean defaultV)
	{
		SharedPreferences preferences = context.getSharedPreferences(
				"", Context.MODE_PRIVATE);
		return preferences.getBoolean(currentUid() + k, defaultV);
	}

	public static boolean getFlag(Context context, String key)
	{

		return getBoolean2(context, ("" + key), true);
	}

	public static boolean getFlagInternal(Context context, String key)
	{
		return getBoolean2(context, ("" + key), true);
	}

	public static boolean getAppFlag(Context context, String key)
	{
		// Reads through the application context, so the call does not depend on the caller's
		// Activity.
		return getBoolean2(context.getApplicationContext(), ("" + key), true);
	}

	public static void putBoolean(Context context, String k, boolean v)
	{
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"", Context.MODE_PRIVATE).edit();
		editor.putBoolean(currentUid() + k, v);
		// commit writes synchronously and returns whether it succeeded; the result is not used
		// here.
		editor.commit();
	}
	
	public static void setFlag(Context context, boolean v, String key)
	{
		putBoolean(context, ("" + key), v);
	}
}
