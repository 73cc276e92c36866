// Stand-in for XPopup's BottomPopupView (JitPack only): a popup whose content slides up from the bottom of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class BottomPopupView extends BasePopupView {
    protected FrameLayout bottomPopupContainer;

    public BottomPopupView(@NonNull Context context) {
        super(context);
        bottomPopupContainer = new FrameLayout(context);
    }

    @Override
    protected ViewGroup createPopupContainer() {
        int width = getPopupWidth() > 0 ? getPopupWidth() : ViewGroup.LayoutParams.MATCH_PARENT;
        bottomPopupContainer.setLayoutParams(new LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        bottomPopupContainer.setClickable(true);
        return bottomPopupContainer;
    }

    @Override
    protected void onShow() {
        bottomPopupContainer.post(new Runnable() {
            @Override
            public void run() {
                bottomPopupContainer.setTranslationY(bottomPopupContainer.getHeight());
                bottomPopupContainer.animate().translationY(0f).setDuration(250L).start();
            }
        });
    }
}
