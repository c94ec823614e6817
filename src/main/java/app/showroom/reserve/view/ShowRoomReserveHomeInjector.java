/*
 * Injection entry point for ShowRoomReserveHomeActivity, called by its base activity.
 */
package app.showroom.reserve.view;

import com.megvii.home.view.showroom.view.ShowRoomReserveHomeActivity;

public  interface ShowRoomReserveHomeInjector {
    void injectActivity(ShowRoomReserveHomeActivity activity);
}
