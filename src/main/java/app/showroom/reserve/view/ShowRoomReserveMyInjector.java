/*
 * Injection entry point for ShowRoomReserveMyActivity, called by its base activity.
 */
package app.showroom.reserve.view;

import com.megvii.home.view.showroom.view.ShowRoomReserveMyActivity;

public  interface ShowRoomReserveMyInjector {
    void injectActivity(ShowRoomReserveMyActivity activity);
}
