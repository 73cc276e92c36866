/*
 * Builds a dialog from a shared frame layout and places the subclass's own layout inside it.
 * During construction, `initView()` inflates the frame, adds `getResLayout()` into its center
 * container, looks up the title, the left and right text views and the button row, and sizes the
 * window from `dialogWidth()` and `gravity()`. It then hands the frame to the subclass hook
 * `initView(view)`.
 */
package com.drabevan.commonui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.drabevan.commonui.R
import org.jetbrains.anko.textColor

abstract class BaseDialog(context: Context) : Dialog(context, R.style.publicPickerDialog) {

    lateinit var view: View
    lateinit var tvTitle: TextView
    lateinit var tvLeft: TextView
    lateinit var tvRight: TextView
    lateinit var layoutBtn: LinearLayout

    @LayoutRes
    abstract fun getResLayout(): Int

    abstract fun initView(view: View)

    init {
        // This runs while the object is still being built. So `getResLayout`, `dialogWidth`,
        // `gravity` and `initView(view)` run before any subclass property initializer, and their
        // overrides must not read subclass state.
        initView()
    }

    fun initView() {
        view = View.inflate(context, R.layout.public_layout_base_picker_dialog, null)
        val contentView = view.findViewById<FrameLayout>(R.id.layout_center_view)
        val centerView = View.inflate(context, getResLayout(), null)
        contentView.addView(centerView)
        tvTitle = view.findViewById(R.id.tv_dialog_title)
        tvLeft = view.findViewById(R.id.tv_dialog_left)
        tvRight = view.findViewById(R.id.tv_dialog_right)
        layoutBtn = view.findViewById(R.id.layout_dialog_btn)

        setContentView(view)

        val window = window
        if (window != null) {
            val decorView = window.decorView
            // Padding is cleared so that a `MATCH_PARENT` width fills the window edge to edge,
            // with the height wrapping the content.
            decorView.setPadding(0, 0, 0, 0)
            val lp = window.attributes
            lp.width = dialogWidth()
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.gravity = gravity()
            window.attributes = lp
        }
        // The hook is called last, so it sees every lateinit field already set. Its argument is
        // the outer frame, which holds the subclass layout as a child.
        initView(view)
    }

    open fun dialogWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    open fun gravity() = Gravity.BOTTOM

    fun setRight(s: String) {
        tvRight.text = s
    }

    fun setTitle(s: String) {
        tvTitle.text = s
    }

    fun setRightEnable(enable: Boolean) {
        // The enabled state and the text color change together: blue when enabled, grey when
        // disabled.
        tvRight.isEnabled = enable
        if (enable) {
            tvRight.textColor = context.resources.getColor(R.color.public_blue_6092FA)
        } else {
            tvRight.textColor = context.resources.getColor(R.color.public_color_77777)
        }
    }
}
