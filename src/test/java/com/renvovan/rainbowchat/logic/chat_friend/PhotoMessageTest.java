package com.renvovan.rainbowchat.logic.chat_friend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import backend.ImPeer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.megvii.modcom.album.view.MultipleAlbumActivity;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_root.sendimg.PreviewAndSendActivity;
import com.selsatec.android.widget.ImageViewActivity;
import device.CameraApp;
import device.MediaStoreProvider;
import host.ChatCase;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;

/** A photo in a chat: picked from the phone's album or taken with its camera, uploaded, sent; a received one downloaded and viewed. */
public class PhotoMessageTest extends ChatCase {

    @Test
    public void photosFromTheAlbumAndCameraAreUploadedAndSentAndAReceivedOneIsViewed() throws Exception {
        // The 60×40 picture is the only one in the media store, so the album grid should show
        // exactly one tile.
        String photo = MediaStoreProvider.addImage(host.app, "Camera", "a.jpg", 60, 40);
        ImPeer bobPhone = signInElsewhere(bob);
        Activity chat = chatWith(bobPhone);

        host.tap(chat.findViewById(R.id.iv_add));
        host.tap(((RecyclerView) chat.findViewById(R.id.rv_more)).getChildAt(0));
        host.allowPermissions();
        MultipleAlbumActivity album = (MultipleAlbumActivity) host.next();
        RecyclerView grid = album.findViewById(com.megvii.modcom.R.id.gridImageRecyclerView);
        host.waitUntil(() -> grid.getChildCount() == 1);
        host.tap(grid.getChildAt(0));
        // The app drops a tap made within a second of the previous one. Without this wait, the
        // done button would be ignored.
        host.pause();
        host.tap(album.findViewById(com.megvii.modcom.R.id.previewDone));
        host.waitUntil(() -> bobPhone.received(3).size() == 1);
        JsonObject body = JsonParser.parseString(bobPhone.received(3).get(0)).getAsJsonObject();
        assertEquals(1, body.get("ty").getAsInt());
        // The upload must match the album file byte for byte, so the album path sends the original
        // unchanged. "m" names the uploaded file.
        assertArrayEquals(Files.readAllBytes(new File(photo).toPath()), backend.chat.file("image", body.get("m").getAsString()));

        // a photo taken with the camera, seen before it is sent
        host.tap(chat.findViewById(R.id.iv_add));
        // Tile 1 of the more panel is the camera; tile 0, used above, is the album.
        host.tap(((RecyclerView) chat.findViewById(R.id.rv_more)).getChildAt(1));
        CameraApp.takePhoto(chat, 40, 30);
        PreviewAndSendActivity preview = (PreviewAndSendActivity) host.next();
        host.tap(preview.getFunctionButton1());
        // The preview screen has finished, so the chat is paused and resumed to bring it back on
        // top.
        host.resume(chat);
        host.waitUntil(() -> bobPhone.received(3).size() == 2);
        String taken = JsonParser.parseString(bobPhone.received(3).get(1)).getAsJsonObject().get("m").getAsString();
        // A width of 40 shows that the camera's 40×30 picture was uploaded at its own size.
        assertEquals(40, BitmapFactory.decodeByteArray(backend.chat.file("image", taken), 0, backend.chat.file("image", taken).length).getWidth());

        // Bob's photo (his phone has uploaded it) is downloaded, shown and viewed
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        // An 80-pixel width differs from both pictures sent (60 and 40), so a bitmap 80 wide in a
        // row can only be the received photo.
        ImageIO.write(new BufferedImage(80, 50, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        backend.chat.putFile("image", "bob.jpg", picture.toByteArray());
        bobPhone.chat(alice.imUserId, 1, "bob.jpg");
        ListView messages = chat.findViewById(R.id.chatting_list_view_listView);
        // Four rows are expected, and the loop keeps polling until the downloaded picture replaces
        // whatever the row showed first.
        host.waitUntil(() -> messages.getAdapter().getCount() == 4 && width(shown(messages, 3)) == 80);
        host.tap(shown(messages, 3).findViewById(R.id.chatting_list_item_photoView));
        ImageViewActivity viewer = (ImageViewActivity) host.next();
        // The viewer loads the picture on its own, so the test waits until its drawable is a
        // bitmap 80 wide.
        host.waitUntil(() -> viewer.mImageView.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) viewer.mImageView.getDrawable()).getBitmap().getWidth() == 80);
    }

    /** The width of the picture a shown message row has loaded, 0 for none. */
    private static int width(android.view.View row) {
        // shown may return null while the row is not laid out; the helper then reports 0, so the
        // wait keeps polling.
        ImageView photo = row == null ? null : row.findViewById(R.id.chatting_list_item_photoView);
        // Any drawable that is not a BitmapDrawable also counts as 0.
        return photo != null && photo.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() : 0;
    }
}
