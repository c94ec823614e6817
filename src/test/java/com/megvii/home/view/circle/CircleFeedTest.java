/*
 * Seeds Bob with ten running topics, a book topic, a vote and an activity, and Alice with one book
 * topic, then checks the circle tab's lists. The all list pages from 10 to 14 rows. The topic list
 * narrows when a label is tapped, and the vote and activity tabs hold one post each. The test ends
 * on the Me tab's my-posts screen, which has only the three type tabs and shows only Alice's
 * topic.
 */
package com.megvii.home.view.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.megvii.common.view.tabview.MyTabView;
import com.megvii.home.R;
import com.megvii.home.view.circle.view.CircleHomeActivity;

import java.util.Arrays;

import org.junit.Test;

/** The circle tab's four lists: all posts and each type, paged, filtered by label; the Me tab's "my posts". */
public class CircleFeedTest extends CircleCase {

    @Test
    public void tabsListPostsByTypePagedAndByLabel() throws Exception {
        // Ten topics push the total to 14 posts, more than the first page of 10 holds.
        for (int i = 1; i <= 10; i++) {
            topic(BOB, run, "晨跑第" + i + "天");
        }
        topic(BOB, books, "新书推荐");
        backend.circle.publish(BOB, "vote", "{labelId:'" + lunch + "', name:'午饭吃什么', endTime:'2099-01-01 12:00',"
                + " optionList:[{name:'面'},{name:'饭'}]}");
        backend.circle.publish(BOB, "activity", "{labelId:'" + outdoor + "', name:'周末登山', cover:'c.png', locationName:'西湖',"
                + " startTime:'2099-06-01 09:00', endTime:'2099-06-01 17:00', signUpEndTime:'2099-05-30 18:00'}");
        topic(ALICE, books, "我的读书笔记");

        MyTabView tabs = circleTab();
        assertEquals(Arrays.asList("全部", "话题", "投票", "活动"), texts(tabs.tabRecycler, R.id.tv_tag));
        RecyclerView all = list(tabs, 0);
        // The first page holds 10 of the 14, newest first: Alice's topic at row 0, Bob's activity
        // just below.
        host.waitUntil(() -> rows(all) == 10);
        assertEquals("读书  我的读书笔记", text(all, 0, R.id.tv_vote_title));
        assertEquals("周末登山", text(all, 1, R.id.tv_title));
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) tabs.getFragments().get(0).getView().findViewById(R.id.refreshLayout)).autoLoadMore();
        host.waitUntil(() -> rows(all) == 14);

        tapTab(tabs, "话题");
        RecyclerView topics = list(tabs, 1);
        // The topic tab alone has 12 topics, again shown 10 to a page.
        host.waitUntil(() -> rows(topics) == 10);
        RecyclerView labels = tabs.getFragments().get(1).getView().findViewById(R.id.rv_labels);
        host.waitUntil(() -> Arrays.asList("跑步", "读书", "自定义").equals(texts(labels, R.id.tv_label)));
        // Index 1 is the book label; only Bob's and Alice's book topics remain, Bob's older one at
        // row 1.
        host.tap(labels.getChildAt(1));
        host.waitUntil(() -> rows(topics) == 2);
        assertEquals("读书  新书推荐", text(topics, 1, R.id.tv_vote_title));

        tapTab(tabs, "投票");
        host.waitUntil(() -> rows(list(tabs, 2)) == 1);
        tapTab(tabs, "活动");
        host.waitUntil(() -> rows(list(tabs, 3)) == 1);

        // the Me tab's "my posts": the types alone, with Alice's posts only
        host.pause();
        // Child 4 of the bottom menu opens the Me tab.
        host.tap(((RecyclerView) main.findViewById(R.id.rv_menu)).getChildAt(4));
        host.tap(main.findViewById(R.id.ll_my_publish));
        Activity mine = next();
        assertTrue(mine instanceof CircleHomeActivity);
        MyTabView myTabs = mine.findViewById(R.id.myTabView);
        host.waitUntil(() -> rows(list(myTabs, 0)) == 1);
        assertEquals(Arrays.asList("话题", "投票", "活动"), texts(myTabs.tabRecycler, R.id.tv_tag));
        assertEquals("读书  我的读书笔记", text(list(myTabs, 0), 0, R.id.tv_vote_title));
        // Alice published no vote or activity, so both of those lists stay empty.
        assertEquals(0, rows(list(myTabs, 1)) + rows(list(myTabs, 2)));
    }
}
