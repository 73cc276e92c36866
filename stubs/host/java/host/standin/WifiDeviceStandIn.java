// Stand-in for a Wi-Fi device or hub being paired (a device, which can't be had): while pairing it listens on
// this machine (UDP, 127.0.0.1 and a free port, in place of the code's pairing port 10008; a test sets the device
// gateway address to "127.0.0.1:<port>", whose first port the code sends to), reads the access info the
// app sends (bindKey, ssid, passwd, country_domain...) through LumiDevSDK's payload cipher, tries to join the
// router it is told (the networks it can see are the ones a test gives it, with their passwords) and answers
// with its id and model, or with the iotError code and message a device gives for a join that fails (a wired hub
// is online through its cable and joins no router). It records what it received, the app's ack included.
package host.standin;

import com.drabevan.lumidevsdk.LumiDevSDK;

import org.json.JSONObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WifiDeviceStandIn {
    /** The iotError a device answers when it can't join the router it was given. */
    public static final int ROUTER_JOIN_FAILED = 10011;

    private final String did;
    private final String model;
    private final Map<String, String> routers = new LinkedHashMap<>();
    private final List<JSONObject> received = new ArrayList<>();
    private final DatagramSocket socket;
    private boolean wired;
    private String joinedSsid;
    private String bindKey;

    /** Listens on 127.0.0.1 at the given port (0: a free one). */
    public WifiDeviceStandIn(String did, String model, int port) throws SocketException {
        this.did = did;
        this.model = model;
        try {
            socket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        } catch (IOException e) {
            throw new SocketException(e.getMessage());
        }
        Thread serve = new Thread(this::serve, "wifi-device-standin");
        serve.setDaemon(true);
        serve.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** A router in the device's reach. */
    public synchronized WifiDeviceStandIn seesRouter(String ssid, String password) {
        routers.put(ssid, password == null ? "" : password);
        return this;
    }

    /** A hub on a cable (Ethernet), online without a router. */
    public synchronized WifiDeviceStandIn wired() {
        wired = true;
        return this;
    }

    /** The router the device joined, once it has. */
    public synchronized String joinedSsid() {
        return joinedSsid;
    }

    /** The bind key the device will hand the cloud when it comes online. */
    public synchronized String bindKey() {
        return bindKey;
    }

    /** The messages received, in order. */
    public synchronized List<JSONObject> received() {
        return new ArrayList<>(received);
    }

    public void stop() {
        socket.close();
    }

    private void serve() {
        byte[] buffer = new byte[64 * 1024];
        while (!socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                JSONObject message = new JSONObject(LumiDevSDK.getDecryptedInfo(packet.getData(), packet.getLength()));
                JSONObject answer = answer(message);
                if (answer != null) {
                    byte[] out = LumiDevSDK.getEncryptedInfo(answer.toString());
                    socket.send(new DatagramPacket(out, out.length, packet.getSocketAddress()));
                }
            } catch (Exception e) {
                if (socket.isClosed()) return;
            }
        }
    }

    private synchronized JSONObject answer(JSONObject message) throws Exception {
        received.add(message);
        if (message.has("ack")) return null;
        JSONObject answer = new JSONObject();
        String ssid = message.optString("ssid", "");
        String password = message.optString("passwd", "");
        if (!wired && !password.equals(routers.get(ssid))) {
            answer.put("iotError", ROUTER_JOIN_FAILED);
            answer.put("errorMessage", "can not connect to router " + ssid);
            return answer;
        }
        if (!wired) joinedSsid = ssid;
        bindKey = message.optString("bindKey", null);
        answer.put("did", did);
        answer.put("model", model);
        return answer;
    }
}
