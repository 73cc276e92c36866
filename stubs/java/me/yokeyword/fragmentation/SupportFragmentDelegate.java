// Stand-in for Fragmentation's SupportFragmentDelegate (JitPack only): starts, pops and returns results between fragments on the FragmentManager.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation.helper.internal.ResultRecord;

public class SupportFragmentDelegate {
    static final String KEY_RESULT_RECORD = "fragment_arg_result_record";
    static final String KEY_RESULT_REQUESTER = "fragmentation_state_save_result";

    private final ISupportFragment mSupportF;
    private final Fragment mFragment;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private FragmentActivity _mActivity;
    private FragmentAnimator mFragmentAnimator;
    private Bundle mSaveInstanceState;
    private Bundle mNewBundle;
    private boolean mSupportVisible;
    private boolean mLazyInitDone;

    public SupportFragmentDelegate(ISupportFragment support) {
        if (!(support instanceof Fragment)) {
            throw new IllegalArgumentException("ISupportFragment must be a Fragment");
        }
        mSupportF = support;
        mFragment = (Fragment) support;
    }

    public FragmentActivity getActivity() {
        return _mActivity != null ? _mActivity : mFragment.getActivity();
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction(this);
    }

    // ---- lifecycle, forwarded by the fragment ----

    public void onAttach(Activity activity) {
        if (activity instanceof FragmentActivity) {
            _mActivity = (FragmentActivity) activity;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        mSaveInstanceState = savedInstanceState;
        if (mFragmentAnimator == null) {
            mFragmentAnimator = mSupportF.onCreateFragmentAnimator();
        }
    }

    /**
     * This stub posts onEnterAnimationEnd for the next main-loop turn, while the library calls it
     * once the enter animation has ended.
     */
    public void onActivityCreated(final Bundle savedInstanceState) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mFragment.isAdded()) mSupportF.onEnterAnimationEnd(savedInstanceState);
            }
        });
    }

    public void onResume() {
        if (!mFragment.isHidden() && mFragment.getUserVisibleHint() && isParentVisible()) {
            dispatchSupportVisible(true);
        }
    }

    public void onPause() {
        dispatchSupportVisible(false);
    }

    public void onHiddenChanged(boolean hidden) {
        if (mFragment.isResumed()) {
            dispatchSupportVisible(!hidden && mFragment.getUserVisibleHint() && isParentVisible());
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (mFragment.isResumed()) {
            dispatchSupportVisible(isVisibleToUser && !mFragment.isHidden() && isParentVisible());
        }
    }

    /**
     * Empty in this stub, while the library saves the fragment's animator and hidden state into
     * outState so they can be restored.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroyView() {
    }

    /** A fragment removed from its FragmentManager (popped) hands its result to the fragment that started it. */
    public void onDestroy() {
        if (mFragment.isRemoving()) {
            deliverResult();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        FragmentAnimator animator = mFragmentAnimator;
        if (nextAnim == 0 && animator instanceof DefaultHorizontalAnimator) {
            if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
                return ((DefaultHorizontalAnimator) animator).createAnimation(true, enter);
            }
            if (transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE) {
                return ((DefaultHorizontalAnimator) animator).createAnimation(false, enter);
            }
        }
        return null;
    }

    // ---- the fragment's own defaults ----

    public FragmentAnimator onCreateFragmentAnimator() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ISupportActivity) {
            FragmentAnimator a = ((ISupportActivity) activity).getFragmentAnimator();
            if (a != null) return a.copy();
        }
        return new DefaultHorizontalAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        if (mFragmentAnimator == null) {
            mFragmentAnimator = mSupportF.onCreateFragmentAnimator();
        }
        return mFragmentAnimator;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mFragmentAnimator = fragmentAnimator;
    }

    public boolean isSupportVisible() {
        return mSupportVisible;
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    public void onNewBundle(Bundle args) {
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public boolean onBackPressedSupport() {
        return false;
    }

    public void putNewBundle(Bundle newBundle) {
        mNewBundle = newBundle;
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        Bundle args = mFragment.getArguments();
        if (args == null) return;
        ResultRecord record = args.getParcelable(KEY_RESULT_RECORD);
        if (record == null) return;
        record.resultCode = resultCode;
        record.resultBundle = bundle;
    }

    /**
     * This stub posts the action to the main handler, while the library queues it behind pending
     * fragment transactions.
     */
    public void enqueueAction(Runnable runnable) {
        post(runnable);
    }

    public void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    public void hideSoftInput() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        View view = activity.getWindow().getDecorView();
        SupportHelper.hideSoftInput(view);
    }

    public void showSoftInput(View view) {
        SupportHelper.showSoftInput(view);
    }

    // ---- loading child fragments ----

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, true, false);
    }

    /**
     * allowAnim has no effect in this stub, while the library skips the root fragment's enter
     * animation when it is false.
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnim) {
        loadRoot(mFragment.getChildFragmentManager(), containerId, toFragment, addToBackStack);
    }

    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment toFragment, boolean addToBackStack) {
        Fragment to = (Fragment) toFragment;
        String tag = to.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction().add(containerId, to, tag);
        if (addToBackStack) ft.addToBackStack(tag);
        ft.commitAllowingStateLoss();
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction ft = mFragment.getChildFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment to = (Fragment) toFragments[i];
            ft.add(containerId, to, to.getClass().getName());
            if (i != showPosition) ft.hide(to);
        }
        ft.commitAllowingStateLoss();
    }

    public void showHideFragment(ISupportFragment showFragment) {
        showHideFragment(showFragment, null);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        FragmentManager fm = mFragment.getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) showFragment);
        if (hideFragment == null) {
            for (Fragment f : fm.getFragments()) {
                if (f != showFragment && f instanceof ISupportFragment) ft.hide(f);
            }
        } else if (hideFragment != showFragment) {
            ft.hide((Fragment) hideFragment);
        }
        ft.commitAllowingStateLoss();
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        Fragment to = (Fragment) toFragment;
        String tag = to.getClass().getName();
        FragmentTransaction ft = mFragment.getParentFragmentManager().beginTransaction()
                .replace(containerId(), to, tag);
        if (addToBackStack) ft.addToBackStack(tag);
        ft.commitAllowingStateLoss();
    }

    // ---- starting fragments in this fragment's container ----

    public void start(ISupportFragment toFragment) {
        start(toFragment, ISupportFragment.STANDARD);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        FragmentManager fm = mFragment.getParentFragmentManager();
        Fragment to = (Fragment) toFragment;
        if (launchMode == ISupportFragment.SINGLETOP) {
            Fragment top = (Fragment) SupportHelper.getTopFragment(fm);
            if (top != null && top.getClass() == to.getClass()) {
                deliverNewBundle((ISupportFragment) top, toFragment);
                return;
            }
        } else if (launchMode == ISupportFragment.SINGLETASK) {
            ISupportFragment existing = SupportHelper.findStackFragment(fm, toFragment.getClass());
            if (existing != null) {
                fm.popBackStack(existing.getClass().getName(), 0);
                deliverNewBundle(existing, toFragment);
                return;
            }
        }
        startOnTop(fm, containerId(), mFragment, to, mFragmentAnimator);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        Fragment to = (Fragment) toFragment;
        Bundle args = to.getArguments();
        if (args == null) {
            args = new Bundle();
            to.setArguments(args);
        }
        ResultRecord record = new ResultRecord();
        record.requestCode = requestCode;
        args.putParcelable(KEY_RESULT_RECORD, record);
        mFragment.getParentFragmentManager().putFragment(args, KEY_RESULT_REQUESTER, mFragment);
        start(toFragment);
    }

    public void startWithPop(ISupportFragment toFragment) {
        FragmentManager fm = mFragment.getParentFragmentManager();
        Fragment below = (Fragment) SupportHelper.getPreFragment(mFragment);
        fm.popBackStack();
        startOnTop(fm, containerId(), below, (Fragment) toFragment, mFragmentAnimator);
    }

    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        FragmentManager fm = mFragment.getParentFragmentManager();
        Fragment newTop = topAfterPopTo(fm, targetFragmentClass, includeTargetFragment);
        fm.popBackStack(targetFragmentClass.getName(), includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
        startOnTop(fm, containerId(), newTop, (Fragment) toFragment, mFragmentAnimator);
    }

    static void startOnTop(FragmentManager fm, int containerId, Fragment from, Fragment to, FragmentAnimator animator) {
        String tag = to.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction();
        if (animator != null && (animator.getEnter() != 0 || animator.getExit() != 0)) {
            ft.setCustomAnimations(animator.getEnter(), animator.getExit(), animator.getPopEnter(), animator.getPopExit());
        } else if (animator instanceof DefaultHorizontalAnimator) {
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        ft.add(containerId, to, tag);
        if (from != null && from != to) ft.hide(from);
        ft.addToBackStack(tag);
        ft.commitAllowingStateLoss();
    }

    /** The fragment that is on top once the stack is popped back to targetFragmentClass. */
    static Fragment topAfterPopTo(FragmentManager fm, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        List<Fragment> stack = SupportHelper.getStack(fm, 0);
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).getClass() == targetFragmentClass) {
                int top = includeTargetFragment ? i - 1 : i;
                return top >= 0 ? stack.get(top) : null;
            }
        }
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    private void deliverNewBundle(final ISupportFragment existing, ISupportFragment toFragment) {
        Bundle bundle = toFragment.getSupportDelegate().mNewBundle;
        if (bundle == null) bundle = ((Fragment) toFragment).getArguments();
        final Bundle newBundle = bundle;
        if (newBundle == null) return;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                existing.onNewBundle(newBundle);
            }
        });
    }

    // ---- popping ----

    public void pop() {
        FragmentManager fm = mFragment.getParentFragmentManager();
        if (fm.getBackStackEntryCount() > 0) fm.popBackStack();
    }

    public void popChild() {
        FragmentManager fm = mFragment.getChildFragmentManager();
        if (fm.getBackStackEntryCount() > 0) fm.popBackStack();
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popTo(targetFragmentClass, includeTargetFragment, null);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, 0);
    }

    /**
     * popAnim has no effect in this stub, while the library uses it for the pop animation.
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        popTo(mFragment.getParentFragmentManager(), targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popToChild(targetFragmentClass, includeTargetFragment, null);
    }

    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        popToChild(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, 0);
    }

    /**
     * popAnim has no effect here either, while the library uses it for the pop animation.
     */
    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        popTo(mFragment.getChildFragmentManager(), targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    static void popTo(FragmentManager fm, Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable after) {
        fm.popBackStack(targetFragmentClass.getName(), includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
        if (after != null) {
            new Handler(Looper.getMainLooper()).post(after);
        }
    }

    // ---- internals ----

    private int containerId() {
        int id = mFragment.getId();
        if (id == 0 && mFragment.getView() != null && mFragment.getView().getParent() instanceof View) {
            id = ((View) mFragment.getView().getParent()).getId();
        }
        return id;
    }

    private boolean isParentVisible() {
        Fragment parent = mFragment.getParentFragment();
        if (parent instanceof ISupportFragment) return ((ISupportFragment) parent).isSupportVisible();
        return parent == null || parent.isVisible();
    }

    private void dispatchSupportVisible(boolean visible) {
        if (mSupportVisible == visible) return;
        mSupportVisible = visible;
        if (visible) {
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                mSupportF.onLazyInitView(mSaveInstanceState);
            }
            mSupportF.onSupportVisible();
        } else {
            mSupportF.onSupportInvisible();
        }
        if (mFragment.isAdded()) {
            for (Fragment child : mFragment.getChildFragmentManager().getFragments()) {
                if (child instanceof ISupportFragment && !child.isHidden() && child.isResumed()) {
                    ((ISupportFragment) child).getSupportDelegate().dispatchSupportVisible(visible);
                }
            }
        }
    }

    private void deliverResult() {
        Bundle args = mFragment.getArguments();
        if (args == null) return;
        final ResultRecord record = args.getParcelable(KEY_RESULT_RECORD);
        if (record == null || record.delivered) return;
        Fragment requester;
        try {
            requester = mFragment.getParentFragmentManager().getFragment(args, KEY_RESULT_REQUESTER);
        } catch (IllegalStateException e) {
            return;
        }
        if (!(requester instanceof ISupportFragment)) return;
        record.delivered = true;
        final ISupportFragment target = (ISupportFragment) requester;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onFragmentResult(record.requestCode, record.resultCode, record.resultBundle);
            }
        });
    }
}
