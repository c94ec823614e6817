/*
 * Single injection entry point for ShowRoomReserveCancelResultActivity, called from its base
 * activity's inject.
 */
package app.showroom.reserve.view;

import com.megvii.home.view.showroom.view.ShowRoomReserveCancelResultActivity;

public  interface ShowRoomReserveCancelResultInjector {
    void injectActivity(ShowRoomReserveCancelResultActivity activity);
}
