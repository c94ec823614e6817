/*
 * Stand-in for RainbowAV's network helper (net.x52im.rainbowav.sdk.util.NetworkUtil), own code,
 * answering from Android's ConnectivityManager.
 */
package net.x52im.rainbowav.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil
{
	public static final int APN_NONE = 0;
	public static final int APN_WIFI = 1;
	public static final int APN_MOBILE = 2;
	public static final int APN_OTHER = 3;

	/** The kind of the active network (APN_* constants). */
	public static int getApn(Context context)
	{
		NetworkInfo ni = activeNetwork(context);
		if(ni == null || !ni.isConnected())
			return APN_NONE;
		if(ni.getType() == ConnectivityManager.TYPE_WIFI)
			return APN_WIFI;
		if(ni.getType() == ConnectivityManager.TYPE_MOBILE)
			return APN_MOBILE;
		return APN_OTHER;
	}

	/** True when a network is connected. */
	public static boolean isNetSupport(Context context)
	{
		NetworkInfo ni = activeNetwork(context);
		return ni != null && ni.isConnected();
	}

	private static NetworkInfo activeNetwork(Context context)
	{
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}
}
