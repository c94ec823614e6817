/*
 * Shows one showroom's details: banner images, name, region, address, opening hours and a
 * rich-text description rendered in a WebView. initData requests the detail for the ext_id passed
 * in, and the observer fills the views and keeps the result in detail. onClick opens the booking
 * screen for that showroom, but only after the detail has arrived, so taps made before then do
 * nothing.
 */
package com.megvii.home.view.showroom.view;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.interceptor.ApiConfig;
import app.util.CommonUtils;
import app.appoint.model.ResourceInfo;
import app.showroom.reserve.view.ShowRoomReserveDetailBaseActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.megvii.common.http.BaseResponse;
import com.megvii.home.R;
import com.megvii.home.view.custom.BannerView;
import com.megvii.home.view.showroom.viewmodel.ShowRoomReserveViewModel;

@Route(path = "/home/ShowRoomDetailActivity")
public class ShowRoomReserveDetailActivity extends ShowRoomReserveDetailBaseActivity<ShowRoomReserveViewModel> {
    private ViewPager mainViewpager;
    private LinearLayout llIndicator;
    private BannerView bannerView;

    private TextView tvShowRoomName;
    private TextView tvResName;
    private TextView tvDetailAddress;
    private TextView tvOpenTime;
    private WebView descWebView;

    private String showRoomId;
    private ResourceInfo detail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_room_reserve_detail;
    }

    @Override
    public void initView() {
        setTitle("资源详情");

        mainViewpager = (ViewPager) findViewById(R.id.main_viewpager);
        llIndicator = (LinearLayout) findViewById(R.id.ll_indicator);
        // BannerView drives the ViewPager and fills the indicator row; its final argument is
        // passed as true.
        bannerView = new BannerView(getContext(), mainViewpager, llIndicator, true);

        tvShowRoomName = (TextView) findViewById(R.id.tv_show_room_name);
        tvResName = (TextView) findViewById(R.id.tv_res_name);
        tvDetailAddress = (TextView) findViewById(R.id.tv_detail_address);
        tvOpenTime = (TextView) findViewById(R.id.tv_open_time);
        descWebView = (WebView) findViewById(R.id.desc_webView);
        setWebViewConfig(descWebView);
    }

    @Override
    public void initData() {
        showRoomId = getString("ext_id");
        ((ShowRoomReserveViewModel) mViewModel).loadShowRoomDetail(showRoomId);
    }

    @Override
    public void createObserver() {
        // 获取展厅详情
        ((ShowRoomReserveViewModel) mViewModel).getShowRoomDetailLiveData().observe(this, o -> {
            BaseResponse response = (BaseResponse) o;
            if (response.isSuccess()) {
                ResourceInfo detail = (ResourceInfo) response.getData();
                showData(detail);
            }
        });
    }

    private void showData(ResourceInfo detail) {
        this.detail = detail;
        bannerView.setData(detail.getBannerImgs(), null);
        tvShowRoomName.setText(detail.resourceName);
        // Joins province, city and district with no separator.
        tvResName.setText(detail.provinceName + detail.cityName + detail.districtName);
        tvDetailAddress.setText(detail.detailAddress);
        tvOpenTime.setText(detail.getOpenDate());
        // The description in remark is loaded into the WebView against the H5 base URL from
        // ApiConfig.
        CommonUtils.loadRichText(descWebView, ApiConfig.getH5Url(), detail.remark);
    }

    public void onClick(View v) {
        // detail is null until the observer receives a successful response.
        if (detail == null)
            return;
        ARouter.getInstance()
                .build("/home/ShowRoomReserveActivity")
                .withString("ext_id", detail.id)
                .navigation(mContext, 100);
    }

    public void setWebViewConfig(WebView webView) {
        WebSettings settings = webView.getSettings();

        // JavaScript and DOM storage let the rich-text description run scripts and use
        // localStorage.
        settings.setJavaScriptEnabled(true);//开启JS支持
        settings.setDomStorageEnabled(true);//本地存储 localStorage
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);//缓存模式

        //开启DOM storage API功能
        settings.setDomStorageEnabled(true);
        //开启database storage API功能
        settings.setDatabaseEnabled(true);
        //开启Application Cache功能
        settings.setAppCacheEnabled(true);

    }
}
