/*
 * Builds a route-planning URI for one of three map apps from the start and end coordinates and
 * names. start then fires an ACTION_VIEW intent limited to that app's package.
 * FLAG_ACTIVITY_NEW_TASK lets it be called from a non-Activity context. isAppInstalled lets
 * callers check for an app before launching it.
 */
package core.navi.map.third.launch;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 调起第三方地图应用（腾讯、百度、高德）进行驾车路线导航。坐标均为国测局坐标（GCJ-02，高德地图
 * SDK所用坐标）。未安装对应应用时startActivity抛出异常，由调用者处理。
 */
public class NaviUtils
{
	/**
	 * 指定包名的应用是否已安装。
	 */
	public static boolean isAppInstalled(Context context, String packageName)
	{
		try
		{
			// Throws NameNotFoundException when no package has this name; flag 0 asks for no extra
			// details.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return false;
		}
	}

	private static String enc(String s)
	{
		// A null name becomes empty text rather than "null". Other text is percent-encoded, so
		// characters such as spaces or & cannot break the query.
		return s == null ? "" : Uri.encode(s);
	}

	private static void start(Context context, String uri, String packageName)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		// setPackage leaves only that app eligible to handle the intent.
		intent.setPackage(packageName);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** 腾讯地图：qqmap://map/routeplan */
	public static void startTencentNavi(Context context, double fromLat, double fromLng, String fromName
			, double toLat, double toLng, String toName)
	{
		// Coordinates are written latitude first, then longitude, comma-joined, in Java's default
		// double text.
		String uri = "qqmap://map/routeplan?type=drive"
				+ "&from=" + enc(fromName) + "&fromcoord=" + fromLat + "," + fromLng
				+ "&to=" + enc(toName) + "&tocoord=" + toLat + "," + toLng
				+ "&referer=" + enc(context.getPackageName());
		start(context, uri, "com.tencent.map");
	}

	/** 百度地图：baidumap://map/direction（coord_type=gcj02） */
	public static void startBaiduNavi(Context context, double fromLat, double fromLng, String fromName
			, double toLat, double toLng, String toName)
	{
		// Each endpoint is composed as latlng:lat,lng|name:text and then encoded as a whole, so
		// ':', '|' and ',' are escaped too. Null names are replaced inline here, because enc only
		// sees the joined string.
		String uri = "baidumap://map/direction?coord_type=gcj02&mode=driving"
				+ "&origin=" + enc("latlng:" + fromLat + "," + fromLng + "|name:" + (fromName == null ? "" : fromName))
				+ "&destination=" + enc("latlng:" + toLat + "," + toLng + "|name:" + (toName == null ? "" : toName))
				+ "&src=" + enc(context.getPackageName());
		start(context, uri, "com.baidu.BaiduMap");
	}

	/** 高德地图：amapuri://route/plan/（t=0 驾车，dev=0 坐标无需偏移） */
	public static void startGaodeNavi(Context context, double fromLat, double fromLng, String fromName
			, double toLat, double toLng, String toName)
	{
		// Unlike the other two, latitude and longitude go in separate parameters for each
		// endpoint.
		String uri = "amapuri://route/plan/?sourceApplication=" + enc(context.getPackageName())
				+ "&slat=" + fromLat + "&slon=" + fromLng + "&sname=" + enc(fromName)
				+ "&dlat=" + toLat + "&dlon=" + toLng + "&dname=" + enc(toName)
				+ "&dev=0&t=0";
		start(context, uri, "com.autonavi.minimap");
	}
}
