/*
 * Makes a circle activity as Alice through the editor, filling in a cover photo, label, times, a
 * place from the map fixture, a sign-up limit of one to two and sign-in. It then checks the new
 * row in the first list. Bob and Carol sign up in the backend so the activity is full. The detail
 * screen then leads to the map address, the sign-up list and the sign-in sheet, and a third
 * sign-up by Alice is refused. Each screen is reached through next and hands its result back with
 * returnTo, so the steps must run in order.
 */
package com.megvii.home.view.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import amap.AMapServices;
import app.ui.popup.AlertListPopupWindow;
import com.megvii.common.view.arcmenu.YArcMenuView;
import com.megvii.common.view.tabview.MyTabView;
import com.megvii.home.R;
import com.megvii.home.view.circle.view.CircleActivityAddActivity;
import com.megvii.home.view.circle.view.CircleAddressLocationActivity;
import com.megvii.home.view.circle.view.CircleActivityLocationActivity;
import com.megvii.home.view.circle.view.CircleActivitySignInActivity;
import com.megvii.home.view.circle.view.CircleActivitySignUpDetailActivity;
import device.CameraApp;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * An activity made in the circle tab's editor (cover photo, time, place, sign-up limit, sign-in);
 * filled up by two sign-ups, it refuses one more; its place on the map; its owner sees who signed
 * up and its sign-in sheet.
 */
public class CircleActivityTest extends CircleCase {

    @Test
    public void createActivityFillItAndAFullActivityRefusesMore() throws Exception {
        // Carol is a third park user, needed to fill the activity's two places beside Bob.
        backend.accounts.addUser("13800000023", "Carol123", "Carol");
        AMapServices.place("浙江省", "杭州市", 30.2741, 120.1551);
        // place sets where the device is, and poi adds the one nearby place the map offers.
        AMapServices.poi("浙江省", "杭州市", "下城区", "武林广场", "延安路", 30.2760, 120.1610);
        MyTabView tabs = circleTab();
        YArcMenuView menu = main.findViewById(R.id.arc_menu);
        host.waitUntil(() -> menu.getChildCount() == 4);
        host.tap(menu.getChildAt(0));
        // Once the arc menu has its four children, tapping the first and then the fourth opens the
        // activity editor.
        host.tap(menu.getChildAt(3));
        Activity add = next();
        assertTrue(add instanceof CircleActivityAddActivity);

        host.tap(add.findViewById(R.id.ll_add_cover));
        host.tap(shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_take_photo));
        CameraApp.takePhoto(add, 160, 90);
        // After a 160 by 90 photo is taken, the cover placeholder is hidden.
        assertEquals(View.GONE, add.findViewById(R.id.ll_add_cover).getVisibility());
        ((EditText) add.findViewById(R.id.et_title)).setText("周末登山");
        host.tap(add.findViewById(R.id.ll_choose_lable));
        pickLabel(add, 0);
        host.tap(add.findViewById(R.id.ll_begin_date));
        pickDateTime(2099, 5, 1, 9, 0);
        host.tap(add.findViewById(R.id.ll_end_date));
        pickDateTime(2099, 5, 1, 17, 0);
        host.tap(add.findViewById(R.id.ll_stop_date));
        pickDateTime(2099, 4, 30, 18, 0);
        // DatePickerDialog months are zero-based, so month 5 shows as June; the stop date is the
        // evening before the start.
        assertEquals("2099-06-01 09:00", ((TextView) add.findViewById(R.id.tv_begin_date)).getText().toString());

        // the place: the map's nearby places around the device
        host.tap(add.findViewById(R.id.ll_location));
        Activity place = next();
        assertTrue(place instanceof CircleActivityLocationActivity);
        RecyclerView nearby = place.findViewById(R.id.rv_near_location);
        // The nearby list holds just the poi added above.
        host.waitUntil(() -> rows(nearby) == 1);
        host.tap(row(nearby, 0));
        // The place screen's result is handed back to the editor, which then shows the place's
        // name.
        returnTo(add, place);
        assertEquals("武林广场", ((TextView) add.findViewById(R.id.tv_location)).getText().toString());

