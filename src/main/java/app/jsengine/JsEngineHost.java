/*
 * Runs a JavaScript engine on its own background thread and forwards each bridge call to it as a
 * message or posted task, so the engine is only touched on that thread. init starts the thread and
 * queues the create message first; because the looper handles one handler's messages in order,
 * later register, matches and evaluate messages find the engine already built. All engine work
 * holds the lock on the JsEngineHost class, which also guards clearing the engine in ReleaseTask.
 * release queues the teardown and then lets the thread quit once its queue has drained.
 */
package app.jsengine;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.jsbridge.JsBridge2;

import com.eclipsesource.v8.V8Function;
import com.drabevan.rm.js.IJSInject;
import com.drabevan.rm.js.engine.DefaultJSLog;

public final class JsEngineHost implements JsBridge2 {
    /**
     * Thread whose looper the handler runs on; null before init and after release.
     */
    public HandlerThread thread;
    /**
     * Set by init and cleared by release, so a non-null value is what makes the host report ready,
     * even before the engine inside it exists.
     */
    public JsEngineHandler handler;

    @Override
    public void init() {
        thread = new HandlerThread("EngineThread");
        thread.start();
        handler = new JsEngineHandler(thread.getLooper());
        // Queued before any other work, so the V8 engine is created ahead of every message sent
        // later through the same handler.
        handler.sendEmptyMessage(JsEngineMessageId.Create);
    }

    @Override
    public boolean isReady() {
        // Checks only that the handler exists, not that the engine was created; calls made right
        // after init still work because they queue behind the create message.
        return handler != null;
    }

    @Override
    public boolean matches(String key, String pattern) {
        // Null or empty strings are refused with false; true means only that the request was
        // queued, not that the script ran.
        if (isReady() && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(pattern)) {
            // 构建 msg
            Bundle bundleExe = new Bundle();
            // key goes under Data1 and pattern under Data2, the keys the handler reads them back
            // from.
            bundleExe.putString(JsEngineMessageExtra.Data1, key);
            bundleExe.putString(JsEngineMessageExtra.Data2, pattern);
            Message msg = Message.obtain(handler, JsEngineMessageId.Matches);
            msg.setData(bundleExe);
            handler.sendMessage(msg);
            return true;
        }
        return false;
    }

    @Override
    public void register(IJSInject jsObject) {
        if (isReady()) {
            // The inject object travels as msg.obj; nothing is sent if the host was never started
            // or has been released.
            handler.sendMessage(
                    Message.obtain(
                            handler,
                            JsEngineMessageId.Register,
                            jsObject
                    )
            );
        }
    }

    @Override
    public void evaluate(String jsContent) {
        if (isReady()) {
            Bundle bundleExe = new Bundle();
            bundleExe.putString(JsEngineMessageExtra.Data1, jsContent);
            Message msg = Message.obtain(handler, JsEngineMessageId.Evaluate);
            msg.setData(bundleExe);
            handler.sendMessage(msg);
        }
    }

    @Override
    public void invokeFunction(V8Function function, Object... args) {
        if (isReady()) {
            JsEngineHost engine = JsEngineHost.this;
            // Runs later on the engine thread, so both the host and the engine are checked again
            // there, since release may have cleared either in between.
            engine.handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (JsEngineHost.class) {
                        // engine.isReady() is tested first, so handlerOf is never dereferenced
                        // after release has set the handler field to null.
                        if (engine.isReady() && handlerOf(engine).isReady()) {
                            JsBridge2 jsEngine = JsEngineHandler.engineOf(handlerOf(engine));
                            jsEngine.invokeFunction(function, args);
                        }
                    }
                }
            });
        }
    }

    public static JsEngineHandler handlerOf(JsEngineHost host) {
        return host.handler;
    }

    @Override
    public void callJs(String key, Object... args) {
        if (isReady()) {
            JsEngineHost engine = JsEngineHost.this;
            // Same pattern as invokeFunction, but calls a named method on the engine's Control
            // object.
            engine.handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (JsEngineHost.class) {
                        if (engine.isReady() && handlerOf(engine).isReady()) {
                            JsBridge2 jsEngine = JsEngineHandler.engineOf(handlerOf(engine));
                            jsEngine.callJs(key, args);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void release() {
        if (handler != null) {
            // The task keeps its own reference to the handler because the field is cleared next,
            // which also turns every later call on this host into a no-op.
            handler.post(new ReleaseTask(handler));
            handler = null;
        }
        if (thread != null) {
            // 先处理已投递的释放任务再退出
            thread.quitSafely();
            thread = null;
        }
    }

    /**
     * Codes the handler switches on; a message with any other code is ignored.
     */
    private static final class JsEngineMessageId {
        static final int Create = 0x0001;
        static final int Matches = 0x0003;
        static final int Register = 0x0002;
        static final int Evaluate = 0x0004;
    }

    /**
     * Data1 carries the script text or function name, Data2 the second argument of matches.
     */
    private static final class JsEngineMessageExtra {
        static final String Data1 = "KEY_DATA1";
        static final String Data2 = "KEY_DATA2";
    }

    public static final class JsEngineHandler extends Handler {
        /**
         * Volatile and written under the class lock, so readers on other threads see the engine
         * once created or cleared.
         */
        public volatile JsBridge2 engine;

        public JsEngineHandler(Looper looper) {
            super(looper);
        }

        public static JsBridge2 engineOf(JsEngineHandler handler) {
            return handler.engine;
        }

        public boolean isReady() {
            // Reentrant with the lock already held in handleMessage, since Java monitors can be
            // taken again by the same thread.
            synchronized (JsEngineHost.class) {
                return engine != null && engine.isReady();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Holding the shared class lock for each message keeps ReleaseTask from clearing the
            // engine in the middle of a call.
            synchronized (JsEngineHost.class) {
                switch (msg.what) {
                    case JsEngineMessageId.Create:
                        // A second create message does not replace an engine that already exists.
                        if (!isReady()) {
                            engine = new V8JsEngine();
                            engine.init();
                            // A default logging object is injected right after creation, so
                            // scripts can use it before callers register their own objects.
                            engine.register(new DefaultJSLog());
                        }
                        break;
                    case JsEngineMessageId.Register:
                        if (isReady()) {
                            // Payloads that are not IJSInject are dropped without notice.
                            if (msg.obj instanceof IJSInject) {
                                IJSInject injectObject = (IJSInject) msg.obj;
                                engine.register(injectObject);
                            }
                        }
                        break;
                    case JsEngineMessageId.Matches:
                        if (isReady()) {
                            Bundle bundleExe = msg.getData();
                            if (bundleExe != null) {
                                String key = bundleExe.getString(JsEngineMessageExtra.Data1);
                                String pattern = bundleExe.getString(JsEngineMessageExtra.Data2);
                                // The engine's boolean result is discarded; callers of the host
                                // only learn whether the message was queued.
                                engine.matches(key, pattern);
                            }
                        }
                        break;
                    case JsEngineMessageId.Evaluate:
                        if (isReady()) {
                            Bundle bundleExe = msg.getData();
                            if (bundleExe != null) {
                                String content = bundleExe.getString(JsEngineMessageExtra.Data1);
                                engine.evaluate(content);
                            }
                        }
                        break;
                }
            }
        }
    }

}
