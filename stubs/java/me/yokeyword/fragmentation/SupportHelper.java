// Stand-in for Fragmentation's SupportHelper (JitPack only): finds fragments in a FragmentManager's stack and shows/hides the soft keyboard.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class SupportHelper {

    private SupportHelper() {
    }

    public static void showSoftInput(final View view) {
        if (view == null) return;
        view.requestFocus();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200L);
    }

    public static void hideSoftInput(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** The added ISupportFragments of fm, oldest first. */
    static List<Fragment> getStack(FragmentManager fm, int containerId) {
        List<Fragment> stack = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ISupportFragment && f.isAdded() && (containerId == 0 || f.getId() == containerId)) {
                stack.add(f);
            }
        }
        return stack;
    }

    public static ISupportFragment getTopFragment(FragmentManager fm) {
        return getTopFragment(fm, 0);
    }

    public static ISupportFragment getTopFragment(FragmentManager fm, int containerId) {
        List<Fragment> stack = getStack(fm, containerId);
        return stack.isEmpty() ? null : (ISupportFragment) stack.get(stack.size() - 1);
    }

    /** The top fragment of fm or, when it hosts fragments itself, of its children, at the deepest level. */
    public static Fragment findTopFragment(FragmentManager fm) {
        Fragment top = (Fragment) getTopFragment(fm);
        while (top != null) {
            Fragment child = (Fragment) getTopFragment(top.getChildFragmentManager());
            if (child == null) break;
            top = child;
        }
        return top;
    }

    /** The fragment below fragment in its FragmentManager's stack. */
    public static ISupportFragment getPreFragment(Fragment fragment) {
        FragmentManager fm = fragment.getFragmentManager();
        if (fm == null) return null;
        List<Fragment> stack = getStack(fm, 0);
        int index = stack.indexOf(fragment);
        return index > 0 ? (ISupportFragment) stack.get(index - 1) : null;
    }

    /** The most recently added fragment of that class in fm's stack. */
    @SuppressWarnings("unchecked")
    public static <T extends ISupportFragment> T findStackFragment(FragmentManager fm, Class<T> fragmentClass) {
        List<Fragment> stack = getStack(fm, 0);
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).getClass() == fragmentClass) return (T) stack.get(i);
        }
        return null;
    }

    /** The fragment of that class in fm's stack (the most recently added one). */
    public static <T extends ISupportFragment> T findFragment(FragmentManager fm, Class<T> fragmentClass) {
        return findStackFragment(fm, fragmentClass);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ISupportFragment> T findFragment(FragmentManager fm, String tag) {
        if (tag == null) return null;
        Fragment f = fm.findFragmentByTag(tag);
        return f instanceof ISupportFragment ? (T) f : null;
    }
}
