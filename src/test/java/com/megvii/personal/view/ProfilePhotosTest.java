package com.megvii.personal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.megvii.common.data.AppData;
import com.megvii.personal.R;
import device.MediaStoreProvider;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.junit.Test;

/**
 * Me tab → 个人信息: the head and the face photo picked in the album, uploaded and saved to the
 * profile; a face photo over 10 MB is compressed before it is uploaded.
 */
public class ProfilePhotosTest extends MeTabCase {

    @Test
    public void theHeadAndTheFacePhotoAreUploadedAndSaved() throws Exception {
        backend.accounts.addCompany(PHONE, "c1", "星河科技");
        String head = MediaStoreProvider.addImage(host.app, "Camera", "head.jpg", 60, 40);
        String face = MediaStoreProvider.addImage(host.app, "Camera", "face.jpg", 60, 40);
        try (FileOutputStream out = new FileOutputStream(face, true)) {
            out.write(new byte[11 * 1024 * 1024]);      // a photo of 11 MB
        }
        openMeTab();
        Activity info = open(main.findViewById(R.id.ll_infomation));

        pickFromAlbum(info, info.findViewById(R.id.ll_infomation), head);
        host.waitUntil(() -> user.portrait != null && user.portrait.equals(AppData.getInstance().getUser().portrait));
        assertEquals(backend.content.uploads().get(0), user.portrait);

        host.pause();
        pickFromAlbum(info, info.findViewById(R.id.ll_face), face);
        host.waitUntil(() -> user.faceUrl != null && user.faceUrl.equals(AppData.getInstance().getUser().faceUrl));
        assertEquals(backend.content.uploads().get(1), user.faceUrl);
        try (InputStream in = new URL(user.faceUrl).openStream()) {
            assertTrue(in.readAllBytes().length < 1024 * 1024);
        }
    }
}
