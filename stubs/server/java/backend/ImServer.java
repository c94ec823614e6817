package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the chat's IM socket server, which can't be had here: the server side of the IM
 * client stand-in's wire format (stubs/README.md): 4-byte big-endian length, then the packet as
 * UTF-8 JSON {type, dataContent, from, to, fp, QoS, typeu}. It logs users in with the IM token
 * the backend issued (Accounts) and answers keep-alives. A packet addressed to an online user is
 * handed to that user's connection, whose client sends the receipt back to the sender; for a
 * user who is offline the server keeps it and sends the receipt itself: a chat message (typeu 3)
 * goes to the chat server's offline messages (Chat, fetched over HTTP after sign-in), any other
 * packet is handed over when the user logs in. Packets to the server itself ("0") are
 * acknowledged, kept and done by the chat server (Chat: friend requests, temp-chat and group
 * messages); typeu 4 (a friend's uid) is answered with typeu 1 (online) or 2.
 */
public class ImServer {
    private final Accounts accounts;
    private final Chat chat;
    private ServerSocket socket;
    private final Map<String, DataOutputStream> online = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> waiting = new ConcurrentHashMap<>();
    private final List<JsonObject> toServer = new ArrayList<>();

    ImServer(Accounts accounts, Chat chat) {
        this.accounts = accounts;
        this.chat = chat;
    }

    void start() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    Thread t = new Thread(() -> serve(client), "im-client");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "im-accept");
        accept.setDaemon(true);
        accept.start();
    }

    void stop() throws IOException {
        if (socket != null) {
            socket.close();
        }
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** Whether a user is logged in over a connection now. */
    public boolean isOnline(String uid) {
        return online.containsKey(uid);
    }

    /** The packets sent to the server itself (to "0"), in order. */
    public synchronized List<JsonObject> packetsToServer() {
        return new ArrayList<>(toServer);
    }

    private void serve(Socket client) {
        String uid = null;
        try (Socket s = client;
             DataInputStream in = new DataInputStream(s.getInputStream());
             DataOutputStream out = new DataOutputStream(s.getOutputStream())) {
            while (true) {
                byte[] frame = new byte[in.readInt()];
                in.readFully(frame);
                JsonObject p = JsonParser.parseString(new String(frame, StandardCharsets.UTF_8)).getAsJsonObject();
                int type = p.get("type").getAsInt();
                if (type == 0) {
                    JsonObject login = JsonParser.parseString(p.get("dataContent").getAsString()).getAsJsonObject();
                    String who = login.get("loginUserId").getAsString();
                    boolean ok = accounts.imTokenValid(who, login.get("loginToken").getAsString());
                    send(out, packet(50, "{\"code\":" + (ok ? 0 : 1) + "}", "0", who, null, 0));
                    if (ok) {
                        uid = who;
                        online.put(uid, out);
                        for (JsonObject w : waiting.getOrDefault(uid, new ArrayList<>())) {
                            send(out, w);
                        }
                        waiting.remove(uid);
                    }
                } else if (type == 1) {
                    send(out, packet(51, "{}", "0", uid, null, 0));
                } else if (type == 3) {
                    return;
                } else if (uid == null) {
                    send(out, packet(52, "{\"errorCode\":301,\"errorMsg\":\"not logged in\"}", "0", "0", null, 0));
                } else if (type == 2) {
                    p.addProperty("from", uid);
                    String to = p.get("to").getAsString();
                    boolean qos = p.has("QoS") && p.get("QoS").getAsBoolean() && p.has("fp") && !p.get("fp").isJsonNull();
                    if (!"0".equals(to) && online.containsKey(to)) {
                        deliver(to, p);
                        continue;
                    }
                    if (qos) {
                        send(out, packet(4, p.get("fp").getAsString(), to, uid, null, 0));
                    }
                    if ("0".equals(to)) {
                        synchronized (this) {
                            toServer.add(p);
                        }
                        if (p.get("typeu").getAsInt() == 4) {
                            String friend = p.get("dataContent").getAsString();
                            send(out, packet(2, friend, "0", uid, null, isOnline(friend) ? 1 : 2));
                        } else {
                            chat.fromClient(uid, p);
                        }
                    } else if (p.get("typeu").getAsInt() == 3) {
                        chat.keepOffline(uid, to, JsonParser.parseString(p.get("dataContent").getAsString()).getAsJsonObject());
                    } else {
                        deliver(to, p);
                    }
                } else if (type == 4) {
                    String to = p.get("to").getAsString();
                    p.addProperty("from", uid);
                    deliver(to, p);
                }
            }
        } catch (IOException e) {
            // the connection ended
        } finally {
            if (uid != null) {
                online.remove(uid);
            }
        }
    }

    /** Hands a packet to a user, now if online, else when the user logs in. */
    public void deliver(String to, JsonObject p) {
        DataOutputStream out = online.get(to);
        if (out == null) {
            waiting.computeIfAbsent(to, k -> new ArrayList<>()).add(p);
            return;
        }
        try {
            send(out, p);
        } catch (IOException e) {
            waiting.computeIfAbsent(to, k -> new ArrayList<>()).add(p);
        }
    }

    static JsonObject packet(int type, String data, String from, String to, String fp, int typeu) {
        JsonObject p = new JsonObject();
        p.addProperty("bridge", false);
        p.addProperty("type", type);
        p.addProperty("dataContent", data);
        p.addProperty("from", from);
        p.addProperty("to", to);
        p.addProperty("fp", fp);
        p.addProperty("QoS", false);
        p.addProperty("typeu", typeu);
        p.addProperty("sm", System.currentTimeMillis());
        return p;
    }

    static void send(DataOutputStream out, JsonObject p) throws IOException {
        byte[] bytes = p.toString().getBytes(StandardCharsets.UTF_8);
        synchronized (out) {
            out.writeInt(bytes.length);
            out.write(bytes);
            out.flush();
        }
    }
}
