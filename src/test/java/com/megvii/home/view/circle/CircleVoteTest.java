/*
 * Builds a vote in the circle tab's vote editor: title, description, a deadline, a label and three
 * named options, after first adding options up to 15 and deleting the extras. In its detail the
 * user votes for the second option. The detail reloads to show one vote and 100.0%, and a tap on
 * another option is refused with a toast. Back in the list, the vote shows one participant.
 */
package com.megvii.home.view.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.megvii.common.view.arcmenu.YArcMenuView;
import com.megvii.common.view.tabview.MyTabView;
import com.megvii.home.R;
import com.megvii.home.view.circle.view.CircleVoteAddActivity;
import com.megvii.home.view.circle.view.CircleVoteItemDetailActivity;
import com.megvii.home.view.circle.view.widget.VoteItemView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A vote made from the circle tab's menu, cast in its detail; the counts change, and a second vote is refused. */
public class CircleVoteTest extends CircleCase {

    @Test
    public void createVoteCastItAndASecondVoteIsRefused() {
        MyTabView tabs = circleTab();
        YArcMenuView menu = main.findViewById(R.id.arc_menu);
        host.waitUntil(() -> menu.getChildCount() == 4);
        host.tap(menu.getChildAt(0));
        // Child 2 of the opened arc menu is the vote editor.
        host.tap(menu.getChildAt(2));
        Activity add = next();
        assertTrue(add instanceof CircleVoteAddActivity);
        ((EditText) add.findViewById(R.id.et_title)).setText("团建去哪");
        ((EditText) add.findViewById(R.id.tv_desc)).setText("周五下午");
        host.tap(add.findViewById(R.id.ll_date));
        // The month is zero-based, so 0 is January, shown later as 2099-01-01 12:00.
        pickDateTime(2099, 0, 1, 12, 0);
        host.tap(add.findViewById(R.id.ll_choose_lable));
        pickLabel(add, 0);
        host.tap(add.findViewById(R.id.ll_add_item));
        LinearLayout options = add.findViewById(R.id.ll_list_item);
        // at 15 options the add row still shows (a vote takes 16); the extra ones are deleted again
        while (options.getChildCount() < 15) {
            host.tap(add.findViewById(R.id.ll_add_item));
        }
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_add_item).getVisibility());
        while (options.getChildCount() > 3) {
            // Deleting always at index 3 keeps the first three options.
            host.tap(((VoteItemView) options.getChildAt(3)).deleteView);
        }
        String[] names = {"爬山", "看电影", "打球"};
        for (int i = 0; i < names.length; i++) {
            ((VoteItemView) options.getChildAt(i)).nameEdit.setText(names[i]);
        }
        host.tap(add.findViewById(R.id.tv_right));
        host.waitUntil(add::isFinishing);
        returnTo(main, add);

        RecyclerView all = list(tabs, 0);
        host.waitUntil(() -> rows(all) == 1);
        // The deadline set above appears in the list row, with nobody having voted yet.
        assertEquals("截止时间：2099-01-01 12:00", text(all, 0, R.id.tv_vote_deadline));
        assertEquals("0人参与", text(all, 0, R.id.tv_vote_count));
        host.tap(row(all, 0));
        Activity detail = next();
        assertTrue(detail instanceof CircleVoteItemDetailActivity);
        RecyclerView results = detail.findViewById(R.id.rv_list);
        host.waitUntil(() -> rows(results) == 3);
        // Row 1 is the second option.
        host.tap(row(results, 1));
        // the vote taken, the detail is loaded again and shows the server's counts
        host.waitUntil(() -> backend.calls().stream().filter("GET v1/api/vote/detail/1"::equals).count() == 2
                && "1票".equals(text(results, 1, R.id.tv_vote_count)));
        // One vote of one cast is 100.0% for that option.
        assertEquals("100.0%", text(results, 1, R.id.tv_percent));

        host.pause();
        // The second tap is refused, so both counts stay as they were.
        host.tap(row(results, 0));
        host.waitUntil(() -> "您已投过票".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0票", text(results, 0, R.id.tv_vote_count));
        assertEquals("1票", text(results, 1, R.id.tv_vote_count));

        // back in the list, the vote counts the one who voted
        detail.finish();
        host.end(detail);
        // The row updates once the detail has been finished and ended.
        assertEquals("1人参与", text(all, 0, R.id.tv_vote_count));
    }
}
