/*
 * Starts delayed transitions on a React Native view from a config map. beginTransitions queues a
 * UI block at the front of the UI manager's queue. When the block runs, it resolves the tag to a
 * native view. If that view is a ViewGroup, it begins one delayed transition for each entry of the
 * "transitions" array.
 */
package react.transition;

import android.view.View;
import android.view.ViewGroup;

import androidx.transition.TransitionManager;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.IllegalViewOperationException;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.UIBlock;
import com.facebook.react.uimanager.UIManagerModule;

public class TransitionDispatcher {
    public final UIManagerModule uiManager;

    public TransitionDispatcher(UIManagerModule uiManager) {
        this.uiManager = uiManager;
    }

    public void beginTransitions(final int viewTag, final ReadableMap config) {
        // The block is prepended so the transitions begin before this batch's queued view updates
        // are applied, which lets them capture those changes.
        uiManager.prependUIBlock(new UIBlock() {
            @Override public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
                try {
                    View view = nativeViewHierarchyManager.resolveView(viewTag);
                    if (view instanceof ViewGroup) {
                        ReadableArray transitions = config.getArray("transitions");
                        final int length = transitions.size();

                        for (int i = 0; i < length; i++) {
                            // Each call registers another transition on the same ViewGroup, one
                            // for each config entry.
                            TransitionManager.beginDelayedTransition(
                                    (ViewGroup) view,
                                    ClockAlignmentStrategy.createTransition(transitions.getMap(i))
                            );
                        }
                    }
                } catch (IllegalViewOperationException e) {
                    // the view is gone; nothing to animate
                }
            }
        });
    }
}
