/*
 * Reviews long-rent applications from the park side, with two applications seeded by different
 * applicants. The review list's four tabs are used below as all, pending, rejected and passed. One
 * application is found by search and passed from its detail, and the other is rejected from its
 * row. The search box filters every tab after a short pause in typing, which the test waits out on
 * the main looper, and the backend's entries confirm both outcomes.
 */
package com.megvii.home.view.parking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.megvii.common.view.tabview.MyTabView;
import com.megvii.home.R;
import com.megvii.home.view.ServicesCase;
import com.megvii.home.view.parking.view.LongRentDetailActivity;
import com.megvii.home.view.parking.view.LongRentListActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The park's review of long-rent applications: tabs by status, search, an application's detail with its cars, pass and reject. */
public class LongRentReviewTest extends ServicesCase {

    @Test
    public void applicationsAreSearchedPassedAndRejected() {
        String li = backend.accounts.addUser("13900000001", "Pass1234", "Li").userId;
        backend.parking.bind(li, "浙C00001", "Li", "13900000001");
        backend.parking.bind(li, "浙C00002", "Li", "13900000001");
        // apply returns the application's code, which the list row then shows.
        String first = backend.parking.apply(li, "A区长租", "Li", "二号公司", 6, "浙C00001", "浙C00002");
        String qian = backend.accounts.addUser("13900000002", "Pass1234", "Qian").userId;
        backend.parking.bind(qian, "浙D00001", "Qian", "13900000002");
        String second = backend.parking.apply(qian, "B区长租", "Qian", "三号公司", 3, "浙D00001");

        LongRentListActivity list = (LongRentListActivity) openTile("长租审核");
        // The search bar is shown on this list.
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_search).getVisibility());
        List<Fragment> tabs = ((MyTabView) list.findViewById(R.id.myTabView)).getFragments();
        RecyclerView all = rows(tabs, 0);
        RecyclerView pending = rows(tabs, 1);
        RecyclerView rejected = rows(tabs, 2);
        RecyclerView passed = rows(tabs, 3);
        // Both new applications appear in all and in pending, and none has been passed yet.
        host.waitUntil(() -> count(all) == 2 && count(pending) == 2 && count(passed) == 0);

        ((EditText) list.findViewById(R.id.et_search)).setText("Li");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));        // typing has paused
        host.waitUntil(() -> count(all) == 1);
        // Only Li's application matches, and its row shows the code in the phone field.
        assertEquals(first, text(row(all, 0), R.id.tv_phone));
        LongRentDetailActivity detail = (LongRentDetailActivity) tapOpens(row(all, 0).findViewById(R.id.tv_detail));
        host.waitUntil(() -> text(detail.getWindow().getDecorView(), R.id.tv_apply_car).equals("浙C00001;浙C00002"));
        // The 6 months given to apply are shown as 6个月.
        assertEquals("6个月", text(detail.getWindow().getDecorView(), R.id.tv_apply_date));
        host.tap(detail.findViewById(R.id.tv_pass));
        returnTo(list, detail);
        // The search is still on "Li", so pending loses Li's application and shows none.
        host.waitUntil(() -> count(passed) == 1 && count(pending) == 0);
        assertEquals("审核通过", text(row(all, 0), R.id.tv_status));

        ((EditText) list.findViewById(R.id.et_search)).setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Clearing the search brings back Qian's pending application.
        host.waitUntil(() -> count(pending) == 1);
        assertEquals("审批", text(row(pending, 0), R.id.tv_cancel));
        host.tap(row(pending, 0).findViewById(R.id.tv_cancel));
        host.waitUntil(() -> count(rejected) == 1 && count(pending) == 0);
        // Qian's rejected entry ends in 1 and Li's passed entry ends in 2, with Qian's listed
        // first.
        assertEquals(Arrays.asList(second + ":1", first + ":2"), backend.parking.applications());
    }

    /**
     * Finds the list inside a tab's fragment, so the fragment's view must already exist.
     */
    private static RecyclerView rows(List<Fragment> tabs, int tab) {
        return tabs.get(tab).getView().findViewById(R.id.rv_list);
    }
}
