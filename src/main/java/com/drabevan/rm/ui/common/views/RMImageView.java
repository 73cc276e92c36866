/*
 * An ImageView that switches between its normal image and a loading image that spins without end.
 * setState swaps the drawable and starts or cancels a one-second linear rotation animator. The
 * overridden setImageDrawable records every non-loading drawable as the normal one, so switching
 * back to NORMAL restores the last real image. setVisibility keeps the animation in step with
 * visibility. setImageUrl ignores empty or repeated URLs and hands the rest to RMUIImageLoader.
 */
package com.drabevan.rm.ui.common.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.utils.RMUIImageLoader;

public final class RMImageView extends ImageView {
    /**
     * Last URL handed to the loader. It is replaced only in setImageUrl, so a repeated URL is
     * skipped even if another image was set in between.
     */
    private String url;
    private State state;

    public enum State {
        NORMAL,
        LOADING
    }


    private Drawable loadingDrawable;
    private Drawable normalDrawable;
    private ObjectAnimator loadingAnimator;

    public RMImageView(Context context) {
        super(context);
        this.state = State.NORMAL;
        init(context, null);
    }

    public RMImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.state = State.NORMAL;
        init(context, attrs);
    }

    public RMImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.state = State.NORMAL;
        init(context, attrs);
    }

    /**
     * The loading drawable comes from the loading_src attribute, falling back to the built-in one,
     * but only when attributes are supplied. With the one-argument constructor it stays null until
     * setImageLoadingDrawable is called. Until then, LOADING changes neither the image nor the
     * animation.
     */
    private void init(Context context, AttributeSet attributeSet) {
        Resources resources = getResources();
        TypedArray attr;
        if (attributeSet != null) {
            attr = context.obtainStyledAttributes(attributeSet, R.styleable.RMImageView);
            loadingDrawable = attr.getDrawable(R.styleable.RMImageView_loading_src);

            if (loadingDrawable == null) {
                loadingDrawable = ResourcesCompat.getDrawable(resources, R.drawable.lumi_rm_widget_loading, null);
            }
            // Captures whatever image the superclass constructor applied from the layout.
            normalDrawable = getDrawable();
            attr.recycle();
        }
        initAnim();
    }

    private void initAnim() {
        // Animates the view's own rotation property, so the whole view spins, not just the
        // drawable.
        loadingAnimator = ObjectAnimator.ofFloat(this, "rotation", 0, 360);
        loadingAnimator.setDuration(1000);
        loadingAnimator.setInterpolator(new LinearInterpolator());
        loadingAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        loadingAnimator.setRepeatMode(ValueAnimator.RESTART);
    }

    private void invalidateWithState() {
        switch (state) {
            case NORMAL:
                stopLoading();
                // The cancelled animator leaves the view at whatever angle it reached, so the
                // rotation is reset to 0 before the normal image is shown.
                setRotation(0);
                setImageDrawable(normalDrawable);
                break;
            case LOADING:
                if (loadingDrawable != null) {
                    setImageDrawable(loadingDrawable);
                    startLoading();
                }
                break;
        }
    }

    public State getState() {
        return state;
    }

    public boolean isLoading() {
        return getState() == State.LOADING;
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        // Uses an identity comparison, so showing the loading drawable never overwrites
        // normalDrawable.
        if (drawable != loadingDrawable && normalDrawable != drawable) {
            normalDrawable = drawable;
        }
    }

    public void setImageLoadingDrawable(Drawable drawable) {
        this.loadingDrawable = drawable;
        // Takes effect at once. In LOADING state the new drawable is shown and spun; in NORMAL
        // state the normal image is simply re-applied.
        invalidateWithState();
    }

    @Override
    public void setImageResource(int resId) {
        // Goes through setImageDrawable so resource images are also remembered as the normal
        // image.
        setImageDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    public void setImageUrl(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        if (TextUtils.equals(imageUrl, url)) {
            return;
        }
        url = imageUrl;
        RMUIImageLoader.loadUrl(getContext(), imageUrl, this);
    }


    public void setState(State state) {
        // Setting the same state again is a no-op, so a running animation is not restarted.
        if (this.state != state) {
            this.state = state;
            invalidateWithState();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The spin resumes only when the view is both loading and visible. Any other combination
        // cancels it.
        if (state == State.LOADING) {
            if (visibility == View.VISIBLE) {
                startLoading();
            } else {
                stopLoading();
            }
        } else {
            stopLoading();
        }
    }

    public void startLoading() {
        loadingAnimator.start();
    }

    public void stopLoading() {
        loadingAnimator.cancel();
    }
}
