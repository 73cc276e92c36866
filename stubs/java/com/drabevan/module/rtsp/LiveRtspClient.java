// Stand-in for the native RTSP client library the camera module loads (a JNI library that can't be
// had): a small RTSP client in Java. start(url) runs OPTIONS, DESCRIBE, SETUP (RTP interleaved over
// the RTSP connection: video on channels 0-1, audio on 2-3) and PLAY, with Basic authorisation from
// the URL's user part; a reader thread then takes the RTP packets apart (H.264 single NAL units,
// STAP-A and FU-A; AAC with AU headers) and hands each NAL unit (with a 4-byte start code) or audio
// frame to the callback, type 0 video and 1 audio, with its time in ms and µs.
package com.drabevan.module.rtsp;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class LiveRtspClient {

    public interface Callback {
        void onInfo2(int msgType, String msgInfo);

        void onFrame(int type, ByteBuffer buffer, int offset, int length, int timestamp, int pts, int nalType, short framen);
    }

    private volatile Callback callback;
    private volatile boolean enabled = true;
    private Socket socket;
    private DataInputStream in;
    private OutputStream out;
    private Thread reader;
    private String url;
    private String session;
    private String authorization;
    private int cseq;
    private short frameNo;

    public static LiveRtspClient getInstance() {
        return new LiveRtspClient();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Returns 0 once the stream plays, -1 on a bad URL or connection, -2 on a refused request. */
    public synchronized int start(String url) {
        stop();
        try {
            URI uri = URI.create(url);
            if (uri.getUserInfo() != null) {
                authorization = "Basic " + Base64.encodeToString(uri.getUserInfo().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            }
            this.url = new URI(uri.getScheme(), null, uri.getHost(), uri.getPort(), uri.getPath(), uri.getQuery(), null).toString();
            socket = new Socket();
            socket.connect(new InetSocketAddress(uri.getHost(), uri.getPort() > 0 ? uri.getPort() : 554), 5000);
            in = new DataInputStream(socket.getInputStream());
            out = socket.getOutputStream();
            if (request("OPTIONS", this.url, null) == null) {
                return -2;
            }
            String sdp = request("DESCRIBE", this.url, "Accept: application/sdp\r\n");
            if (sdp == null) {
                return -2;
            }
            List<String> controls = new ArrayList<>();
            for (String line : sdp.split("\r?\n")) {
                if (line.startsWith("m=")) {
                    controls.add(line.startsWith("m=video") ? "video" : "audio");
                } else if (line.startsWith("a=control:") && !controls.isEmpty()) {
                    String c = line.substring(10).trim();
                    controls.set(controls.size() - 1, controls.get(controls.size() - 1) + " " + c);
                }
            }
            for (String track : controls) {
                String[] kc = track.split(" ", 2);
                String control = kc.length > 1 ? kc[1] : "";
                String trackUrl = control.startsWith("rtsp://") ? control : this.url + "/" + control;
                int ch = kc[0].equals("video") ? 0 : 2;
                if (request("SETUP", trackUrl, "Transport: RTP/AVP/TCP;unicast;interleaved=" + ch + "-" + (ch + 1) + "\r\n") == null) {
                    return -2;
                }
            }
            if (request("PLAY", this.url, "Range: npt=0.000-\r\n") == null) {
                return -2;
            }
            reader = new Thread(this::readLoop, "LiveRtspClient");
            reader.start();
            return 0;
        } catch (Exception e) {
            close();
            return -1;
        }
    }

    /** Sends a request and returns the body of a 2xx answer ("" if none), or null. */
    private String request(String method, String target, String headers) throws IOException {
        StringBuilder sb = new StringBuilder(method).append(' ').append(target).append(" RTSP/1.0\r\nCSeq: ").append(++cseq).append("\r\n");
        if (session != null) sb.append("Session: ").append(session).append("\r\n");
        if (authorization != null) sb.append("Authorization: ").append(authorization).append("\r\n");
        if (headers != null) sb.append(headers);
        out.write(sb.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
        out.flush();
        String status = readLine();
        int length = 0;
        for (String line = readLine(); !line.isEmpty(); line = readLine()) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-length:")) length = Integer.parseInt(line.substring(15).trim());
            if (lower.startsWith("session:")) session = line.substring(8).trim().split(";")[0];
        }
        byte[] body = new byte[length];
        in.readFully(body);
        String[] parts = status.split(" ");
        return parts.length > 1 && parts[1].startsWith("2") ? new String(body, StandardCharsets.UTF_8) : null;
    }

    private String readLine() throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) throw new IOException("closed");
            if (b != '\r') line.write(b);
        }
        return line.toString("UTF-8");
    }

    private void readLoop() {
        ByteArrayOutputStream fu = new ByteArrayOutputStream();
        try {
            while (!Thread.currentThread().isInterrupted()) {
                int magic = in.read();
                if (magic < 0) break;
                if (magic != '$') continue;
                int channel = in.readUnsignedByte();
                byte[] rtp = new byte[in.readUnsignedShort()];
                in.readFully(rtp);
                if (rtp.length < 12 || !enabled || (channel != 0 && channel != 2)) continue;
                int cc = rtp[0] & 0x0f;
                int start = 12 + cc * 4;
                long rtpTime = ByteBuffer.wrap(rtp, 4, 4).getInt() & 0xffffffffL;
                if (channel == 0) {
                    int ptsUs = (int) (rtpTime * 1000 / 90);
                    int nalType = rtp[start] & 0x1f;
                    if (nalType == 24) {
                        for (int p = start + 1; p + 2 <= rtp.length; ) {
                            int size = ((rtp[p] & 0xff) << 8) | (rtp[p + 1] & 0xff);
                            deliverNal(rtp, p + 2, size, ptsUs);
                            p += 2 + size;
                        }
                    } else if (nalType == 28) {
                        if ((rtp[start + 1] & 0x80) != 0) {
                            fu.reset();
                            fu.write((rtp[start] & 0xe0) | (rtp[start + 1] & 0x1f));
                        }
                        fu.write(rtp, start + 2, rtp.length - start - 2);
                        if ((rtp[start + 1] & 0x40) != 0) {
                            byte[] nal = fu.toByteArray();
                            deliverNal(nal, 0, nal.length, ptsUs);
                        }
                    } else {
                        deliverNal(rtp, start, rtp.length - start, ptsUs);
                    }
                } else {
                    int auHeaders = (((rtp[start] & 0xff) << 8) | (rtp[start + 1] & 0xff)) / 8;
                    int data = start + 2 + auHeaders;
                    int ptsUs = (int) (rtpTime * 1000 / 16);
                    Callback cb = callback;
                    if (cb != null) {
                        cb.onFrame(1, ByteBuffer.wrap(rtp), data, rtp.length - data, ptsUs / 1000, ptsUs, 0, frameNo++);
                    }
                }
            }
        } catch (IOException e) {
            Callback cb = callback;
            if (cb != null && enabled) cb.onInfo2(-2, "connection lost: " + e.getMessage());
        }
    }

    private void deliverNal(byte[] src, int offset, int length, int ptsUs) {
        Callback cb = callback;
        if (cb == null || length <= 0) return;
        byte[] nal = new byte[length + 4];
        nal[3] = 1;
        System.arraycopy(src, offset, nal, 4, length);
        cb.onFrame(0, ByteBuffer.wrap(nal), 0, nal.length, ptsUs / 1000, ptsUs, nal[4] & 0x1f, frameNo++);
    }

    public synchronized void stop() {
        if (socket != null && out != null && session != null) {
            try {
                out.write(("TEARDOWN " + url + " RTSP/1.0\r\nCSeq: " + (++cseq) + "\r\nSession: " + session + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
            }
        }
        close();
    }

    private void close() {
        if (reader != null) reader.interrupt();
        reader = null;
        try {
            if (socket != null) socket.close();
        } catch (IOException ignored) {
        }
        socket = null;
        session = null;
    }

    public void release() {
        stop();
        callback = null;
    }
}
