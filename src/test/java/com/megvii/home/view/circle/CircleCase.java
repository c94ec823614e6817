package com.megvii.home.view.circle;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.megvii.common.view.tabview.MyTabView;
import com.megvii.home.R;
import com.megvii.home.view.circle.view.CircleHomeFragment;
import com.megvii.login.SignIn;
import host.AppCase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;

/**
 * Alice, of an authenticated company, signed in to the circle tab; Bob, another user of the park,
 * posts too; the park's labels of each post type (circle tests).
 */
public abstract class CircleCase extends AppCase {
    static final String ALICE = "13800000021";
    static final String BOB = "13800000022";
    String run;
    String books;
    String lunch;
    String outdoor;
    Activity main;

    @Before
    public void circleUsers() {
        backend.accounts.addUser(ALICE, "Alice123", "Alice");
        backend.accounts.addCompany(ALICE, "c1", "园区一号公司");
        backend.accounts.addUser(BOB, "Bob12345", "Bob");
        run = backend.circle.addLabel("0", "跑步");
        books = backend.circle.addLabel("0", "读书");
        lunch = backend.circle.addLabel("1", "午餐");
        outdoor = backend.circle.addLabel("2", "户外");
    }

    /** Signs Alice in and taps the circle tab; its tabs, once each list has loaded. */
    MyTabView circleTab() {
        main = SignIn.withPassword(host, ALICE, "Alice123");
        host.pause();
        host.tap(((RecyclerView) main.findViewById(R.id.rv_menu)).getChildAt(3));
        Fragment circle = ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag(CircleHomeFragment.class.getName());
        MyTabView tabs = circle.getView().findViewById(R.id.myTabView);
        host.waitUntil(() -> backend.calls().stream().filter(c -> c.contains("/page")).count() >= 4);
        host.idle();
        return tabs;
    }

    /** The list of a tab. */
    static RecyclerView list(MyTabView tabs, int index) {
        return tabs.getFragments().get(index).getView().findViewById(R.id.rv_list);
    }

    /** Taps a tab by its title. */
    void tapTab(MyTabView tabs, String title) {
        host.tap(tabs.tabRecycler.getChildAt(texts(tabs.tabRecycler, R.id.tv_tag).indexOf(title)));
    }

    /** The text of a view of a row of a list, scrolled to. */
    String text(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        host.idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The texts of a view of each row of a list. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            texts.add(view == null ? null : ((TextView) view).getText().toString());
        }
        return texts;
    }

    static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    int topic(String mobile, String label, String text) throws Exception {
        return backend.circle.publish(mobile, "topic", "{labelId:'" + label + "', detail:'" + text + "', name:'" + text + "'}");
    }
}
