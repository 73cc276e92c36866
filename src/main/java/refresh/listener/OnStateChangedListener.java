package refresh.listener;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import layout.RefreshLayout;
import state.RefreshState;

public interface OnStateChangedListener {

    /**
     * This is restricted to library, library group and subclass use. The old and new states are
     * never null.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);

}
