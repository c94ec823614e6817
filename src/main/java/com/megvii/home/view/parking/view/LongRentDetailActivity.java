/*
 * Shows one long-term parking rental application, letting an auditor approve or reject it. The
 * application arrives as JSON in the "ext_detail" extra, and initData parses it and publishes it
 * through LongRentViewModel. The detail observer in createObserver then fills the form, and a
 * separate request fills in the applied cars. initView must run before createObserver, because
 * createObserver attaches click listeners to the two image adapters that initView creates. A
 * successful status update closes the page and passes the updated application back as JSON.
 */
package com.megvii.home.view.parking.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.parking.home.ui.LongRentDetailBaseActivity;
import app.util.CommonUtils;
import home.parking.model.CarUserInfo;
import home.parking.model.LongRentInfo;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.http.BaseResponse;
import com.megvii.home.R;
import com.megvii.home.view.parking.viewmodel.LongRentViewModel;
import com.megvii.modcom.adapter.ImageAdapter;
import com.megvii.modcom.chat.service.view.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/LongRentDetailActivity")
public class LongRentDetailActivity extends LongRentDetailBaseActivity<LongRentViewModel> implements View.OnClickListener {

    /**
     * Form views bound in initView and filled by the detail observer each time the detail LiveData
     * changes.
     */
    private EditText et_number;
    private EditText et_title;
    private EditText et_user_name;
    private TextView tv_rent_type;
    private EditText et_phone;
    private EditText et_email;
    private EditText et_company;
    private EditText et_use_user_name;
    private TextView tv_apply_date;
    /**
     * Horizontal row of driver licence thumbnails; tapping one opens the preview at that image.
     */
    private RecyclerView rv_driver_licence;
    private ImageAdapter driverAdapter;
    private TextView tv_apply_car;
    private RecyclerView rv_traver_licence;
    private ImageAdapter traverAdapter;
    /**
     * Bar holding the pass and reject buttons, visible only when the view model reports an
     * auditor.
     */
    private View ll_botton_btn;


    /**
     * Subscribes to three view model streams: the application detail, the result of a status
     * update and the applied car list.
     */
    @Override
    public void createObserver() {
        ((LongRentViewModel) getViewModel()).getLongRentDeatailLiveData().observe(this, dataList -> {
            et_number.setText(dataList.getCode());
            et_title.setText(dataList.getTitle());
            et_user_name.setText(dataList.getApplyUserName());
            // A rental form of 0 shows as a fixed space; any other value shows as a non-fixed
            // space.
            tv_rent_type.setText(dataList.getRentalForm() == 0 ? "固定车位" : "非固定车位");
            et_phone.setText(dataList.getPhone());
            et_email.setText(dataList.getEmail());
            et_company.setText(dataList.getCompany());
            et_use_user_name.setText(dataList.getUseUserName());
            // The month count gets a months suffix, so 6 displays as "6个月".
            tv_apply_date.setText(dataList.getApplyMonth() + "个月");
            driverAdapter.setDataList(dataList.getDriveLicense());
            traverAdapter.setDataList(dataList.getTravelLicense());
        });
        ((LongRentViewModel) getViewModel()).getStatusUpdateliveData().observe(this, response -> onStatusUpdated(response));
        ((LongRentViewModel) getViewModel()).getCarInfoLiveData().observe(this, response -> {
            // Failed responses and a null car list leave the car text as it was.
            if (response.isSuccess()) {
                List<CarUserInfo> list = response.getData();
                if (list != null) {
                    StringBuffer buffer = new StringBuffer();
                    for (CarUserInfo info : list) {
                        // A separator is written only between entries, so plates A and B become
                        // "A;B" with no leading or trailing ";".
                        if (buffer.length() == 0) {
                            buffer.append(info.carNum);
                        } else {
                            buffer.append(";");
                            buffer.append(info.carNum);
                        }
                    }
                    tv_apply_car.setText(buffer.toString());
                }
            }
        });

        // Both adapters are created in initView, so this must run after it.
        driverAdapter.setOnItemClickListener((view, position) -> previewDriverImage(view, position));
        traverAdapter.setOnItemClickListener((view, position) -> previewTraverImage(view, position));
    }

