package com.megvii.home.view.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.popup.AlertListPopupWindow;
import com.megvii.common.view.tabview.MyTabView;
import com.megvii.home.R;
import com.megvii.home.view.circle.view.CircleActivityEnlistActivity;
import com.megvii.home.view.circle.view.CircleActivityEnlistDetailActivity;
import com.megvii.home.view.circle.view.CircleActivityItemDetailActivity;
import com.megvii.home.view.circle.view.CircleActivitySignInResultActivity;
import com.megvii.home.view.circle.view.CircleMyEnlistActivity;
import com.megvii.modcom.scan.ScanActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * An activity of Bob's: Alice replies to a comment on it and comments; she signs up, cancels, signs
 * up again and signs in with the activity's QR code through the scanner; it is among her sign-ups
 * on the Me tab.
 */
public class CircleSignUpTest extends CircleCase {

    @Test
    public void signUpCancelSignUpAgainAndSignInByQrCode() throws Exception {
        int id = backend.circle.publish(BOB, "activity", "{labelId:'" + outdoor + "', name:'周末登山', cover:'c.png',"
                + " locationName:'西湖', startTime:'2099-06-01 09:00', endTime:'2099-06-01 17:00',"
                + " signUpEndTime:'2099-05-30 18:00', isLimit:'1', lowerLimit:'1', upperLimit:'5', isSignIn:'1',"
                + " detail:'沿湖步道约8公里，自带饮水'}");
        backend.circle.comment(BOB, id, "记得带水");
        MyTabView tabs = circleTab();
        tapTab(tabs, "活动");
        host.waitUntil(() -> rows(list(tabs, 3)) == 1);
        host.tap(row(list(tabs, 3), 0));
        Activity detail = next();
        assertTrue(detail instanceof CircleActivityItemDetailActivity);
        Button enlist = detail.findViewById(R.id.btn_enlist);
        host.waitUntil(() -> enlist.getVisibility() == View.VISIBLE);
        host.waitUntil(() -> detail.findViewById(R.id.tv_content) != null);
        assertEquals("沿湖步道约8公里，自带饮水", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());

        // its comment tab: a reply to Bob's comment, and a comment
        MyTabView detailTabs = detail.findViewById(R.id.myTabView);
        host.tap(detailTabs.tabRecycler.getChildAt(1));
        RecyclerView comments = list(detailTabs, 1);
        host.waitUntil(() -> rows(comments) == 1);
        EditText input = detail.findViewById(R.id.et_content);
        assertEquals(View.VISIBLE, input.getVisibility());
        host.tap(row(comments, 0).findViewById(R.id.tv_reply));
        send(input, "好的");
        host.waitUntil(() -> rows((RecyclerView) row(comments, 0).findViewById(R.id.rv_reply)) == 1);
        send(input, "几点集合？");
        host.waitUntil(() -> rows(comments) == 2);
        assertEquals("几点集合？", text(comments, 0, R.id.tv_comment_txt));
        host.tap(detailTabs.tabRecycler.getChildAt(0));

        Activity signedUp = signUp(detail, enlist);
        host.tap(signedUp.findViewById(R.id.btn_enlist_cancel));
        host.waitUntil(signedUp::isFinishing);
        assertEquals("已取消报名", ShadowToast.getTextOfLatestToast());
        host.end(signedUp);

        // pulled down, the detail offers the sign-up again
        host.resume(detail);
        pullDown(detail, id, 4);
        host.waitUntil(() -> shadowOf(enlist.getBackground()).getCreatedFromResId() == R.drawable.shape_btn_blue);
        signedUp = signUp(detail, enlist);

        // the activity's QR code, as its owner's sign-in sheet shows it, read with the scanner
        host.tap(signedUp.findViewById(R.id.btn_enlist_sign));
        host.allowPermissions();
        ScanActivity scanner = (ScanActivity) next();
        scanner.codeInput.setText("{\"contentType\":\"3\",\"activityId\":\"" + id + "\"}");
        host.tap(((LinearLayout) scanner.codeInput.getParent()).getChildAt(1));
        host.waitUntil(signedUp::isFinishing);
        assertTrue(next() instanceof CircleActivitySignInResultActivity);
        assertTrue(backend.calls().contains("POST v1/api/activity/sign_in/confirm"));

        // the Me tab's sign-ups
        host.pause();
        host.tap(((RecyclerView) main.findViewById(R.id.rv_menu)).getChildAt(4));
        host.tap(main.findViewById(R.id.ll_apply));
        Activity mine = next();
        assertTrue(mine instanceof CircleMyEnlistActivity);
        RecyclerView list = mine.findViewById(R.id.rv_list);
        host.waitUntil(() -> rows(list) == 1);
        assertEquals("周末登山", text(list, 0, R.id.tv_title));
    }

    /**
     * Pulls the detail down to load it again, its n-th load of the activity (once the layout takes
     * the pull: it refuses one while an earlier load's refresh is still closing).
     */
    private void pullDown(Activity detail, int id, int n) {
        host.waitUntil(((SmartRefreshLayout) detail.findViewById(R.id.refreshLayout))::autoRefresh);
        host.waitUntil(() -> backend.calls().stream().filter(("GET v1/api/activity/detail/" + id)::equals).count() == n);
        host.idle();
    }

    /** Taps the detail's sign-up button, sends the form as filled from Alice's account; her sign-up's screen. */
    private Activity signUp(Activity detail, Button enlist) {
        host.tap(enlist);
        Activity form = next();
        assertTrue(form instanceof CircleActivityEnlistActivity);
        assertEquals("Alice", ((EditText) form.findViewById(R.id.et_name)).getText().toString());
        assertEquals(ALICE, ((EditText) form.findViewById(R.id.et_phone)).getText().toString());
        host.tap(form.findViewById(R.id.ll_sex_select));
        host.tap(row((RecyclerView) ((AlertListPopupWindow) shadowOf(host.app).getLatestPopupWindow()).findViewById(R.id.recyclerView), 1));
        assertEquals("女", ((TextView) form.findViewById(R.id.tv_sex_choose)).getText().toString());
        host.tap(form.findViewById(R.id.btn_enlist));
        host.waitUntil(form::isFinishing);
        returnTo(detail, form);
        Activity signedUp = next();
        assertTrue(signedUp instanceof CircleActivityEnlistDetailActivity);
        host.waitUntil(() -> "Alice".equals(((TextView) signedUp.findViewById(R.id.tv_user_name)).getText().toString()));
        assertEquals(View.VISIBLE, signedUp.findViewById(R.id.btn_enlist_sign).getVisibility());
        return signedUp;
    }
}
