// Stand-in for XPopup's BasePopupView (JitPack only): a popup laid over the activity window that shows its content until dismissed.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import popup.callbacks.PopupLifecycleListener;

public abstract class BasePopupView extends FrameLayout {
    private static final int SHADOW_COLOR = 0x7F000000;

    private boolean dismissOnTouchOutside = true;
    private boolean dismissOnBackPressed = true;
    private boolean hasShadowBg = true;
    private PopupLifecycleListener callback;
    private boolean created;
    private boolean showing;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setClickable(true);
        setFocusableInTouchMode(true);
    }

    public void applyOptions(boolean dismissOnTouchOutside, boolean dismissOnBackPressed, boolean hasShadowBg,
                      PopupLifecycleListener callback, LifecycleOwner owner) {
        this.dismissOnTouchOutside = dismissOnTouchOutside;
        this.dismissOnBackPressed = dismissOnBackPressed;
        this.hasShadowBg = hasShadowBg;
        this.callback = callback;
        if (owner != null) {
            owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(@NonNull LifecycleOwner source) {
                    dismiss();
                }
            });
        }
    }

    /** The layout of the popup's own content. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** A width in px, or 0 for the container's default. */
    protected int getPopupWidth() {
        return 0;
    }

    /** The view that holds the content; subclasses place it in this popup. */
    protected abstract ViewGroup createPopupContainer();

    /** Builds the container and inflates the content into it. */
    protected void initPopupContent() {
        ViewGroup container = createPopupContainer();
        if (container.getParent() == null) addView(container);
        addInnerContent();
    }

    protected void addInnerContent() {
        if (getImplLayoutId() != 0) {
            View.inflate(getContext(), getImplLayoutId(), getPopupContentView());
        }
    }

    /** Runs once, after the content is inflated. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public ViewGroup getPopupContentView() {
        return (ViewGroup) getChildAt(0);
    }

    public boolean isShow() {
        return showing;
    }

    /**
     * The popup is added to the decor view and onShow and the callback's onShow run at once, in
     * this call. XPopup plays a show animation first and reports the popup as shown only after it
     * ends.
     */
    public BasePopupView show() {
        if (showing) return this;
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) return this;
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
            if (callback != null) callback.onCreated(this);
        }
        if (callback != null) callback.beforeShow(this);
        setBackgroundColor(hasShadowBg ? SHADOW_COLOR : 0);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        requestFocus();
        onShow();
        if (callback != null) callback.onShow(this);
        return this;
    }

    /**
     * Removal, onDismiss and the callback's onDismiss all happen at once, in this call. XPopup
     * runs a dismiss animation first and calls onDismiss only after it finishes.
     */
    public void dismiss() {
        if (!showing) return;
        if (callback != null) callback.beforeDismiss(this);
        showing = false;
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (callback != null) callback.onDismiss(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            View content = getPopupContentView();
            Rect rect = new Rect();
            if (content != null) content.getGlobalVisibleRect(rect);
            if (content == null || !rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                if (callback != null) callback.onClickOutside(this);
                if (dismissOnTouchOutside) dismiss();
            }
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && showing) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                boolean handled = callback != null && callback.onBackPressed(this);
                if (!handled && dismissOnBackPressed) dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
