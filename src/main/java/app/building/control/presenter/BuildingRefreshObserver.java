/*
 * LiveData observer that reloads its fragment on every change: whatever Boolean arrives, true or
 * false, it calls the fragment's onRefresh.
 */
package app.building.control.presenter;

import androidx.lifecycle.Observer;

import com.megvii.home.view.building.view.BuildingControlListFragment;

public final class BuildingRefreshObserver implements Observer {
    public final BuildingControlListFragment fragment;

    public BuildingRefreshObserver(BuildingControlListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        BuildingControlListFragment fragment = this.fragment;
        Boolean value = (Boolean) obj;
        fragment.onRefresh();
    }
}
