/*
 * Shows a bottom-anchored dialog that lists selectable entries, marking the current one with a
 * tick and optionally showing an icon per row. The nested Builder packs the title, bottom text,
 * entries, current entry and a shared-listener flag into the fragment arguments. onCreate reads
 * those arguments back into fields, then onViewCreated binds the container and scroll view and
 * calls initView, which inflates one row per entry. Item listeners added through setItemListener
 * must be registered before the view is created, because initView wires rows from the list as it
 * stands at that moment; onDestroyView drops every listener.
 */
package com.drabevan.sdk.rm.extra.prefab.timesetting

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.evririo.melnovik.R

class NewActionSheetDialog : BaseDialogFragment() {
    /**
     * Listeners kept in registration order; when rows do not share one listener, the listener at
     * index i handles row i.
     */
    private var mListenerList: MutableList<OnItemClickListener>? = null

    private lateinit var scrollView: NestedScrollView

    private var llTitle: FrameLayout? = null
    private var tvTitle: TextView? = null
    private lateinit var llSheetsContainer: LinearLayout
    private var mBottomClickListener: View.OnClickListener? = null
    /**
     * Nullable because getString can return null; a null or empty title hides the title bar in
     * initView.
     */
    var mTitle: String? = ""
    var mBottomStr: String = ""
    private var currentSheet: ActionSheetEntity? = null
    var mSheetContentList: MutableList<ActionSheetEntity>? = arrayListOf()

    /**
     * When true, every row calls the first registered listener; when false, rows are matched to
     * listeners by index.
     */
    var mIsUseOneListener: Boolean? = false

    companion object {
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_BOTTOM_CONTENT = "extra_bottom_title"
        const val EXTRA_CONTENT = "extra_content"
        const val EXTRA_CUR_SHEET = "extra_cur_sheet"
        const val EXTRA_IS_USE_SAME_LISTENER = "extra_is_use_same_listener"
    }

    class Builder {
        var title: String = ""
            private set
        var currentSheet: ActionSheetEntity? = null
            private set
        var bottomTitle: String = ""
            private set
        var sheetContent = ArrayList<ActionSheetEntity>()
            private set
        var isUseOneListener = false
            private set

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setCurrentSheet(currentSheet: ActionSheetEntity?): Builder {
            this.currentSheet = currentSheet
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

        /**
         * Configuration goes through the arguments Bundle rather than fields, so it is restored if
         * the fragment is recreated.
         */
        fun build(): NewActionSheetDialog {
            val actionSheetDialog = NewActionSheetDialog()
            val bundle = Bundle()
            bundle.putString(EXTRA_TITLE, title)
            bundle.putParcelable(EXTRA_CUR_SHEET, currentSheet)
            bundle.putString(EXTRA_BOTTOM_CONTENT, bottomTitle)
            bundle.putBoolean(EXTRA_IS_USE_SAME_LISTENER, isUseOneListener)
            bundle.putParcelableArrayList(EXTRA_CONTENT, sheetContent)
            actionSheetDialog.arguments = bundle
            return actionSheetDialog
        }

    }

    fun setBottomListener(listener: View.OnClickListener) {
        this.mBottomClickListener = listener
    }

    override fun getResLayout(): Int {
        return R.layout.new_action_sheets_dialog
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * Without arguments, the field defaults stay in place: an empty entry list and no shared
     * listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            mTitle = args.getString(EXTRA_TITLE)
            mBottomStr = args.getString(EXTRA_BOTTOM_CONTENT) ?: ""
            currentSheet = args.getParcelable(EXTRA_CUR_SHEET)
            mSheetContentList = args.getParcelableArrayList(EXTRA_CONTENT)
            // getBoolean yields false when the key is absent.
            mIsUseOneListener = args.getBoolean(EXTRA_IS_USE_SAME_LISTENER)
        }
    }

