package com.megvii.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import android.widget.FrameLayout;

import app.ui.tag.TagData;

import com.megvii.common.view.arcmenu.YArcMenuView;
import com.megvii.common.view.tagview.TagContainerLayout;
import com.megvii.home.view.adapter.BannerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The small views of the home and circle screens: banner pages, label tags, the create menu. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeCircleViewsTest {

    @Test
    public void tagContainerReportsTheTappedTag() {
        Application app = RuntimeEnvironment.getApplication();
        View root = LayoutInflater.from(app).inflate(R.layout.activity_circle_topic_lable, null);
        TagContainerLayout container = root.findViewById(R.id.lable_view);
        container.setTags(Arrays.asList(new TagData("11", "运动", false), new TagData("12", "读书", false)));
        final List<Object> clicked = new ArrayList<>();
        container.setOnTagClickListener((position, tagData) -> {
            clicked.add(position);
            clicked.add(tagData.label);
        });

        assertEquals(2, container.getTagCount());
        assertEquals("读书", container.getTagView(1).getText().toString());
        container.getTagView(1).performClick();
        assertEquals(Arrays.asList(1, "12"), clicked);
        assertNull(container.getTagData(2));
    }

    @Test
    public void arcMenuOpensAndReportsTheItemIcon() {
        Application app = RuntimeEnvironment.getApplication();
        YArcMenuView menu = new YArcMenuView(app);
        menu.setMenuItems(Arrays.asList(R.mipmap.icon_circle_topic, R.mipmap.icon_circle_vote));
        final List<Integer> clicked = new ArrayList<>();
        menu.setClickItemListener(clicked::add);

        View button = menu.getChildAt(0);
        View voteItem = menu.getChildAt(2);
        assertEquals(View.GONE, voteItem.getVisibility());
        button.performClick();
        assertTrue(menu.isOpen());
        assertEquals(View.VISIBLE, voteItem.getVisibility());
        voteItem.performClick();
        assertEquals(Arrays.asList(R.mipmap.icon_circle_vote), clicked);
        assertEquals(View.GONE, voteItem.getVisibility());
    }

    @Test
    public void bannerPagesReportTheirPositionAndUrl() {
        Application app = RuntimeEnvironment.getApplication();
        BannerAdapter adapter = new BannerAdapter(app);
        adapter.setDataList(Arrays.asList("http://127.0.0.1/b1.png", "http://127.0.0.1/b2.png"));
        final List<Object> clicked = new ArrayList<>();
        adapter.setOnItemClickListener((pos, item) -> {
            clicked.add(pos);
            clicked.add(item);
        });

        FrameLayout container = new FrameLayout(app);
        View page = (View) adapter.instantiateItem(container, 1);
        assertEquals(2, adapter.getCount());
        assertTrue(adapter.isViewFromObject(page, page));
        page.performClick();
        assertEquals(Arrays.asList(1, "http://127.0.0.1/b2.png"), clicked);
    }
}
