/*
 * Sends one JSON payload to a device over TCP on port 10000 and reports success or failure through
 * ResultCallback. The payload is either passed in or built from Wi-Fi credentials and a bind key.
 * connect() starts a ConnectThread that opens the socket with retries, then spawns a SendThread
 * and a ReceiveThread. All three post events to a MessageHandler on the main looper, which calls
 * handleState, handleResponse and startTimeout. A successful connect makes handleState queue the
 * payload; each write arms an 8-second reply timeout, and a reply whose code is "0" reports
 * STATE_OK. Call setListener before connect, and release when done.
 */
package com.drabevan.module.smart_connect.model.wifi;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.drabevan.module.smart_connect.utils.SmartConnectLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

public final class HopoTcpMessager {

    public static final String LOG_TAG = "HopoTCPMessager";
    /**
     * Number of reply timeouts allowed: the payload is written at most three times, because the
     * third timeout reports failure instead of resending.
     */
    public static final int MAX_RETRY = 3;
    /**
     * Reconnects allowed after the first connect failure, so ConnectThread makes up to four
     * attempts in all.
     */
    public static final int MAX_RECONNECT = 3;
    public static final int RESPONSE_TIMEOUT_MS = 8000;
    public static final int SERVER_PORT = 10000;
    /**
     * Read timeout set on the socket; a ReceiveThread that gets no data for this long receives a
     * SocketTimeoutException and treats the link as closed.
     */
    public static final int SOCKET_TIMEOUT_MS = 10000;
    public final String serverIp;
    /**
     * JSON text that is written to the device on each attempt.
     */
    public final String payload;