    /**
     * Uses a plain Dialog with the picker style when a context is available, and otherwise falls
     * back to the base implementation.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = context?.let { Dialog(it, R.style.publicPickerDialog) }
        return dialog ?: super.onCreateDialog(savedInstanceState)
    }

    /**
     * If the view is created again after this, rows get no click handlers unless setItemListener
     * is called again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mListenerList?.clear()
        mListenerList = null
        mBottomClickListener = null
    }

    private fun initView() {
        tvTitle = view?.findViewById(R.id.tv_title)
        llTitle = view?.findViewById(R.id.layout_title)
        // Clearing first stops rows from doubling if initView runs again on the same container.
        llSheetsContainer.removeAllViews()
        val sheetList = mSheetContentList
        if (sheetList != null) {
            val size = sheetList.size
            // Listener count is taken once, so listeners added after binding are not matched to
            // rows.
            val listenerCount = mListenerList?.size ?: 0
            for (i: Int in 0 until size) {
                val view: View = LayoutInflater.from(context).inflate(R.layout.new_item_action_sheets_dialog,null)
                val tvText = view.findViewById<View>(R.id.tv_action_sheet) as TextView
                val ivState = view.findViewById<View>(R.id.iv_state) as ImageView
                val ivSelect = view.findViewById<View>(R.id.iv_select) as ImageView
                // The tag carries the entity, so code holding only the row view can still reach
                // it.
                view.tag = sheetList[i]
                tvText.text = sheetList[i].title
                // The tick is set only when a current entry exists, and otherwise keeps the
                // layout's default visibility. Matching is by value, so two entries with equal
                // values both show the tick.
                if(currentSheet != null){
                    ivSelect.visibility = if(currentSheet?.value == sheetList[i].value) View.VISIBLE else View.INVISIBLE
                }
                // Any positive iconId shows the same fixed image; the id is not used as the image
                // resource.
                if(sheetList[i].iconId > 0){
                    ivState.visibility = View.VISIBLE
                    ivState.setImageResource(R.mipmap.home_icon_hide_gray)
                }else{
                    ivState.visibility = View.GONE
                }
                if (mIsUseOneListener != null) {
                    if (mIsUseOneListener!!) {
                        view.setOnClickListener { v -> mListenerList?.get(0)?.onItemClickListener(v, sheetList[i]) }
                    } else {
                        // Rows past the listener count get no handler; for example, 4 entries with
                        // 2 listeners leave rows 2 and 3 without one.
                        if (mListenerList != null && listenerCount > i)
                            view.setOnClickListener { v -> mListenerList?.get(i)?.onItemClickListener(v, sheetList[i]) }
                    }
                }

                llSheetsContainer.addView(view)
            }

            // With more than five rows, the scroll view height is fixed to the px290 dimension, so
            // the list scrolls instead of growing.
            if (sheetList.size > 5) {
                val layoutParams = scrollView.layoutParams
                layoutParams.height = resources.getDimensionPixelOffset(R.dimen.px290)
            }
        }

        if (tvTitle != null) tvTitle!!.text = mTitle
        // TextUtils.isEmpty treats null and "" alike, so both hide the title bar.
        if (llTitle != null) llTitle!!.visibility = if (TextUtils.isEmpty(mTitle)) View.GONE else View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both lateinit views must be assigned before initView, which reads them.
        llSheetsContainer = view.findViewById(R.id.layout_sheets)
        scrollView = view.findViewById(R.id.scroll_view)
        initView()
    }

    fun setItemListener(listener: OnItemClickListener) {
        // The list is created on first use; each call appends, so adding the same listener twice
        // registers it twice.
        mListenerList = mListenerList ?: arrayListOf()
        mListenerList?.add(listener)
    }


    /**
     * Receives the tapped row view and the entity bound to that row.
     */
    interface OnItemClickListener {
        fun onItemClickListener(view: View, entity: ActionSheetEntity)
    }

}
