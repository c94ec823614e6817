/*
 * Checks that editing the catalogue changes the user's apps and that the home grid follows. Two
 * groups load and are opened: the user's own and the park's. A long press enters edit mode; in it,
 * a park app is tapped to add it to the user's group and a user app is tapped to remove it. The
 * edit is closed and the screen left, and the home grid, on resume, must show the new set in the
 * new order.
 */
package com.megvii.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.megvii.home.R;
import com.megvii.home.view.menu.view.MoreActivity;

import java.util.Arrays;

import org.junit.Test;

/** The catalogue ("更多"): the groups, headed by the user's apps; edit mode adds and removes them, and the home grid follows. */
public class CatalogueTest extends HomeTabCase {

    @Test
    public void editModeAddsAndRemovesTheUsersApps() {
        RecyclerView grid = signIn();
        // The tile's name, with its four spaces, must match the tile's text exactly.
        host.tap(tile(grid, "更    多"));
        Activity more = host.next();
        assertTrue(more instanceof MoreActivity);
        RecyclerView groups = more.findViewById(R.id.rv_List);
        // Waits for both groups to arrive before reading their names.
        host.waitUntil(() -> groups.getChildCount() == 2);
        assertEquals(Arrays.asList("常用应用", "园区服务"), names(groups, R.id.tv_group_name));
        RecyclerView mine = groups.getChildAt(0).findViewById(R.id.rv_apps);
        RecyclerView park = groups.getChildAt(1).findViewById(R.id.rv_apps);
        assertEquals(Arrays.asList("会议预约", "访客预约"), names(mine, R.id.tv_name));

        // A long press on any app turns edit mode on, which the now visible tv_right shows.
        tile(park, "园区介绍").performLongClick();
        host.idle();
        assertEquals(View.VISIBLE, more.findViewById(R.id.tv_right).getVisibility());
        host.tap(tile(park, "园区介绍"));
        // In edit mode a park app's tap adds it to the user's group, so the group grows from 2 to
        // 3.
        host.waitUntil(() -> mine.getChildCount() == 3);
        host.tap(tile(mine, "会议预约"));
        host.waitUntil(() -> mine.getChildCount() == 2);
        assertEquals(Arrays.asList("访客预约", "园区介绍"), names(mine, R.id.tv_name));
        // The edit-mode button is tapped before leaving, then the back button finishes the screen.
        host.tap(more.findViewById(R.id.tv_right));
        host.tap(more.findViewById(R.id.ll_back));
        assertTrue(more.isFinishing());

        host.resume(main);
        // The home grid refreshes after resume, so its names are polled rather than read once.
        host.waitUntil(() -> names(grid, R.id.tv_name).equals(Arrays.asList("访客预约", "园区介绍", "更    多")));
    }
}
