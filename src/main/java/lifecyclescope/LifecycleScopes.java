/*
 * Wraps AutoDispose's AndroidLifecycleScopeProvider for a LifecycleOwner. Every factory builds a
 * new delegate, and each of the four provider methods forwards to it unchanged, so the scope's
 * start and end events are always the delegate's.
 */
package lifecyclescope;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.lifecycle.CorrespondingEventsFunction;
import com.uber.autodispose.lifecycle.LifecycleScopeProvider;

import io.reactivex.CompletableSource;
import io.reactivex.Observable;

/**
 * An AutoDispose scope bound to a LifecycleOwner: it ends at the given event, or, without one, at
 * the event that undoes the owner's current state (ON_CREATE ends at ON_DESTROY, ...).
 */
public final class LifecycleScopes implements LifecycleScopeProvider<Lifecycle.Event> {

    private final AndroidLifecycleScopeProvider delegate;

    /**
     * Private, so a scope comes only from the static factories, each holding one delegate for one
     * owner.
     */
    private LifecycleScopes(AndroidLifecycleScopeProvider delegate) {
        this.delegate = delegate;
    }

    public static LifecycleScopes from(LifecycleOwner owner) {
        return new LifecycleScopes(AndroidLifecycleScopeProvider.from(owner));
    }

    /**
     * The given event replaces the one matched to the owner's state; passing ON_PAUSE, for
     * example, disposes at the owner's next pause.
     */
    public static LifecycleScopes from(LifecycleOwner owner, Lifecycle.Event untilEvent) {
        return new LifecycleScopes(AndroidLifecycleScopeProvider.from(owner, untilEvent));
    }

    /**
     * Gives the same scope as from(owner), as scopeOf does.
     */
    public static LifecycleScopes scopeFor(LifecycleOwner owner) {
        return from(owner);
    }

    public static LifecycleScopes scopeOf(LifecycleOwner owner) {
        return from(owner);
    }

    @Override
    public Observable<Lifecycle.Event> lifecycle() {
        return delegate.lifecycle();
    }

    @Override
    public CorrespondingEventsFunction<Lifecycle.Event> correspondingEvents() {
        return delegate.correspondingEvents();
    }

    @Override
    public Lifecycle.Event peekLifecycle() {
        return delegate.peekLifecycle();
    }

    @Override
    public CompletableSource requestScope() {
        return delegate.requestScope();
    }
}
