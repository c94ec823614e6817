/*
 * Injection contract that the base activity casts its generated component to.
 */
package app.building.control.presenter;

import com.megvii.home.view.building.view.BuildingControlListActivity;

public interface BuildingControlInjector {
    void injectActivity(BuildingControlListActivity activity);
}
