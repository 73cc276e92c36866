/*
 * Contract BasePresenter implements: attach a view, then release it on destroy.
 */
package com.evririo.melnovik.application.base;

public interface MvpPresenter<T extends BaseView>{
    public void attachView(T view);
    public void onDestroy();
}
