/*
 * Sets up a park with two companies: Alice, Bob and Carol join the first and Dave the second. The
 * test then walks Alice's contacts screen, reached from the message tab. It checks the roster's
 * fixed entries and Bob, the company directory with each colleague's add state, and the park
 * directory listing all four users. It also follows a search by phone to Dave's card and a long
 * press that removes Bob on both sides. The static helpers names and text read row labels and are
 * also used by FriendRequestTest.
 */
package com.megvii.message.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Accounts;
import com.megvii.message.R;
import com.megvii.qingqiu.MainActivityNew;
import host.ChatCase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The contacts: the roster, the company and park directories, a user found and his card, a friend deleted. */
public class ContactsTest extends ChatCase {

    @Test
    public void rosterDirectoriesSearchCardAndDelete() throws Exception {
        // One park p1 holding two companies, c1 named 云帆科技 and c2 named 星河数据.
        backend.enterprises.addPark("p1", "科技园", "c1", "云帆科技", "yunfan.example", "c2", "星河数据", "xinghe.example");
        Accounts.Account carol = backend.accounts.addUser("13800000003", "secret3", "Carol");
        Accounts.Account dave = backend.accounts.addUser("13800000004", "secret4", "Dave");
        backend.accounts.addCompany(alice.mobile, "c1", "云帆科技");
        backend.accounts.addCompany(bob.mobile, "c1", "云帆科技");
        backend.accounts.addCompany(carol.mobile, "c1", "云帆科技");
        backend.accounts.addCompany(dave.mobile, "c2", "星河数据");
        MainActivityNew main = signIn();
        messageTab(main);
        host.tap(main.findViewById(R.id.iv_contacts));
        Activity contacts = host.next(ContactsActivity.class);
        RecyclerView rows = contacts.findViewById(R.id.rv_contacts);
        // Waits for Bob before comparing the whole list, so the roster has loaded.
        host.waitUntil(() -> names(rows).contains("Bob"));
        // The four fixed entries come first and friends follow. Bob is the only friend, so Carol
        // and Dave are not listed even though they share companies.
        assertEquals(List.of("新的朋友", "企业通讯录", "企业名录", "群聊", "Bob"), names(rows));

        // Child 1 is the 企业通讯录 entry, the directory of Alice's own company.
        host.tap(rows.getChildAt(1));
        Activity colleagues = host.next(CompanyUsersActivity.class);
        RecyclerView users = colleagues.findViewById(R.id.rv_groups);
        host.waitUntil(() -> names(users).size() == 3);
        // Only members of c1 are listed, so Dave of c2 is absent.
        assertEquals(List.of("Alice", "Bob", "Carol"), names(users));
        // Alice's own row shows no add label. Bob, already a friend, shows 已添加, and Carol shows
        // 添加.
        assertEquals(View.GONE, users.getChildAt(0).findViewById(R.id.tv_add).getVisibility());
        assertEquals("已添加", text(users.getChildAt(1), R.id.tv_add));
        assertEquals("添加", text(users.getChildAt(2), R.id.tv_add));
        colleagues.finish();
        // Child 2 is the 企业名录 entry, which covers the whole park and so lists Dave too.
        host.tap(rows.getChildAt(2));
        Activity park = host.next(CompanyUsersActivity.class);
        RecyclerView parkUsers = park.findViewById(R.id.rv_groups);
        host.waitUntil(() -> names(parkUsers).equals(List.of("Alice", "Bob", "Carol", "Dave")));
        park.finish();

        // a user found by his phone number, and his card
        host.tap(contacts.findViewById(R.id.iv_right));
        Activity add = host.next(ContactAddActivity.class);
        host.tap(add.findViewById(R.id.et_search));
        Activity search = host.next(SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText(dave.mobile);
        RecyclerView found = search.findViewById(R.id.rv_list);
        // Searching by Dave's mobile finds him even though he is in the other company.
        host.waitUntil(() -> names(found).equals(List.of("Dave")));
        host.tap(found.getChildAt(0).findViewById(R.id.tv_add));
        Activity card = host.next(ContactsDetailActivity.class);
        host.waitUntil(() -> "Dave".equals(text(card, R.id.tv_username)));
        // The card offers 添加到通讯录 because Dave is not a friend.
        assertEquals("添加到通讯录", text(card, R.id.tv_add));
        card.finish();
        search.finish();
        add.finish();

        // Bob deleted: gone from Alice's contacts and from Bob's
        rows.findViewHolderForAdapterPosition(4).itemView.performLongClick();
        host.waitUntil(() -> !names(rows).contains("Bob"));
        // Bob's friend list on the backend no longer holds Alice, so the deletion reached both
        // sides.
        assertFalse(backend.chat.friendsOf(bob.imUserId).contains(alice.imUserId));
    }

    /** The names the rows of a list show. */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.tv_name));
        }
        return names;
    }

    /**
     * Reads the text of the TextView with the given id inside one row view.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Same as the View overload, for a whole screen, since an Activity is not a View.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
