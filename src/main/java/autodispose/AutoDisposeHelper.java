/*
 * Every public method returns an AutoDispose converter. The overloads either take a ScopeProvider
 * as it is or wrap a LifecycleOwner in AndroidLifecycleScopeProvider, and all other names only
 * forward to the two autoDisposable methods. A caller passes the converter to an Rx stream's
 * as(...), so the subscription is disposed when that scope ends.
 */
package autodispose;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.ScopeProvider;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * Converters for RxJava's as(...) that dispose a subscription when its scope ends. A
 * LifecycleOwner's scope ends at the event that undoes its current state.
 */
public final class AutoDisposeHelper {

    private AutoDisposeHelper() {
    }

    public static <T> AutoDisposeConverter<T> autoDisposable(ScopeProvider scope) {
        return AutoDispose.autoDisposable(scope);
    }

    public static <T> AutoDisposeConverter<T> autoDisposable(LifecycleOwner owner) {
        // The end event is taken from the owner's state when the stream subscribes, e.g. ON_CREATE
        // ends at ON_DESTROY and ON_RESUME ends at ON_PAUSE.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner));
    }

    public static <T> AutoDisposeConverter<T> autoDispose(ScopeProvider scope) {
        return autoDisposable(scope);
    }

    public static <T> AutoDisposeConverter<T> bind(ScopeProvider scope) {
        return autoDisposable(scope);
    }

    public static <T> AutoDisposeConverter<T> bind(LifecycleOwner owner) {
        return autoDisposable(owner);
    }

    public static <T> AutoDisposeConverter<T> bindAutoDispose(LifecycleOwner owner) {
        return autoDisposable(owner);
    }

    public static <T> AutoDisposeConverter<T> bindAutoDispose(ScopeProvider scope) {
        return autoDisposable(scope);
    }

    public static <T> AutoDisposeConverter<T> bindLifeCycle(LifecycleOwner owner) {
        return autoDisposable(owner);
    }

    public static <T> AutoDisposeConverter<T> bindScope(ScopeProvider scope) {
        return autoDisposable(scope);
    }

    public static <T> AutoDisposeConverter<T> bindTo(ScopeProvider scope) {
        return autoDisposable(scope);
    }
}
