/*
 * Injection entry point for ShowRoomReserveActivity, called by its base activity.
 */
package app.showroom.reserve.view;

import com.megvii.home.view.showroom.view.ShowRoomReserveActivity;

public  interface ShowRoomReserveInjector {
    void injectActivity(ShowRoomReserveActivity activity);
}
