// Stand-in for the loader of the maker's native key/stream cipher library (ks, a JNI library that
// can't be had): the library's work is done in Java by ks.b_2, so there is nothing to load.
package ks;

public final class NativeLoader {

    private NativeLoader() {
    }

    public static void load() {
    }
}
