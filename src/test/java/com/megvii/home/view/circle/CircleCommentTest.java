/*
 * Plays one long circle scenario as Alice. She opens Bob's topic from the topic tab, likes and
 * comments on it, replies to his comment, likes that comment and deletes her own. Through the more
 * menu she favourites and reports the topic, then goes from Bob's profile to their chat. After
 * that she finds the favourite on the Me tab and deletes her own topic. Each step taps through
 * host and waits on the screen or on backend's recorded calls before asserting. Later steps rely
 * on what earlier ones leave behind, such as the open topics list and the comment count view.
 */
package com.megvii.home.view.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.popup.AlertListPopupWindow;
import com.megvii.common.view.tabview.MyTabView;
import com.megvii.home.R;
import com.megvii.home.view.circle.view.CircleHomeActivity;
import com.megvii.home.view.circle.view.CirclePortraitActivity;
import com.megvii.home.view.circle.view.CircleTopicDetailActivity;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.logic.chat_friend.FriendChattingActivityNew;

import java.util.Collections;

import org.junit.Test;

/**
 * A topic's detail: like it, comment, reply, like and delete a comment, favourite and report it, the
 * author's profile (a chat friend's: 发消息 opens the chat); the favourite among the Me tab's; one's own topic deleted, and gone from the list.
 */
public class CircleCommentTest extends CircleCase {

