/*
 * Base fragment that reads device info, a jump-page object and a view type from its arguments,
 * optionally attaches a presenter, and offers loading, error and toast helpers through the same
 * view interfaces as BaseActivity2. The loading dialog is created lazily against the host
 * activity. Success and failure states post a shared dismissRunnable 800 ms later, and
 * dismissLoading removes it from the main-thread handler. Visibility callbacks combine
 * setUserVisibleHint with isViewReady so that onFragmentFirstVisible runs once, whichever of the
 * two happens last. onDestroy releases the dialog, the subscriptions, the presenter and the
 * ImmersionBar state.
 */
package com.evririo.melnovik.application.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.drabevan.arms.utils.AppUtils;
import com.drabevan.external.http.code.ErrorCode;
import com.drabevan.external.http.code.ErrorCodeKt;
import com.drabevan.module.foundation.R;
import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import com.evririo.melnovik.device.settingWidget.SettingPageConstants;
import com.evririo.melnovik.statistics.Statistics;

import me.yokeyword.fragmentation.ISupportFragment;

import me.yokeyword.fragmentation.ISupportActivity;

import language.LanguageUtils;

import io.reactivex.disposables.CompositeDisposable;

import app.network2.MainThreadHandler;

import loading.LoadingDialog;

public class BaseFragment<T extends MvpPresenter> extends BaseSupportFragment implements BaseView, AppUpgradeView {

