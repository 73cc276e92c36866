/*
 * Shows a bottom-anchored list dialog built through a Builder that collects a title, the strings
 * to list and an item-click listener. The private constructor takes the Builder's fields,
 * including its list object itself. onViewCreated binds the views, then sets up the RecyclerView
 * adapter, then fills the title and wires the hidden bottom button. onResume pins the window to
 * the bottom with a fixed size and lifts it in landscape. Tapping the root area or the bottom
 * button dismisses, and dismiss empties the shared list.
 */
package com.drabevan.moudle.access.ui.widget

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.R.id as ViewIds
import com.drabevan.moudle.access.utils.clickWithFilter

class IOSStyleBottomListDialog private constructor(builder: Builder) : BaseDialogFragment(),
    AndroidExtensions by AndroidExtensionsImpl() {

    //region >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
    var mTitle: String? = null

    /**
     * Handed straight to the adapter, so item taps go to the caller unchanged.
     */
    var onItemClickListener: OnItemClickListener? = null

    /**
     * Same list object as the Builder's contentList, not a copy, so clearing it here empties the
     * Builder's list too.
     */
    var contentList: MutableList<String>? = null

    //endregion
    var clickPos = -1

    //region >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> INIT START
    init {
        this.mTitle = builder.title
        this.onItemClickListener = builder.onItemClickListener
        this.contentList = builder.contentList
        // Stays -1 unless curIndex() was called on the Builder.
        clickPos = builder.curIndex
    }

    /**
     * Builds from an empty Builder using the app context, so the dialog has no title, no items and
     * no item listener.
     */
    constructor() : this(Builder(app))
    //endregion <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<< INIT END

    //region >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
    var mTvTitle: TextView? = null
    var mRvContent: RecyclerView? = null
    var mTvBottom: TextView? = null
    //endregion <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<< WIDGET END

    private fun initRecyclerView() {
        // contentList is passed by reference, so an empty list shows no rows.
        val adapter = object : BaseQuickAdapter<String,BaseViewHolder>(R.layout.access_ios_style_list_item, contentList) {
            override fun convert(helper: BaseViewHolder, item: String) {
                helper.setText(ViewIds.tv_content,item)
            }
        }
        adapter.setOnItemClickListener(onItemClickListener)
        // mRvContent is assigned in initView just before this call; calling this any earlier
        // throws on the !!.
        mRvContent!!.adapter = adapter
    }

    //region >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> initView
    private fun initView(view: View) {
        //点击空白区域，关闭Dialog
        view.findViewById<View>(ViewIds.fl_root).setOnClickListener {
            dismiss()
        }

        mTvTitle = view.findViewById(ViewIds.tv_bottom_dialog_title)
        mRvContent = view.findViewById(ViewIds.rv_item_content)
        mTvBottom = view.findViewById(ViewIds.tv_bottom)
        // Order matters here: the views must be found before the adapter and title are set,
        // because both read the fields with !!.
        initRecyclerView()
        updateUI()
    }

    private fun updateUI() {
        // Throws if the layout has no tv_bottom_dialog_title view; a null mTitle shows empty text.
        mTvTitle!!.text = mTitle
        if (mTvBottom != null) {
            mTvBottom!!.setVisibility(View.GONE) //首先隐藏掉关闭按钮
        }
        if (mTvBottom != null) {
            // This dismiss handler only takes effect if something makes the hidden button visible
            // again.
            mTvBottom!!.clickWithFilter {
                dismiss()
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Runs after super.dismiss(). Because the list belongs to the Builder, reusing that
        // Builder for another dialog starts with no items.
        if (contentList != null) contentList!!.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    //endregion <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<< initView


    override fun getResLayout(): Int {
        return R.layout.access_bottom_list_dialog
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onResume() {
        super.onResume()
        val window = dialog
        // Skips sizing when the fragment has no context or no dialog.
        val context = context ?: return
        if (window != null) {
            val dialogWindow = dialog!!.window
            val lp = dialogWindow!!.attributes
            lp.gravity = Gravity.BOTTOM
            // Both sizes drop fractional pixels. super.onResume() has already run, so these are
            // the last values written to the window here, whatever getWidth returns.
            lp.width = context.resources.getDimension(R.dimen.px360).toInt()
            lp.height = context.resources.getDimensionPixelOffset(R.dimen.px381)
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // verticalMargin is a fraction of the container height. With BOTTOM gravity, 0.1
                // lifts the dialog by a tenth of the screen height, in landscape only.
                lp.verticalMargin = 0.1f
            }
            dialogWindow.attributes = lp
        }
    }

    //region >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Builder
    class Builder(val context: Context) {
        var title: String? = null
        var onItemClickListener: OnItemClickListener? = null
        val contentList: MutableList<String> = ArrayList()
        var curIndex: Int = -1

        fun title(title: String?): Builder {
            this.title = title
            return this
        }

        /**
         * Appends, so repeated calls add up their items while the listener is replaced by the
         * latest one; passing null contents throws on the !!.
         */
        fun addListItems(contents: List<String>?, onItemClickListener: OnItemClickListener?): Builder {
            contentList.addAll(contents!!)
            this.onItemClickListener = onItemClickListener
            return this
        }

        fun curIndex(index: Int): Builder {
            this.curIndex = index
            return this
        }

        fun build(): IOSStyleBottomListDialog {
            // Passes this Builder to the private constructor, which takes its fields; the list is
            // shared rather than copied.
            return IOSStyleBottomListDialog(this)
        }
    }
    //endregion <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<< Builder
}
