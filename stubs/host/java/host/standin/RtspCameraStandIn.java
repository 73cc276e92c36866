// Stand-in for a camera on the local network that serves its live view over RTSP (a device, not rebuilt):
// it listens on 127.0.0.1 (a free port), checks the Basic authorisation against the user and password it
// was given (401 otherwise), answers OPTIONS, DESCRIBE (one H.264 track), SETUP (RTP interleaved on the
// RTSP connection) and PLAY, then sends 15 frames a second as single-NAL RTP packets: SPS, PPS and an IDR
// slice each second, other slices between. It counts the sessions that play and the frames sent.
package host.standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves each connection on its own daemon thread; unlike an RTSP camera, any request path is
 * served, the Session header is never checked, and after PLAY no further request is read, so a
 * TEARDOWN is never answered and streaming stops only when a write fails or the server closes.
 */
public class RtspCameraStandIn implements AutoCloseable {

    private static final byte[] SPS = {(byte) 0x67, (byte) 0x42, (byte) 0xc0, (byte) 0x1e, (byte) 0xda, (byte) 0x05, (byte) 0x07, (byte) 0xe4};
    private static final byte[] PPS = {(byte) 0x68, (byte) 0xce, (byte) 0x3c, (byte) 0x80};

    private final ServerSocket server;
    private final String authorization;
    public volatile int sessionsPlaying;
    public volatile int framesSent;
    public volatile int refused;

    public RtspCameraStandIn(String user, String password) throws IOException {
        server = new ServerSocket(0, 4, InetAddress.getLoopbackAddress());
        authorization = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
        Thread accept = new Thread(this::acceptLoop, "RtspCameraStandIn");
        accept.setDaemon(true);
        accept.start();
    }

    /** The stream's address as the camera's settings give it, with the user and password in it. */
    public String url(String user, String password) {
        return "rtsp://" + user + ":" + password + "@127.0.0.1:" + server.getLocalPort() + "/live/ch0";
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread t = new Thread(() -> serve(socket), "RtspCameraStandIn-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
            while (true) {
                String requestLine = readLine(in);
                if (requestLine == null) return;
                Map<String, String> headers = new HashMap<>();
                for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                    int colon = line.indexOf(':');
                    if (colon > 0) headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
                }
                String method = requestLine.split(" ")[0];
                String cseq = headers.getOrDefault("cseq", "0");
                if (!authorization.equals(headers.get("authorization"))) {
                    refused++;
                    reply(out, "401 Unauthorized", cseq, "WWW-Authenticate: Basic realm=\"camera\"\r\n", "");
                    continue;
                }
                switch (method) {
                    case "OPTIONS":
                        reply(out, "200 OK", cseq, "Public: OPTIONS, DESCRIBE, SETUP, PLAY, TEARDOWN\r\n", "");
                        break;
                    case "DESCRIBE":
                        reply(out, "200 OK", cseq, "Content-Type: application/sdp\r\n",
                                "v=0\r\no=- 0 0 IN IP4 127.0.0.1\r\ns=live\r\nt=0 0\r\nm=video 0 RTP/AVP 96\r\na=rtpmap:96 H264/90000\r\na=control:track1\r\n");
                        break;
                    case "SETUP":
                        // The client's Transport header is echoed back as accepted, yet stream
                        // always sends interleaved on channel 0 of this connection, so a client
                        // that asked for UDP gets no packets over UDP.
                        reply(out, "200 OK", cseq, "Transport: " + headers.getOrDefault("transport", "") + "\r\nSession: 1\r\n", "");
                        break;
                    case "PLAY":
                        reply(out, "200 OK", cseq, "Session: 1\r\n", "");
                        sessionsPlaying++;
                        stream(out);
                        return;
                    default:
                        reply(out, "200 OK", cseq, "", "");
                        return;
                }
            }
        } catch (IOException | InterruptedException e) {
            // the player went away
        }
    }

    private void stream(OutputStream out) throws IOException, InterruptedException {
        int seq = 0;
        for (int frame = 0; !server.isClosed(); frame++) {
            int rtpTime = frame * 6000;
            if (frame % 15 == 0) {
                rtp(out, seq++, rtpTime, SPS);
                rtp(out, seq++, rtpTime, PPS);
                rtp(out, seq++, rtpTime, slice(0x65, frame));
            } else {
                rtp(out, seq++, rtpTime, slice(0x41, frame));
            }
            out.flush();
            framesSent++;
            Thread.sleep(66);
        }
    }

    /**
     * Slice bodies are 200 bytes of a counting pattern rather than encoded pictures, so a decoder
     * gets no real image from them.
     */
    private static byte[] slice(int header, int frame) {
        byte[] nal = new byte[200];
        nal[0] = (byte) header;
        for (int i = 1; i < nal.length; i++) nal[i] = (byte) (frame + i);
        return nal;
    }

    private static void rtp(OutputStream out, int seq, int time, byte[] nal) throws IOException {
        ByteBuffer packet = ByteBuffer.allocate(4 + 12 + nal.length);
        packet.put((byte) '$').put((byte) 0).putShort((short) (12 + nal.length));
        packet.put((byte) 0x80).put((byte) 96).putShort((short) seq).putInt(time).putInt(0x1234);
        packet.put(nal);
        out.write(packet.array());
    }

    private static void reply(OutputStream out, String status, String cseq, String headers, String body) throws IOException {
        byte[] content = body.getBytes(StandardCharsets.UTF_8);
        String head = "RTSP/1.0 " + status + "\r\nCSeq: " + cseq + "\r\n" + headers + "Content-Length: " + content.length + "\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.UTF_8));
        out.write(content);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) return line.size() == 0 ? null : line.toString("UTF-8");
            if (b != '\r') line.write(b);
        }
        return line.toString("UTF-8");
    }

    @Override
    public void close() throws IOException {
        server.close();
    }
}
