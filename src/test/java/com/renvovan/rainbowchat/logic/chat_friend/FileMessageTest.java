/*
 * Alice's chat first refuses a file one byte over 25 MiB with a dialog. It then sends a
 * 600,000-byte file: Bob's phone receives its metadata, and the backend stores its bytes under its
 * MD5. Bob then sends a file already stored on the backend. Tapping its row opens the big-file
 * viewer, whose button saves the file to the app's file directory, and the saved copy is compared
 * byte for byte. Files are written to external storage so the picker lists them.
 */
package com.renvovan.rainbowchat.logic.chat_friend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import backend.ImPeer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_root.sendfile.BigFileViewerActivity;
import host.ChatCase;

import java.io.File;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Random;

import org.junit.Test;

/** A file in a chat: picked from the phone's storage (up to 25 MiB), uploaded in chunks, sent; a received one downloaded. */
public class FileMessageTest extends ChatCase {

    @Test
    public void fileIsUploadedInChunksAndSentAndAReceivedOneIsDownloaded() throws Exception {
        ImPeer bobPhone = signInElsewhere(bob);
        Activity chat = chatWith(bobPhone);
        byte[] report = bytes(600_000, 1);          // three chunks
        Files.write(new File(Environment.getExternalStorageDirectory(), "report.pdf").toPath(), report);

        // a file over 25 MiB is refused
        try (RandomAccessFile big = new RandomAccessFile(new File(Environment.getExternalStorageDirectory(), "big.zip"), "rw")) {
            // 25 × 1024 × 1024 + 1 = 26,214,401 bytes; setLength sizes the file without writing
            // its contents from Java.
            big.setLength(25 * 1024 * 1024 + 1);
        }
        pick(chat, "big.zip");
        assertEquals("文件超限提示", ((TextView) host.dialog().findViewById(R.id.alertTitle)).getText().toString());
        pick(chat, "report.pdf");
        host.waitUntil(() -> bobPhone.received(3).size() == 1);
        JsonObject body = JsonParser.parseString(bobPhone.received(3).get(0)).getAsJsonObject();
        assertEquals(5, body.get("ty").getAsInt());
        JsonObject meta = JsonParser.parseString(body.get("m").getAsString()).getAsJsonObject();
        assertEquals("report.pdf", meta.get("fileName").getAsString());
        assertEquals(600_000, meta.get("fileLength").getAsLong());
        // The backend keeps the upload under the MD5 that the message names, so the chunks must
        // join back into exactly the original bytes.
        assertArrayEquals(report, backend.chat.file("file", meta.get("fileMd5").getAsString()));

        // Bob sends a file back (his phone has uploaded it)
        byte[] plan = bytes(300_000, 2);
        String md5 = md5(plan);
        backend.chat.putFile("file", md5, plan);
        bobPhone.chat(alice.imUserId, 5, "{\"fileName\":\"plan.doc\",\"fileMd5\":\"" + md5 + "\",\"fileLength\":300000}");
        ListView messages = chat.findViewById(R.id.chatting_list_view_listView);
        // Bob's file must be the third row, index 2, before its name is read and tapped.
        host.waitUntil(() -> messages.getAdapter().getCount() == 3);
        assertEquals("plan.doc", ((TextView) row(messages, 2).findViewById(R.id.chatting_list_item_textView)).getText().toString());
        host.tap(row(messages, 2).findViewById(R.id.chatting_list_item_contentLL));
        Activity viewer = host.next();
        assertEquals(BigFileViewerActivity.class, viewer.getClass());
        host.tap(viewer.findViewById(R.id.big_file_viewer_activity_oprBtn));
        File saved = new File(personal.enterprise.api.ViewModelFactories.getFileDir(), "plan.doc");
        // The download finishes in the background, so the test waits until the saved file reaches
        // the full length before reading it.
        host.waitUntil(() -> saved.length() == plan.length);
        assertArrayEquals(plan, Files.readAllBytes(saved.toPath()));
    }

    /** Picks a file of the phone's storage from the chat's "more" panel. */
    private void pick(Activity chat, String name) {
        // Entry 3 of the more panel opens the picker, whose content view's first child is the file
        // list.
        Activity picker = more(chat, 3);
        ListView files = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < files.getCount(); i++) {
            // List items are compared with the file name, and a matching item is clicked; after
            // the loop the picker's result is handed back to the chat.
            if (files.getItemAtPosition(i).equals(name)) {
                files.performItemClick(null, i, i);
            }
        }
        host.returnResult(chat, picker);
    }

    /**
     * A fixed seed gives the same bytes on each run.
     */
    private static byte[] bytes(int length, long seed) {
        byte[] b = new byte[length];
        new Random(seed).nextBytes(b);
        return b;
    }

    private static String md5(byte[] b) throws Exception {
        // The digest is read as an unsigned BigInteger and zero-padded to 32 hex digits; without
        // the padding, a digest whose first bits are zero would lose its leading zeros and not
        // match the backend's key.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(b)));
    }
}
