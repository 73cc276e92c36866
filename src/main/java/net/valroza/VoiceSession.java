/*
 * Talks to a host over a SocketClient on port 54324. startVoice opens a fresh connection and sends
 * a START packet. sendHeartbeat sends a HEARTBEAT on that connection. stopVoice sends STOP and
 * then closes the connection. Each request carries the timestamp fixed at construction and waits
 * for one reply in the shared receive buffer. startVoice and sendHeartbeat succeed only if that
 * reply parses as an ACK whose payload is zero. The heartbeat and stop calls return at once while
 * no client exists, so startVoice has to run first.
 */
package net.valroza;

import android.util.Log;

import util.codec.ByteUtils2;

import java.io.IOException;

public class VoiceSession {
    public static final String TAG = "b";

    public static final int PORT = 54324;
    public static final boolean debugEnabled = true;

    public SocketClient client;
    public String host;
    public long timestamp;
    /**
     * All three requests read their reply into this one buffer, so overlapping calls would
     * overwrite each other's data.
     */
    public byte[] receiveBuffer = new byte[1024];

    public VoiceSession(String host) throws IOException {
        this.host = host;
        // Set once, so every START, HEARTBEAT and STOP of this session carries the same value in
        // its 8-byte payload.
        timestamp = System.currentTimeMillis();
    }

    public boolean sendHeartbeat() {
        if (client == null) {
            return false;
        }

        LocalPacket packet = new LocalPacket();
        packet.type = LocalPacket.TYPE_HEARTBEAT;
        packet.timestamp = timestamp;

        byte[] data = packet.encode();
        if (debugEnabled) {
            Log.i(TAG, "headtBeat(), data: " + ByteUtils2.toHexString(data, 0, data.length));
        }

        boolean ret = client.send(data);
        if (!ret) {
            Log.e(TAG, "headtBeat(), failed to send packet");
            return false;
        }

        // The byte count returned by receive becomes parse2's size, and parse2 returns null when
        // it is below the 7 framing bytes.
        int readed = client.receive(receiveBuffer);
        LocalPacket lmLocalPacket1 = LocalPacket.parse2(receiveBuffer, 0, readed);
        if (lmLocalPacket1 == null) {
            Log.e(TAG, "headtBeat(), failed to parse packet");
            return false;
        }

        if (lmLocalPacket1.type != LocalPacket.TYPE_ACK) {
            Log.i(TAG, "headtBeat(), packet type is not ack");
            return false;
        }

        // A non-zero ACK payload means the host refused the request.
        if (lmLocalPacket1.timestamp != 0) {
            Log.i(TAG, "headtBeat(), server do not allow");
            return false;
        }

        Log.i(TAG, "headtBeat(), success");
        return true;
    }

    /**
     * Closes the connection without sending STOP.
     */
    public void disconnect() {
        if (client != null) {
            client.release();
            client = null;
        }
    }

    public boolean startVoice() {
        // Any earlier connection is released before a new one is opened.
        if (client != null) {
            client.release();
        }

        try {
            client = new SocketClient(host, PORT);
        } catch (IOException e) {
            Log.e(TAG, "tcpClient failed to create");
            return false;
        }

        if (!client.start()) {
            Log.e(TAG, "tcpClient failed to start");
            return false;
        }

        LocalPacket packet = new LocalPacket();
        packet.type = LocalPacket.TYPE_START;
        packet.timestamp = timestamp;

        byte[] data = packet.encode();
        if (debugEnabled) {
            Log.i(TAG, "requestStartVoice(), data: " + ByteUtils2.toHexString(data, 0, data.length));
        }
        boolean ret = client.send(data);
        Log.i(TAG, "after send packet. ret: " + ret);
        if (!ret) {
            Log.e(TAG, "failed to send packet.");
            return false;
        }

        Log.i(TAG, "before receive data");
        int readed = client.receive(receiveBuffer);
        Log.i(TAG, "after send packet. readed: " + readed);

        LocalPacket lmLocalPacket1 = LocalPacket.parse2(receiveBuffer, 0, readed);
        Log.i(TAG, "lmLocalPacket1: " + lmLocalPacket1);
        if (lmLocalPacket1 == null) {
            Log.e(TAG, "requestStartVoice(), parse packet failed");
            return false;
        }

        if (lmLocalPacket1.type != LocalPacket.TYPE_ACK) {
            Log.e(TAG, "requestStartVoice(), packet type is not ack");
            return false;
        }

        // Same rule as the heartbeat: the host grants the request only with an ACK payload of 0.
        if (lmLocalPacket1.timestamp != 0) {
            Log.i(TAG, "requestStartVoice(), server do not allow");
            return false;
        }

        Log.i(TAG, "requestStartVoice(), success");
        return true;
    }

    public void stopVoice() {
        if (client == null) {
            return;
        }

        LocalPacket packet = new LocalPacket();
        packet.type = LocalPacket.TYPE_STOP;
        packet.timestamp = timestamp;

        byte[] data = packet.encode();
        if (debugEnabled) {
            Log.i(TAG, "requestStopVoice(), data: " + ByteUtils2.toHexString(data, 0, data.length));
        }

        boolean ret = client.send(data);
        if (!ret) {
            Log.e(TAG, "requestStopVoice(), failed to send data");
            return ;
        }

        // Any reply that parses is accepted, whatever its type or payload.
        int readed = client.receive(receiveBuffer);
        LocalPacket lmLocalPacket1 = LocalPacket.parse2(receiveBuffer, 0, readed);
        Log.i(TAG, "lmLocalPacket1: " + lmLocalPacket1);
        if (lmLocalPacket1 == null) {
            Log.e(TAG, "requestStopVoice(), failed to parse packet");
            return ;
        }

        Log.i(TAG, "requestStopVoice(), normal end.");
        // The client is released only after a parsable reply. If the send or the parse fails, the
        // client stays set and disconnect() is needed to close it.
        client.release();
        client = null;
    }
}
