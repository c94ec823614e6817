/*
 * Wraps a continuous AMap location client for one activity. The constructor builds a
 * LocationResultListener bound to this helper and then creates and configures the client.
 * startLocation repeats that creation step before starting, so a failed creation is retried. Each
 * result comes back through the listener, which writes lastLocation and calls one of the two
 * abstract callbacks that subclasses implement.
 */
package app.chat.location.amap;

import android.app.Activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public abstract class AbstractLocationHelper
{
	public static final String TAG = "c";
	
	public Activity activity = null;
	public AMapLocationClient locationClient = null;
	public AMapLocation lastLocation;
	public boolean saveLocation = false;

	public AMapLocationListener locationListener;
	
	public AbstractLocationHelper(Activity _context, boolean saveLocation)
	{
    	this.activity = _context;
    	this.saveLocation = saveLocation;

    	// The listener must exist before initLocationClient runs, because that method registers
    	// locationListener on the new client; swapping these lines would register null.
    	this.locationListener = new LocationResultListener(this);
    	initLocationClient();
	}
	
	public final void initLocationClient()
	{
		// This guard means only the first successful call configures the client; later calls from
		// startLocation leave its options alone.
		if (this.locationClient == null)
		{
			try
			{
				this.locationClient = new AMapLocationClient(activity.getApplicationContext());
			}
			catch (Exception e)
			{
				e.printStackTrace();
				// On failure locationClient stays null, so stopLocation does nothing and the next
				// startLocation tries to create the client again.
				return;
			}

			AMapLocationClientOption locationOption = new AMapLocationClientOption();
			locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			locationOption.setGpsFirst(false);
			// The network timeout is 30000 ms and fixes arrive every 2000 ms, because
			// setOnceLocation is false.
			locationOption.setHttpTimeOut(30000);
			locationOption.setInterval(2000);
			locationOption.setNeedAddress(true);
			locationOption.setOnceLocation(false);
			locationOption.setOnceLocationLatest(false);
			// This is called on the class, so it is a static setting rather than part of this
			// option object.
			AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
			locationOption.setSensorEnable(false);
			locationOption.setWifiScan(true);
			locationOption.setMockEnable(true);

			locationClient.setLocationOption(locationOption);
			locationClient.setLocationListener(locationListener);
		}
	}
	
	/**
	 * 启动定位.
	 * 
	 */
	public void startLocation()
	{
		// Creates the client here if the constructor's attempt failed.
		initLocationClient();

		if (this.locationClient != null)
		{
			locationClient.startLocation();
		}
	}
	
	/**
	 * 停止定位。
	 * 
	 * @see #startLocation()
	 */
	public void stopLocation()
	{
		if (this.locationClient != null)
		{
			this.locationClient.stopLocation();
		}
	}

	/** 显示错误信息。 */
	public abstract void showError(String errorMsg);

	/** 定位成功，可以通知调用者。 */
	public abstract void onLocationSuccess();
}
