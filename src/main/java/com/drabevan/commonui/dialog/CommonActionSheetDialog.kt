/*
 * Shows a bottom-anchored, full-width list of action sheet entries, each row with a title, an
 * optional hint and a check icon on the entry matching the current sheet. Builder packs the title,
 * entries, current sheet and listener mode into the fragment arguments, and onCreate reads them
 * back. onViewCreated then builds one row per entry in initView. Click listeners are not in the
 * arguments; they live in mListenerList, which setItemListener fills and onDestroyView clears.
 * Rows either all call the first listener or each call the listener at their own index.
 */
package com.drabevan.commonui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.drabevan.commonui.R

/**
 * 带提示信息的 Dialog
 */
class CommonActionSheetDialog : BaseDialogFragment() {

    companion object {
        const val EXTRA_CUR_SHEET = "extra_cur_sheet"
        const val EXTRA_CONTENT = "extra_content"
        const val EXTRA_BOTTOM_CONTENT = "extra_bottom_title"
        const val EXTRA_IS_USE_SAME_LISTENER = "extra_is_use_same_listener"
        const val EXTRA_TITLE = "extra_title"
    }


    //标题
    private var tvTitle: TextView? = null

    //内容标题
    private var llTitle: FrameLayout? = null

    //actionSheet Layout
    private val llSheetsContainer by lazy { view?.findViewById<LinearLayout>(R.id.layout_sheets) as LinearLayout }

    /**
     * Null or empty hides the whole title layout in initView.
     */
    var mTitle: String? = ""

    var mBottomStr = ""

    /**
     * Rows are marked selected by comparing their value with this entry's value, not by object
     * identity.
     */
    private var currentSheet: ActionSheetEntity? = null

    /**
     * Replaced in onCreate by the argument list, so it becomes null if that key is missing, and
     * then no rows are built.
     */
    var mSheetContentList: MutableList<ActionSheetEntity>? = mutableListOf()

    /**
     * getBoolean yields false when the key is absent, so the per-index listener mode is the
     * default.
     */
    var mIsUseOneListener: Boolean? = false


    /**
     * Order matters: in per-index mode, row i calls the listener added i-th.
     */
    private var mListenerList: MutableList<OnItemClickListener>? = null

