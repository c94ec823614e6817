package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vc.core.P2PController;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Another signed-in user, for tests: that user's IM client, talking to the IM server stand-in
 * (ImServer) as the app's IM client does, over the same wire format. It logs in with the IM token
 * the backend issues to the user, sends packets (typeu, dataContent) to a user or to the server
 * ("0") with QoS, sends the receipt of each QoS packet it gets, and keeps what it gets for the
 * test to read: the packets by typeu, and the receipts of its own packets. Its call engine (the
 * RainbowAV stand-in, av) is on the P2P network as this user; the engine's events it got are
 * kept too.
 */
public class ImPeer implements Closeable {
    public final String uid;
    private final Socket socket;
    private final DataOutputStream out;
    private final List<JsonObject> received = new CopyOnWriteArrayList<>();
    private final Set<String> receipts = ConcurrentHashMap.newKeySet();
    /** This phone's call engine. */
    public final P2PController av = new P2PController();
    private final List<Integer> avEvents = new CopyOnWriteArrayList<>();

    /** Logs the user in to the backend's IM server; fails when the server refuses. */
    public ImPeer(Backend backend, Accounts.Account user) throws IOException {
        uid = user.imUserId;
        socket = new Socket("127.0.0.1", backend.imPort());
        out = new DataOutputStream(socket.getOutputStream());
        DataInputStream in = new DataInputStream(socket.getInputStream());
        JsonObject login = new JsonObject();
        login.addProperty("loginUserId", uid);
        login.addProperty("loginToken", backend.accounts.imTokenOf(user));
        write(ImServer.packet(0, login.toString(), uid, "0", null, 0));
        JsonObject answer = read(in);
        if (JsonParser.parseString(answer.get("dataContent").getAsString()).getAsJsonObject().get("code").getAsInt() != 0) {
            throw new IOException("IM login refused: " + uid);
        }
        Thread reader = new Thread(() -> {
            try {
                while (true) {
                    JsonObject p = read(in);
                    if (p.get("type").getAsInt() == 4) {
                        receipts.add(p.get("dataContent").getAsString());
                    } else if (p.get("type").getAsInt() == 2) {
                        if (p.get("QoS").getAsBoolean()) {
                            write(ImServer.packet(4, p.get("fp").getAsString(), uid, p.get("from").getAsString(), null, 0));
                        }
                        received.add(p);
                    }
                }
            } catch (IOException e) {
                // the connection ended
            }
        }, "im-peer-" + uid);
        reader.setDaemon(true);
        reader.start();
        av.login(Long.parseLong(uid));
        av.registryRequestEventListener((event, from, detail) -> avEvents.add(event));
    }

    /** Sends dataContent to a user ("0": the server) as a QoS packet of this typeu; returns its fingerprint. */
    public String send(String to, int typeu, String dataContent) throws IOException {
        String fp = UUID.randomUUID().toString();
        JsonObject p = ImServer.packet(2, dataContent, uid, to, fp, typeu);
        p.addProperty("QoS", true);
        write(p);
        return fp;
    }

    /** Sends a friend a chat message (typeu 3, MsgBody4Friend) of type ty (MsgType) with content m. */
    public String chat(String friendUid, int ty, String m) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("f", uid);
        body.addProperty("t", friendUid);
        body.addProperty("ty", ty);
        body.addProperty("m", m);
        return send(friendUid, 3, body.toString());
    }

    /** The dataContent of the packets of this typeu received so far, in order. */
    public List<String> received(int typeu) {
        List<String> list = new ArrayList<>();
        for (JsonObject p : received) {
            if (p.get("typeu").getAsInt() == typeu) {
                list.add(p.get("dataContent").getAsString());
            }
        }
        return list;
    }

    /** Whether the receipt of a packet this peer sent (its fingerprint) has come. */
    public boolean delivered(String fp) {
        return receipts.contains(fp);
    }

    /** The events of this phone's call engine (RainbowAV event codes), in order. */
    public List<Integer> avEvents() {
        return new ArrayList<>(avEvents);
    }

    /** Logs out and closes the connection. */
    @Override
    public void close() throws IOException {
        av.uinit();
        write(ImServer.packet(3, "", uid, "0", null, 0));
        socket.close();
    }

    private void write(JsonObject p) throws IOException {
        ImServer.send(out, p);
    }

    private static JsonObject read(DataInputStream in) throws IOException {
        byte[] frame = new byte[in.readInt()];
        in.readFully(frame);
        return JsonParser.parseString(new String(frame, StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
