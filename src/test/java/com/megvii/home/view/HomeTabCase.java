package com.megvii.home.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import amap.AMapServices;
import com.megvii.home.R;
import com.megvii.login.SignIn;
import host.AppCase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;

/** A user of the park with two favourite apps, signed in to the home tab (HomeTabTest, CompanyGateTest). */
public abstract class HomeTabCase extends AppCase {
    static final String PHONE = "13800000003";
    Activity main;

    @Before
    public void setUp() throws Exception {
        String userId = backend.accounts.addUser(PHONE, "Pass1234", "Wang").userId;
        backend.home.addGroup("园区服务", "130", "会议预约", "", "120", "访客预约", "visitor/records", "250", "园区介绍", "park/intro");
        backend.home.needsCompanyAuth("120");
        backend.home.addFavourite(userId, "130");
        backend.home.addFavourite(userId, "120");
        AMapServices.place("浙江省", "杭州市", 30.27, 120.15);
        AMapServices.weather("杭州市", "晴", "25");
    }

    /** Signs in to the home tab, allows the location request, and waits for the app grid. */
    RecyclerView signIn() {
        main = SignIn.withPassword(host, PHONE, "Pass1234");
        host.allowPermissions();
        RecyclerView grid = main.findViewById(R.id.rl_application);
        TextView weather = main.findViewById(R.id.tv_weather);
        host.waitUntil(() -> grid.getChildCount() == 3 && weather.getText().length() > 0);
        return grid;
    }

    /** The tile of an app in a grid of apps. */
    View tile(RecyclerView grid, String name) {
        return grid.getChildAt(names(grid, R.id.tv_name).indexOf(name));
    }

    /** The names a list of apps (or groups) shows. */
    static List<String> names(RecyclerView list, int nameId) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(nameId)).getText().toString());
        }
        return names;
    }

    /** Taps a view; the screen the app started. */
    Intent opened(View view) {
        host.tap(view);
        return shadowOf(host.app).getNextStartedActivity();
    }

    static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }
}
