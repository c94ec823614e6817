/*
 * Receives each fix from the client and routes it back into the owning helper. It first stops
 * further updates. On error code 0 it stores the result, saves it as JSON in shared preferences
 * when saveLocation is set, and calls onLocationSuccess. Any other code becomes a message passed
 * to showError.
 */
package app.chat.location.amap;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;

/**
 * 定位结果回调监听。
 *
 * @see AbstractLocationHelper
 */
public class LocationResultListener implements AMapLocationListener
{
	/**
	 * The listener writes lastLocation on this helper and reads its activity and saveLocation
	 * flag.
	 */
	public final AbstractLocationHelper helper;
	
	public LocationResultListener(AbstractLocationHelper helper)
	{
		super();
		this.helper = helper;
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation)
	{
		try
		{
			// 只获取一次，获取完立即停止定位
			helper.stopLocation();

			// Error code 0 means success, and any other value takes the error branch.
			if (aMapLocation.getErrorCode() == 0)
			{
				// 获取成功，则保存之
				helper.lastLocation = aMapLocation;
				if(helper.saveLocation)
				{
					// 把定位到的坐标信息以JSON形式保存下来，以备其它地方使用
					Context context = helper.activity;
					String json = new Gson().toJson(helper.lastLocation);
					// Mode 0 is Context.MODE_PRIVATE. Each successful fix overwrites
					// "locationInfo", and commit() writes synchronously on the callback thread.
					SharedPreferences.Editor editor = context.getSharedPreferences("efun_data", 0).edit();
					editor.putString("locationInfo", json);
					editor.commit();
				}

				// 通过回调，通知定位回调
				helper.onLocationSuccess();
			}
			else
			{
				// 显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
				Log.e(AbstractLocationHelper.TAG, "【位置消息】location Error, ErrCode:"
						+ aMapLocation.getErrorCode() + ", errInfo:"+ aMapLocation.getErrorInfo());

				int errorCode = aMapLocation.getErrorCode();
				String errorMsg = "定位错误码：" + errorCode;
				// Only codes 4, 7, 12, 18 and 19 get specific advice; for example, code 5 keeps
				// the generic "定位错误码：5" text.
				switch (errorCode)
				{
					case 4:
						errorMsg = "请检查设备网络是否通畅，检查通过接口设置的网络访问超时时间，建议采用默认的30秒。";
						break;
					case 7:
						errorMsg = "请仔细检查key绑定的sha1值与apk签名sha1值是否对应。";
						break;
					case 12:
						errorMsg = "请在设备的设置中开启app的定位权限。";
						break;
					case 18:
						errorMsg = "建议手机关闭飞行模式，并打开WIFI开关";
						break;
					case 19:
						errorMsg = "建议手机插上sim卡，打开WIFI开关";
						break;
					default:
						break;
				}

				// 通过回调，通知定位回调
				helper.showError(errorMsg);
			}
		}
		catch (Exception e)
		{
			// Any exception ends up here, including a NullPointerException from a null
			// aMapLocation, and the helper is shown a generic retry message.
			Log.w(AbstractLocationHelper.TAG, e);

			// 通过回调，通知定位回调
			helper.showError("获取位置的过程发生了错误，请稍后再试。");
		}
	}
}