    private var mBottomClickListener: View.OnClickListener? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mTitle = it.getString(EXTRA_TITLE)
            mBottomStr = it.getString(EXTRA_BOTTOM_CONTENT) ?: ""
            currentSheet = it.getParcelable<ActionSheetEntity>(EXTRA_CUR_SHEET)
            // getParcelableArrayList returns null when the key is missing.
            mSheetContentList = it.getParcelableArrayList(EXTRA_CONTENT)
            mIsUseOneListener = it.getBoolean(EXTRA_IS_USE_SAME_LISTENER)
        }
    }

    /**
     * Runs from onViewCreated. The container is emptied first so each call yields exactly one row
     * per entry.
     */
    @SuppressLint("InflateParams")
    private fun initView() {
        tvTitle = view?.findViewById(R.id.tv_title)
        llTitle = view?.findViewById(R.id.layout_title)

        llSheetsContainer.removeAllViews()

        mSheetContentList?.let { sheetContentList ->

            val itemSize = sheetContentList.size

            // Read once here and captured by every click listener, so listeners added after the
            // view is built are not counted. For example, with 3 entries and 2 listeners in
            // per-index mode, rows 0 and 1 are clickable and row 2 gets no click handler.
            val listenerSize = mListenerList?.size ?: 0


            sheetContentList.indices.forEach {
                val rootView = LayoutInflater.from(context)
                    .inflate(R.layout.public_common_item_action_sheets_dialog, null)
                val tvActionSheet: TextView = rootView.findViewById(R.id.tv_action_sheet)
                val tvHint: TextView = rootView.findViewById(R.id.tv_action_sheet_hint)
                val ivSelected: ImageView = rootView.findViewById(R.id.iv_select)

                // The row carries its own entry as its tag.
                rootView.tag = sheetContentList[it]

                tvActionSheet.text = sheetContentList[it].title

                // A null or empty hint leaves the hint view at the layout's default visibility.
                val hint = sheetContentList[it].hint?.takeIf {
                    it.isNotEmpty()
                }

                hint?.let {
                    tvHint.visibility = View.VISIBLE
                    tvHint.text = hint
                }


                // With no current sheet, the check icon keeps the layout's default visibility.
                currentSheet?.let { cs ->
                    ivSelected.visibility = if (cs.value == sheetContentList[it].value) View.VISIBLE else View.INVISIBLE
                }


                mIsUseOneListener?.let { isUse ->

                    if (isUse)
                        // Every row is clickable in this mode, but the click does nothing if no
                        // listener was registered before the view was built.
                        rootView.setOnClickListener(SameListenerClickListener(rootView, sheetContentList, it, listenerSize, this))
                    else {

                        mListenerList?.let { listenerList ->
                            if (listenerSize > it) {

                                rootView.setOnClickListener(ListenerClickListener(rootView, sheetContentList, it, listenerSize, this))
                            }

                        }
                    }

                }

                llSheetsContainer.addView(rootView)
            }


        }

        tvTitle?.text = mTitle

        llTitle?.visibility = if (TextUtils.isEmpty(mTitle)) View.GONE else View.VISIBLE

    }


    /**
     * Listeners are dropped here, so a recreated view has working rows only if setItemListener is
     * called again first.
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


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a context, the default dialog is used and the custom style and animation are
        // skipped.
        val context = context ?: return super.onCreateDialog(savedInstanceState)
        return Dialog(context, R.style.publicPickerDialog).apply {
            window?.setWindowAnimations(R.style.public_bottom_dialog)
        }
    }

    fun setBottomListener(listener: View.OnClickListener) {
        mBottomClickListener = listener
    }


    /**
     * Appends rather than replaces, creating the list on first use. Call it before the dialog is
     * shown, since initView snapshots the list size.
     */
    fun setItemListener(listener: OnItemClickListener) {
        val list = mListenerList ?: mutableListOf()

        list.add(listener)

        mListenerList = list
    }


    override fun getResLayout(): Int = R.layout.public_common_action_sheets_dialog


    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getGravity(): Int = Gravity.BOTTOM


    class Builder {


        var currentSheet: ActionSheetEntity? = null
            private set

        var title: String = ""
            private set

        var sheetContent: ArrayList<ActionSheetEntity> = ArrayList()
            private set

        var listener: OnItemClickListener? = null

        var bottomTitle: String = ""
            private set

        var isUseOneListener = false
            private set



        fun setIsUseOneListener(isUseOneListener: Boolean): Builder {
            this.isUseOneListener = isUseOneListener
            return this
        }

        fun setItemListener(listener: OnItemClickListener): Builder {
            this.listener = listener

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


        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setSheetContent(sheetContent: ArrayList<ActionSheetEntity>): Builder {
            this.sheetContent = sheetContent

            return this
        }

        /**
         * The listener cannot travel in the Bundle, so it is attached directly. Only one listener
         * can come from the Builder, so in per-index mode just row 0 is clickable unless more are
         * added on the dialog.
         */
        fun build(): CommonActionSheetDialog {
            val dialog = CommonActionSheetDialog()

            val bundle = Bundle()
            bundle.putString(EXTRA_TITLE, title)
            bundle.putParcelable(EXTRA_CUR_SHEET, currentSheet)
            bundle.putString(EXTRA_BOTTOM_CONTENT, bottomTitle)
            bundle.putBoolean(EXTRA_IS_USE_SAME_LISTENER, isUseOneListener)

            bundle.putParcelableArrayList(EXTRA_CONTENT, sheetContent)

            dialog.arguments = bundle

            listener?.let {
                dialog.setItemListener(it)
            }

            return dialog
        }
    }


    /**
     * Ignores the row index when picking the listener and always calls the first registered one,
     * passing this row's view and entry.
     */
    private class SameListenerClickListener(val rootView: View, val sheetContentList: MutableList<ActionSheetEntity>, val currentIndex: Int, val listenerSize: Int, val dialog: CommonActionSheetDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.mListenerList?.let { listenerList ->

                if (listenerSize > 0)
                    listenerList[0].onItemClickListener(rootView, sheetContentList[currentIndex])
            }

        }


    }

    private class ListenerClickListener(val rootView: View, private val sheetContentList: MutableList<ActionSheetEntity>, private val currentIndex: Int, val listenerSize: Int, val dialog: CommonActionSheetDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Looks up the listener by row index in the live list. This is a no-op once
            // onDestroyView has set the list to null.
            dialog.mListenerList?.get(currentIndex)?.onItemClickListener(rootView, sheetContentList[currentIndex])
        }


    }


    /**
     * Declared as a fun interface so callers can pass a lambda.
     */
    fun interface OnItemClickListener {
        fun onItemClickListener(view: View, sheet: ActionSheetEntity)
    }


}
