package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Accounts;
import backend.ImPeer;
import com.megvii.login.SignIn;
import com.megvii.qingqiu.MainActivityNew;
import com.renvovan.rainbowchat.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;

/**
 * A chat test: two users of the backend stand-in who are friends, Alice, who signs in to the app,
 * and Bob, whose phone is a peer IM client (backend.ImPeer) the test drives through the IM server
 * stand-in: bob() signs him in, and what he sends reaches Alice's app as any packet would.
 */
public abstract class ChatCase extends AppCase {
    protected Accounts.Account alice;
    protected Accounts.Account bob;
    private final List<ImPeer> peers = new ArrayList<>();

    @Before
    public void addFriends() {
        // the home tab asks for the location (its weather); the user has allowed it
        shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        alice = backend.accounts.addUser("13800000001", "secret1", "Alice");
        bob = backend.accounts.addUser("13800000002", "secret2", "Bob");
        backend.chat.befriend(alice.imUserId, bob.imUserId);
    }

    @After
    public void signOutPeers() throws IOException {
        for (ImPeer peer : peers) {
            peer.close();
        }
    }

    /** A user signs in to the IM server on another phone (a peer client), signed out after the test. */
    protected ImPeer signInElsewhere(Accounts.Account user) throws IOException {
        ImPeer peer = new ImPeer(backend, user);
        peers.add(peer);
        return peer;
    }

    /** Alice signs in to the app; the main screen, once her IM client is logged in. */
    protected MainActivityNew signIn() {
        MainActivityNew main = (MainActivityNew) SignIn.withPassword(host, alice.mobile, "secret1");
        host.waitUntil(() -> backend.im.isOnline(alice.imUserId));
        return main;
    }

    /** Opens the main screen's message tab; its list of chats. */
    protected ListView messageTab(MainActivityNew main) {
        host.pause();
        host.tap(((RecyclerView) main.findViewById(R.id.rv_menu)).getChildAt(2));
        return main.findViewById(R.id.main_alarms_list_listView);
    }

    /**
     * Alice signs in, her friend (on his phone) writes to her, and she opens the chat from his row
     * of the message tab: the chat screen.
     */
    protected Activity chatWith(ImPeer friendPhone) throws IOException {
        ListView rows = messageTab(signIn());
        friendPhone.chat(alice.imUserId, 0, "在吗");
        host.waitUntil(() -> rows.getAdapter().getCount() == 1);
        host.pause();
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        return host.next();
    }

    /** Taps an item of the chat's "more" panel (album, camera, video, file, card, location); the screen it starts. */
    protected Activity more(Activity chat, int item) {
        host.tap(chat.findViewById(R.id.iv_add));
        host.tap(((RecyclerView) chat.findViewById(R.id.rv_more)).getChildAt(item));
        return host.next();
    }

    /** The message tab's unread badge, null when hidden. */
    protected static String badge(MainActivityNew main) {
        TextView badge = ((RecyclerView) main.findViewById(R.id.rv_menu)).getChildAt(2).findViewById(R.id.tv_menu_badge);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
    }

    /** A row of a list as the list shows it, null when it is not on the screen. */
    protected static View shown(ListView list, int position) {
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** A row of a list as its adapter draws it. */
    protected static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The titles of the message tab's rows, top first. */
    protected static List<String> titles(ListView rows) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            titles.add(((TextView) row(rows, i).findViewById(R.id.main_alarms_list_item_titleView)).getText().toString());
        }
        return titles;
    }
}
