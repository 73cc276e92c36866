// Stand-in for a hub on the local network that the app controls over the LAN tunnel (a device, which can't be
// had): a TCP server on 127.0.0.1 speaking the plain tunnel of ShadowTunnel (JSON messages framed by their length).
// It checks a session in, reports its topology (the hub and its sub-devices), and reads and writes the sub-devices' trait
// values that it keeps ("<path>.1" keys), answering each command with "<command>_done".
package host.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LanHubStandIn {
    private final String hubDid;
    private final Map<String, Map<String, String>> traits = new LinkedHashMap<>();
    private final List<JsonObject> received = new ArrayList<>();
    private final ServerSocket server;
    private volatile Socket client;

    public LanHubStandIn(String hubDid) throws IOException {
        this.hubDid = hubDid;
        server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(this::serve, "lan-hub-standin");
        accept.setDaemon(true);
        accept.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** A sub-device of the hub with a trait value (path without the ".1" suffix). */
    public synchronized LanHubStandIn putTrait(String sdid, String path, String value) {
        traits.computeIfAbsent(sdid, k -> new LinkedHashMap<>()).put(path, value);
        return this;
    }

    public synchronized String trait(String sdid, String path) {
        Map<String, String> t = traits.get(sdid);
        return t == null ? null : t.get(path);
    }

    /** The commands received, in order. */
    public synchronized List<JsonObject> received() {
        return new ArrayList<>(received);
    }

    public void stop() throws IOException {
        server.close();
        Socket c = client;
        if (c != null) c.close();
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket c = server.accept()) {
                client = c;
                DataInputStream in = new DataInputStream(c.getInputStream());
                DataOutputStream out = new DataOutputStream(c.getOutputStream());
                while (true) {
                    byte[] message = new byte[in.readInt()];
                    in.readFully(message);
                    for (JsonObject reply : answer(JsonParser.parseString(new String(message, StandardCharsets.UTF_8)).getAsJsonObject())) {
                        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
                        out.writeInt(bytes.length);
                        out.write(bytes);
                        out.flush();
                    }
                }
            } catch (IOException e) {
                // the server was stopped, or the app hung up
            }
        }
    }

    private synchronized List<JsonObject> answer(JsonObject message) {
        received.add(message);
        String cmd = message.get("cmd").getAsString();
        JsonObject data = message.has("data") && message.get("data").isJsonObject() ? message.getAsJsonObject("data") : new JsonObject();
        JsonObject result = new JsonObject();
        List<JsonObject> replies = new ArrayList<>();
        switch (cmd) {
            case "checkin":
                result.addProperty("code", hubDid.equals(data.get("did").getAsString()) ? 0 : 1);
                replies.add(reply(message, cmd + "_done", result));
                JsonObject topology = new JsonObject();
                JsonArray subs = new JsonArray();
                traits.keySet().forEach(subs::add);
                topology.add(hubDid, subs);
                replies.add(reply(message, "topology", topology));
                return replies;
            case "write": {
                String sdid = data.get("sdid").getAsString();
                for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("value").entrySet()) {
                    String key = e.getKey();
                    traits.computeIfAbsent(sdid, k -> new LinkedHashMap<>())
                            .put(key.substring(0, key.length() - 2), e.getValue().getAsString());
                }
                result.addProperty("code", 0);
                break;
            }
            case "read": {
                String sdid = data.get("sdid").getAsString();
                JsonObject values = new JsonObject();
                for (JsonElement p : data.getAsJsonArray("value")) {
                    String key = p.getAsString();
                    String value = trait(sdid, key.substring(0, key.length() - 2));
                    if (value != null) values.addProperty(key, value);
                }
                result.addProperty("sdid", sdid);
                result.add("result", values);
                break;
            }
            default:
                result.addProperty("code", 0);
        }
        replies.add(reply(message, cmd + "_done", result));
        return replies;
    }

    private static JsonObject reply(JsonObject to, String cmd, JsonElement data) {
        JsonObject o = new JsonObject();
        o.add("seq", to.get("seq"));
        o.add("type", to.get("type"));
        o.addProperty("cmd", cmd);
        o.add("data", data);
        return o;
    }

}
