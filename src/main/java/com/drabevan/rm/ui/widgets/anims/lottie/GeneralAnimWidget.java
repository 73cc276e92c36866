/*
 * Shows a full-width Lottie animation, 240 dp tall, that repeats forever once started. refreshUI
 * loads a new animation only when the bound URL is non-empty and differs from the last one loaded.
 * It then plays or pauses according to the playing flag.
 */
package com.drabevan.rm.ui.widgets.anims.lottie;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Keep;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.drabevan.rm.ui.common.utils.RMUIPixelUtil;
import com.drabevan.rm.widget.IRMWidgetChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;
import com.drabevan.rm.widget.RMWidget;
import com.drabevan.rm.widget.RMWidgetBean;

/**
 * 主视觉动效: a Lottie animation from "url", looped while "playing" is set.
 */
public final class GeneralAnimWidget extends RMWidget<GeneralAnimWidget.Bean> {

    private LottieAnimationView animView;
    /**
     * The last URL handed to the view; refreshUI compares against it so the same URL is not
     * fetched again on every refresh.
     */
    private String url;

    public GeneralAnimWidget(Context context) {
        super(context);
    }

    @Override
    public View inflateView(LayoutInflater inflater) {
        animView = new LottieAnimationView(getContext());
        // Set once here, so every later playAnimation call loops until the animation is paused.
        animView.setRepeatCount(LottieDrawable.INFINITE);
        addView(animView, new LayoutParams(LayoutParams.MATCH_PARENT, RMUIPixelUtil.dp2px(240)));
        return this;
    }

    @Override
    public void initView(View rootView) {
    }

    @Override
    public void onWidgetInit(String bindKey, IRMWidgetChannel channel, IRMWidgetCreator creator) {
    }

    @Override
    public void refreshUI(Bean data) {
        // An empty or missing URL keeps the current animation instead of clearing it.
        if (!TextUtils.isEmpty(data.getUrl()) && !TextUtils.equals(url, data.getUrl())) {
            url = data.getUrl();
            animView.setAnimationFromUrl(url);
        }
        // Checked on every refresh, independently of the URL branch, so a refresh with playing
        // false pauses even right after a new URL was loaded.
        if (data.isPlaying()) {
            animView.playAnimation();
        } else {
            animView.pauseAnimation();
        }
    }

    @Keep
    public static final class Bean extends RMWidgetBean {
        private String url;
        private boolean playing;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isPlaying() {
            return playing;
        }

        public void setPlaying(boolean playing) {
            this.playing = playing;
        }
    }
}
