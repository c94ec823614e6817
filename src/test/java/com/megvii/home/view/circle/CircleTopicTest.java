/*
 * Publishes a topic through the arc menu's editor, as the signed-in user. The topic has text, a
 * label created in the label screen after a search finds none, and two photos picked from the
 * album, which are uploaded before publishing. Then the new topic must head the all list above
 * Bob's seeded one, with both images. Its detail must show the same title and images and the more
 * button of its owner.
 */
package com.megvii.home.view.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.megvii.common.view.arcmenu.YArcMenuView;
import com.megvii.common.view.tabview.MyTabView;
import com.megvii.common.view.tagview.TagContainerLayout;
import com.megvii.home.R;
import com.megvii.home.view.circle.view.CircleTopicAddActivity;
import com.megvii.home.view.circle.view.CircleTopicDetailActivity;
import com.megvii.modcom.album.view.MultipleAlbumActivity;
import device.MediaStoreProvider;

import org.junit.Test;

/**
 * A topic written in the circle tab's editor, with a label the user makes in the label screen and
 * two photos from the album; it heads the feed and opens in its detail.
 */
public class CircleTopicTest extends CircleCase {

    @Test
    public void topicWithPhotosIsPublishedListedAndShown() throws Exception {
        // Exactly two images are put in the media store, so the album grid shows two cells.
        MediaStoreProvider.addImage(host.app, "Camera", "a.jpg", 60, 40);
        MediaStoreProvider.addImage(host.app, "Camera", "b.jpg", 60, 40);
        // Bob's topic gives the list a second row, below the new one.
        topic(BOB, run, "晨跑");
        MyTabView tabs = circleTab();
        YArcMenuView menu = main.findViewById(R.id.arc_menu);
        // The arc menu's child 0 opens it; child 1 is the topic editor (the vote test uses child
        // 2).
        host.waitUntil(() -> menu.getChildCount() == 4);
        host.tap(menu.getChildAt(0));
        host.tap(menu.getChildAt(1));
        Activity add = next();
        assertTrue(add instanceof CircleTopicAddActivity);
        ((EditText) add.findViewById(R.id.tv_say_content)).setText("周末去爬山了");
        // a label of her own: searched, not found, made, then picked
        host.tap(add.findViewById(R.id.ll_add_lable));
        Activity labels = next();
        ((EditText) labels.findViewById(R.id.et_search)).setText("登山");
        RecyclerView found = labels.findViewById(R.id.rv_list);
        // A search for a label that does not exist yields one row offering to create it.
        host.waitUntil(() -> rows(found) == 1);
        host.tap(row(found, 0).findViewById(R.id.btn_create));
        TagContainerLayout custom = labels.findViewById(R.id.lable_custom_view);
        // The created label shows as a tag in the custom area; tapping it picks it and returns to
        // the editor.
        host.waitUntil(() -> custom.getTagCount() == 1);
        host.tap(custom.getTagView(0));
        returnTo(add, labels);
        assertEquals("登山", ((TextView) add.findViewById(R.id.tv_lable)).getText().toString());

        host.tap(add.findViewById(R.id.iv_add_pic));
        // The add-picture button opens a popup whose pick-photo button leads, after the permission
        // is granted, to the album.
        host.tap(shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo));
        host.allowPermissions();
        MultipleAlbumActivity album = (MultipleAlbumActivity) next();
        RecyclerView grid = album.findViewById(R.id.gridImageRecyclerView);
        host.waitUntil(() -> grid.getChildCount() == 2);
        host.tap(grid.getChildAt(0));
        host.tap(grid.getChildAt(1));
        host.pause();
        host.tap(album.findViewById(R.id.previewDone));
        // The counter shows the two photos chosen.
        assertEquals("(2/9)", ((TextView) add.findViewById(R.id.tv_img_count)).getText().toString());
        // Publishing waits until both photos have reached the backend's content uploads.
        host.waitUntil(() -> backend.content.uploads().size() == 2);
        host.pause();
        host.tap(add.findViewById(R.id.tv_right));
        host.waitUntil(add::isFinishing);
        returnTo(main, add);

        RecyclerView all = list(tabs, 0);
        host.waitUntil(() -> rows(all) == 2);
        // The title line is the label, two spaces, then the text.
        assertEquals("登山  周末去爬山了", text(all, 0, R.id.tv_vote_title));
        assertEquals(2, ((RecyclerView) row(all, 0).findViewById(R.id.ng_image)).getAdapter().getItemCount());
        host.tap(row(all, 0));
        Activity detail = next();
        assertTrue(detail instanceof CircleTopicDetailActivity);
        TextView content = detail.findViewById(R.id.tv_vote_title);
        host.waitUntil(() -> content.getText().length() > 0);
        assertEquals("登山  周末去爬山了", content.getText().toString());
        RecyclerView images = detail.findViewById(R.id.ng_image);
        assertEquals(2, images.getAdapter().getItemCount());
        // The more button shows because the topic is the viewer's own.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_right).getVisibility());
    }
}
