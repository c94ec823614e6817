/*
 * Builds the parking home screen: a three-column grid of five feature icons and a three-column
 * grid of parks loaded from the first page of three records. Icon taps are routed by position,
 * mostly to other pages through ARouter. The parking-fee entry instead starts a chain: request the
 * car relation list, take the first car's number, request its pay record, then open the pay URL in
 * a web page. When that page returns with a "payResult" extra, the car number and pay record saved
 * along the chain (curCarNum, curParkingPaytRecord) are sent back as a trade record.
 */
package com.megvii.home.view.parking.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.FailableCallback;
import app.parking.home.ui.ParkingHomeBaseActivity;
import app.task.model.CarTradeRequest;
import app.ui.common.OnViewItemClickListener;
import app.util.CommonUtils;
import c.l.c.b.k.context.model.IconItem;
import home.parking.model.CarInfo;
import home.parking.model.ParkingPayInfo;
import app.ui.dialog2.LoadingDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.megvii.common.data.PageData;
import com.megvii.common.http.BaseResponse;
import com.megvii.home.R;
import com.megvii.home.view.CommonWebActivity;
import com.megvii.home.view.parking.view.adapter.ParkingHomeAdapter;
import com.megvii.home.view.parking.viewmodel.ParkingHomeViewModel;
import com.megvii.modcom.adapter.HomeParkAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/ParkingHomeActivity")
public class ParkingHomeActivity extends ParkingHomeBaseActivity<ParkingHomeViewModel> {


    /**
     * Grid of feature icons; its adapter is mAdapter.
     */
    private RecyclerView rv_list;

    private ParkingHomeAdapter mAdapter;
    private HomeParkAdapter parkAdapter;

    private RecyclerView rv_park;
    /**
     * Set in handleCarResponse from the first bound car and read again in onActivityResult, so it
     * must be filled before a pay result arrives.
     */
    private String curCarNum;
    /**
     * Filled when a pay record request succeeds; supplies the pay URL now, and pmParkId and
     * tradeId when the pay page returns.
     */
    private ParkingPayInfo curParkingPaytRecord;