    protected Unbinder unbinder;
    /**
     * A single toast is kept so that showToast can cancel the previous message before showing a
     * new one.
     */
    private Toast mToast;
    protected LoadingDialog mLoadingDialog;
    /**
     * True from onViewCreated until onCreate or onDestroy resets it; the visibility callbacks use
     * it to skip events that arrive before a view exists.
     */
    protected boolean isViewReady = false;
    public static final int ACTION_NAV_BACK = 0;
    public static final int ACTION_ADD_FRAGMENT = 1;
    public static final String ARGS_DEVICE_FUNCIION = "device_function";
    public static final String ARGS_POSITION_ID = "positionId";
    public static final String ARGS_KEY_DID = "did";
    public static final String ARGS_DEVICE = "device_info";
    public static final String ARGS_SERVICE = "service_info";
    public static final String ARGS_WIDGETS = "device_widgets";
    public static final String ARGS_VIEW_TYPE="view_type_key";
    public int viewType;
    /**
     * onCreate makes a new one if this has been disposed, because a disposed CompositeDisposable
     * disposes anything added to it straight away.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    protected T mPresenter;
    public BaseDeviceEntity mBaseDevice = new BaseDeviceEntity();
    protected NotifyCallback mNotifyCallback;
    protected String jumpPageObjStr;

    public void initLoadingDialog() {
        initLoadingDialog(false);
    }

    @Override
    public void showLoading() {
        showLoading(false);
    }

    /**
     * One shared instance, so dismissLoading can cancel a pending automatic dismissal by removing
     * exactly this runnable.
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            if (isDetached()) {
                return;
            }
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    };

    @Override
    public void showLoadingFail() {
        // No dialog is built while the fragment is not added or has no host activity, because the
        // dialog is created against getActivity().
        if (!isAdded() || getActivity() == null) {
            return;
        }
        initLoadingDialog();
        mLoadingDialog.showFailureWithText(getText(R.string.common_fail));

        postDismissLoading();
    }

    private void postDismissLoading() {
        // Posted through MainThreadHandler; dismissLoading removes it from
        // MainThreadHandler.getInstance().getHandler().
        MainThreadHandler.postDelayed5(dismissRunnable, 800);
    }

    @Override
    public void showLoadingSuccess() {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        initLoadingDialog();
        mLoadingDialog.showSuccessWithText(getText(R.string.common_success));

        postDismissLoading();
    }

    @Override
    public void showProgressLoading(int progress) {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        initLoadingDialog();
        mLoadingDialog.showProgress(getString(R.string.common_loading), progress);
    }

    /**
     * The back-key flag is applied on every call, so calls without an argument set it back to
     * false. For example, showLoading(true) blocks the back key, and a later showLoadingFail calls
     * initLoadingDialog() and unblocks it.
     */
    public void initLoadingDialog(boolean isR) {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.newInstance(getActivity());
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.setBlockBackKey(isR);
        }
    }

    @Override
    public void showLoading(boolean isRetainNavigationSetting) {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        initLoadingDialog(isRetainNavigationSetting);
        mLoadingDialog.showSpinner();
    }

    @Override
    public void showProgressLoading(String tips, int progress) {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        initLoadingDialog();
        mLoadingDialog.showProgress(tips, progress);
    }

    @Override
    public void showLoadingFail(CharSequence msg) {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        initLoadingDialog();
        mLoadingDialog.showFailureWithText(msg);

        postDismissLoading();
    }

    @Override
    public void showLoadingSuccess(CharSequence msg) {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        initLoadingDialog();
        mLoadingDialog.showSuccessWithText(msg);

        postDismissLoading();
    }

    public void dismissLoading() {
        // Cancelling the pending dismissal first stops an older success or failure timer from
        // closing a dialog shown later, because the same dialog instance is reused.
        MainThreadHandler.getInstance().getHandler().removeCallbacks(dismissRunnable);

        // Dismissal happens only while the fragment is added to its host.
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && isAdded()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showCustomLoading(String tips, int iconResId) {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        initLoadingDialog();
        if (iconResId == 0) {
            mLoadingDialog.showLoading(tips);
        } else {
            mLoadingDialog.showLoadingWithIcon(tips, iconResId);
        }
    }

    public void showNonCancelableLoading() {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        initLoadingDialog();
        mLoadingDialog.showUncancelable();
    }

    /**
     * A no-op here; subclasses override it to show the EU notice.
     */
    @Override
    public void showEUNotSupportDialog() {
    }

    @Override
    public void showErrorInfo(int code, String errorMessage) {
        // Same routing as the activity, but the toast appears only while the host activity exists
        // and is not finishing, and it is built with the application context from AppGlobals.
        if(code == ErrorCodes.defaultErrorCode){
            showAppUpgradeDialog();
        }else if (code == 9998) {
            showEUNotSupportDialog();
        } else {
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (!TextUtils.isEmpty(errorMessage) && 108 != code) {
                    AppUtils.INSTANCE.makeText(AppGlobals.getAppContext(), String.format("%s%s", errorMessage, ErrorCode.INSTANCE.formatCode(ErrorCodeKt.wrapCode(code, "1010"))));
                }
            }
        }
    }
    /**
     * App需要升级时
     */
    @Override
    public void showAppUpgradeDialog() {

    }

    @Override
    public void showNetworkErrorDialog(int errorCode, String msg) {
        if (errorCode == ErrorCodes.defaultErrorCode) {
            showAppUpgradeDialog();
        } else if (errorCode == 9998) {
            showEUNotSupportDialog();
        }
    }

    @Override
    public Context getViewContext() {
        // This is null while the fragment has no host; onCreate reads preferences through it, so
        // it relies on running after onAttach.
        return getActivity();
    }

    public T getPresenter() {
        return null;
    }

    public boolean isUsePresenter() {
        return false;
    }

    @Override
    public void onDestroy() {
        // Loading is closed and the view is marked not ready before the subscriptions and the
        // presenter are released.
        dismissLoading();
        resetViewReady();
        // Only a composite that is not yet disposed is disposed and cleared here; onCreate
        // replaces it if the fragment is created again.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
            disposables.clear();
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        // Releases the ImmersionBar state that onSupportVisible set up for this fragment.
        ImmersionBar.destroy(this);
        super.onDestroy();
    }

    /**
     * Cleared after onFragmentFirstVisible has run once, from either setUserVisibleHint or
     * onViewCreated.
     */
    protected boolean isFirstVisible = true;

    public final void resetViewReady() {
        isViewReady = false;
    }

    @Override
    public void onDetach() {
        // Loading is closed again on detach, since the dialog belongs to the activity the fragment
        // is leaving.
        dismissLoading();
        super.onDetach();
    }

    /**
     * Runs after inflation and before ButterKnife binding, so subclasses can prepare the raw view
     * first.
     */
    public void beforeView(View view) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The stored language is applied to the host context before super.onCreate; an empty
        // stored value leaves the context unchanged.
        String language = getViewContext().getSharedPreferences("language", Context.MODE_PRIVATE).getString("language", "");
        if (!TextUtils.isEmpty(language)) {
            LanguageUtils.applyLanguage(this.getViewContext(), language);
        }
        super.onCreate(savedInstanceState);
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        resetViewReady();
        // Arguments are read before the presenter attaches, so the presenter can use mBaseDevice
        // and viewType.
        initBaseDeviceInfo();
        if (isUsePresenter()) {
            mPresenter = getPresenter();
            if (mPresenter != null) {
                mPresenter.attachView(this);
            }
        }
        // Registers the concrete subclass for automatic fragment tracking.
        Statistics.enableAutoTrackFragment(this.getClass());
    }

    public void initBaseDeviceInfo() {
        if (getArguments() != null) {
            // Replaced only by a non-null argument, so mBaseDevice stays non-null.
            if (getArguments().getParcelable(ARGS_DEVICE) != null) {
                mBaseDevice = getArguments().getParcelable(ARGS_DEVICE);
            }
            jumpPageObjStr = getArguments().getString(SettingPageConstants.OBJECT);
            // An absent view-type argument gives 0.
            viewType=getArguments().getInt(ARGS_VIEW_TYPE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A positive layout id means this class inflates and binds the view; otherwise the
        // superclass supplies the view.
        if (layoutResId() > 0) {
            View mView = inflater.inflate(layoutResId(), container, false);
            beforeView(mView);
            unbinder = ButterKnife.bind(this, mView);
            return mView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public int layoutResId() {
        return -1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            // Unbinds the views bound in onCreateView when that path was taken.
            unbinder.unbind();
        }
    }


    public void timingToReloadData() {

    }

    public void onFragmentFirstVisible() {

    }

    public void onFragmentVisibleChange(boolean isVisible, boolean isViewReady) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // For example, the hint becoming true after the view is ready fires the first-visible
        // hook; the hint arriving before onViewCreated leaves the hook for onViewCreated.
        if (isFirstVisible && isVisibleToUser && isViewReady) {
            onFragmentFirstVisible();
            isFirstVisible = false;
        }
        onFragmentVisibleChange(isVisibleToUser, isViewReady);

    }

    public boolean isImmersionBarEnabled() {
        return true;
    }

    public boolean isDarkMode() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewReady = true;
        // A fragment that is not currently visible, such as a pager page off screen, waits for
        // setUserVisibleHint(true) to run its visibility hooks.
        if (!getUserVisibleHint()) {
            return;
        }
        if (isFirstVisible) {
            onFragmentFirstVisible();
            isFirstVisible = false;
        }
        onFragmentVisibleChange(true, isViewReady);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // Subclasses can return false to keep their own bar styling.
        if (!isImmersionBarEnabled()) {
            return;
        }
        // Runs each time the fragment becomes visible, with a white navigation bar and dark icons
        // or fonts when isDarkMode is true.
        ImmersionBar.with(this)
                .navigationBarEnable(true)
                .navigationBarColor(android.R.color.white)
                .navigationBarDarkIcon(isDarkMode())
                .statusBarDarkFont(isDarkMode())
                .init();
    }

    /**
     * Returns whether a callback was set and received the action.
     */
    public boolean notifyAction(int action, Object object) {
        if (mNotifyCallback != null) {
            mNotifyCallback.onNotify(action, object);
            return true;
        }
        return false;
    }

    public void setNotifyCallback(NotifyCallback mNotifyCallback) {
        this.mNotifyCallback = mNotifyCallback;
    }

    public Fragment getRootFragment() {
        // Goes up one level only: it returns the direct parent, not the top of a nested chain.
        return getParentFragment() == null ? this : getParentFragment();
    }

    /**
     * A fragment without a supporting parent hands the back press to an ISupportActivity host, or
     * otherwise pops itself. With more than one entry on its parent's child stack, it pops itself.
     */
    public void popFragment() {
        if (getParentFragment() instanceof ISupportFragment) {
            // Inside a supporting parent whose child back stack holds at most one entry, the back
            // press goes to the activity when it implements ISupportActivity.
            if (getParentFragment().getChildFragmentManager().getBackStackEntryCount() <= 1) {
                if (getActivity() instanceof ISupportActivity) {
                    ((ISupportActivity) getActivity()).onBackPressedSupport();
                } else {
                    pop();
                }
            } else {
                pop();
            }
        } else {
            if (getActivity() instanceof ISupportActivity) {
                ((ISupportActivity) getActivity()).onBackPressedSupport();
            } else {
                pop();
            }
        }
    }

    public void handleDeviceControlHttpError(Throwable t) {
        // Throwables that are not ApiException2, or that arrive off the main thread, are dropped
        // with no message.
        if (t instanceof ApiException2 && Looper.myLooper() == Looper.getMainLooper()) {
            if (getActivity() != null) {
                int code = ((ApiException2) t).getCode();
                // Code 20 gets the network message and codes 602 and 621 get the cloud message.
                // Other codes keep the server message, and all of them still pass through
                // showErrorInfo's routing.
                if (code == 20) {
                    showErrorInfo(code, getString(R.string.common_network_exception));
                } else if (code == 602 || code == 621){
                    showErrorInfo(code, getString(R.string.other_cloud_error_602));
                } else {
                    showErrorInfo(code, t.getMessage());
                }
            }
        }
    }


    public void handleCommonRxHttpError(Throwable t) {
        if (t instanceof ApiException2 && Looper.myLooper() == Looper.getMainLooper()) {
            if (getActivity() != null ) {
                showErrorInfo(((ApiException2) t).getCode(), t.getMessage());
            }
        }
    }


    public void showToast(String msg) {
        // Any toast still showing is cancelled, so quick successive calls show only the newest
        // message.
        if (mToast == null) {
            mToast = Toast.makeText(AppGlobals.getAppContext(), msg, Toast.LENGTH_SHORT);
            mToast.show();
        } else {
            mToast.cancel();
            mToast = Toast.makeText(AppGlobals.getAppContext(), msg, Toast.LENGTH_SHORT);
            mToast.show();
        }
    }

    /**
     * 通知回调
     */
    public interface NotifyCallback {

        /**
         * 通知
         *
         * @param action 动作
         * @param object 对象
         */
        void onNotify(int action, Object object);
    }

}
