package com.drabevan.rm.ui.container.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the RM fragments. A page on a light background says so with isDarkMode, and the status
 * bar then draws dark text.
 */
public abstract class LumiRMBaseFragment extends SupportFragment {

    public boolean isDarkMode() {
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(isDarkMode()).init();
    }

    /**
     * Pops this fragment, or closes the activity when it is the only one on the stack.
     */
    public void popOrFinish() {
        if (isAdded() && getParentFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