    @Override
    public void initData() {
        // The order of this list must match the switch in handleItemClick, because clicks are
        // resolved by index; for example position 3 is the reserve-parking entry.
        List<IconItem> iconItems = new ArrayList<>();
        iconItems.add(new IconItem(getString(R.string.parking_home_item1), R.mipmap.icon_paid_by_visitor));
        iconItems.add(new IconItem(getString(R.string.parking_home_item2), R.mipmap.icon_car_binding));
        iconItems.add(new IconItem(getString(R.string.parking_home_item3), R.mipmap.icon_parking_fee));
        iconItems.add(new IconItem(getString(R.string.parking_home_item6), R.mipmap.icon_reserve_parking));
        iconItems.add(new IconItem(getString(R.string.parking_home_item7), R.mipmap.icon_reserve_history));
        // Needs mAdapter, which is created in initView.
        mAdapter.setDataList(iconItems);
        getParkList();
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.parking_home_title));
        rv_list = findViewById(R.id.rv_list);
        // Three columns, so the five icons fill two rows of three and two.
        rv_list.setLayoutManager(new GridLayoutManager(mContext, 3));
        mAdapter = new ParkingHomeAdapter(this);
        rv_list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this::handleItemClick);

        rv_park = findViewById(R.id.rv_park);
        rv_park.setLayoutManager(new GridLayoutManager(getContext(), 3));
        CommonUtils.addSpacing(rv_park, R.dimen.dp_5);
        parkAdapter = new HomeParkAdapter(getContext());
        rv_park.setAdapter(parkAdapter);
        parkAdapter.setOnItemClickListener(new OnViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Context context = getContext();
                LoadingDialog dialog = LoadingDialog.show(context);
            }
        });
    }

    /**
     * Asks for page 1 with 3 records, one row of the three-column park grid; on success the
     * PageData records replace the park list, and a failure leaves the grid unchanged.
     */
    private void getParkList() {
        ((ParkingHomeViewModel) mViewModel).getHomePark(1, 3, new FailableCallback() {
            @Override
            public void onSuccess(Object o) {
                PageData data = (PageData) o;
                parkAdapter.setDataList((List) data.records);
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Position is the index in the icon list built in initData.
     */
    private void handleItemClick(View view, int position) {
        switch (position) {
            case 0:
                // 访客付费
                ARouter.getInstance().build("/home/ParkingFeeActivity").navigation();
                break;
            case 1:
                // 车辆绑定
                ARouter.getInstance().build("/home/ParkingVehicleBindingActivity").navigation();
                break;
            // Does not navigate directly; the car list result comes back through the observer
            // registered in createObserver and is handled in handleCarResponse.
            case 2:
                // 停车缴费
                ((ParkingHomeViewModel) getViewModel()).getParkingCarRelationList();
                break;
            case 3:
                // 车位预约
                ARouter.getInstance().build("/home/ReserveParkingActivity").navigation();
                break;
            case 4:
                // 历史预约
                ARouter.getInstance().build("/home/ReserveHistoryActivity").navigation();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_parking_home;
    }

    /**
     * Both observers follow this activity's lifecycle; together they carry the parking-fee chain
     * from the car list to the pay record.
     */
    @Override
    public void createObserver() {
        ((ParkingHomeViewModel) getViewModel()).getParkingCarRelationLiveData().observe(
                this, new Observer<BaseResponse<List<CarInfo>>>() {
                    @Override
                    public void onChanged(BaseResponse<List<CarInfo>> listBaseResponse) {
                        handleCarResponse(listBaseResponse);
                    }
                });
        ((ParkingHomeViewModel) getViewModel()).getPayRecorLiveData().observe(
                this, new Observer<BaseResponse<ParkingPayInfo>>() {
                    @Override
                    public void onChanged(BaseResponse<ParkingPayInfo> listBaseResponse) {
                        handlePayRecordResponse(listBaseResponse);
                    }
                });
    }

    /**
     * refreshFinished runs before the branch, so it runs on both paths; with a failed, null or
     * empty car list the user goes to the visitor-pay page, the same target as position 0.
     */
    private void handleCarResponse(BaseResponse<List<CarInfo>> listBaseResponse) {
        refreshFinished();
        if (listBaseResponse.isSuccess() &&
            listBaseResponse.getData() != null && listBaseResponse.getData().size() > 0) {
            // Only the first car is used; for a list [A, B] the pay record is requested for A.
            curCarNum = listBaseResponse.getData().get(0).getCarNum();
            ((ParkingHomeViewModel) getViewModel()).getPayRecord(curCarNum);
        } else {
            ARouter.getInstance().build("/home/ParkingFeeActivity").navigation();
        }
    }

    /**
     * On success the record is kept and its pay URL opens in a web page titled with the
     * parking-fee label; a failed response does nothing.
     */
    private void handlePayRecordResponse(BaseResponse<ParkingPayInfo> listBaseResponse) {
        if (listBaseResponse.isSuccess()) {
            curParkingPaytRecord = listBaseResponse.getData();
            CommonWebActivity.go(this, getString(R.string.parking_home_item3),
                curParkingPaytRecord.getPayUrl(), null);
        }
    }

    /**
     * The request code is not checked; any result whose data carries "payResult" saves a trade.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.hasExtra("payResult")) {
            // The pay page returned: save the trade for the current car
            CarTradeRequest request = new CarTradeRequest();
            request.carNum = curCarNum;
            // Uses the record from handlePayRecordResponse, so this relies on that response having
            // arrived before the pay page returned.
            request.pmParkId = curParkingPaytRecord.getPmParkId();
            request.tradeId = curParkingPaytRecord.getTradeId();
            ((ParkingHomeViewModel) mViewModel).parkingPayRecordSave(request);
        }
    }
}
