package com.megvii.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.megvii.home.R;
import com.megvii.home.view.meeting.view.MeetingHomeActivity;
import com.megvii.home.view.menu.view.SearchMenuActivity;

import java.util.Arrays;

import org.junit.Test;

/** The home search box: apps are found by name across the catalogue (the user's own group not twice); a result opens its app. */
public class AppSearchTest extends HomeTabCase {

    @Test
    public void appsAreFoundByName() {
        signIn();
        host.tap(main.findViewById(R.id.iv_search));          // the search icon opens the search too
        Activity byIcon = host.next();
        assertTrue(byIcon instanceof SearchMenuActivity);
        host.tap(byIcon.findViewById(R.id.tv_cancel));
        host.end(byIcon);
        host.resume(main);
        host.tap(main.findViewById(R.id.et_search));
        Activity search = host.next();
        assertTrue(search instanceof SearchMenuActivity);
        RecyclerView results = search.findViewById(R.id.rv_list);
        EditText input = search.findViewById(R.id.et_search);

        host.waitUntil(() -> {            // typed again until the catalogue has arrived
            input.setText("预约");
            host.idle();
            return results.getChildCount() > 0;
        });
        assertEquals(Arrays.asList("会议预约", "访客预约"), names(results, R.id.tv_name));
        input.setText("停车");
        host.idle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.viewStub).getVisibility());

        input.setText("会议");
        host.idle();
        assertEquals(MeetingHomeActivity.class.getName(), screen(opened(results.getChildAt(0))));
    }
}
