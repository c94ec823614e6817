/*
 * Starts a second backend with its own user, opens the hidden server list from the login screen,
 * and adds an environment whose URLs all point at that backend. It then picks the new environment
 * and signs in. The adapter and the Server table are compared along the way: four entries at
 * first, five once the new one is saved. The sign-in must open a session on the second backend,
 * and the first backend must receive no login post.
 */
package com.megvii.personal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PrefsHelper;
import app.server.db.AppDatabaseHolder;
import backend.Backend;
import com.megvii.login.view.LoginActivity;
import com.megvii.personal.R;
import host.AppCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The hidden server list: add an environment, pick it, and the next sign-in goes there. */
public class ServerSwitchTest extends AppCase {
    private static final String PHONE = "13800000002";
    /**
     * Started before each test and stopped after it, so every test gets a fresh second backend.
     */
    private Backend backend2;

    @Before
    public void setUp() throws Exception {
        backend2 = new Backend().start();
        backend2.accounts.addUser(PHONE, "Pass1234", "Lee");
    }

    /**
     * JUnit runs this even when the test fails, so the second backend is always stopped.
     */
    @After
    public void tearDown() throws Exception {
        backend2.stop();
    }

    private void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Counts the Server table's rows through the database, independent of the list adapter; a
     * cursor with no row counts as 0.
     */
    private int storedServers() {
        try (Cursor c = AppDatabaseHolder.getInstance(host.app).getDatabase().getOpenHelper().getReadableDatabase()
                .query("SELECT count(*) FROM Server")) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    @Test
    public void addedServerIsPickedAndTheNextSignInGoesThere() throws Exception {
        host.launch();
        Activity login = host.next();
        // Seven taps on the login title open the server list.
        for (int i = 0; i < 7; i++) {
            host.tap(login.findViewById(R.id.tv_title));
        }
        Activity list = host.next();
        assertTrue(list instanceof HttpServerListActivity);
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // Both the adapter and the table must hold the four entries before one is added.
        host.waitUntil(() -> rows.getAdapter().getItemCount() == 4 && storedServers() == 4);

        host.tap(list.findViewById(R.id.tv_right));
        Activity add = host.next();
        assertTrue(add instanceof HttpServerAddActivity);
        // The add form starts filled from the current environment, here the first backend's
        // main-api URL.
        assertEquals(backend.url("main-api"), ((EditText) add.findViewById(R.id.et_jinyu_url)).getText().toString());
        type(add, R.id.et_servername, "第二套");
        type(add, R.id.et_common_url, backend2.url("middle-api"));
        type(add, R.id.et_jinyu_url, backend2.url("main-api"));
        type(add, R.id.et_messagebox_url, backend2.url("msg-api"));
        type(add, R.id.et_device_url, backend2.url("abstrat-device-api"));
        type(add, R.id.et_im_url, backend2.url("RainbowChatServer"));
        // The IM TCP address is given as host:port, not as a URL.
        type(add, R.id.et_im_tcp_url, "127.0.0.1:" + backend2.imPort());
        type(add, R.id.et_file_url, backend2.url("oss-img"));
        type(add, R.id.et_web_url, backend2.url("h5"));
        // the title's link opens a page; back from it, what was typed is still there
        host.tap(add.findViewById(R.id.tv_right));
        Activity page = host.next();
        page.finish();
        host.resume(add);
        host.end(page);
        // The typed field survives the trip to the page and back.
        assertEquals(backend2.url("main-api"), ((EditText) add.findViewById(R.id.et_jinyu_url)).getText().toString());
        host.tap(add.findViewById(R.id.btn_reset));
        // Saving finishes the add screen at once, but the row reaches the table asynchronously,
        // hence the wait for five.
        assertTrue(add.isFinishing());
        host.waitUntil(() -> storedServers() == 5);

        host.resume(list);
        host.waitUntil(() -> rows.getAdapter().getItemCount() == 5);
        // The new entry is the fifth; scrolling there and waiting for its view holder ensures the
        // row is bound before it is read.
        rows.scrollToPosition(4);
        host.waitUntil(() -> rows.findViewHolderForAdapterPosition(4) != null);
        View picked = rows.findViewHolderForAdapterPosition(4).itemView;
        assertEquals("第二套", ((TextView) picked.findViewById(R.id.tv_server_name)).getText().toString());
        host.tap(picked);
        // Picking stores the environment's URLs in preferences, e.g. its msg-api under
        // http_server_message_box, and then returns to login.
        assertEquals(backend2.url("msg-api"), PrefsHelper.getInstance(host.app).prefs.getString("http_server_message_box", ""));
        Activity again = host.next();
        assertTrue(again instanceof LoginActivity);

        host.tap(again.findViewById(R.id.tv_agreen_protocol));
        type(again, R.id.et_phone, PHONE);
        type(again, R.id.et_password, "Pass1234");
        Thread.sleep(1000); // the screen drops a tap that follows another within a second
        host.tap(again.findViewById(R.id.btn_login));
        host.waitUntil(() -> backend2.accounts.hasSession(PHONE) && again.isFinishing());
        // No login post in the first backend's calls shows the sign-in went only to the second
        // backend.
        assertFalse(backend.calls().contains("POST login"));
    }
}
