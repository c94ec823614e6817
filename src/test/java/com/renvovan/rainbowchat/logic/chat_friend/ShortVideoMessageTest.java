/*
 * Receives a short video whose video file and first frame are both already on the server, keyed by
 * one MD5-style name. The chat downloads the frame into its image cache and shows it in the row.
 * Tapping the row hands the video's server URL to a viewer through an ACTION_VIEW intent, and the
 * test checks that URL by fetching the stored bytes from it.
 */
package com.renvovan.rainbowchat.logic.chat_friend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import backend.ImPeer;
import com.renvovan.rainbowchat.R;
import host.ChatCase;

import app.location.chat.LocationHelper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.ByteArrayOutputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * A short video received in a chat: its first frame downloaded and shown, the video played from the
 * server. (Recording one from the chat is blocked: see README.)
 */
public class ShortVideoMessageTest extends ChatCase {

    @Test
    public void receivedVideoShowsItsFirstFrameAndPlaysFromTheServer() throws Exception {
        ImPeer bobPhone = signInElsewhere(bob);
        Activity chat = chatWith(bobPhone);
        // Bob's phone has uploaded the video and its first frame
        String md5 = "00112233445566778899aabbccddeeff";
        // Eight bytes, matching the "fileLength" of 8 in the message.
        byte[] video = {0, 0, 0, 24, 'f', 't', 'y', 'p'};
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", frame);
        backend.chat.putFile("video", md5, video);
        backend.chat.putFile("thumb", md5 + ".jpg", frame.toByteArray());

        // The message's fileName wraps the MD5 as "1_" + md5 + ".mp4"; the fileMd5 field is what
        // the files on the server are named by.
        bobPhone.chat(alice.imUserId, 6, "{\"fileName\":\"1_" + md5 + ".mp4\",\"fileMd5\":\"" + md5 + "\",\"fileLength\":8}");
        ListView messages = chat.findViewById(R.id.chatting_list_view_listView);
        File thumb = new File(LocationHelper.getImageCachePath(), md5 + ".jpg");
        // The cached frame counts as downloaded only once its length equals the bytes stored, so
        // the test never reads a half-written file.
        host.waitUntil(() -> thumb.length() == frame.size() && shown(messages, 1) != null);
        // Lets the row bind the frame that has just been cached.
        host.idle();
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) shown(messages, 1).findViewById(R.id.chatting_list_item_photoView)).getDrawable();
        assertEquals(64, shown.getBitmap().getWidth());        // the frame, not the placeholder

        host.tap(shown(messages, 1).findViewById(R.id.chatting_list_item_photoView));
        // Playback leaves the app, so the intent is read straight from the started-activity list
        // instead of being started.
        Intent play = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        // Fetching the intent's URL returns the stored video bytes, which proves it points at the
        // server's copy.
        assertArrayEquals(video, new URL(play.getData().toString()).openStream().readAllBytes());
    }
}
