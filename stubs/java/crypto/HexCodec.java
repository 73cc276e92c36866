// Stand-in for the loader of the lock camera's native cipher library (a JNI library that can't be
// had): crypto.BitUtil does the library's work in Java, so loading hands on to ks.NativeLoader.
package crypto;

public final class HexCodec {

    private HexCodec() {
    }

    public static void load() {
        ks.NativeLoader.load();
    }
}
