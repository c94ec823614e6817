/*
 * Lists one showroom with four hourly slots, opens its detail and goes on to booking. The date
 * picker stops two days ahead, and the test picks that last day and waits for that day's slots to
 * replace today's. Two slots are booked, and the booking is refused until a name is entered. The
 * booking then shows up in my bookings and is cancelled there. The fake backend's order string
 * holds the room, date, slots, name and state. dayOf reads the adapter's list, so a new list
 * object after the date change shows that fresh slots arrived.
 */
package com.megvii.home.view.showroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.megvii.common.base.adapter.BaseAdapter;
import com.megvii.home.R;
import com.megvii.home.view.ServicesCase;
import com.megvii.home.view.showroom.view.ShowRoomReserveActivity;
import com.megvii.home.view.showroom.view.ShowRoomReserveCancelResultActivity;
import com.megvii.home.view.showroom.view.ShowRoomReserveDetailActivity;
import com.megvii.home.view.showroom.view.ShowRoomReserveHomeActivity;
import com.megvii.home.view.showroom.view.ShowRoomReserveMyActivity;
import com.megvii.home.view.showroom.view.ShowRoomReserveResultActivity;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A showroom: listed, its detail, a run of a day's slots booked (no further ahead than it allows, not without a name), my bookings, cancelled. */
public class ShowroomReserveTest extends ServicesCase {

    @Test
    public void aRunOfSlotsIsBookedAndCancelled() {
        String id = backend.showroom.addShowroom("一号展厅", "园区A座1楼", "Sun", "13900000003", 2, 2,
                "09:00-10:00", "10:00-11:00", "11:00-12:00", "14:00-15:00");
        // This is the furthest day the picker should allow, checked against its max date below.
        LocalDate last = LocalDate.now().plusDays(2);

        ShowRoomReserveHomeActivity home = (ShowRoomReserveHomeActivity) openTile("展厅预约");
        RecyclerView rooms = home.findViewById(R.id.rv_list);
        host.waitUntil(() -> count(rooms) == 1);
        // Only the first slot is shown on the home row, followed by an ellipsis.
        assertEquals("09:00 - 10:00...", text(row(rooms, 0), R.id.tv_time));
        ShowRoomReserveDetailActivity detail = (ShowRoomReserveDetailActivity) tapOpens(row(rooms, 0));
        host.waitUntil(() -> text(detail.getWindow().getDecorView(), R.id.tv_show_room_name).equals("一号展厅"));
        assertEquals("浙江省杭州市西湖区", text(detail.getWindow().getDecorView(), R.id.tv_res_name));
        ShowRoomReserveActivity reserve = (ShowRoomReserveActivity) tapOpens(detail.findViewById(R.id.btn_reserve));

        // the date picker goes no further than two days ahead
        RecyclerView slots = reserve.findViewById(R.id.rv_list);
        host.waitUntil(() -> dayOf(slots) != null);
        // Today's list is kept so the wait below can tell a new answer apart from the old one by
        // identity.
        List<?> today = dayOf(slots);
        host.tap(reserve.findViewById(R.id.ll_date));
        DatePickerDialog picker = (DatePickerDialog) host.dialog();
        // The picker's max date is in epoch milliseconds and is turned into a local date in the
        // system zone.
        assertEquals(last, Instant.ofEpochMilli(picker.getDatePicker().getMaxDate()).atZone(ZoneId.systemDefault()).toLocalDate());
        // DatePicker months count from 0, so the month value is lowered by one.
        picker.updateDate(last.getYear(), last.getMonthValue() - 1, last.getDayOfMonth());
        host.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(last.toString(), text(reserve.getWindow().getDecorView(), R.id.tv_select_time));
        host.waitUntil(() -> dayOf(slots) != today && count(slots) == 4);     // that day's slots, not today's
        host.tap(row(slots, 0));
        // Two one-hour slots add up to 60 + 60 = 120 minutes.
        host.tap(row(slots, 1));
        assertEquals("预约时长\n120min", text(reserve.getWindow().getDecorView(), R.id.tv_reserve_duration));

        ((EditText) reserve.findViewById(R.id.tv_phone)).setText("13800000005");
        host.tap(reserve.findViewById(R.id.tv_confirm));
        // Without a booker's name the booking is refused with a toast, and the screen stays open.
        assertEquals("请填写预约人", ShadowToast.getTextOfLatestToast());
        ((EditText) reserve.findViewById(R.id.tv_name)).setText("Zhao");
        host.tap(reserve.findViewById(R.id.tv_confirm));
        // The booking needs a server answer, so the result screen is awaited; the form screen has
        // finished by then.
        ShowRoomReserveResultActivity result = (ShowRoomReserveResultActivity) awaitNext();
        assertTrue(reserve.isFinishing());
        // One order: room, date, the two slots joined by a comma, name and the backend's state.
        assertEquals(Collections.singletonList("一号展厅 " + last + " 09:00-10:00,10:00-11:00 Zhao already_appointment"),
                backend.showroom.orders());

        ShowRoomReserveMyActivity mine = (ShowRoomReserveMyActivity) tapOpens(result.findViewById(R.id.btn_look));
        RecyclerView orders = mine.findViewById(R.id.rv_list);
        host.waitUntil(() -> count(orders) == 1);
        assertEquals("已预约", text(row(orders, 0), R.id.tv_status));
        assertEquals("取消预约", text(row(orders, 0), R.id.tv_reserve_again));
        // For a booked order this button reads "取消预约", so tapping it cancels rather than booking
        // again.
        host.tap(row(orders, 0).findViewById(R.id.tv_reserve_again));
        assertTrue(awaitNext() instanceof ShowRoomReserveCancelResultActivity);
        // The row, still on screen, now shows "已取消", and the backend's order changes to cancelled.
        assertEquals("已取消", text(row(orders, 0), R.id.tv_status));
        assertEquals(Collections.singletonList("一号展厅 " + last + " 09:00-10:00,10:00-11:00 Zhao cancelled"),
                backend.showroom.orders());
    }

    /** The slots a reservation screen lists (the list its last answer gave), null before the first. */
    private static List<?> dayOf(RecyclerView slots) {
        // The adapter hands back the list from its last answer, so callers compare it by reference
        // to notice a reload.
        return ((BaseAdapter<?, ?>) slots.getAdapter()).getDataList();
    }
}
