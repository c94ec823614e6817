/*
 * Lets the user pick a place for a circle post, either from addresses near the current position or
 * from a keyword search, and returns it to the caller. onCreate asks for location permission, and
 * once it is granted showLocation turns on the map's position dot. Each position update reloads
 * the nearby addresses and records the city while the search box is empty. Typing hides the map
 * and fills the same list with keyword results scoped to that city. Tapping a row returns the
 * chosen NearAddress under the "address" extra with RESULT_OK.
 */
package com.megvii.home.view.circle.view;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SuccessCallback;
import app.ui.common.OnViewItemClickListener;
import app.util.CommonUtils;
import app.util.permission.BaseClickListener;
import app.permission.PermissionHelper;
import app.circle.presenter.CircleTopicPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.MyLocationStyle;
import com.autonavi.amap.mapcore.Inner_3dMap_location;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.home.R;
import com.megvii.home.view.circle.model.bean.NearAddress;
import com.megvii.home.view.circle.view.adapter.CircleNearAddressAdapter;

import java.util.List;

/**
 * 圈子发帖位置选择
 */
@Route(path = "/home/CircleActivityLocation")
public class CircleActivityLocationActivity extends BaseMVVMActivity<CircleTopicPresenter> implements
        View.OnClickListener, TextWatcher, OnViewItemClickListener {
    private EditText et_search;

    private MapView mapView;
    private AMap aMap;

    private RecyclerView rv_near_location;

    private CircleNearAddressAdapter addressAdapter;
    /**
     * Filled from location updates and passed to keyword searches; null until a fix of type
     * Inner_3dMap_location arrives.
     */
    private String city;
    private String cityCode;

    //关键字搜索
    private void searchAddress(String keyword) {
        mViewModel.searchByKeyword(keyword, city, new SuccessCallback() {
            @Override
            public void onSuccess(Object o) {
                // Search results replace the whole list, including any nearby addresses shown
                // before.
                List<NearAddress> param = (List<NearAddress>) o;
                addressAdapter.setDataList(param);
            }
        });
    }

    //查询当前位置信息
    private void searchNearAddress(Location location) {
        double lati = location.getLatitude();
        double logi = location.getLongitude();
        mViewModel.searchNearAddress(lati, logi, new SuccessCallback() {
            @Override
            public void onSuccess(Object o) {
                List<NearAddress> param = (List<NearAddress>) o;
                addressAdapter.setDataList(param);
            }
        });
    }

    //显示当前定位
    private void showLocation() {
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.showMyLocation(true);
        // Asks the map to refresh the position dot every 2000 ms.
        myLocationStyle.interval(2000);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);//显示默认定位按钮
        aMap.setMyLocationEnabled(true);// 启动显示定位蓝点
        // Zoom level 14 is applied before the first fix, so the camera starts at that scale.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        //定位监听
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // Updates are skipped while a keyword is entered, so they cannot overwrite search
                // results in the shared adapter.
                if (CommonUtils.isTextEmpty(et_search)) {
                    searchNearAddress(location);
                    //地址获取
                    if (location instanceof Inner_3dMap_location) {
                        Inner_3dMap_location inner_3dMap_location = (Inner_3dMap_location) location;
                        city = inner_3dMap_location.getCity();
                        cityCode = inner_3dMap_location.getCityCode();
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_activity_location;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView needs its host's lifecycle forwarded here and in onResume, onPause,
        // onSaveInstanceState and onDestroy below.
        mapView.onCreate(savedInstanceState);
        //申请定位权限
        String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // showLocation runs only in the grant callback, so without permission the nearby list
        // fills only from keyword searches.
        PermissionHelper.requestPermissions(mContext, permissions, "", new BaseClickListener() {
            @Override
            public void onAgreen() {
                //显示当前位置信息
                showLocation();
            }
        });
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mapView) {
            mapView.onDestroy();
        }
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.circle_activity_location));
        setOnClick(R.id.tv_right, this);
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.addTextChangedListener(this);
        //显示地图
        mapView = (MapView) findViewById(R.id.map);
        aMap = mapView.getMap();
        rv_near_location = (RecyclerView) findViewById(R.id.rv_near_location);
        rv_near_location.setLayoutManager(new LinearLayoutManager(mContext));
        addressAdapter = new CircleNearAddressAdapter(mContext);
        addressAdapter.setOnItemClickListener(this);
        rv_near_location.setAdapter(addressAdapter);

        setOnClick(R.id.ll_back, this);
    }

    @Override
    public void onClick(View v) {
        // Back first clears a search, which afterTextChanged turns into showing the map again, and
        // only finishes the screen when the box is already empty.
        if (v.getId() == R.id.ll_back) {
            if (!CommonUtils.isTextEmpty(et_search)) {
                et_search.setText("");
            } else {
                finish();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    //地址搜索
    @Override
    public void afterTextChanged(Editable s) {
        // Every edit sends a new search. Clearing the text shows the map, but the list keeps the
        // last search results until the next location update.
        String text = et_search.getText().toString().trim();
        //关键字搜索
        if (!TextUtils.isEmpty(text)) {
            mapView.setVisibility(View.GONE);
            searchAddress(text);
        } else {
            mapView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // The returned extra holds the adapter's item at the tapped position, and the screen
        // closes right away.
        NearAddress addr = addressAdapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("address", addr);
        setResult(RESULT_OK, intent);
        finish();
    }

}
