// Stand-in for the P2P SDK's API (com.p2p.pppp_api, a native SDK that can't be had). Sessions are
// opened to devices that run in this process (PPCS_Device, registered under their P2P id by the
// device stand-in): every channel of a session is a byte stream each way, PPCS_Write hands the
// bytes to the device and PPCS_Read takes what the device sent, waiting up to the given timeout.
package com.p2p.pppp_api;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class PPCS_APIs {

    public static final int ERROR_PPCS_SUCCESSFUL = 0;
    public static final int ERROR_PPCS_NOT_INITIALIZED = -1;
    public static final int ERROR_PPCS_ALREADY_INITIALIZED = -2;
    public static final int ERROR_PPCS_TIME_OUT = -3;
    public static final int ERROR_PPCS_INVALID_ID = -4;
    public static final int ERROR_PPCS_INVALID_PARAMETER = -5;
    public static final int ERROR_PPCS_DEVICE_NOT_ONLINE = -6;
    public static final int ERROR_PPCS_INVALID_SESSION_HANDLE = -11;
    public static final int ERROR_PPCS_SESSION_CLOSED_REMOTE = -12;
    public static final int ERROR_PPCS_SESSION_CLOSED_TIMEOUT = -13;
    public static final int ERROR_PPCS_SESSION_CLOSED_CALLED = -14;

    /** A device that sessions can be opened to. */
    public interface PPCS_Device {
        /** A session was opened; the device answers through it. */
        void onOpen(Session session);

        /** The app wrote bytes on a channel. */
        void onWrite(Session session, int channel, byte[] data);

        void onClose(Session session);
    }

    /** One open session: a pair of byte streams per channel. */
    public static final class Session {
        public final int handle;
        public final String did;
        final PPCS_Device device;
        final Map<Integer, ByteStream> toApp = new ConcurrentHashMap<>();
        volatile boolean closedByDevice;
        volatile boolean closed;

        Session(int handle, String did, PPCS_Device device) {
            this.handle = handle;
            this.did = did;
            this.device = device;
        }

        ByteStream stream(int channel) {
            return toApp.computeIfAbsent(channel, c -> new ByteStream());
        }

        /** Device side: sends bytes to the app on a channel. */
        public void send(int channel, byte[] data) {
            if (!closed) {
                stream(channel).write(data);
            }
        }

        /** Device side: ends the session; the app's reads fail with SESSION_CLOSED_REMOTE. */
        public void closeByDevice() {
            closedByDevice = true;
            for (ByteStream s : toApp.values()) {
                s.wake();
            }
        }

        public boolean isOpen() {
            return !closed && !closedByDevice;
        }
    }

    static final class ByteStream {
        private byte[] buf = new byte[4096];
        private int start;
        private int end;

        synchronized void write(byte[] data) {
            if (end + data.length > buf.length) {
                int size = end - start;
                byte[] bigger = new byte[Math.max(buf.length, (size + data.length) * 2)];
                System.arraycopy(buf, start, bigger, 0, size);
                buf = bigger;
                start = 0;
                end = size;
            }
            System.arraycopy(data, 0, buf, end, data.length);
            end += data.length;
            notifyAll();
        }

        synchronized void wake() {
            notifyAll();
        }

        synchronized int available() {
            return end - start;
        }

        /** Reads up to want bytes into out, waiting until that many are there or the deadline. */
        synchronized int read(byte[] out, int want, long deadline, Session session) throws InterruptedException {
            while (end - start < want && !session.closedByDevice && !session.closed) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    break;
                }
                wait(left);
            }
            int n = Math.min(want, end - start);
            System.arraycopy(buf, start, out, 0, n);
            start += n;
            return n;
        }
    }

    private static final Map<String, PPCS_Device> DEVICES = new ConcurrentHashMap<>();
    private static final Map<Integer, Session> SESSIONS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_HANDLE = new AtomicInteger(1);
    private static volatile String initString;

    /** Makes a device reachable under its P2P id (null removes it). */
    public static void registerDevice(String did, PPCS_Device device) {
        if (device == null) {
            DEVICES.remove(did);
        } else {
            DEVICES.put(did, device);
        }
    }

    public static int PPCS_Initialize(byte[] parameter) {
        if (initString != null) {
            return ERROR_PPCS_ALREADY_INITIALIZED;
        }
        initString = parameter == null ? "" : new String(parameter, StandardCharsets.UTF_8);
        return ERROR_PPCS_SUCCESSFUL;
    }

    public static int PPCS_DeInitialize() {
        initString = null;
        for (Session session : SESSIONS.values()) {
            PPCS_Close(session.handle);
        }
        return ERROR_PPCS_SUCCESSFUL;
    }

    public static int PPCS_Connect(String did, byte bEnableLanSearch, int udpPort) {
        return PPCS_ConnectByServer(did, bEnableLanSearch, udpPort, initString);
    }

    public static int PPCS_ConnectByServer(String did, byte bEnableLanSearch, int udpPort, String serverString) {
        if (initString == null) {
            return ERROR_PPCS_NOT_INITIALIZED;
        }
        if (did == null || did.isEmpty()) {
            return ERROR_PPCS_INVALID_ID;
        }
        PPCS_Device device = DEVICES.get(did);
        if (device == null) {
            return ERROR_PPCS_DEVICE_NOT_ONLINE;
        }
        Session session = new Session(NEXT_HANDLE.getAndIncrement(), did, device);
        SESSIONS.put(session.handle, session);
        device.onOpen(session);
        return session.handle;
    }

    public static int PPCS_Check(int handle, st_PPCS_Session info) {
        Session session = SESSIONS.get(handle);
        if (session == null) {
            return ERROR_PPCS_INVALID_SESSION_HANDLE;
        }
        if (session.closedByDevice) {
            return ERROR_PPCS_SESSION_CLOSED_REMOTE;
        }
        if (info != null) {
            info.Skt = handle;
            info.DID = session.did;
            info.RemoteIP = "127.0.0.1";
            info.MyLocalIP = "127.0.0.1";
            info.bMode = 0;
        }
        return ERROR_PPCS_SUCCESSFUL;
    }

    public static int PPCS_Write(int handle, byte channel, byte[] data, int size) {
        Session session = SESSIONS.get(handle);
        if (session == null) {
            return ERROR_PPCS_INVALID_SESSION_HANDLE;
        }
        if (session.closedByDevice) {
            return ERROR_PPCS_SESSION_CLOSED_REMOTE;
        }
        byte[] copy = new byte[size];
        System.arraycopy(data, 0, copy, 0, size);
        session.device.onWrite(session, channel, copy);
        return size;
    }

    /**
     * Reads size[0] bytes from the channel. On a timeout size[0] becomes the count read and the
     * result is ERROR_PPCS_TIME_OUT.
     */
    public static int PPCS_Read(int handle, byte channel, byte[] buffer, int[] size, int timeoutMs) {
        Session session = SESSIONS.get(handle);
        if (session == null) {
            return ERROR_PPCS_INVALID_SESSION_HANDLE;
        }
        try {
            int got = session.stream(channel).read(buffer, size[0], System.currentTimeMillis() + timeoutMs, session);
            if (got < size[0]) {
                size[0] = got;
                if (session.closed) {
                    return ERROR_PPCS_SESSION_CLOSED_CALLED;
                }
                return session.closedByDevice ? ERROR_PPCS_SESSION_CLOSED_REMOTE : ERROR_PPCS_TIME_OUT;
            }
            return ERROR_PPCS_SUCCESSFUL;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return ERROR_PPCS_TIME_OUT;
        }
    }

    public static int PPCS_Check_Buffer(int handle, byte channel, int[] writeSize, int[] readSize) {
        Session session = SESSIONS.get(handle);
        if (session == null) {
            return ERROR_PPCS_INVALID_SESSION_HANDLE;
        }
        if (writeSize != null && writeSize.length > 0) {
            writeSize[0] = 0;
        }
        if (readSize != null && readSize.length > 0) {
            readSize[0] = session.stream(channel).available();
        }
        return session.closedByDevice ? ERROR_PPCS_SESSION_CLOSED_REMOTE : ERROR_PPCS_SUCCESSFUL;
    }

    public static int PPCS_Close(int handle) {
        Session session = SESSIONS.remove(handle);
        if (session == null) {
            return ERROR_PPCS_INVALID_SESSION_HANDLE;
        }
        session.closed = true;
        for (ByteStream s : session.toApp.values()) {
            s.wake();
        }
        session.device.onClose(session);
        return ERROR_PPCS_SUCCESSFUL;
    }

    public static String retToString(int ret) {
        switch (ret) {
            case ERROR_PPCS_SUCCESSFUL:
                return "ERROR_PPCS_SUCCESSFUL";
            case ERROR_PPCS_NOT_INITIALIZED:
                return "ERROR_PPCS_NOT_INITIALIZED";
            case ERROR_PPCS_ALREADY_INITIALIZED:
                return "ERROR_PPCS_ALREADY_INITIALIZED";
            case ERROR_PPCS_TIME_OUT:
                return "ERROR_PPCS_TIME_OUT";
            case ERROR_PPCS_INVALID_ID:
                return "ERROR_PPCS_INVALID_ID";
            case ERROR_PPCS_INVALID_PARAMETER:
                return "ERROR_PPCS_INVALID_PARAMETER";
            case ERROR_PPCS_DEVICE_NOT_ONLINE:
                return "ERROR_PPCS_DEVICE_NOT_ONLINE";
            case ERROR_PPCS_INVALID_SESSION_HANDLE:
                return "ERROR_PPCS_INVALID_SESSION_HANDLE";
            case ERROR_PPCS_SESSION_CLOSED_REMOTE:
                return "ERROR_PPCS_SESSION_CLOSED_REMOTE";
            case ERROR_PPCS_SESSION_CLOSED_TIMEOUT:
                return "ERROR_PPCS_SESSION_CLOSED_TIMEOUT";
            case ERROR_PPCS_SESSION_CLOSED_CALLED:
                return "ERROR_PPCS_SESSION_CLOSED_CALLED";
            default:
                return "ERROR_PPCS_UNKNOWN(" + ret + ")";
        }
    }
}
