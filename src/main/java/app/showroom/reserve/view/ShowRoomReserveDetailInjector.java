/*
 * Injection entry point for ShowRoomReserveDetailActivity, called by its base activity.
 */
package app.showroom.reserve.view;

import com.megvii.home.view.showroom.view.ShowRoomReserveDetailActivity;

public  interface ShowRoomReserveDetailInjector {
    void injectActivity(ShowRoomReserveDetailActivity activity);
}
