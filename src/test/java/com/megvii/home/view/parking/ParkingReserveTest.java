/*
 * Books a parking space tomorrow from 10:00 to 12:00 through the reserve entry (position 3). It
 * then tries an overlapping 11:00 to 13:00 booking for the same plate, which the server refuses
 * while the edit form stays on screen. The history entry (position 4) has three tabs: all, booked
 * and cancelled. The test waits for the booking to appear in the first two, cancels it from the
 * all tab and waits for it to move from booked to cancelled. The helper reserve fills the form and
 * saves it, and each caller waits for the outcome itself.
 */
package com.megvii.home.view.parking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.megvii.common.view.tabview.MyTabView;
import com.megvii.home.R;
import com.megvii.home.view.parking.view.ReserveHistoryActivity;
import com.megvii.home.view.parking.view.ReserveParkingActivity;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Reserving a space on the half-hour picker (an overlapping one refused) and cancelling it in the history's tabs. */
public class ParkingReserveTest extends ParkingCase {

    @Test
    public void aReservedSpaceIsListedAndCancelledInTheHistory() {
        // The start is a whole hour on the next day, so both ends fall on the picker's half-hour
        // marks and lie in the future.
        LocalDateTime start = LocalDate.now().plusDays(1).atTime(10, 0);
        ReserveParkingActivity reserve = (ReserveParkingActivity) openEntry(3);
        reserve(reserve, "浙A12345", start, start.plusHours(2));
        host.waitUntil(() -> reserve.findViewById(R.id.rl_success_state).getVisibility() == View.VISIBLE);
        host.tap(reserve.findViewById(R.id.btn_continue));
        // This overlaps the first booking by an hour, which is what triggers the refusal toast.
        reserve(reserve, "浙A12345", start.plusHours(1), start.plusHours(3));
        host.waitUntil(() -> "该车辆在此时段已有预约".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, reserve.findViewById(R.id.ll_edit_state).getVisibility());
        host.tap(reserve.findViewById(R.id.ll_back));

        ReserveHistoryActivity history = (ReserveHistoryActivity) openEntry(4);
        List<Fragment> tabs = ((MyTabView) history.findViewById(R.id.myTabView)).getFragments();
        RecyclerView all = tabs.get(0).getView().findViewById(R.id.rv_list);
        RecyclerView booked = tabs.get(1).getView().findViewById(R.id.rv_list);
        RecyclerView cancelled = tabs.get(2).getView().findViewById(R.id.rv_list);
        // The tab fragments load on their own, so the test polls until every count matches.
        host.waitUntil(() -> count(all) == 1 && count(booked) == 1 && count(cancelled) == 0);
        // LocalDateTime.toString prints only hours and minutes here, so the T becomes a space and
        // ":00" is appended to match the row's seconds.
        assertEquals("预约时间：" + start.toString().replace('T', ' ') + ":00",
                ((TextView) row(all, 0).findViewById(R.id.tv_start_time)).getText().toString());

        host.tap(row(all, 0).findViewById(R.id.tv_cancel));
        // Each poll advances the main looper by 200 ms, so the delayed reload can run while
        // waitUntil keeps checking.
        host.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));  // the tabs reload a second after the answer
            return count(booked) == 0 && count(cancelled) == 1;
        });
        // The all tab keeps the row but shows it as cancelled, and its cancel action is hidden.
        assertEquals("预约取消", ((TextView) row(all, 0).findViewById(R.id.tv_status)).getText().toString());
        assertEquals(View.GONE, row(all, 0).findViewById(R.id.tv_cancel).getVisibility());
    }

    /**
     * pickTime runs once for each field, right after its picker is opened. The order of the taps
     * matters because each pick goes to the field just tapped.
     */
    private void reserve(ReserveParkingActivity reserve, String plate, LocalDateTime start, LocalDateTime end) {
        ((EditText) reserve.findViewById(R.id.tv_plate_number)).setText(plate);
        host.tap(reserve.findViewById(R.id.ll_start_date));
        pickTime(start);
        host.tap(reserve.findViewById(R.id.ll_end_date));
        pickTime(end);
        host.tap(reserve.findViewById(R.id.btn_save));
    }
}
