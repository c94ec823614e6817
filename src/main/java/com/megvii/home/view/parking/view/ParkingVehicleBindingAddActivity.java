/*
 * Form for binding a car with owner name, phone, plate number, plate color and a main-car choice.
 * Color and main-car values are picked from popup lists and shown as their labels. The "完成" title
 * button runs parkingCarBinding, which validates the fields in a fixed order, turns the color
 * label into an English key and sends the data to the view model. When that succeeds,
 * finishRefreshPrePage runs; selectMaster from the intent decides whether the main-car choice can
 * be changed.
 */
package com.megvii.home.view.parking.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.parking.home.ui.ParkingVehicleBindingAddBaseActivity;
import app.text.TextHelper;
import app.ui.popup.SelectPopupWindow;
import app.util.StringUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.http.BaseResponse;
import com.megvii.home.R;
import com.megvii.home.view.parking.viewmodel.ParkingVehicleBindingAddViewModel;
import com.megvii.modcom.chat.service.view.adapter.StringListAdapter;

@Route(path = "/home/ParkingVehicleBindingAddActivity")
public class ParkingVehicleBindingAddActivity extends ParkingVehicleBindingAddBaseActivity<ParkingVehicleBindingAddViewModel>  implements View.OnClickListener {


    private EditText ed_parking_name, ed_parking_phone, ed_parking_car_num;
    private TextView tv_parking_color, tv_parking_is_main;
    private ImageView iv_master_next;

    /**
     * From the intent; when false, showMainPop does nothing and the main-car label stays as set in
     * initData.
     */
    private boolean selectMaster;


    @Override
    public void initData() {
        // Defaults to true when the extra is missing.
        selectMaster = getIntent().getBooleanExtra("selectMaster",true);
        // The first option is preset, so isMaster starts at 1; with selectMaster false it can't be
        // changed, so the car is always sent as the main car.
        tv_parking_is_main.setText(getString(R.string.parking_vehicle_binding_add_main_car_item1));
        if (!selectMaster) {
            // INVISIBLE hides the arrow but keeps its space in the row.
            iv_master_next.setVisibility(View.INVISIBLE);
        } else {
            iv_master_next.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.parking_home_item2));
        // The submit action is the right-hand title text, wired to this activity's onClick.
        setRightText("完成");
        setOnClick(R.id.tv_right, this);

        ed_parking_name = findViewById(R.id.ed_parking_name);
        ed_parking_phone = findViewById(R.id.ed_parking_phone);
        ed_parking_car_num = findViewById(R.id.ed_parking_car_num);
        tv_parking_color = findViewById(R.id.tv_parking_color);
        tv_parking_is_main = findViewById(R.id.tv_parking_is_main);

