package app.util;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Switches the fragment shown in one container of an activity. showFragment adds each fragment
 * once and then hides and shows it, so a fragment keeps its state between switches; replace swaps
 * the container's fragment out.
 */
public class FragmentSwitcher {
    public final FragmentActivity activity;
    /** The fragment shown last, or null before the first switch. */
    public Fragment currentFragment;

    public FragmentSwitcher(FragmentActivity activity) {
        this.activity = activity;
    }

    private FragmentManager manager() {
        return activity.getSupportFragmentManager();
    }

    private static String tagOf(Fragment fragment) {
        return fragment.getClass().getName();
    }

    /**
     * Hides the current fragment and shows fragment in containerId, adding it on first use.
     * Returns false when fragment is already the one shown, true when it switched.
     */
    public boolean showFragment(int containerId, Fragment fragment) {
        if (fragment == currentFragment) {
            return false;
        }
        FragmentTransaction transaction = manager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            if (currentFragment == null) {
                // After the activity is recreated the manager has put back the fragments it held;
                // the activity builds new ones, so the old ones leave the container.
                for (Fragment restored : manager().getFragments()) {
                    if (restored.getId() == containerId) {
                        transaction.remove(restored);
                    }
                }
            }
            transaction.add(containerId, fragment, tagOf(fragment));
        }
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
        return true;
    }

    /** Puts fragment in containerId in place of whatever it held. */
    public void replace(int containerId, Fragment fragment) {
        manager().beginTransaction().replace(containerId, fragment, tagOf(fragment))
                .commitAllowingStateLoss();
        currentFragment = fragment;
    }

    /** Stores a reference to an added fragment in outState, under its class name. */
    public void saveFragmentState(Bundle outState, Fragment fragment) {
        if (fragment != null && fragment.isAdded()) {
            manager().putFragment(outState, tagOf(fragment), fragment);
        }
    }
}
