/*
 * Injection entry point for ShowRoomReserveResultActivity, called by its base activity.
 */
package app.showroom.reserve.view;

import com.megvii.home.view.showroom.view.ShowRoomReserveResultActivity;

public  interface ShowRoomReserveResultInjector {
    void injectActivity(ShowRoomReserveResultActivity activity);
}
