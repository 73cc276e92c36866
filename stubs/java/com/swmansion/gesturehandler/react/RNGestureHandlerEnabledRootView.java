// Stand-in for react-native-gesture-handler's RNGestureHandlerEnabledRootView: a React root view whose
// gesture-handler root is set up while an application runs in it and torn down on request. This
// stand-in has no native gesture handlers, so touches go through the plain ReactRootView path.
package com.swmansion.gesturehandler.react;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.react.ReactRootView;

public class RNGestureHandlerEnabledRootView extends ReactRootView {

    private boolean initialized;

    public RNGestureHandlerEnabledRootView(Context context) {
        super(context);
    }

    public RNGestureHandlerEnabledRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize() {
        initialized = true;
    }

    public void tearDown() {
        initialized = false;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
