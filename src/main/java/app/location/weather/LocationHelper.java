/*
 * Wraps the AMap location client. setupClient builds the options and the client, locate stores a
 * callback and starts locating, and the listener forwards each successful fix to that callback.
 * setupClient must run before locate; otherwise locationClient is null and locate only records the
 * callback. Failed fixes are logged with their error code and info and never reach the callback.
 */
package app.location.weather;

import android.content.Context;
import android.util.Log;

import app.callback.SuccessCallback;
import app.text.TextHelper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationHelper {
    //声明AMapLocationClient类对象
    public AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption option = null;

    /**
     * Holds the only receiver of successful fixes. Each call to locate replaces it, and the
     * listener reads it when a fix arrives, so the newest callback gets the fix.
     */
    public SuccessCallback<AMapLocation> callback;

    //声明定位回调监听器
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A fix counts as usable only when its error code is zero; any other code goes to the
            // logging branch.
            if (location.getErrorCode() == 0) {
//可在其中解析amapLocation获取相应内容。
                location.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                location.getLatitude();//获取纬度
                location.getLongitude();//获取经度
                location.getAccuracy();//获取精度信息
                location.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                location.getCountry();//国家信息
                location.getProvince();//省信息
                location.getCity();//城市信息
                location.getDistrict();//城区信息
                location.getStreet();//街道信息
                location.getStreetNum();//街道门牌号信息
                location.getCityCode();//城市编码
                location.getAdCode();//地区编码
                location.getAoiName();//获取当前定位点的AOI信息
                location.getBuildingId();//获取当前室内定位的建筑物Id
                location.getFloor();//获取当前室内定位的楼层
                location.getGpsAccuracyStatus();//获取GPS的当前状态
                Log.d("AMap", "location get success :" + location.toString());
                // A fix that arrives before locate has set a callback is logged and then
                // discarded.
                if (callback != null) {
                    callback.onSuccess(location);

                }
            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                Log.e("AmapError",
                        TextHelper.newBuilder("location Error, ErrCode:")
                                .append(location.getErrorCode())
                                .append(", errInfo:")
                                .append(location.getErrorInfo()).toString());
            }
        }
    };

    public Context context;
    /**
     * setupClient copies this flag into the option, so changing it later has no effect until
     * setupClient runs again. It stays false with the single-argument constructor.
     */
    public boolean onceLocation;

    public LocationHelper(Context context) {
        // Keeping the application context means the helper holds no reference to the caller's
        // activity.
        this.context = context.getApplicationContext();
    }

    public void setupClient(int interval) {
//初始化AMapLocationClientOption对象
        option = new AMapLocationClientOption();
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果：
        option.setOnceLocationLatest(true);
        option.setOnceLocation(onceLocation);
        // WeatherLocator passes 3000 here, which gives a fix every three seconds while locating
        // continuously.
        option.setInterval(interval);//单位毫秒
        option.setNeedAddress(true);
        option.setMockEnable(true);
        // The HTTP timeout is 30000 milliseconds, which is thirty seconds.
        option.setHttpTimeOut(30000);
        //关闭缓存机制
        option.setLocationCacheEnable(false);
        try {
//初始化定位
            locationClient = new AMapLocationClient(context);
        } catch (Exception e) {
            e.printStackTrace();
            // On this return the option is built but never applied, and locate later skips
            // startLocation because locationClient is still null.
            return;
        }
//设置定位回调监听
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(locationListener);


    }

    /**
     * Stores the callback even when locating cannot start, so a client set up later still delivers
     * to it.
     */
    public void locate(SuccessCallback<AMapLocation> callback) {
        this.callback = callback;
        if (locationClient != null)
            locationClient.startLocation();


    }

    /**
     * Same as the other constructor, but also sets whether setupClient asks for a single fix.
     */
    public LocationHelper(Context context, boolean onceLocation) {
        this.context = context.getApplicationContext();
        this.onceLocation = onceLocation;
    }
}