        // The limit toggle reveals the minimum and maximum fields, set to 1 and 2.
        host.tap(add.findViewById(R.id.iv_person_limit));
        ((EditText) add.findViewById(R.id.et_user_min_count)).setText("1");
        ((EditText) add.findViewById(R.id.et_user_max_count)).setText("2");
        host.tap(add.findViewById(R.id.iv_activity_sign));
        host.tap(add.findViewById(R.id.tv_right));
        host.waitUntil(add::isFinishing);
        // Submitting finishes the editor; the one upload is the cover photo.
        assertEquals(1, backend.content.uploads().size());
        returnTo(main, add);

        RecyclerView all = list(tabs, 0);
        host.waitUntil(() -> rows(all) == 1);
        assertEquals("周末登山", text(all, 0, R.id.tv_title));
        // The list shows the start and end joined by "~".
        assertEquals("2099-06-01 09:00~2099-06-01 17:00", text(all, 0, R.id.tv_act_time));
        assertEquals("武林广场", text(all, 0, R.id.tv_act_posison));

        // Bob and Carol fill it
        backend.circle.signUp(BOB, 1);
        // The new activity has id 1 here, the first made in this backend; two sign-ups reach its
        // maximum of 2.
        backend.circle.signUp("13800000023", 1);
        host.tap(row(all, 0));
        Activity detail = next();
        host.waitUntil(() -> detail.findViewById(R.id.ll_sign).getVisibility() == View.VISIBLE);
        // The detail's sign-up count reads 2, and the sign-in entry appears for the owner.
        assertEquals("活动报名（2人已报名）", ((TextView) detail.findViewById(R.id.tv_enlist)).getText().toString());

        // its place on the map, with the address there
        host.tap(detail.findViewById(R.id.ll_location));
        Activity map = next();
        assertTrue(map instanceof CircleAddressLocationActivity);
        TextView address = map.findViewById(R.id.iv_detail_location);
        // The map screen joins the poi's province, city, district, street and name into one
        // address.
        host.waitUntil(() -> "浙江省杭州市下城区延安路武林广场".equals(address.getText().toString()));

        host.tap(detail.findViewById(R.id.ll_signup_users));
        Activity users = next();
        assertTrue(users instanceof CircleActivitySignUpDetailActivity);
        RecyclerView signUps = users.findViewById(R.id.rv_list);
        host.waitUntil(() -> rows(signUps) == 2);
        // The owner's lists show the user type column and a count of 2.
        assertEquals(View.VISIBLE, users.findViewById(R.id.tv_usertype).getVisibility());
        assertEquals("已报名2人", ((TextView) users.findViewById(R.id.tv_signup_count)).getText().toString());
        host.tap(detail.findViewById(R.id.ll_sign));
        Activity sheet = next();
        assertTrue(sheet instanceof CircleActivitySignInActivity);
        RecyclerView signIns = sheet.findViewById(R.id.rv_list);
        host.waitUntil(() -> rows(signIns) == 2);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.tv_usertype).getVisibility());
        assertEquals("已报名2人", ((TextView) sheet.findViewById(R.id.tv_signup_count)).getText().toString());
        // Nobody has signed in yet, so the sheet counts 2 not signed in and 0 signed in.
        assertEquals("未签到2人，已签到0人", ((TextView) sheet.findViewById(R.id.tv_sign_count)).getText().toString());

        // a full activity refuses one more sign-up
        host.tap(detail.findViewById(R.id.btn_enlist));
        Activity form = next();
        host.tap(form.findViewById(R.id.ll_sex_select));
        // The sign-up form needs a sex; the popup's first row is picked.
        host.tap(row((RecyclerView) ((AlertListPopupWindow) shadowOf(host.app).getLatestPopupWindow()).findViewById(R.id.recyclerView), 0));
        host.tap(form.findViewById(R.id.btn_enlist));
        host.waitUntil(() -> "报名人数已满".equals(ShadowToast.getTextOfLatestToast()));
        // The backend refuses a third sign-up with a toast, and the form stays open.
        assertTrue(!form.isFinishing());
    }
}
