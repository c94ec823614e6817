/*
 * Full-screen dialog that edits a device's set-point, mode and wind speed, and hands the choice
 * back through a callback. The constructor fills the screen from a DeviceDetail: the wd string is
 * parsed as the whole-degree value and shown with a degree-Celsius sign, and the ms and fs codes
 * pick the checked button in each radio group. The minus and plus buttons step the value by one
 * within 18 to 30, and swap in greyed images at the ends. Confirm reads the tag of each checked
 * button into a DeviceSetting and passes it to the listener; close and cancel just dismiss.
 */
package app.building.control.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.callback.SuccessCallback;
import app.model.device2.DeviceDetail;
import app.model.device2.DeviceSetting;
import app.text.TextHelper;

import com.megvii.home.R;
import com.megvii.home.view.building.view.widget.MyRadioGroup;

public class IlluminationDialog extends Dialog implements View.OnClickListener {
    public ImageView decreaseButton;
    /**
     * Gets one DeviceSetting for each confirm, called before the dialog is dismissed.
     */
    public SuccessCallback<DeviceSetting> listener;
    public ImageView increaseButton;
    public TextView amountText;
    /**
     * Whole-degree value shown in amountText; the step buttons keep it between 18 and 30.
     */
    public int temperature;
    public MyRadioGroup modelGroup;
    public MyRadioGroup windSpeedGroup;
    public TextView titleView;

    public IlluminationDialog(Context context, DeviceDetail detail, SuccessCallback<DeviceSetting> listener) {
        super(context, R.style.MyFullDialog);
        this.temperature = 18;
        this.setContentView(R.layout.dialog_illumination);
        this.findViewById(R.id.iv_close).setOnClickListener(this);
        this.findViewById(R.id.tv_cancel).setOnClickListener(this);
        this.findViewById(R.id.tv_confirm).setOnClickListener(this);
        this.titleView = this.findViewById(R.id.tv_title);
        this.amountText = this.findViewById(R.id.et_amount);
        this.decreaseButton = this.findViewById(R.id.bt_decrease);
        this.increaseButton = this.findViewById(R.id.bt_increase);
        this.modelGroup = this.findViewById(R.id.rb_model);
        this.windSpeedGroup = this.findViewById(R.id.rb_wind_speed);
        this.decreaseButton.setOnClickListener(this);
        this.increaseButton.setOnClickListener(this);
        this.listener = listener;
        // Integer.parseInt throws NumberFormatException when wd is null, empty or not a plain
        // integer, so construction then fails.
        this.temperature = Integer.parseInt(detail.getWd());
        // Greyed images mark the bounds: at 18 the minus image is greyed, at 30 the plus image is
        // greyed, and a value in between shows both active.
        this.decreaseButton.setBackgroundResource(this.temperature == 18 ? R.mipmap.building_reduce_ash : R.mipmap.building_reduce);
        this.increaseButton.setBackgroundResource(this.temperature == 30 ? R.mipmap.building_add_ash : R.mipmap.building_add);
        this.titleView.setText(detail.getDeviceShowName());
        this.amountText.setText(this.temperature + "\u2103");
        // equals is called on ms, so it must be non-null here; codes 1 to 4 check the matching
        // mode button and any other code falls back to the first.
        if(detail.getMs().equals("1")) {
            this.modelGroup.checkButton(R.id.rb_model1);
        }
        else if(detail.getMs().equals("2")) {
            this.modelGroup.checkButton(R.id.rb_model2);
        }
        else if(detail.getMs().equals("3")) {
            this.modelGroup.checkButton(R.id.rb_model3);
        }
        else if(detail.getMs().equals("4")) {
            this.modelGroup.checkButton(R.id.rb_model4);
        }
        else {
            this.modelGroup.checkButton(R.id.rb_model1);
        }

        // Same pattern for fs with codes 1 to 3; each match returns early, so the fallback at the
        // end runs only when no code matched.
        if(detail.getFs().equals("1")) {
            this.windSpeedGroup.checkButton(R.id.rb_windspeed1);
            return;
        }

        if(detail.getFs().equals("2")) {
            this.windSpeedGroup.checkButton(R.id.rb_windspeed2);
            return;
        }

        if(detail.getFs().equals("3")) {
            this.windSpeedGroup.checkButton(R.id.rb_windspeed3);
            return;
        }

        this.windSpeedGroup.checkButton(R.id.rb_windspeed1);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Close and cancel go to the else branch and only dismiss; every other id is tested below.
        if(viewId != R.id.iv_close && viewId != R.id.tv_cancel) {
            if(viewId == R.id.tv_confirm) {
                MyRadioGroup modelGroup = this.modelGroup;
                // The confirmed values are each checked button's tag, not its position; this needs
                // a checked button in each group, which the constructor sets up.
                String model = modelGroup.findViewById(modelGroup.getCheckedRadioButtonId()).getTag().toString();
                MyRadioGroup windSpeedGroup = this.windSpeedGroup;
                String windSpeed = windSpeedGroup.findViewById(windSpeedGroup.getCheckedRadioButtonId()).getTag().toString();
                DeviceSetting setting = new DeviceSetting();
                // The amount is the plain integer as text, e.g. 24 becomes "24", without the
                // degree sign shown on screen.
                setting.amount = TextHelper.newBuilder("").append(this.temperature).toString();
                setting.ms = model;
                setting.fs = windSpeed;
                this.listener.onSuccess(setting);
                this.dismiss();
            }
            else if(viewId == R.id.bt_decrease) {
                // Example: from 25 a tap gives 24 and restores both active images; from 18 the
                // value stays 18 and minus is greyed.
                int current = this.temperature;
                // At or below 18 the value is held at 18 and the decrease button is greyed.
                if(current <= 18) {
                    this.decreaseButton.setBackgroundResource(R.mipmap.building_reduce_ash);
                    this.increaseButton.setBackgroundResource(R.mipmap.building_add);
                    this.temperature = 18;
                }
                else {
                    this.increaseButton.setBackgroundResource(R.mipmap.building_add);
                    this.decreaseButton.setBackgroundResource(R.mipmap.building_reduce);
                    --this.temperature;
                }

                // The label is refreshed on every tap, even when the value was held at a bound.
                this.amountText.setText(this.temperature + "\u2103");
            }
            else if(viewId == R.id.bt_increase) {
                // Example: from 25 a tap gives 26; at 30 the value stays 30 and the plus image is
                // greyed.
                int current = this.temperature;
                // At or above 30 the value is held at 30 and the increase button is greyed.
                if(current >= 30) {
                    this.decreaseButton.setBackgroundResource(R.mipmap.building_reduce);
                    this.increaseButton.setBackgroundResource(R.mipmap.building_add_ash);
                    this.temperature = 30;
                }
                else {
                    this.increaseButton.setBackgroundResource(R.mipmap.building_add);
                    this.decreaseButton.setBackgroundResource(R.mipmap.building_reduce);
                    ++this.temperature;
                }

                this.amountText.setText(this.temperature + "\u2103");
            }
        }
        else {
            this.dismiss();
        }
    }
}
