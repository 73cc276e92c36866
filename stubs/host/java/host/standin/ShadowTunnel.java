// Stand-in for the native LAN tunnel behind com.melnovik.lanlink.Tunnel (liblanlink.so), which can't be had
// for the JVM that Robolectric runs on: a Robolectric shadow that loads no library and passes messages through
// in plain text, each message framed by its length (4 bytes, big-endian), calling back the object given to Start as the native side does
// (onTunnelEvent with 0 once talking to the hub, onTunnelWrite with the bytes to send, onTunnelRead with each
// message received).
package host.standin;

import com.melnovik.lanlink.Tunnel;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Tunnel.class)
public class ShadowTunnel {

    private static final AtomicLong HANDLES = new AtomicLong();
    private static final Map<Long, Object> OWNERS = new ConcurrentHashMap<>();
    private static final Map<Long, ByteArrayOutputStream> PENDING = new ConcurrentHashMap<>();

    /** No native library on this host, so none is loaded. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected long Start(Object o) {
        long handle = HANDLES.incrementAndGet();
        OWNERS.put(handle, o);
        PENDING.put(handle, new ByteArrayOutputStream());
        return handle;
    }

    @Implementation
    protected void Stop(long handle) {
        OWNERS.remove(handle);
        PENDING.remove(handle);
    }

    /** The plain tunnel needs no handshake: it is ready as soon as it knows the hub. */
    @Implementation
    protected void Talk(long handle, String message) {
        call(handle, "onTunnelEvent", int.class, 0);
    }

    @Implementation
    protected void Outgoing(long handle, byte[] data) {
        call(handle, "onTunnelWrite", byte[].class, ByteBuffer.allocate(4 + data.length).putInt(data.length).put(data).array());
    }

    /** Bytes from the hub: each whole frame is handed on as one message. */
    @Implementation
    protected void Incoming(long handle, byte[] data) {
        ByteArrayOutputStream pending = PENDING.get(handle);
        if (pending == null) return;
        pending.write(data, 0, data.length);
        ByteBuffer buffer = ByteBuffer.wrap(pending.toByteArray());
        while (buffer.remaining() >= 4 && buffer.remaining() >= 4 + buffer.getInt(buffer.position())) {
            byte[] message = new byte[buffer.getInt()];
            buffer.get(message);
            call(handle, "onTunnelRead", byte[].class, message);
        }
        pending.reset();
        pending.write(buffer.array(), buffer.position(), buffer.remaining());
    }

    private static void call(long handle, String name, Class<?> type, Object arg) {
        Object owner = OWNERS.get(handle);
        if (owner == null) return;
        try {
            Method m = owner.getClass().getMethod(name, type);
            m.invoke(owner, arg);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
