/*
 * Works through the binding list (entry 1) with four cars bound beforehand. It adds a fifth car
 * through the add screen, picking a colour from a chooser. After that it makes another car the
 * main one and unbinds one, checking both the list and the backend. In carsOf, the main car
 * carries a leading "*".
 */
package com.megvii.home.view.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.megvii.home.R;
import com.megvii.home.view.parking.view.ParkingVehicleBindingActivity;
import com.megvii.home.view.parking.view.ParkingVehicleBindingAddActivity;

import java.util.Arrays;

import org.junit.Test;

/** The user's bound cars: listed, one added as the main car up to five, another made the main car, one unbound. */
public class ParkingVehiclesTest extends ParkingCase {

    @Test
    public void carsAreBoundUpToFiveMadeTheMainCarAndUnbound() {
        // With four cars bound, one more add reaches the limit of five.
        for (String plate : new String[] {"浙A00001", "浙A00002", "浙A00003", "浙A00004"}) {
            backend.parking.bind(userId, plate, "Zhao", PHONE);
        }
        ParkingVehicleBindingActivity list = (ParkingVehicleBindingActivity) openEntry(1);
        RecyclerView cars = list.findViewById(R.id.rv_list);
        host.waitUntil(() -> count(cars) == 4);
        // The list is sorted with the main car first, and that row's marker is selected.
        assertTrue(row(cars, 0).findViewById(R.id.iv_select).isSelected());

        ParkingVehicleBindingAddActivity add = (ParkingVehicleBindingAddActivity) tapOpens(list.findViewById(R.id.btn_add_nor));
        ((EditText) add.findViewById(R.id.ed_parking_name)).setText("Zhao");
        ((EditText) add.findViewById(R.id.ed_parking_phone)).setText("13800000009");
        ((EditText) add.findViewById(R.id.ed_parking_car_num)).setText("浙B12345");
        host.tap(add.findViewById(R.id.ll_parking_color));
        choose("蓝");
        host.tap(add.findViewById(R.id.tv_right));
        returnTo(list, add);
        host.waitUntil(() -> count(cars) == 5);
        // With five cars bound, the add button is hidden.
        assertEquals(View.GONE, list.findViewById(R.id.btn_add_nor).getVisibility());
        // The newly added car becomes the main one, so only it carries the "*" in the backend.
        assertEquals(Arrays.asList("浙A00001", "浙A00002", "浙A00003", "浙A00004", "*浙B12345"), backend.parking.carsOf(userId));

        // With the main car first, the rows are now 浙B12345, 浙A00001, 浙A00002, ..., so row 2 is
        // 浙A00002.
        host.tap(row(cars, 2).findViewById(R.id.tv_master));
        confirm();
        host.waitUntil(() -> backend.parking.carsOf(userId).contains("*浙A00002"));
        // 浙A00002 now leads, so row 1 is 浙A00001, which is the car unbound.
        host.tap(row(cars, 1).findViewById(R.id.tv_unbind));
        confirm();
        host.waitUntil(() -> count(cars) == 4);
        assertEquals(Arrays.asList("*浙A00002", "浙A00003", "浙A00004", "浙B12345"), backend.parking.carsOf(userId));
        // Back at four cars, the add button shows again.
        assertEquals(View.VISIBLE, list.findViewById(R.id.btn_add_nor).getVisibility());
    }
}
