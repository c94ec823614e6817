/*
 * Displays one place on a map from the latitude, longitude and address name passed in the intent.
 * The camera is centred on that point, a marker is dropped there and the address name is shown. A
 * reverse geocoding request then asks for the full address of the point, and its asynchronous
 * reply fills the detail line. initView creates the map, and the lifecycle overrides below forward
 * each matching event to the MapView.
 */
package com.megvii.home.view.circle.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.circle.presenter.CircleTopicPresenter;
import app.text.TextHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.home.R;

/**
 * 地址定位
 */
@Route(path = "/home/CircleAddressLocation")
public class CircleAddressLocationActivity extends BaseMVVMActivity<CircleTopicPresenter> implements View.OnClickListener {

    private AMap aMap;
    private MapView mapView;
    private TextView tv_name;
    private TextView tv_detail_location;

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_address_location;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.circle_activity_location));

        mapView = (MapView) findViewById(R.id.map);
        aMap = mapView.getMap();

        tv_name = findViewById(R.id.tv_name);
        tv_detail_location = findViewById(R.id.iv_detail_location);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Only the view whose id is tv_right closes the screen; other clicks do nothing.
        if (v.getId() == R.id.tv_right) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView and aMap are used straight after super.onCreate, so initView must already have
        // assigned them by this point.
        mapView.onCreate(savedInstanceState);
        showLocation();
    }

    private void showLocation() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.showMyLocation(true);
        // Shows the device's own location and refreshes it every 2000 ms. This runs separately
        // from the target point placed below.
        myLocationStyle.interval(2000);
        aMap.setMyLocationStyle(myLocationStyle);

        String addressName = getIntent().getStringExtra("addressName");
        tv_name.setText(addressName);
        // If the coordinates are missing they default to 0. The camera and marker then go to
        // latitude 0, longitude 0, and the reverse lookup is made for that point.
        double latitude = getIntent().getDoubleExtra("latitude", 0);
        double longitude = getIntent().getDoubleExtra("longitude", 0);
        // Sets zoom 15, tilt 0 and bearing 30 degrees around the passed point.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude, longitude), 15f, 0, 30));
        aMap.moveCamera(cameraUpdate);

        drawMarkers(latitude, longitude);

        searchAddress(latitude, longitude);
    }

    /**
     * 根据经纬度反查地址
     *
     * @param latitude  维度
     * @param longitude 经度
     */
    private void searchAddress(double latitude, double longitude) {
        GeocodeSearch geocoderSearch = null;
        try {
            geocoderSearch = new GeocodeSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // If the search object cannot be built, the exception is only printed and the detail line
        // stays empty.
        if (geocoderSearch == null) {
            return;
        }
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // A non-success code, a null result or a missing address leaves the detail text
                // unchanged.
                if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null
                        || result.getRegeocodeAddress() == null) {
                    return;
                }
                RegeocodeAddress address = result.getRegeocodeAddress();
                Log.i(TAG, TextHelper.newBuilder("onRegeocodeSearched:地址为：")
                        .append(address.getFormatAddress()).toString());
                tv_detail_location.setText(address.getFormatAddress());
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {

            }
        });
        // 第一个参数表示一个Latlng(经纬度)，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        LatLonPoint point = new LatLonPoint(latitude, longitude);
        RegeocodeQuery query = new RegeocodeQuery(point, 20f, "autonavi");
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * 画出对应坐标中的标记
     *
     * @param latitude  维度
     * @param longitude 经度
     */
    public void drawMarkers(double latitude, double longitude) {
        MarkerOptions markerOptions = new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .draggable(true);
        // Each call adds another marker and opens its info window; earlier markers stay on the
        // map.
        aMap.addMarker(markerOptions).showInfoWindow();
    }

    /**
     * Each lifecycle override calls super first and then passes the same event to mapView, so the
     * map view follows the activity's state.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

}