    /**
     * Counts reply timeouts; only timeoutRunnable changes it.
     */
    public int retryCount = 0;
    /**
     * Set when the connection is up and the payload has been queued, and cleared by any response;
     * a CLOSED state while it is set counts as failure.
     */
    public boolean awaitingReply = false;
    public ResultCallback listener;
    public ConnectThread connectThread;
    public MessageHandler handler;
    /**
     * Runs on the main looper when no reply arrived within RESPONSE_TIMEOUT_MS. For example,
     * timeouts 1 and 2 requeue the payload and timeout 3 reports STATE_FAIL. A resend only goes
     * out while the socket is still connected.
     */
    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            retryCount++;
            if (retryCount == MAX_RETRY) {
                notifyListener(ResultCallback.STATE_FAIL);
            } else {
                sendMessage(payload);
            }
        }
    };

    public interface ResultCallback {
        int STATE_OK = 0;
        int STATE_FAIL = 1;

        void onResult(int state);
    }

    /**
     * Uses the JSON text of msg as the payload unchanged; the full JSON is logged.
     */
    public HopoTcpMessager(String serverIp, JSONObject msg) {
        SmartConnectLog.logInfoTag(LOG_TAG, "jsonObject = " + msg.toString());
        payload = msg.toString();
        this.serverIp = serverIp;
        this.handler = new MessageHandler(this);
    }

    /**
     * Builds the payload as a JSON object with ssid, password and bindKey keys, and the log masks
     * the password and bind key. If a put fails, the exception is printed and the payload keeps
     * the keys added before it.
     */
    public HopoTcpMessager(String serverIp, String targetWifiName, String targetWifiPw, String bindKey) {
        SmartConnectLog.logInfoTag(LOG_TAG, "serverIp = " + serverIp
                + ",targetWifiName = " + targetWifiName
                + ",targetWifiPw = ***"
                + ",bindKey = ***");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ssid", targetWifiName);
            jsonObject.put("password", targetWifiPw);
            jsonObject.put("bindKey", bindKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        payload = jsonObject.toString();
        this.serverIp = serverIp;
        this.handler = new MessageHandler(this);
    }

    /**
     * Reached through MSG_START_TIMEOUT after each write, so every resend arms a fresh timeout; it
     * does nothing once release has nulled the handler.
     */
    public final synchronized void startTimeout() {
        if (handler != null) {
            handler.postDelayed(timeoutRunnable, RESPONSE_TIMEOUT_MS);
        }
    }

    /**
     * Cancels the pending timeout before judging the reply, so the timeout cannot resend after a
     * response has arrived. Empty text fails, JSON whose code is "0" succeeds and any other code
     * fails. Text that is not JSON or lacks a code field is only printed, and no result is
     * reported.
     */
    public final synchronized void handleResponse(String response) {
        awaitingReply = false;
        if (handler != null) {
            handler.removeCallbacks(timeoutRunnable);
        }

        if (TextUtils.isEmpty(response)) {
            notifyListener(ResultCallback.STATE_FAIL);
        } else {
            try {
                JSONObject object = new JSONObject(response);
                String code = object.getString("code");
                if (TextUtils.equals("0", code)) {
                    notifyListener(ResultCallback.STATE_OK);
                } else {
                    notifyListener(ResultCallback.STATE_FAIL);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles the final state from ConnectThread and stream closures. STATE_SENT here means the
     * socket connected, so the payload is queued. Both connect-failure codes report failure.
     * CLOSED fails only while a reply is still awaited, so a close after a response is ignored.
     */
    public final synchronized void handleState(ConnectState state) {
        switch (ConnectState.getCode(state)) {
            case ConnectState.STATE_SENT:
                awaitingReply = true;
                sendMessage(payload);
                break;
            case ConnectState.STATE_FAILED:
            case ConnectState.STATE_TIMEOUT:
                notifyListener(ResultCallback.STATE_FAIL);
                break;
            case ConnectState.STATE_CONNECTING:
            case ConnectState.STATE_IDLE:
                break;
            case ConnectState.STATE_CLOSED:
                if (awaitingReply) {
                    notifyListener(ResultCallback.STATE_FAIL);
                }
                break;
        }
    }

    /**
     * Invokes the listener on the calling thread, which is the main thread for every call made
     * within this class.
     */
    public final synchronized void notifyListener(int state) {
        if (listener != null) {
            listener.onResult(state);
        }
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    public void clearListener() {
        listener = null;
    }

    /**
     * Removes every pending message and timeout from the handler, shuts down the connection
     * threads and socket, and clears the listener so nothing is reported afterwards.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (connectThread != null) {
            connectThread.disconnect();
            connectThread = null;
        }
        if (listener != null) {
            listener = null;
        }
    }

    /**
     * Silently drops msg when there is no live socket or msg is empty; otherwise it hands msg to
     * the SendThread queue.
     */
    public final void sendMessage(String msg) {
        if (connectThread == null || !connectThread.isConnected()) {
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            connectThread.enqueueSend(msg);
        }
    }

    /**
     * Starts a new ConnectThread that shares this instance's handler; with an empty serverIp
     * nothing starts and no result is reported.
     */
    public void connect() {
        if (!TextUtils.isEmpty(serverIp)) {
            connectThread = new ConnectThread(handler, serverIp, SERVER_PORT);
            connectThread.start();
        }
    }

    /**
     * Carries a state code through MSG_STATE. STATE_SENT is what ConnectThread posts on a
     * successful connect, before anything has been written.
     */
    public static final class ConnectState {
        public int code;
        public static ConnectState instance;

        public static final int STATE_IDLE = 0;
        public static final int STATE_CONNECTING = 1;
        public static final int STATE_SENT = 2;
        public static final int STATE_TIMEOUT = 3;
        public static final int STATE_FAILED = 4;
        public static final int STATE_CLOSED = 5;

        public ConnectState(int code) {
            this.code = code;
        }

        public static int getCode(final ConnectState state) {
            return state.code;
        }

        // Reuses a single shared instance for every state update
        public static ConnectState obtain(int code) {
            if (instance == null) {
                instance = new ConnectState(code);
            } else {
                instance.code = code;
            }
            return instance;
        }
    }

    /**
     * Writes queued strings to the socket on its own thread, which the constructor starts.
     */
    public static final class SendThread extends Thread {
        public final MessageHandler handler;
        public boolean running = true;
        /**
         * The queue is unbounded, so enqueue never blocks, while take in run blocks until a
         * message arrives.
         */
        public final LinkedBlockingQueue<String> queue = new LinkedBlockingQueue<>();
        public OutputStream output;

        public SendThread(MessageHandler handler, Socket socket) {
            this.handler = handler;
            try {
                output = socket.getOutputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }
            start();
        }

        /**
         * Closing the stream makes a blocked write fail; ConnectThread.disconnect also interrupts
         * the thread to end a blocked take.
         */
        public final void close() {
            running = false;
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        public void enqueue(String msg) {
            if (running) {
                queue.offer(msg);
            }
        }

        @Override
        public void run() {
            while (running && !interrupted()) {
                try {
                    // Blocks until a message is queued. An interrupt lands in the
                    // InterruptedException branch, and the loop then ends because close has
                    // already cleared running.
                    String message = queue.take();
                    SmartConnectLog.logInfoTag(LOG_TAG, "sendMessage msg length = " + message.length());
                    // Encodes with the platform default charset and writes the bytes with no
                    // delimiter between messages.
                    output.write(message.getBytes());
                    // Posting after the write makes the reply timeout count from when the bytes
                    // were written, not from when they were queued.
                    Message.obtain(handler, MessageHandler.MSG_START_TIMEOUT, message).sendToTarget();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    // A write failure stops this thread and reports CLOSED, which fails the
                    // exchange only if a reply is still awaited.
                    close();
                    Message.obtain(handler, MessageHandler.MSG_STATE, ConnectState.obtain(ConnectState.STATE_CLOSED)).sendToTarget();
                }
            }
        }
    }

    /**
     * Reads raw bytes from the socket on its own thread, which the constructor starts, and posts
     * each chunk as a response.
     */
    public static final class ReceiveThread extends Thread {
        public final MessageHandler handler;
        public boolean running = true;
        public InputStream input;

        public ReceiveThread(MessageHandler handler, Socket socket) {
            this.handler = handler;
            try {
                input = socket.getInputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }
            start();
        }

        public final void close() {
            running = false;
            if (input != null) {
                try {
                    input.close();
                    input = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void run() {
            byte[] buffer = new byte[1024];
            int hasReadLen;

            while (running && !interrupted()) {
                try {
                    // Blocks for up to SOCKET_TIMEOUT_MS; a timeout surfaces as
                    // SocketTimeoutException, an IOException, and is handled as a disconnect.
                    hasReadLen = input.read(buffer);
                    // Only positive counts are forwarded. Each read of up to 1024 bytes becomes
                    // one MSG_RESPONSE, so a reply split across reads arrives as separate
                    // responses.
                    if (hasReadLen > 0) {
                        String message = new String(buffer, 0, hasReadLen);
                        Log.e(LOG_TAG, "msg = " + message);
                        Message.obtain(handler, MessageHandler.MSG_RESPONSE, message).sendToTarget();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    SmartConnectLog.logErrorTag(LOG_TAG, "设备断开TCP连接");
                    // Stops reading and reports CLOSED to the handler.
                    close();
                    Message.obtain(handler, MessageHandler.MSG_STATE, ConnectState.obtain(ConnectState.STATE_CLOSED)).sendToTarget();
                }
            }
        }
    }

    /**
     * Opens the socket on a background thread, retries on failure, and posts exactly one MSG_STATE
     * with the outcome when it finishes.
     */
    public static final class ConnectThread extends Thread {
        public final String serverIp;
        public final int port;
        public final MessageHandler handler;
        public Socket socket;
        public boolean running = true;
        public ReceiveThread receiveThread;
        public SendThread sendThread;
        /**
         * Last outcome code, posted once after the loop ends.
         */
        public int state = ConnectState.STATE_IDLE;
        /**
         * Connect failures so far; this is separate from the outer retryCount, which counts reply
         * timeouts.
         */
        public int retryCount = 0;

        public ConnectThread(MessageHandler handler, String serverIp, int port) {
            this.handler = handler;
            this.serverIp = serverIp;
            this.port = port;
        }

        public final boolean isConnected() {
            return socket != null && socket.isConnected() && !socket.isClosed();
        }

        /**
         * Stops the reader and writer before shutting the socket, and each close unblocks the
         * matching thread. socket stays set if shutdown or close throws.
         */
        public final void disconnect() {
            running = false;
            if (receiveThread != null) {
                receiveThread.close();
                receiveThread.interrupt();
                receiveThread = null;
            }
            if (sendThread != null) {
                sendThread.close();
                sendThread.interrupt();
                sendThread = null;
            }
            if (socket != null) {
                try {
                    socket.shutdownInput();
                    socket.shutdownOutput();
                    socket.close();
                    socket = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        public final void enqueueSend(String msg) {
            if (sendThread != null) {
                sendThread.enqueue(msg);
            }
        }

        @Override
        public void run() {
            // Loops until a connect succeeds or the retries are used up.
            while (running) {
                state = ConnectState.STATE_CONNECTING;
                // Each attempt uses a fresh Socket.
                socket = new Socket();
                try {
                    socket.setKeepAlive(true);
                    // Sets the read timeout used by the ReceiveThread reading this socket.
                    socket.setSoTimeout(SOCKET_TIMEOUT_MS);
                    SmartConnectLog.logInfoTag(LOG_TAG, "Connecting to ip(" + serverIp + "),port(" + port + ")");
                    socket.connect(new InetSocketAddress(serverIp, port));
                    if (socket.isConnected()) {
                        receiveThread = new ReceiveThread(handler, socket);
                        sendThread = new SendThread(handler, socket);
                    }
                    // STATE_SENT marks success, and handleState answers it by queueing the
                    // payload.
                    state = ConnectState.STATE_SENT;
                    SmartConnectLog.logInfoTag(LOG_TAG, "Connecting to ip(" + serverIp + "),port(" + port + "),SUCCESS!");
                    running = false;
                    break;
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                    // A SocketTimeoutException is recorded as STATE_FAILED and other IOExceptions
                    // as STATE_TIMEOUT; handleState reports both as STATE_FAIL.
                    state = ConnectState.STATE_FAILED;
                    SmartConnectLog.logInfoTag(LOG_TAG, "Connecting to ip(" + serverIp + "),port(" + port + "),TIMEOUT!");
                } catch (IOException e) {
                    e.printStackTrace();
                    state = ConnectState.STATE_TIMEOUT;
                    SmartConnectLog.logInfoTag(LOG_TAG, "Connecting to ip(" + serverIp + "),port(" + port + "),FAIL!");
                }

                // Worked count: failures at retryCount 0, 1 and 2 increment it and sleep 500 ms,
                // and a failure at 3 ends the loop, giving four attempts in all.
                if (retryCount == MAX_RECONNECT) {
                    running = false;
                } else {
                    retryCount++;
                    SmartConnectLog.logInfoTag(LOG_TAG, "Connecting to ip(" + serverIp + "),port(" + port + "),REPEAT COUNT=" + retryCount);
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Reports the final state to the main thread: STATE_SENT on success, or the last
            // failure code.
            Message.obtain(handler, MessageHandler.MSG_STATE, ConnectState.obtain(state)).sendToTarget();
        }
    }

    /**
     * Delivers background-thread events on the main looper to the owning messager, so its handlers
     * run one at a time on that thread.
     */
    public static final class MessageHandler extends Handler {

        public static final int MSG_STATE = 1;
        public static final int MSG_RESPONSE = 2;
        public static final int MSG_START_TIMEOUT = 3;

        /**
         * Weak, so pending messages do not keep the messager alive; events for an owner that has
         * been collected are dropped.
         */
        public final WeakReference<HopoTcpMessager> owner;

        public MessageHandler(HopoTcpMessager target) {
            super(Looper.getMainLooper());
            owner = new WeakReference<>(target);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_STATE:
                    ConnectState state = (ConnectState) msg.obj;
                    if (owner.get() != null) {
                        owner.get().handleState(state);
                    }
                    break;
                case MSG_RESPONSE:
                    String data = (String) msg.obj;
                    if (owner.get() != null) {
                        owner.get().handleResponse(data);
                    }
                    break;
                case MSG_START_TIMEOUT:
                    if (owner.get() != null) {
                        owner.get().startTimeout();
                    }
                    break;
            }
        }
    }
}
