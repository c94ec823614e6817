package com.megvii.home.view.parking;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.inputmethodservice.Keyboard;

import androidx.recyclerview.widget.RecyclerView;

import com.megvii.home.R;
import com.megvii.home.view.ServicesCase;
import com.megvii.home.view.parking.view.ParkingHomeActivity;
import com.megvii.home.view.parking.view.widget.CarNumView;

/** The parking tile's screens (ParkingFeeTest, ...). */
public abstract class ParkingCase extends ServicesCase {
    ParkingHomeActivity home;

    /** From the start to the parking home screen, then its entry at a position (visitor fee, binding, pay, reserve, history). */
    Activity openEntry(int position) {
        if (home == null) {
            home = (ParkingHomeActivity) openTile("停车服务");
        } else {
            host.resume(home);
        }
        RecyclerView entries = home.findViewById(R.id.rv_list);
        host.tap(entries.getChildAt(position));
        return awaitNext();      // some entries ask the server first
    }

    /** Types a plate on the plate keyboard: each character is a key of the keyboard it shows. */
    static void type(CarNumView plate, String carNum) {
        plate.cells[plate.index].performClick();
        for (char c : carNum.toCharArray()) {
            Keyboard keyboard = plate.keyboardView.getKeyboard();
            assertTrue(String.valueOf(c), keyboard.getKeys().stream().anyMatch(k -> k.codes[0] == c));
            plate.onKey(c, new int[] {c});
        }
    }
}
