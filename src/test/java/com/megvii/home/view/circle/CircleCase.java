package com.megvii.home.view.circle;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.megvii.common.view.tabview.MyTabView;
import com.megvii.common.view.tagview.TagContainerLayout;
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
        // the home tab asks for the location (its weather); the user has allowed it
        shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        backend.accounts.addUser(ALICE, "Alice123", "Alice");
        backend.accounts.addCompany(ALICE, "c1", "园区一号公司");
        backend.accounts.addUser(BOB, "Bob12345", "Bob");
        run = backend.circle.addLabel("0", "跑步");
        books = backend.circle.addLabel("0", "读书");
        lunch = backend.circle.addLabel("1", "午餐");
        outdoor = backend.circle.addLabel("2", "户外");
    }

    /** Signs Alice in and taps the circle tab; its tabs, once each list has asked for its first page (a test waits for the rows it needs). */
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

    /** A row of a list, scrolled to. */
    View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        host.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of a view of a row of a list, scrolled to. */
    String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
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

    /** The screen the app started next (its router starts screens from a thread of its own), started in turn. */
    Activity next() {
        host.waitUntil(() -> shadowOf(host.app).peekNextStartedActivity() != null);
        return host.next();
    }

    /** The screen that asked for a result gets the one a finished screen set, as Android hands it on. */
    void returnTo(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        host.idle();
    }

    /** Picks a day and then a time in the date and time dialogs that opened. */
    void pickDateTime(int year, int month, int day, int hour, int minute) {
        DatePickerDialog date = (DatePickerDialog) host.dialog();
        date.updateDate(year, month, day);
        host.tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        TimePickerDialog time = (TimePickerDialog) host.dialog();
        time.updateTime(hour, minute);
        host.tap(time.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Picks a label of the park's in the label screen that a tap opened. */
    void pickLabel(Activity editor, int index) {
        Activity labels = next();
        TagContainerLayout hot = labels.findViewById(R.id.lable_view);
        host.waitUntil(() -> hot.getTagCount() > index);
        host.tap(hot.getTagView(index));
        returnTo(editor, labels);
    }

    /** Types a comment and sends it from the keyboard. */
    void send(EditText input, String text) {
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        host.idle();
    }

    static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    int topic(String mobile, String label, String text) throws Exception {
        return backend.circle.publish(mobile, "topic", "{labelId:'" + label + "', detail:'" + text + "', name:'" + text + "'}");
    }
}
