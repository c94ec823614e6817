/*
 * Takes a plate number from CarNumView, checks it against StringUtils.platePattern and requests a
 * payment record for it. A successful response opens the returned pay URL in CommonWebActivity,
 * under the same title as this page.
 */
package com.megvii.home.view.parking.view;

import android.view.View;

import app.util.StringUtils;
import home.parking.model.ParkingPayInfo;
import app.parking.home.ui.ParkingFeeBaseActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.http.BaseResponse;
import com.megvii.home.R;
import com.megvii.home.view.CommonWebActivity;
import com.megvii.home.view.parking.view.widget.CarNumView;
import com.megvii.home.view.parking.viewmodel.ParkingFeeViewModel;

import java.util.regex.Matcher;

@Route(path = "/home/ParkingFeeActivity")
public class ParkingFeeActivity extends ParkingFeeBaseActivity<ParkingFeeViewModel> implements View.OnClickListener {

    private CarNumView carNumView;

    @Override
    public void createObserver() {
        ((ParkingFeeViewModel) getViewModel()).getPayRecorLiveData().observe(this, response -> showPayPage(response));
    }


    @Override
    public void initData() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_parking_fee;
    }


    @Override
    public void initView() {
        setTitle(getString(R.string.parking_home_item3));
        carNumView = findViewById(R.id.carNumView);
    }

    @Override
    public void onClick(View view) {
        // The select button validates and queries; tapping the fee area only clears the input.
        if (view.getId() == R.id.btn_select) {
            checkCarNumInfo();
        } else if (view.getId() == R.id.ll_parking_fee) {
            carNumView.clearInput();
        }
    }

    private void showPayPage(BaseResponse response) {
        // Failed responses show nothing.
        if (response.isSuccess()) {
            ParkingPayInfo info = (ParkingPayInfo) response.getData();
            CommonWebActivity.go(this, getString(R.string.parking_home_item3), info.getPayUrl(), null);
        }
    }

    private void checkCarNumInfo() {
        String carNum = carNumView.getCarNum();

        // matches() requires the whole string to fit the pattern, not just part of it.
        Matcher platePatten = StringUtils.platePattern.matcher(carNum);
        boolean carNumMatch = platePatten.matches();
        if (!carNumMatch) {
            // Invalid input stops here, so no request is sent.
            showToast("请输入合法的车牌号");
            return;
        }

        // The input is cleared before the request, so it is already empty when the pay page opens.
        carNumView.clearInput();
        ((ParkingFeeViewModel) getViewModel()).getPayRecord(carNum);

    }
}
