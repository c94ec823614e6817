package com.megvii.home.view.devicecheck;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.megvii.home.R;
import com.megvii.login.SignIn;
import host.AppCase;

import org.junit.Before;

/** A worker and a reviewer of the park's property staff, with the task tiles among their apps (device check, patrol, building control). */
public abstract class TaskCase extends AppCase {
    protected static final String WORKER = "13800000021", REVIEWER = "13800000022";
    protected static final String[] TILES = {"320", "设备巡检", "321", "巡检审核", "350", "设备保养", "330", "巡更", "340", "巡更审核", "390", "楼宇控制"};
    protected String worker, reviewer;
    protected Activity main;

    @Before
    public void staff() {
        worker = backend.accounts.addUser(WORKER, "Pass1234", "Li").userId;
        reviewer = backend.accounts.addUser(REVIEWER, "Pass1234", "Zhao").userId;
        backend.accounts.addCompany(WORKER, "c9", "物业公司");
        backend.accounts.addCompany(REVIEWER, "c9", "物业公司");
        backend.deviceChecks.addStaff(reviewer);
        String[] apps = new String[TILES.length / 2 * 3];
        for (int i = 0; i < TILES.length / 2; i++) {
            apps[3 * i] = TILES[2 * i];
            apps[3 * i + 1] = TILES[2 * i + 1];
            apps[3 * i + 2] = "";
            backend.home.addFavourite(worker, TILES[2 * i]);
            backend.home.addFavourite(reviewer, TILES[2 * i]);
        }
        backend.home.addGroup("物业服务", apps);
        // allowed on earlier scans and sign-ins
        shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Signs in from the start and taps a tile of the home grid; the screen it opened. */
    protected Activity openTile(String mobile, String name) {
        signIn(mobile);
        return tapTile(name);
    }

    /** Signs in from the start to the home tab. */
    protected void signIn(String mobile) {
        main = SignIn.withPassword(host, mobile, "Pass1234");
    }

    /** Taps a tile of the home grid; the screen it opened. */
    protected Activity tapTile(String name) {
        RecyclerView grid = main.findViewById(R.id.rl_application);
        host.waitUntil(() -> grid.getChildCount() == TILES.length / 2 + 1);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (text(grid.getChildAt(i), R.id.tv_name).equals(name)) {
                host.tap(grid.getChildAt(i));
                return host.next();
            }
        }
        throw new AssertionError("no tile " + name);
    }

    /** Taps a row of a task list (a list drops a tap within a second of the last one); the screen it opened. */
    protected Activity openRow(View row) {
        host.pause();
        host.tap(row);
        return next();
    }

    /** The scanner (a stand-in; the camera was allowed before) reads a QR code. */
    protected void scan(String code) {
        host.start(startedIntent().putExtra("code", code));
    }

    protected Intent startedIntent() {
        host.waitUntil(() -> shadowOf(host.app).peekNextStartedActivity() != null);
        return shadowOf(host.app).getNextStartedActivity();
    }

    /** The next screen the app started, once it has. */
    protected Activity next() {
        host.waitUntil(() -> shadowOf(host.app).peekNextStartedActivity() != null);
        return host.next();
    }

    protected static String text(View view, int id) {
        return text(view.findViewById(id));
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** A button of a screen's bottom bar (its list's rows have views of the same ids). */
    protected static View button(Activity screen, int id) {
        return screen.findViewById(R.id.ll_botton_btn).findViewById(id);
    }

    /** Waits for a list to show n rows. */
    protected void rows(RecyclerView list, int n) {
        host.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n && list.getChildCount() == n);
    }
}