    @Test
    public void commentReplyLikeFavouriteReportAndDelete() throws Exception {
        // Making them IM friends is what later hides the add-friend button on Bob's profile and
        // lets send message open a chat.
        backend.chat.befriend(backend.accounts.user(ALICE).imUserId, backend.accounts.user(BOB).imUserId);
        topic(ALICE, books, "读完了一本书");
        // Bob's topic is created after Alice's, and the assertions rely on it being row 0 of the
        // topic list, with Alice's at row 1.
        int id = topic(BOB, run, "今天跑了十公里");
        backend.circle.comment(BOB, id, "欢迎一起跑");
        MyTabView tabs = circleTab();
        tapTab(tabs, "话题");
        RecyclerView topics = list(tabs, 1);
        host.waitUntil(() -> rows(topics) == 2);
        host.tap(row(topics, 0));
        Activity detail = next();
        assertTrue(detail instanceof CircleTopicDetailActivity);
        RecyclerView comments = detail.findViewById(R.id.rv_list);
        host.waitUntil(() -> rows(comments) == 1);
        TextView commentCount = detail.findViewById(R.id.tv_comment_all_count);
        // The header counts Bob's seeded comment, so it starts at one.
        host.waitUntil(() -> "全部评论（1）".equals(commentCount.getText().toString()));

        host.tap(detail.findViewById(R.id.ll_like));
        host.waitUntil(() -> "1".equals(((TextView) detail.findViewById(R.id.tv_like_count)).getText().toString()));

        EditText input = detail.findViewById(R.id.et_content);
        send(input, "说得好");
        host.waitUntil(() -> rows(comments) == 2);
        // The new comment lands at row 0, so Bob's comment moves to row 1 for every step below.
        assertEquals("说得好", text(comments, 0, R.id.tv_comment_txt));
        assertEquals("全部评论（2）", commentCount.getText().toString());

        // No replies exist yet, so findViewById can only reach the comment's own reply link;
        // tapping it switches the input to reply mode, naming the author in the hint.
        host.tap(row(comments, 1).findViewById(R.id.tv_reply));
        assertEquals("回复：Bob(最多50字)", input.getHint().toString());
        send(input, "同意");
        RecyclerView replies = row(comments, 1).findViewById(R.id.rv_reply);
        host.waitUntil(() -> rows(replies) == 1);
        assertEquals("同意", text(replies, 0, R.id.tv_comment_txt));
        // three more replies (the newest shows first): past three, the comment offers all of them
        for (String words : new String[]{"几点", "在哪", "我也去"}) {
            // From here on the reply rows carry their own tv_reply, so replyLink is used to reach
            // the comment's link among the row's direct children only.
            host.tap(replyLink(row(comments, 1)));
            send(input, words);
            // Each new reply is expected at position 0 of the nested list, newest first.
            host.waitUntil(() -> words.equals(text(row(comments, 1).findViewById(R.id.rv_reply), 0, R.id.tv_comment_txt)));
        }
        assertEquals(View.VISIBLE, row(comments, 1).findViewById(R.id.tv_reply_count).getVisibility());
        // One reply plus the three from the loop gives the four in the link's text.
        assertEquals("查看全部4条回复", text(comments, 1, R.id.tv_reply_count));

        host.tap(row(comments, 1).findViewById(R.id.iv_like));
        host.waitUntil(() -> "1".equals(text(comments, 1, R.id.tv_like_count)));

        // Row 0 is Alice's own comment, the one she may delete; the confirm dialog must be
        // accepted before the row goes.
        host.tap(row(comments, 0).findViewById(R.id.iv_close));
        host.tap(host.dialog().findViewById(R.id.tv_confirm));
        host.waitUntil(() -> rows(comments) == 1);
        assertEquals("全部评论（1）", commentCount.getText().toString());

        // the "more" menu of another's post: favourite, report
        host.tap(detail.findViewById(R.id.iv_right));
        // Item 0 of another user's post menu is the favourite, checked only through the request
        // the backend records.
        host.tap(menuItem(0));
        host.waitUntil(() -> backend.calls().contains("POST v1/api/favorite/save"));
        host.tap(detail.findViewById(R.id.iv_right));
        host.tap(menuItem(1));
        // Row 2 of the report dialog's list is picked, and that 2 is the last field of the
        // recorded report below.
        host.tap(row(host.dialog().findViewById(R.id.recyclerView), 2));
        host.waitUntil(() -> !backend.circle.reports().isEmpty());
        // The middle field is the reported topic's id.
        assertEquals(Collections.singletonList("0:" + id + ":2"), backend.circle.reports());

        host.tap(detail.findViewById(R.id.img_portrait));
        Activity profile = next();
        assertTrue(profile instanceof CirclePortraitActivity);
        host.waitUntil(() -> "Bob".equals(((TextView) profile.findViewById(R.id.tv_nick_name)).getText().toString()));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.ll_btn).getVisibility());
        // Bob is Alice's chat friend: no 添加好友, and 发消息 opens their chat
        assertEquals(View.GONE, profile.findViewById(R.id.ll_add_friend).getVisibility());
        // Waits until the IM client's roster holds Bob's IM id before tapping send message, so the
        // chat opened is for a known friend.
        host.waitUntil(() -> IMApplication.getInstance(host.app).getIMClientManager().rosterManager.findByUid(backend.accounts.user(BOB).imUserId) != null);
        host.tap(profile.findViewById(R.id.ll_send_message));
        FriendChattingActivityNew chat = host.next(FriendChattingActivityNew.class);
        assertEquals("Bob", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        chat.finish();
        // The chat is finished and ended before the next step, leaving the detail on top again.
        host.end(chat);

        // back in the list, the row shows what changed (circle_topic_update)
        detail.finish();
        host.end(detail);
        // The list row shows the topic's like from the detail without being reloaded by the test.
        assertEquals("1", text(topics, 0, R.id.tv_like_count));

        // the Me tab's favourites
        host.pause();
        // Child 4 of the main bottom menu leads to the Me tab; child 3, used further down, brings
        // back the circle tab with the same topics list.
        host.tap(((RecyclerView) main.findViewById(R.id.rv_menu)).getChildAt(4));
        host.tap(main.findViewById(R.id.ll_my_collect));
        Activity favourites = next();
        assertTrue(favourites instanceof CircleHomeActivity);
        RecyclerView favouriteTopics = list(favourites.findViewById(R.id.myTabView), 0);
        host.waitUntil(() -> rows(favouriteTopics) == 1);
        // A topic's title line is its label, two spaces, then its text.
        assertEquals("跑步  今天跑了十公里", text(favouriteTopics, 0, R.id.tv_vote_title));
        host.tap(favourites.findViewById(R.id.ll_back));
        // The back button finishes the favourites screen rather than leaving it below.
        assertTrue(favourites.isFinishing());
        host.end(favourites);

        // Alice's own topic: its menu deletes it, and the list drops it (circle_list_update_delete)
        host.pause();
        host.tap(((RecyclerView) main.findViewById(R.id.rv_menu)).getChildAt(3));
        // Row 1 is Alice's own topic.
        host.tap(row(topics, 1));
        Activity mine = next();
        // The more button is only tapped once it has become visible.
        host.waitUntil(() -> mine.findViewById(R.id.iv_right).getVisibility() == View.VISIBLE);
        host.tap(mine.findViewById(R.id.iv_right));
        // The owner's menu has three items, delete being the last at position 2.
        assertEquals(3, rows(menu()));
        host.tap(menuItem(2));
        host.tap(host.dialog().findViewById(R.id.tv_confirm));
        // A confirmed delete closes the detail itself.
        host.waitUntil(mine::isFinishing);
        host.end(mine);
        assertEquals(1, rows(topics));
        // The test takes 1 to be the id of Alice's topic, the first one it created.
        assertTrue(backend.calls().contains("POST v1/api/topic/delete/1"));
    }

    /** A comment's own reply link (the rows of its replies have one too). */
    static View replyLink(View comment) {
        // The row must be a ViewGroup; only its direct children are scanned, so nested reply rows
        // are skipped, and a missing link fails the test with an AssertionError.
        ViewGroup row = (ViewGroup) comment;
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i).getId() == R.id.tv_reply) {
                return row.getChildAt(i);
            }
        }
        throw new AssertionError("no reply link");
    }

    RecyclerView menu() {
        // Reads whichever popup Robolectric saw last, so it is only meaningful right after a menu
        // has been opened.
        return (RecyclerView) ((AlertListPopupWindow) shadowOf(host.app).getLatestPopupWindow()).findViewById(R.id.recyclerView);
    }

    View menuItem(int position) {
        // Positions count from 0 in the popup's list.
        return row(menu(), position);
    }
}
