/*
 * Shows one location, received through the intent, on an AMap map and lets the user open a route
 * to it in a third-party navigation app. initDatas reads the LocationMeta stored by
 * initDataFromIntent and the views and map bound by initViews, so both must have run before
 * onCreate calls it. After location permission is granted, the helper built in initViews starts
 * locating the user. Its last fix is read only when a navigation app is chosen, where it becomes
 * the route's starting point. The map view's lifecycle is forwarded from the matching activity
 * callbacks.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendlocation;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.location.amap.AbstractLocationHelper;
import app.location.chat.LocationHelper;
import app.location.chat.ThirdPartyNaviDialog;
import app.permission.PermissionHelper;
import app.text.TextHelper;
import core.navi.map.third.launch.NaviUtils;
import app.util3.StringUtils;
import app.ui.ContextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;
import com.selsatec.android.DataLoadableActivity;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_root.meta.LocationMeta;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 查看位置主Activity.
 */
public class ViewLocationActivity extends DataLoadableActivity {
    private final String TAG = SearchLocationActivity.class.getSimpleName();
    private MapView mMapView;
    /**
     * Pin for the destination; it is created on the first refresh and afterwards only moved.
     */
    private Marker mDestinationLocationMarker;
    private AMap mAMap;
    /**
     * Built in initViews; its lastLocation holds the user's own fix, which the navigation menu
     * uses as the route start, and it is stopped in onDestroy.
     */
    private AbstractLocationHelper getMyselfLocationWrapper;
    private TextView mIv_destLocationTitle;
    private TextView mIv_destLocationContent;
    private ImageView mIv_gotoNavi;
    private ImageView mIvBackMySelfLocation;
    /**
     * Stays null when the intent carries no location; then nothing is drawn, and navigation gets a
     * destination of latitude 0.0, longitude 0.0 with a null name.
     */
    private LocationMeta destLocationMetaFromIntent;
    //第三方导航起始对话框浮动式菜单
    private ThirdPartyNaviDialog menuWindowFor3rdNavi = null;
    private Button btnSeeMore = null;
    /**
     * 地图的缩放级别（级别越高缩放的越大）.
     */
    private float zoom = 14f;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initPermission and initDatas use the location helper, the views and the map, so the
        // setup that creates them must already have run when super.onCreate returns.
        super.onCreate(savedInstanceState);

        //初始化权限请求
        initPermission();