    // Returns the updated application to the previous page as JSON
    private void onStatusUpdated(BaseResponse response) {
        // On failure the page stays open and nothing is returned.
        if (response.isSuccess()) {
            finishRefreshPrePage(CommonUtils.toJson(response.getData()));
        }
    }

    private void previewDriverImage(View view, int position) {
        // The adapter's whole list is passed, so the preview starts at the tapped position and can
        // move through the other images.
        ImagePreviewActivity.go(mContext, (ArrayList) driverAdapter.getDataList(), position);
    }

    private void previewTraverImage(View view, int position) {
        ImagePreviewActivity.go(mContext, (ArrayList) traverAdapter.getDataList(), position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_parking_long_rent_detail;
    }


    @Override
    public void initData() {
        ((LongRentViewModel) getViewModel()).setUserType(getInt("long_rent_user_type"));
        // setUserType must come first, because isAuditor depends on the user type it stores.
        ll_botton_btn.setVisibility(((LongRentViewModel) getViewModel()).isAuditor() ? View.VISIBLE : View.GONE);
        String json = getString("ext_detail");
        // The detail extra is expected to hold a LongRentInfo; its id is used both for the car
        // request below and later by onClick.
        LongRentInfo longRentInfo = CommonUtils.fromJson(json, LongRentInfo.class);
        ((LongRentViewModel) getViewModel()).setLongRentDeatailLiveData(longRentInfo);
        ((LongRentViewModel) getViewModel()).parkingSpaceApplyCarInfo("" + longRentInfo.getId());
    }


    @Override
    public void initView() {
        setTitle(getString(R.string.parking_long_rent_detail));
        et_number = findViewById(R.id.et_number);
        et_title = findViewById(R.id.et_title);
        et_user_name = findViewById(R.id.et_user_name);
        et_phone = findViewById(R.id.et_phone);
        et_email = findViewById(R.id.et_email);
        et_company = findViewById(R.id.et_company);
        et_use_user_name = findViewById(R.id.et_use_user_name);
        tv_rent_type = findViewById(R.id.tv_rent_type);
        tv_apply_date = findViewById(R.id.tv_apply_date);
        rv_driver_licence = findViewById(R.id.rv_driver_licence);
        // Thumbnails scroll sideways instead of stacking.
        rv_driver_licence.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        tv_apply_car = findViewById(R.id.tv_apply_car);
        // Both adapters use this one pixel size for width and height, so every licence thumbnail
        // is a square.
        int size = getResources().getDimensionPixelSize(R.dimen.dp_54);
        driverAdapter = new ImageAdapter(mContext, size, size);
        rv_driver_licence.setAdapter(driverAdapter);
        CommonUtils.addSpacingDecoration(rv_driver_licence, R.dimen.dp_3);

        rv_traver_licence = findViewById(R.id.rv_traver_licence);
        rv_traver_licence.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        CommonUtils.addSpacingDecoration(rv_traver_licence, R.dimen.dp_3);
        traverAdapter = new ImageAdapter(mContext, size, size);
        rv_traver_licence.setAdapter(traverAdapter);
        ll_botton_btn = findViewById(R.id.ll_botton_btn);
    }

    @Override
    public void onClick(View view) {
        // Reads the application last published to the detail LiveData. The pass button sends
        // status "2", the reject button sends "1", and clicks on any other view send nothing.
        LongRentInfo info = ((LongRentViewModel) getViewModel()).getLongRentDeatailLiveData().getValue();
        String id = String.valueOf(info.getId());
        if (view.getId() == R.id.tv_pass) {
            ((LongRentViewModel) getViewModel()).parkingSpaceApplyUpdate(id, "2");
        } else if (view.getId() == R.id.tv_nopass) {
            ((LongRentViewModel) getViewModel()).parkingSpaceApplyUpdate(id, "1");
        }
    }


}
