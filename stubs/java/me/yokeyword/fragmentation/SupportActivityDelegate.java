// Stand-in for Fragmentation's SupportActivityDelegate (JitPack only): loads root fragments, starts and pops them, and routes back presses to the top fragment.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivityDelegate {
    private final ISupportActivity mSupport;
    private final FragmentActivity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private FragmentAnimator mFragmentAnimator;

    public SupportActivityDelegate(ISupportActivity support) {
        if (!(support instanceof FragmentActivity)) {
            throw new IllegalArgumentException("ISupportActivity must be a FragmentActivity");
        }
        mSupport = support;
        mActivity = (FragmentActivity) support;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (mFragmentAnimator == null) {
            mFragmentAnimator = mSupport.onCreateFragmentAnimator();
        }
    }

    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public FragmentActivity getActivity() {
        return mActivity;
    }

    public ExtraTransaction extraTransaction() {
        ISupportFragment top = getTopFragment();
        if (top == null) throw new IllegalStateException("no fragment to start from");
        return top.extraTransaction();
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        if (mFragmentAnimator == null) {
            mFragmentAnimator = mSupport.onCreateFragmentAnimator();
        }
        return mFragmentAnimator.copy();
    }

    /** Applies to this activity and to each of its fragments that has not set its own. */
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        // This stub overwrites the animator of every ISupportFragment in the manager, including
        // one that set its own, while the library changes only the fragments whose animator came
        // from the activity.
        mFragmentAnimator = fragmentAnimator;
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof ISupportFragment) {
                ((ISupportFragment) f).getSupportDelegate().setFragmentAnimator(fragmentAnimator.copy());
            }
        }
    }

    public void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    /** The back key goes to the top visible fragment (deepest child first); if none takes it, to the activity. */
    public void onBackPressed() {
        if (dispatchBackPressed(getSupportFragmentManager())) return;
        mSupport.onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(mActivity);
        }
    }

    private static boolean dispatchBackPressed(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && f.isAdded() && !f.isHidden()) {
                if (dispatchBackPressed(f.getChildFragmentManager())) return true;
                return ((ISupportFragment) f).onBackPressedSupport();
            }
        }
        return false;
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, true, false);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        SupportFragmentDelegate.loadRoot(getSupportFragmentManager(), containerId, toFragment, addToBackStack);
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, ISupportFragment.STANDARD);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        ISupportFragment top = getTopFragment();
        if (top != null) {
            top.getSupportDelegate().start(toFragment, launchMode);
        }
    }

    /**
     * With one back-stack entry or fewer, this stub finishes the activity, while the library's pop
     * only pops the back stack.
     */
    public void pop() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
        } else {
            ActivityCompat.finishAfterTransition(mActivity);
        }
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popTo(targetFragmentClass, includeTargetFragment, null);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        SupportFragmentDelegate.popTo(getSupportFragmentManager(), targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    public ISupportFragment getTopFragment() {
        return SupportHelper.getTopFragment(getSupportFragmentManager());
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findStackFragment(getSupportFragmentManager(), fragmentClass);
    }

    private FragmentManager getSupportFragmentManager() {
        return mActivity.getSupportFragmentManager();
    }
}
