/*
 * Builds two buildings, where the first has one floor holding two lights and an air conditioner.
 * It then works the control screen: switching lights one by one and all together, setting the air
 * conditioner in its dialog, and moving to the second building. Device state lives in the backend
 * fixture's Device objects, so the test checks the commands by reading their fields. Each command
 * answers later, so every check after a tap waits. The steps share one screen and must run in the
 * order shown.
 */
package com.megvii.home.view.building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.Buildings;
import com.megvii.common.view.tabview.MyTabView;
import com.megvii.home.R;
import com.megvii.home.view.building.view.BuildingControlListActivity;
import com.megvii.home.view.devicecheck.TaskCase;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Building control: the first floor of the first building is shown; its lights are switched one
 * at a time and all together, its air conditioner is set and switched on; another building has none.
 */
public class BuildingControlTest extends TaskCase {

    @Test
    public void lightsAndAirConditionersOfAnArea() {
        // addArea returns the new area's id; parent 0 makes a building, and the floor is a child
        // of A座.
        int a = backend.buildings.addArea(0, "A座");
        int floor = backend.buildings.addArea(a, "A座1层");
        backend.buildings.addArea(0, "B座");
        // The two lights share type "01" and the air conditioner has "08"; the lights tab shows
        // two rows and the second tab one row.
        Buildings.Device hall = backend.buildings.addDevice(floor, "01", "L1", "大厅灯");
        Buildings.Device corridor = backend.buildings.addDevice(floor, "01", "L2", "走廊灯");
        Buildings.Device ac = backend.buildings.addDevice(floor, "08", "K1", "大厅空调");
        BuildingControlListActivity screen = (BuildingControlListActivity) openTile(WORKER, "楼宇控制");
        MyTabView tabs = screen.findViewById(R.id.myTabView);
        // Once loaded, the screen shows the first floor of the first building.
        host.waitUntil(() -> text(screen, R.id.tv_title).equals("A座1层"));
        RecyclerView lights = tabs.getFragments().get(0).getView().findViewById(R.id.rv_list);
        rows(lights, 2);
        // A row's name joins the floor and the device name with a hyphen.
        assertEquals("A座1层-大厅灯", text(lights.getChildAt(0), R.id.tv_name));

        host.tap(lights.getChildAt(0).findViewById(R.id.iv_switch));
        host.waitUntil(() -> "指令下发成功".equals(ShadowToast.getTextOfLatestToast()));
        // A row's switch turns on only its own light.
        assertTrue(hall.on);
        assertFalse(corridor.on);
        // Full-open turns on the corridor light too, and all-off then turns both lights off.
        host.tap(screen.findViewById(R.id.btn_fullopen));
        host.waitUntil(() -> corridor.on);
        host.tap(screen.findViewById(R.id.btn_alloff));
        host.waitUntil(() -> !hall.on && !corridor.on);

        // the air conditioner's settings: 2 degrees up, drying, low fan
        host.tap(tabs.tabRecycler.getChildAt(1));
        RecyclerView acs = tabs.getFragments().get(1).getView().findViewById(R.id.rv_list);
        rows(acs, 1);
        host.tap(acs.getChildAt(0));
        View dialog = host.dialog().getWindow().getDecorView();
        host.tap(dialog.findViewById(R.id.bt_increase));
        host.tap(dialog.findViewById(R.id.bt_increase));
        // Two taps give 28℃, so the dialog opened at 26.
        assertEquals("28℃", text(dialog, R.id.et_amount));
        host.tap(dialog.findViewById(R.id.rb_model4));
        host.tap(dialog.findViewById(R.id.rb_windspeed3));
        host.tap(dialog.findViewById(R.id.tv_confirm));
        host.waitUntil(() -> ac.temperature.equals("28"));
        // The dialog's settings are sent with the unit still off: mode "4" from rb_model4 and fan
        // "3" from rb_windspeed3.
        assertEquals(Arrays.asList("4", "3", false), List.of(ac.mode, ac.fan, ac.on));
        // Mode "4" shows as 除湿 once the list has reloaded.
        host.waitUntil(() -> text(acs.getChildAt(0), R.id.tv_model).equals("除湿"));
        host.tap(screen.findViewById(R.id.btn_fullopen));
        // the list's reload after the command has shown the unit on, before another building is chosen
        host.waitUntil(() -> ac.on && shadowOf(acs.getChildAt(0).findViewById(R.id.iv_check)
                .getBackground()).getCreatedFromResId() == R.mipmap.building_check_open);
        // Full-open switches the unit on and leaves its mode, fan and temperature as set.
        assertEquals(Arrays.asList("4", "3", "28"), List.of(ac.mode, ac.fan, ac.temperature));

        // another building, with no devices
        host.tap(screen.findViewById(R.id.ll_title));
        // The title opens a picker whose first top entry lists the two buildings; tapping the
        // second, B座, shows it.
        host.tap(((RecyclerView) screen.findViewById(R.id.horizontalRecyclerView)).getChildAt(0));
        RecyclerView areas = screen.findViewById(R.id.recyclerView);
        host.waitUntil(() -> areas.getChildCount() == 2 && text(areas.getChildAt(1), R.id.tv_name).equals("B座"));
        host.tap(areas.getChildAt(1));
        rows(acs, 0);
        assertEquals("B座", text(screen, R.id.tv_title));
        // With no devices, B座's list is empty and the control bar is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_control).getVisibility());
    }
}