        iv_master_next = findViewById(R.id.iv_master_next);
    }

    @Override
    public void createObserver() {
        ((ParkingVehicleBindingAddViewModel) getViewModel()).getLiveData().observe(this, this::handleAddResponse);
    }
    /**
     * On success runs finishRefreshPrePage; a failed response stays on the form.
     */
    private void handleAddResponse(BaseResponse baseResponse) {
        if (baseResponse.isSuccess()) {
            finishRefreshPrePage();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_parking_vehicle_binding_add;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_parking_is_main) {
            showMainPop(v);
        } else if (v.getId() == R.id.tv_right) {
            parkingCarBinding();
        } else if (v.getId() == R.id.ll_parking_color) {
            showColorPop(v);
        }
    }
    /**
     * Five color labels, each added as its own one-element array.
     */
    private void showColorPop(View view) {
        StringListAdapter adapter = new StringListAdapter(this);
        adapter.addDataList(new String[]{getString(R.string.parking_vehicle_binding_add_color_item1)});
        adapter.addDataList(new String[]{getString(R.string.parking_vehicle_binding_add_color_item2)});
        adapter.addDataList(new String[]{getString(R.string.parking_vehicle_binding_add_color_item3)});
        adapter.addDataList(new String[]{getString(R.string.parking_vehicle_binding_add_color_item4)});
        adapter.addDataList(new String[]{getString(R.string.parking_vehicle_binding_add_color_item5)});

        SelectPopupWindow popup = showListPopWindow(view,
            getString(R.string.parking_vehicle_binding_add_color_title), adapter);
        // The listener is set after the popup exists, because the handler has to dismiss it.
        adapter.setOnItemClickListener((view3, position) -> onColorSelected(popup, adapter, view3, position));
    }
    private void onColorSelected(SelectPopupWindow popup, StringListAdapter adapter, View view, int position) {
        popup.dismiss();
        // Stores the label, not a key; getCarNumColor turns it into a key on submit.
        tv_parking_color.setText(adapter.getItem(position));
    }

    /**
     * Compares against the same five labels as showColorPop; item3 gives "black", and any other
     * text gives "".
     */
    private String getCarNumColor(String colorName) {
        if (getString(R.string.parking_vehicle_binding_add_color_item1).equals(colorName)) {
            return "blue";
        } else if (getString(R.string.parking_vehicle_binding_add_color_item2).equals(colorName)) {
            return "white";
        } else if (getString(R.string.parking_vehicle_binding_add_color_item3).equals(colorName)) {
            return "black";
        } else if (getString(R.string.parking_vehicle_binding_add_color_item4).equals(colorName)) {
            return "green";
        } else if (getString(R.string.parking_vehicle_binding_add_color_item5).equals(colorName)) {
            return "yellow";
        } else {
            return "";
        }
    }
    /**
     * Offers the two main-car options; returns without a popup when selectMaster is false.
     */
    private void showMainPop(View view) {
        if (!selectMaster) {
            return;
        }
        StringListAdapter adapter = new StringListAdapter(this);
        adapter.addDataList(new String[]{getString(R.string.parking_vehicle_binding_add_main_car_item1)});
        adapter.addDataList(new String[]{getString(R.string.parking_vehicle_binding_add_main_car_item2)});
        SelectPopupWindow popup = showListPopWindow(view, getString(R.string.parking_vehicle_binding_add_main_car_item_title), adapter);
        adapter.setOnItemClickListener((view3, position) -> onMainSelected(popup, adapter, view3, position));
    }


    private void onMainSelected(SelectPopupWindow popup, StringListAdapter adapter, View view, int position) {
        popup.dismiss();
        tv_parking_is_main.setText(adapter.getItem(position));
    }

    /**
     * Checks run in order name, phone, plate, color, main car; the first failure shows its toast
     * and stops, so only one message shows per tap.
     */
    private void parkingCarBinding() {
        String carNumber = TextHelper.editTextValue(ed_parking_car_num);
        String carColor = TextHelper.textViewValue(tv_parking_color);
        String mainCar = TextHelper.textViewValue(tv_parking_is_main);
        // 1 only when the label equals option 1; option 2 gives 0.
        int isMaster = getString(R.string.parking_vehicle_binding_add_main_car_item1).equals(mainCar) ? 1 : 0;
        String mobile = TextHelper.editTextValue(ed_parking_phone);
        String name = TextHelper.editTextValue(ed_parking_name);

        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.parking_vehicle_binding_add_people_tips));
            return;
        }
        if (!StringUtils.isPhoneNumber(mobile)) {
            showToast(getString(R.string.parking_vehicle_binding_add_phone_tips));
            return;
        }
        // matches() needs the whole plate to fit the pattern, not just part of it.
        if (!StringUtils.platePattern.matcher(carNumber).matches()) {
            showToast(getString(R.string.parking_vehicle_binding_add_car_num_tips));
            return;
        }
        if (TextUtils.isEmpty(carColor)) {
            showToast(getString(R.string.parking_vehicle_binding_add_color_hint));
            return;
        }
        if (TextUtils.isEmpty(mainCar)) {
            showToast(getString(R.string.parking_vehicle_binding_add_main_car_item_title));
            return;
        }
        ((ParkingVehicleBindingAddViewModel) getViewModel()).parkingCarBinding(carNumber, getCarNumColor(carColor), isMaster, mobile, name);

    }
}