        initDatas();
    }


    /**
     * 定位权限处理.
     */
    private void initPermission() {
        // Requests coarse and fine location. The first observer starts the helper locating once
        // the permissions are granted, and the second reports the ones the user refused.
        PermissionHelper.requestPermissions(this,
                new Observer() {
                    @Override
                    public void update(Observable o, Object arg) {
                        // 权限都已申请通过，启动定位功能吧
                        getMyselfLocationWrapper.startLocation();
                    }
                },
                new Observer() {
                    @Override
                    public void update(Observable o, Object arg) {
                        // The denial observer receives the refused permission names as its
                        // argument; the app name and this list are passed as the two arguments of
                        // the localized message format.
                        List<String> deniedPermissions = (List<String>)arg;

                        // 权限被用户拒绝时的提示内容
                        String toastFormat = $$(R.string.rb_permission_setting_content);

                        // 权限被用户拒绝的提示内容
                        String strToast = MessageFormat.format(toastFormat
                                , ContextUtils.getAppName(ViewLocationActivity.this)
                                , deniedPermissions);

                        TextHelper.logWarn("【查看位置】",strToast,TAG);
                        WidgetUtils.showShortToast(ViewLocationActivity.this, strToast, WidgetUtils.ToastType.WARN);
                    }
                },
                true,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
        );
    }


    private void doWhenMyselfLocationSucess(boolean isManualClick) {
        // Only logs the fix; the fix itself stays on the helper and is read again when a
        // navigation app is picked.
        AMapLocation loc = this.getMyselfLocationWrapper.lastLocation;
        Log.i(TAG, "【查看位置】已成功定位到我的位置："+loc);
    }


    @Override
    public void initDataFromIntent() {
        Intent it = getIntent();

        List<Object> param = new ArrayList<>();
        param.add(it.getSerializableExtra("__locationMeta__"));

        // A missing extra yields null, which initDatas treats as nothing to show; an extra of
        // another type would fail this cast.
        destLocationMetaFromIntent = (LocationMeta) param.get(0);
    }

    private void initDatas() {
        if(destLocationMetaFromIntent != null) {
            double longitude = destLocationMetaFromIntent.getLongitude();
            double latitude = destLocationMetaFromIntent.getLatitude();

            // A blank title falls back to the generic location text, and blank content falls back
            // to the raw coordinates; for example, longitude 116.4 and latitude 39.9 give
            // "经度:116.4 纬度:39.9".
            String showLocationTitle = StringUtils.isEmptyString(destLocationMetaFromIntent.getLocationTitle(), true)?
                    $$(R.string.general_location_desc):destLocationMetaFromIntent.getLocationTitle();
            String showLocationContent = StringUtils.isEmptyString(destLocationMetaFromIntent.getLocationContent(), true)?
                    "经度:"+longitude+" 纬度:"+latitude:destLocationMetaFromIntent.getLocationContent();

            this.mIv_destLocationTitle.setText(showLocationTitle);
            this.mIv_destLocationContent.setText(showLocationContent);

            // Arguments go latitude first, matching the LatLng order used inside.
            refleshDestinationLocationMark(latitude, longitude);
        }
    }


    @Override
    public DataFromServer queryData(String... param) {
        return null;
    }

    @Override
    public void refreshToView(Object result) {

    }

    @Override
    public void initListeners() {
        // When a camera move ends, the recenter icon turns black again and the final zoom is kept,
        // so later recentering and pin refreshes use the zoom the user chose instead of 14.
        mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if (cameraPosition != null) {
                    mIvBackMySelfLocation.setImageResource(R.drawable.chatting_location_gps_black);

                    zoom = cameraPosition.zoom;
                }
            }
        });

        // Turns the icon red and recenters on the destination from the intent, not on the user's
        // own fix; the icon goes back to black when the next camera change finishes.
        mIvBackMySelfLocation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mIvBackMySelfLocation.setImageResource(R.drawable.chatting_location_gps_red);

                if(destLocationMetaFromIntent != null) {
                    moveMapCamera(destLocationMetaFromIntent.getLatitude(), destLocationMetaFromIntent.getLongitude());
                }
            }
        });

        // One listener serves both the title bar's more button and the navigation icon, so both
        // open the same menu.
        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //显示浮动式菜单
                show3rdNavigationMap();
            }
        };
        this.btnSeeMore.setOnClickListener(clickListener);
        this.mIv_gotoNavi.setOnClickListener(clickListener);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        this.customeTitleBarResId = R.id.chatting_view_location_activity_titleBar;
        setContentView(R.layout.chatting_view_location_activity);
        setTitle("位置信息");

        // The right title button becomes an icon-only more button by clearing its text and setting
        // a background image.
        this.btnSeeMore= getCustomeTitleBar().getRightGeneralButton();
        btnSeeMore.setVisibility(View.VISIBLE);
        btnSeeMore.setText("");
        btnSeeMore.setBackgroundResource(R.drawable.common_title_btn_more);

        mMapView = findViewById(R.id.chatting_view_location_activity_map);
        mIv_destLocationTitle = findViewById(R.id.chatting_view_location_activity_tv_title);
        mIv_destLocationContent = findViewById(R.id.chatting_view_location_activity_tv_message);
        mIvBackMySelfLocation = findViewById(R.id.chatting_view_location_activity_iv_back_myself_location);

        mIv_gotoNavi = findViewById(R.id.chatting_view_location_activity_ivNavigationTo);

        //定义"返回我的位置"的工具类
        getMyselfLocationWrapper = new AbstractLocationHelper(this, false) {
            @Override
            public void showError(String errorMsg) {
                Log.d(TAG, "【查看位置】" + errorMsg);
            }

            @Override
            public void onLocationSuccess() {
                doWhenMyselfLocationSucess(false);
            }
        };

        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mMapView.onCreate(savedInstanceState);


        // getMap is called only after mMapView.onCreate above, and the map settings below are
        // applied to the map it returns.
        mAMap = mMapView.getMap();
        //隐藏地图默认放缩控件
        mAMap.getUiSettings().setZoomControlsEnabled(false);

        //隐藏地图默认“我的位置”按钮
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);

        //显示比例尺
        mAMap.getUiSettings().setScaleControlsEnabled(true);

        // 不显示我的位置蓝点
        mAMap.setMyLocationEnabled(false);
    }


    // 刷新目标位置在地图上的图标显示
    private void refleshDestinationLocationMark(double destLatitude, double destLongitude) {
        // The marker is created once. Anchor (0.5, 1.0) puts the bottom centre of the pin image on
        // the coordinate, and zIndex 999 draws it above overlays with a lower index.
        if (mDestinationLocationMarker == null) {
            mDestinationLocationMarker = mAMap.addMarker(new MarkerOptions().position(new LatLng(destLatitude, destLongitude))
                    .anchor(0.5f, 1.0f)
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.chatting_location_current_pin_icon)))
                    .draggable(true)
                    .zIndex(999)
            );
        }
        // On later calls only the position of the existing marker changes.
        mDestinationLocationMarker.setPosition(new LatLng(destLatitude, destLongitude));

        // 移动地图到目标位置
        moveMapCamera(destLatitude, destLongitude);
    }


    private void moveMapCamera(double latitude, double longitude) {
        if (mAMap != null) {
            // Uses the current zoom, which is 14 at first and then the last zoom reported by the
            // camera listener; nothing happens if the map was never obtained.
            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoom));
        }
    }


    /**
     * 显示第三方导航浮动菜单.
     */
    private void show3rdNavigationMap() {
        // 弹窗（即浮动式菜单）内第三方导航选择按钮的事件监听器实现
        View.OnClickListener itemOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu closes before navigation starts, so it is gone even when the launch
                // below fails.
                menuWindowFor3rdNavi.dismiss();

                try {
                    // 获得我当前的位置信息
                    AMapLocation getMyselfMapLocation = getMyselfLocationWrapper.lastLocation;
                    // The conversion runs before the fix is checked for null; any exception it or
                    // a launch throws is caught below.
                    PoiItem getMysefLocationMetaPoi = LocationHelper.convertToPoiEntity(getMyselfMapLocation);

                    // 起点的默认值（当没有获取到我当前位置时使用）
                    double lng1 = 0.0, lat1 = 0.0;
                    String from_name = null;

                    // 如果起点，也即当前位置获取成功，将地点名称改为我的位置描述
                    if (getMyselfMapLocation != null) {
                        lat1 = getMyselfMapLocation.getLatitude();
                        lng1 = getMyselfMapLocation.getLongitude();

                        // The start name comes from the converted point's title when there is one,
                        // and is otherwise left null.
                        from_name = getMysefLocationMetaPoi != null ? getMysefLocationMetaPoi.getTitle() : null;
                    }

                    // 目的地的经、纬度信息，如果为null则传默认值
                    double lng2 = 0.0, lat2 = 0.0;
                    String dest_name = null;
                    if (destLocationMetaFromIntent != null) {
                        lat2 = destLocationMetaFromIntent.getLatitude();
                        lng2 = destLocationMetaFromIntent.getLongitude();

                        dest_name = destLocationMetaFromIntent.getLocationTitle();
                    }

                    Log.d(TAG, "【查看位置】" + "正在调用导航，from：[经" + lng1 + ", 纬" + lat1 + "]，to：[经" + lng2 + ",纬" + lat2 + "]");

                    // 判断是哪个按钮被点击了
                    int id = v.getId();
                    // The pressed button's id picks the app. The isAppInstalled result is only
                    // logged and does not stop the launch. Each call takes the start and then the
                    // destination, each as latitude, longitude and name.
                    if (id == R.id.chatting_location_goto_3rdnavi_choice_dialog_btn_tencent) { // 腾讯地图
                        Log.d(TAG, "【查看位置】" + "正在进入腾讯地图进行导航，腾讯地图已安装？" + NaviUtils.isAppInstalled(ViewLocationActivity.this, "com.tencent.map"));
                        NaviUtils.startTencentNavi(ViewLocationActivity.this, lat1, lng1, from_name, lat2, lng2, dest_name);

                    } else if (id == R.id.chatting_location_goto_3rdnavi_dialog_btn_pick_baidu) { // 百度地图
                        Log.d(TAG, "【查看位置】" + "正在进入百度地图进行导航，百度地图已安装？" + NaviUtils.isAppInstalled(ViewLocationActivity.this, "com.baidu.BaiduMap"));
                        NaviUtils.startBaiduNavi(ViewLocationActivity.this, lat1, lng1, from_name, lat2, lng2, dest_name);

                    } else if (id == R.id.chatting_location_goto_3rdnavi_dialog_btn_pick_gaode) { // 高德地图
                        Log.d(TAG, "【查看位置】" + "正在进入高德地图进行导航，高德地图已安装？" + NaviUtils.isAppInstalled(ViewLocationActivity.this, "com.autonavi.minimap"));
                        NaviUtils.startGaodeNavi(ViewLocationActivity.this, lat1, lng1, from_name, lat2, lng2, dest_name);
                    }
                } catch (Exception e) {
                    // Any failure from conversion or launching is logged and reported in an alert,
                    // and the activity stays open.
                    Log.w(TAG, e);
                    WidgetUtils.showAlertDialog(ViewLocationActivity.this, $$(R.string.general_prompt), $$(R.string.get_location_goto_3rd_fail));
                }
            }
        };

        // The dialog is built on the first request and reused. Its listener reads the fields at
        // click time, so the one kept from the first call still sees the latest fix and
        // destination.
        if (menuWindowFor3rdNavi == null) {
            menuWindowFor3rdNavi = new ThirdPartyNaviDialog(this, itemOnClickListener);
        }

        //显示窗口
        menuWindowFor3rdNavi.showAtLocation(this.mIv_gotoNavi, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Locating stops before the map and the location client are destroyed; the helper's client
        // can be null, hence the check below.
        this.getMyselfLocationWrapper.stopLocation();

        //在activity执行onDestroy()时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();

        AMapLocationClient locationClient = this.getMyselfLocationWrapper.locationClient;
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume()时执行mMapView.onResume()，实现地图生命周期管理
        mMapView.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause()时执行mMapView.onPause()，实现地图生命周期管理
        mMapView.onPause();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view saves its own state into the same bundle that onCreate later passes back to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }
}
