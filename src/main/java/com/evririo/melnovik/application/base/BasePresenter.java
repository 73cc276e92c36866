/*
 * Base for MVP presenters. attachView stores the view weakly or strongly, depending on
 * useWeakReference, then calls the onViewAttached hook, and getView reads whichever reference was
 * used. Subclasses add RxJava work to disposables, which onDestroy disposes while also clearing
 * the weak reference. handleError forwards only ApiException2 failures to the view, passing their
 * code and message.
 */
package com.evririo.melnovik.application.base;

import android.content.Context;

import com.evririo.melnovik.application.helper.rxjava.ApiException2;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<T extends BaseView> implements MvpPresenter<T> {
    public T directView;
    public CompositeDisposable disposables = new CompositeDisposable();
    public WeakReference<T> viewRef;

    /**
     * Override this to return false to keep a strong reference; the answer must stay constant,
     * since getView checks it again.
     */
    public boolean useWeakReference() {
        return true;
    }

    @Override
    public void attachView(T view) {
        if (useWeakReference()) {
            viewRef = new WeakReference<>(view);
        } else {
            directView = view;
        }
        onViewAttached();
    }

    public void onViewAttached() {

    }

    @Override
    public void onDestroy() {
        if (viewRef != null) {
            viewRef.clear();
        }
        if (disposables.size() > 0) {
            disposables.dispose();
        }
    }

    public boolean isViewAvailable() {
        // Both the view and its context must be non-null for the view to count as usable.
        return this.getView() != null && this.getView().getViewContext() != null;
    }

    public Context getContext() {
        if (getView() != null) {
            return getView().getViewContext();
        } else {
            return null;
        }
    }

    public T getView() {
        if (viewRef != null && useWeakReference()) {
            return viewRef.get();
        } else {
            return directView;
        }
    }

    public void handleError(Throwable e) {
        if (e instanceof ApiException2) {
            if (this.isViewAvailable()) {
                viewRef.get().showErrorInfo(((ApiException2) e).getCode(), e.getMessage());
            }
        }
    }
}
