package com.megvii.home.view;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import amap.AMapServices;
import app.ui.popup.SelectPopupWindow;
import com.megvii.common.view.pickerview.view.WheelView;
import com.megvii.home.R;
import com.megvii.login.SignIn;
import host.AppCase;

import java.time.LocalDateTime;

import org.junit.Before;

/** A user of an authenticated company with the park's service apps on the home tab (parking, meeting and showroom tests). */
public abstract class ServicesCase extends AppCase {
    protected static final String PHONE = "13800000005";
    protected String userId;
    private Activity main;
    private RecyclerView grid;

    @Before
    public void servicesUser() {
        userId = backend.accounts.addUser(PHONE, "Pass1234", "Zhao").userId;
        backend.accounts.addCompany(PHONE, "c1", "园区一号公司");
        backend.home.addGroup("园区服务", "370", "停车服务", "", "371", "长租审核", "", "372", "长租申请", "",
                "130", "会议预约", "", "380", "展厅预约", "");
        for (String code : new String[] {"370", "371", "372", "130", "380"}) {
            backend.home.addFavourite(userId, code);
        }
        AMapServices.place("浙江省", "杭州市", 30.27, 120.15);
        AMapServices.weather("杭州市", "晴", "25");
        // the user has let the app use the location, the camera and the photos before
        shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Signs in (the first time only) and taps the home tile of an app; the screen it opened. */
    protected Activity openTile(String name) {
        if (main == null) {
            main = SignIn.withPassword(host, PHONE, "Pass1234");
            grid = main.findViewById(R.id.rl_application);
            TextView weather = main.findViewById(R.id.tv_weather);
            host.waitUntil(() -> grid.getChildCount() == 6 && weather.getText().length() > 0);
        } else {
            host.resume(main);
        }
        host.tap(grid.getChildAt(HomeTabCase.names(grid, R.id.tv_name).indexOf(name)));
        return host.next();
    }

    /** Taps a view; the screen the app started, started in turn. */
    protected Activity tapOpens(View view) {
        host.tap(view);
        return host.next();
    }

    /** The next screen the app starts (after a server's answer), started in turn. */
    protected Activity awaitNext() {
        host.waitUntil(() -> shadowOf(host.app).peekNextStartedActivity() != null);
        return host.next();
    }

    /** The screen has finished: its result goes back to the screen that started it, which comes back. */
    protected void returnTo(Activity caller, Activity finished) {
        host.waitUntil(finished::isFinishing);
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        host.resume(caller);
    }

    /** Taps the item of the list popup (a SelectPopupWindow) that shows this text. */
    protected void choose(String item) {
        RecyclerView list = (RecyclerView) ((SelectPopupWindow) shadowOf(host.app).getLatestPopupWindow()).findViewById(R.id.recyclerView);
        host.tap(list.getChildAt(HomeTabCase.names(list, R.id.tv_name).indexOf(item)));
    }

    /** The row at a position of a list, scrolled into view. */
    protected View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        host.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text a text view of a screen or row shows. */
    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** How many rows a list holds. */
    protected static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** Turns the wheels of the time picker on top to a time (on the half hour) and confirms it. */
    protected void pickTime(LocalDateTime time) {
        Dialog picker = host.dialog();
        int[] wheels = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min};
        int[] values = {time.getYear(), time.getMonthValue(), time.getDayOfMonth(), time.getHour(), time.getMinute()};
        for (int i = 0; i < wheels.length; i++) {
            WheelView wheel = picker.findViewById(wheels[i]);
            for (int item = 0; item < wheel.getAdapter().getItemsCount(); item++) {
                if (Integer.parseInt(String.valueOf(wheel.getAdapter().getItem(item))) == values[i]) {
                    wheel.setCurrentItem(item);
                }
            }
        }
        host.tap(picker.findViewById(R.id.btnSubmit));
    }

    /** The user points the scanner at a code. */
    protected void scan(String code) {
        host.waitUntil(() -> shadowOf(host.app).peekNextStartedActivity() != null);
        host.start(shadowOf(host.app).getNextStartedActivity().putExtra("code", code));
    }

    /** Confirms the message dialog on top. */
    protected void confirm() {
        host.tap(host.dialog().findViewById(R.id.tv_confirm));
    }
}
