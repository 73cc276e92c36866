package support

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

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
}
