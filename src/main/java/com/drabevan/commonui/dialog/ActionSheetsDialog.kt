/*
 * Shows a bottom-anchored sheet of tappable rows, built from a parcelable list of
 * ActionSheetEntity, with an optional title strip and bottom button. The Builder packs the title,
 * bottom text, entries and single-listener flag into the arguments bundle. onCreate unpacks them
 * into fields, and onViewCreated calls initView to inflate one row per entry. Item and bottom
 * listeners are held only in memory, so they must be set on the instance before its view is
 * created. onDestroyView drops them again.
 */
package com.drabevan.commonui.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.drabevan.commonui.R

class ActionSheetsDialog : BaseDialogFragment() {
    companion object {
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_BOTTOM_CONTENT = "extra_bottom_title"
        const val EXTRA_CONTENT = "extra_content"
        const val EXTRA_IS_USE_SAME_LISTENER = "extra_is_use_same_listener"
    }

    /**
     * Resolved once, from the current view, on first use; reading it while view is null throws,
     * because the cast target is non-null.
     */
    private val llSheetsContainer by lazy {
        view?.findViewById<View>(R.id.layout_sheets) as LinearLayout
    }


    private val tvActionSheetsBottom by lazy {
        view?.findViewById<View>(R.id.tv_action_sheets_bottom) as AppCompatButton
    }


    private var tvTitle: TextView? = null
    private var llTitle: FrameLayout? = null
    var mTitle: String? = ""
    var mBottomStr: String = ""
    var mSheetContentList: MutableList<ActionSheetEntity>? = ArrayList()
    /**
     * When true, every row calls only the first registered item listener; when false, row i calls
     * the i-th listener.
     */
    var mIsUseOneListener: Boolean? = false

    //listener
    private var mListenerList: MutableList<OnItemClickListener>? = null
    private var mBottomClickListener: View.OnClickListener? = null


    private fun initView() {
        tvTitle = view?.findViewById(R.id.tv_title)
        llTitle = view?.findViewById(R.id.layout_title)
        llSheetsContainer.removeAllViews()
        mSheetContentList?.let {
            val listLength = it.size
            // In per-row mode, rows at or past this count get no click listener; with 3 entries
            // and 2 listeners, the third row stays unclickable.
            val listenerIndex = mListenerList?.size ?: 0
            for (index in 0 until it.size) {
                val sheetItemView = LayoutInflater.from(context)
                    .inflate(R.layout.public_item_action_sheets_dialog, null)
                    .apply {
                        // The divider is hidden only on the last row, so 3 entries show dividers
                        // under rows 0 and 1.
                        val isShowBottomLine = index != listLength - 1
                        findViewById<View>(R.id.view_line_bottom)
                            .visibility = if (isShowBottomLine) View.VISIBLE else View.GONE

                        // The tag carries the entity so the shared listener can read it back from
                        // the clicked view.
                        tag = it[index]
                        findViewById<TextView>(R.id.tv_action_sheet).apply {
                            text = it[index].title
                        }

                        // A null flag skips this whole block and leaves the row without any
                        // listener.
                        mIsUseOneListener?.run {
                            if (this) {//为true时只执行第一个listener
                                this@apply.setOnClickListener { clickedView ->
                                    dismissAllowingStateLoss()
                                    // The sheet is dismissed first; if the list is null or empty,
                                    // the tap only closes the sheet.
                                    mListenerList?.takeIf { list -> list.isNotEmpty() }?.first()
                                        ?.onItemClickListener(clickedView, clickedView.tag as ActionSheetEntity)
                                }
                            } else {
                                if (mListenerList == null || listenerIndex <= index) return@run
                                this@apply.setOnClickListener { clickedView ->
                                    dismissAllowingStateLoss()
                                    mListenerList!![index].onItemClickListener(clickedView, it[index])
                                }
                            }
                        }
                    }
                llSheetsContainer.addView(sheetItemView)
            }
        }

        tvTitle?.text = mTitle
        // The title strip is hidden when the title is null or empty.
        llTitle?.visibility = if (TextUtils.isEmpty(mTitle)) {
            View.GONE
        } else {
            View.VISIBLE
        }
        tvActionSheetsBottom.text = mBottomStr
        tvActionSheetsBottom.visibility =
            if (TextUtils.isEmpty(mBottomStr)) View.GONE else View.VISIBLE
        // The default only dismisses; a custom listener replaces it, so it must dismiss the sheet
        // itself if that is wanted.
        tvActionSheetsBottom.setOnClickListener(mBottomClickListener ?: View.OnClickListener {
            dismissAllowingStateLoss()
        })
    }

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getResLayout(): Int = R.layout.public_widget_action_sheets_dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            mTitle = getString(EXTRA_TITLE)
            // orEmpty keeps mBottomStr non-null when the key is missing.
            mBottomStr = getString(EXTRA_BOTTOM_CONTENT).orEmpty()
            mSheetContentList = getParcelableArrayList(EXTRA_CONTENT)
            mIsUseOneListener = getBoolean(EXTRA_IS_USE_SAME_LISTENER)
        }
    }

    /**
     * Builds a plain Dialog with the publicPickerDialog style when a context is available,
     * otherwise defers to the superclass.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = context?.run {
        Dialog(this, R.style.publicPickerDialog)
    } ?: super.onCreateDialog(savedInstanceState)

    /**
     * Listeners are cleared with the view, so a sheet recreated from saved state has none until
     * they are set again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mListenerList?.clear()
        mListenerList = null
        mBottomClickListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Listeners accumulate in call order; in per-row mode, the n-th call binds row n.
     */
    fun setItemListener(listener: OnItemClickListener) {
        if (mListenerList == null) mListenerList = ArrayList()
        mListenerList!!.add(listener)
    }

    fun setBottomListener(listener: View.OnClickListener) {
        mBottomClickListener = listener
    }

    /**
     * Collects values through chained setters and writes them into a new instance's arguments, so
     * they survive recreation through the bundle.
     */
    class Builder {
        var title: String = ""
            private set
        var bottomTitle: String = ""
            private set
        var sheetContent: ArrayList<ActionSheetEntity> = ArrayList()
            private set
        var isUseOneListener: Boolean = false
            private set

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setBottomTitle(bottomTitle: String): Builder {
            this.bottomTitle = bottomTitle
            return this
        }

        fun setSheetContent(sheetContent: ArrayList<ActionSheetEntity>): Builder {
            this.sheetContent = sheetContent
            return this
        }

        fun setIsUseOneListener(isUseOneListener: Boolean): Builder {
            this.isUseOneListener = isUseOneListener
            return this
        }

        fun build(): ActionSheetsDialog = ActionSheetsDialog().apply {
            arguments = Bundle().apply {
                putString(EXTRA_TITLE, title)
                putString(EXTRA_BOTTOM_CONTENT, bottomTitle)
                putBoolean(EXTRA_IS_USE_SAME_LISTENER, isUseOneListener)
                putParcelableArrayList(EXTRA_CONTENT, sheetContent);
            }
        }
    }

    /**
     * Receives the clicked row view and its entity.
     */
    interface OnItemClickListener {
        fun onItemClickListener(view: View, item: ActionSheetEntity)
    }
}
