// Stand-in for XPopup (com.lxj.xpopup, JitPack only): the builder that sets a popup's options before it is shown.
package com.lxj.xpopup;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.core.BasePopupView;

import popup.callbacks.PopupLifecycleListener;

public class XPopup {

    private XPopup() {
    }

    public static class Builder {
        private final Context context;
        private boolean dismissOnTouchOutside = true;
        private boolean dismissOnBackPressed = true;
        private boolean hasShadowBg = true;
        private PopupLifecycleListener callback;
        private LifecycleOwner lifecycleOwner;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            this.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder setPopupCallback(PopupLifecycleListener callback) {
            this.callback = callback;
            return this;
        }

        /** The popup is dismissed when the owner is destroyed. */
        public Builder setLifecycleOwner(LifecycleOwner owner) {
            lifecycleOwner = owner;
            return this;
        }

        public Builder bindFragment(Fragment fragment) {
            return setLifecycleOwner(fragment);
        }

        public Builder hostFragment(Fragment fragment) {
            return setLifecycleOwner(fragment);
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.applyOptions(dismissOnTouchOutside, dismissOnBackPressed, hasShadowBg, callback, lifecycleOwner);
            return popupView;
        }
    }
}
