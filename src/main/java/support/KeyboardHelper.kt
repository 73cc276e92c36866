package support

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportHelper

/**
 * Shows and hides the soft keyboard through the view's InputMethodManager. A null view does
 * nothing.
 */
object KeyboardHelper {

    /**
     * Hides the keyboard of the window the view is attached to.
     */
    @JvmStatic
    fun hideKeyboard(view: View?) {
        if (view == null) {
            return
        }
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Same as [hideKeyboard].
     */
    @JvmStatic
    fun hideKeyboardFrom(view: View?) {
        hideKeyboard(view)
    }

    /**
     * Focuses the view and opens the keyboard for it.
     */
    @JvmStatic
    fun showKeyboard(view: View?) {
        if (view == null) {
            return
        }
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(view, 0)
    }

    /**
     * Same as [hideKeyboard].
     */
    @JvmStatic
    fun hideSoftInput(view: View?) {
        hideKeyboard(view)
    }

    /**
     * The top fragment of the manager's stack, or null when it holds none.
     */
    @JvmStatic
    fun getTopFragment(fm: FragmentManager): ISupportFragment? = SupportHelper.getTopFragment(fm)

    /**
     * The top fragment of the stack in the given container, or null when it holds none.
     */
    @JvmStatic
    fun getTopFragment(fm: FragmentManager, containerId: Int): ISupportFragment? =
        SupportHelper.getTopFragment(fm, containerId)

    /**
     * The top fragment at the deepest level: the top fragment's own top child, and so on.
     */
    @JvmStatic
    fun findTopFragment(fm: FragmentManager): Fragment? = SupportHelper.findTopFragment(fm)
}
