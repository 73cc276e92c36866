/*
 * Wraps a blocking TCP client socket. The constructor resolves the remote address and binds a
 * local port; start connects with a one-second timeout and opens both streams; send and receive
 * then write and read raw bytes until release closes the socket. The connected flag guards start
 * and send, and send counts consecutive write failures.
 */
package net.valroza;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class SocketClient {

    public static final String TAG = "e";
    public static final boolean DEBUG = true;

    public Socket socket;
    public InetSocketAddress localAddress;
    public InetSocketAddress remoteAddress;
    public boolean connected;
    public OutputStream outputStream;
    public InputStream inputStream;

    public volatile int sendFailures = 0;

    public SocketClient(String remoteIp, int remotePort) throws IOException {
        this(remoteIp, remotePort, 0);
    }

    public SocketClient(String remoteIp, int remotePort, int localPort) throws IOException {

        if (DEBUG) Log.i(TAG, "constructor(), remoteIp: " + remoteIp + ", remotePort: " + remotePort + ", localPort: " + localPort);

        remoteAddress = new InetSocketAddress(remoteIp, remotePort);

        // An unresolved host fails here in the constructor, so start never tries to connect to it.
        if (remoteAddress.isUnresolved()) {
            throw new IOException("Unresolved Address " + remoteIp + ":" + remotePort);
        }

        socket = new Socket();

        // Disables Nagle's algorithm so small writes are sent at once instead of being batched.
        socket.setTcpNoDelay(true);

        // Port 0 lets the system choose a free port; if binding the requested port throws,
        // bind(null) asks for any free local port and address.
        try {
            localAddress = new InetSocketAddress(localPort);
            socket.bind(localAddress);
        } catch (Exception e) {
            socket.bind(null);
        }

    }

    public int getLocalPort() {

        // Returns -1 after release, which sets socket to null.
        if (socket == null) {
            return -1;
        }

        try {
            if (DEBUG) {
                Log.i(TAG, "getLocalAddress 1: " + socket.getLocalPort());

                Log.i(TAG, "getLocalAddress 2: " + socket.getLocalAddress());
            }
        } catch (Exception e) {

        }

        return socket.getLocalPort();
    }

    public int receive(byte[] buffer) {

        // Returns -1 without reading when the socket is closed, not connected or input-shut;
        // inputStream is set only by a successful start.
        if (socket.isClosed() || socket.isConnected() == false || socket.isInputShutdown()) {
            Log.i(TAG, "clientSocket close");
            return -1;
        }

        int readed;

        try {

            if (DEBUG) Log.i(TAG, "start receive buffer.");

            // Blocks until data arrives; gives up to buffer.length bytes, 0 only for an empty
            // buffer and -1 at end of stream, which is passed straight back.
            readed = inputStream.read(buffer);

            if (readed <= 0) {

                if (DEBUG) Log.i(TAG, "receive empty buffer. readed: " + readed);

                return readed;
            }

            if (DEBUG) Log.i(TAG, "receive buffer, readed: " + readed);

        } catch (IOException e) {

            Log.e(TAG, "receive failed.", e);

            // An IOException is logged and reported as -1, the same value as end of stream.
            readed = -1;
        }

        return readed;
    }

    public boolean start() {

        if (DEBUG) Log.i(TAG, "start(), flag: " + connected);

        // Once start has succeeded, later calls return true without reconnecting.
        if (connected) {
            return connected;
        }

        try {

            if (DEBUG) Log.i(TAG, "start(), connect 1");

            // Waits at most 1000 ms; a timeout or refused connection lands in the catch and
            // returns false.
            socket.connect(remoteAddress, 1000);

            if (DEBUG)  Log.i(TAG, "start(), connect 2, receive: " + socket.getReceiveBufferSize() + ", send: " + socket.getSendBufferSize());

            outputStream = socket.getOutputStream();

            inputStream = socket.getInputStream();

        } catch (Exception e) {

            Log.e(TAG, "start failed.", e);

            connected = false;

            return false;
        }

        connected = true;

        return true;
    }


    public void release() {

        if (DEBUG) Log.i(TAG, "release(), flag: " + connected);

        // Clears connected before closing so send refuses new writes; socket becomes null so
        // getLocalPort then returns -1.
        connected = false;

        if (socket != null) {

            try {
                socket.close();
            } catch (IOException e) {

            }

            socket = null;
        }
    }

    public boolean send(byte[] buf) {

        if (socket == null || connected == false || socket.isConnected() == false || socket.isOutputShutdown()) {
            return false;
        }

        if (buf == null) {
            return false;
        }

        long clock;

        clock = System.currentTimeMillis();

        try {

            outputStream.write(buf, 0, buf.length);

            outputStream.flush();

            if (DEBUG) Log.i(TAG, "4 send " + buf.length + " bytes to " + remoteAddress + ", cost time: " + (System.currentTimeMillis() - clock) + " ms.");

            // Reset on each successful write, so sendFailures counts only consecutive failures;
            // past 10 an extra error is logged each time.
            sendFailures = 0;

        } catch (Exception e) {

            sendFailures ++;

            Log.e(TAG, "write() error", e);

            if (sendFailures > 10) {
                Log.e(TAG, "send data failed.", e);
            }

            return false;
        }

        return true;
    }
}
