package net.x52im.mobileimsdk.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;

import net.x52im.mobileimsdk.android.conf.ConfigEntity;
import net.x52im.mobileimsdk.android.core.LocalDataSender;
import net.x52im.mobileimsdk.android.event.ChatBaseEvent;
import net.x52im.mobileimsdk.android.event.ChatMessageEvent;
import net.x52im.mobileimsdk.android.event.MessageQoSEvent;
import net.x52im.mobileimsdk.server.protocal.Protocal;
import net.x52im.mobileimsdk.server.protocal.ProtocalFactory;
import net.x52im.mobileimsdk.server.protocal.c.PLoginInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/** The IM client stand-in against a tiny server speaking its wire format (length-prefixed JSON). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClientCoreSDKTest {

    private ServerSocket server;

    @After
    public void tearDown() throws Exception {
        ClientCoreSDK.getInstance().release();
        if (server != null) server.close();
    }

    @Test
    public void logsInSendsReceivesAndAcknowledges() throws Exception {
        server = new ServerSocket(0);
        final List<Protocal> fromClient = new CopyOnWriteArrayList<>();
        Thread t = new Thread(() -> {
            try (Socket s = server.accept()) {
                DataInputStream in = new DataInputStream(s.getInputStream());
                DataOutputStream out = new DataOutputStream(s.getOutputStream());
                while (true) {
                    byte[] b = new byte[in.readInt()];
                    in.readFully(b);
                    Protocal p = ProtocalFactory.parse(b, b.length);
                    fromClient.add(p);
                    if (p.getType() == 0) {
                        write(out, "{\"type\":50,\"dataContent\":\"{\\\"code\\\":0}\",\"from\":\"0\",\"to\":\"100\"}");
                    } else if (p.getType() == 2) {
                        // receipt for the client's packet, then a packet from the peer
                        write(out, "{\"type\":4,\"dataContent\":\"" + p.getFp() + "\",\"from\":\"200\",\"to\":\"100\"}");
                        write(out, "{\"type\":2,\"dataContent\":\"hi\",\"from\":\"200\",\"to\":\"100\",\"fp\":\"fp-1\",\"QoS\":true,\"typeu\":3}");
                    }
                }
            } catch (Exception ignored) {
            }
        });
        t.setDaemon(true);
        t.start();

        Application app = RuntimeEnvironment.getApplication();
        ClientCoreSDK sdk = ClientCoreSDK.getInstance();
        ConfigEntity.serverIP = "127.0.0.1";
        ConfigEntity.serverPort = server.getLocalPort();
        sdk.context = app;
        sdk._init = true;
        final List<String> events = new ArrayList<>();
        sdk.chatBaseEvent = new ChatBaseEvent() {
            @Override public void onLoginResponse(int code) { events.add("login " + code); }
            @Override public void onLinkClose(int code) { events.add("close " + code); }
        };
        sdk.chatMessageEvent = new ChatMessageEvent() {
            @Override public void onRecieveMessage(String fp, String from, String data, int typeu) {
                events.add("msg " + from + " " + data + " " + typeu);
            }
        };
        sdk.messageQoSEvent = new MessageQoSEvent() {
            @Override public void messagesBeReceived(String fp) { events.add("acked"); }
        };

        assertEquals(0, LocalDataSender.getInstance().sendLogin(new PLoginInfo("100", "token")));
        waitFor(() -> events.contains("login 0"));
        assertTrue(sdk.connectedToServer);
        assertEquals("100", sdk.getCurrentLoginUserId());
        assertEquals("token", new Gson().fromJson(fromClient.get(0).getDataContent(), PLoginInfo.class).getLoginToken());

        Protocal p = ProtocalFactory.createCommonData("{\"m\":\"hello\"}", "100", "200", true, null, 3);
        assertEquals(0, LocalDataSender.getInstance().sendCommonData(p));
        waitFor(() -> events.contains("acked") && events.contains("msg 200 hi 3"));
        // the client acknowledged the peer's QoS packet
        waitFor(() -> fromClient.stream().anyMatch(x -> x.getType() == 4 && "fp-1".equals(x.getDataContent())));
    }

    private static void write(DataOutputStream out, String json) throws Exception {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        out.writeInt(b.length);
        out.write(b);
        out.flush();
    }

    private static void waitFor(Callable<Boolean> c) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (c.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
