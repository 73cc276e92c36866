/*
 * Switches a page between its loading, empty, error and content states by visibility, without ever
 * removing the content children. Each state view is created lazily on its first show and then
 * reused. Every state view is tagged with this layout, which lets show tell state views apart from
 * content children. setLoading and setEmpty discard a view already built when the layout id
 * changes, so the next show inflates the new one. The text setters and the empty-inflate listener
 * reach both views built earlier and views built later.
 */
package com.drabevan.commonui.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

/**
 * Shows one state of a page: loading, empty, error or its content (the layout's own children).
 * The state views are built on first show, from the layout set with setLoading/setEmpty or else a
 * plain progress bar or text; the error view calls the retry listener when clicked.
 */
public class LoadingLayout extends FrameLayout {

    public interface OnInflateListener {
        void onInflate(View inflated);
    }

    /**
     * 0 means no layout has been set, so a default view is built instead.
     */
    private int mLoadingResId;
    private int mEmptyResId;
    private View mLoadingView;
    private View mEmptyView;
    private TextView mErrorView;
    /**
     * Kept so a view built later still gets the text; null is stored as "".
     */
    private CharSequence mEmptyText = "";
    private CharSequence mErrorText = "";
    private View.OnClickListener mRetryListener;
    private OnInflateListener mOnEmptyInflateListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LoadingLayout setLoading(@LayoutRes int id) {
        // Passing the same id keeps the view already built.
        if (mLoadingResId != id) {
            removeStateView(mLoadingView);
            mLoadingView = null;
            mLoadingResId = id;
        }
        return this;
    }

    public LoadingLayout setEmpty(@LayoutRes int id) {
        if (mEmptyResId != id) {
            removeStateView(mEmptyView);
            mEmptyView = null;
            mEmptyResId = id;
        }
        return this;
    }

    public LoadingLayout setEmptyText(CharSequence text) {
        mEmptyText = text == null ? "" : text;
        // Only an empty view that is a TextView (the default one, or an inflated layout whose root
        // is a TextView) takes the text.
        if (mEmptyView instanceof TextView) {
            ((TextView) mEmptyView).setText(mEmptyText);
        }
        return this;
    }

    public LoadingLayout setErrorText(CharSequence text) {
        mErrorText = text == null ? "" : text;
        if (mErrorView != null) {
            mErrorView.setText(mErrorText);
        }
        return this;
    }

    public LoadingLayout setRetryListener(View.OnClickListener listener) {
        mRetryListener = listener;
        return this;
    }

    public LoadingLayout setOnEmptyInflateListener(OnInflateListener listener) {
        mOnEmptyInflateListener = listener;
        // A listener set after the first showEmpty still gets the existing view straight away.
        if (mEmptyView != null && listener != null) {
            listener.onInflate(mEmptyView);
        }
        return this;
    }

    public void showLoading() {
        if (mLoadingView == null) {
            mLoadingView = mLoadingResId != 0 ? inflate(mLoadingResId) : new ProgressBar(getContext());
            addStateView(mLoadingView);
        }
        show(mLoadingView);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            if (mEmptyResId != 0) {
                mEmptyView = inflate(mEmptyResId);
            } else {
                TextView text = new TextView(getContext());
                text.setGravity(Gravity.CENTER);
                text.setText(mEmptyText);
                mEmptyView = text;
            }
            addStateView(mEmptyView);
            // Runs once for each empty view built, after the view is attached.
            if (mOnEmptyInflateListener != null) {
                mOnEmptyInflateListener.onInflate(mEmptyView);
            }
        }
        show(mEmptyView);
    }

    public void showError() {
        if (mErrorView == null) {
            mErrorView = new TextView(getContext());
            mErrorView.setGravity(Gravity.CENTER);
            mErrorView.setText(mErrorText);
            // The listener is read at click time, so setRetryListener works even after the error
            // view exists.
            mErrorView.setOnClickListener(v -> {
                if (mRetryListener != null) {
                    mRetryListener.onClick(v);
                }
            });
            addStateView(mErrorView);
        }
        show(mErrorView);
    }

    public void showContent() {
        show(null);
    }

    private View inflate(int id) {
        // Inflated against this layout without attaching it; addStateView then adds the view with
        // MATCH_PARENT centered params.
        return LayoutInflater.from(getContext()).inflate(id, this, false);
    }

    private void addStateView(View view) {
        // The tag marks the view as a state view for show(); content children never carry it.
        view.setTag(this);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    private void removeStateView(View view) {
        if (view != null) {
            removeView(view);
        }
    }

    /**
     * Shows the given state view and hides the others; with null, shows the content children.
     */
    private void show(View stateView) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // E.g. with content child A and loading view L: show(L) gives A GONE and L VISIBLE;
            // show(null) gives A VISIBLE and L GONE. Every content child becomes VISIBLE, whatever
            // visibility it had before.
            boolean isState = child.getTag() == this;
            child.setVisibility(stateView == null ? (isState ? GONE : VISIBLE) : (child == stateView ? VISIBLE : GONE));
        }
    }
}
