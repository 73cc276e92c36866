/*
 * A bottom-sheet dialog for picking items, where each item may have one nested level of children,
 * with the selection passed to a confirm callback. A Builder gathers the title, items, selection
 * limits and listeners, and the constructor copies them into fields. After the view is created,
 * initView shows either an empty view or an ItemFragment pushed onto the child back stack in
 * lay_container. ItemFragment reports changes back through updateConfirmState, which dims the
 * confirm button below the minimum. On confirm, a deeper child page is popped if one is stacked;
 * otherwise the selected items are filtered and handed to the listener.
 */
package com.drabevan.sdk.rm.extra.common.views.dialogs.bottommultidialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsBase
import com.cytavel.kace.AndroidExtensionsImpl
import com.evririo.melnovik.R

class BottomMultiSelectFragmentDialog(builder: Builder) : BottomSheetDialogFragment(),
    AndroidExtensions {
    private var title: String? = ""
    private var subTitle: String? = ""
    private var items: MutableList<Item>? = null
    /**
     * This is passed unchanged to ItemFragment; the dialog itself never compares against it.
     */
    private var maxSelectCount = -1
    /**
     * The confirm listener fires only when curSelectedCount is at least this value, and the button
     * is dimmed below it.
     */
    private var minSelectCount = 1
    private var confirmClickListener: ((dialog: BottomMultiSelectFragmentDialog, list: MutableList<Item>, curSelectedCount: Int) -> Unit)? =
        null
    private var maxSelectedCountListener: ((dialog: BottomMultiSelectFragmentDialog) -> Unit)? =
        null

    init {
        title = builder.title
        subTitle = builder.subTitle
        items = builder.items
        maxSelectCount = builder.selectMaxCount
        minSelectCount = builder.selectMinCount
        confirmClickListener = builder.confirmClickListener
        maxSelectedCountListener = builder.maxSelectedCountListener
    }

    private fun initView() {
        if (items.isNullOrEmpty()) {
            showEmptyContent()
        } else {
            showItemsContent()
        }
        // A blank or null title hides its TextView; the text is still assigned below, which has no
        // visible effect while hidden.
        if (title.isNullOrBlank()) {
            findViewByIdCached(this, R.id.tv_title, TextView::class.java)?.visibility = View.GONE
        }
        if (subTitle.isNullOrBlank()) {
            findViewByIdCached(this, R.id.tv_subtitle, TextView::class.java)?.visibility = View.GONE
        }
        findViewByIdCached(this, R.id.tv_title, TextView::class.java)?.text = title
        findViewByIdCached(this, R.id.tv_subtitle, TextView::class.java)?.text = subTitle
        findViewByIdCached(this, R.id.btn_cancel, ImageView::class.java)?.setOnClickListener {
            dismiss()
        }
        findViewByIdCached(this, R.id.btn_confirm, ImageView::class.java)?.setOnClickListener {
            // The root ItemFragment is itself a back-stack entry, so a count above one means a
            // nested page is on top. Confirm then acts as back: it pops the page, refreshes the
            // fragment now in lay_container and re-evaluates the button, without calling the
            // listener.
            if (childFragmentManager.backStackEntryCount > 1) {
                childFragmentManager.popBackStackImmediate()
                (childFragmentManager.findFragmentById(R.id.lay_container) as ItemFragment?)?.notifyDataSetChanged()
                updateConfirmState()
            } else {
                // Nothing here dismisses the dialog; the listener receives it so it can do so.
                if (confirmClickListener != null && curSelectedCount >= minSelectCount) {
                    confirmClickListener?.let {
                        it(
                            this,
                            items?.filterTo(ArrayList<Item>()) {
                                if (it.childItems != null && !it.childItems.isNullOrEmpty()) {
                                    it.childItems?.any { it.isSelected } == true
                                } else {
                                    it.isSelected
                                }
                            } ?: ArrayList(),
                            curSelectedCount
                        )
                    }
                }
            }
        }
    }

    private fun showEmptyContent() {
        findViewByIdCached(this, R.id.lay_container, FrameLayout::class.java)?.visibility = View.GONE
        findViewByIdCached(this, R.id.lay_empty_view, LinearLayout::class.java)?.visibility = View.VISIBLE
    }

    /**
     * ItemFragment gets this same list object, which curSelectedCount and the confirm filter read.
     */
    private fun showItemsContent() {
        items?.let {
            val itemFragment =
                ItemFragment(it, maxSelectCount, { updateConfirmState() }) {
                    // This forwards ItemFragment's max-reached event to the builder's listener,
                    // passing this dialog.
                    maxSelectedCountListener?.let { it1 ->
                        it1(this)
                    }
                }
            // commitAllowingStateLoss commits even after state is saved, at the cost of the
            // transaction being lost if the state is restored.
            childFragmentManager.beginTransaction()
                .add(R.id.lay_container, itemFragment)
                .addToBackStack("javaClass")
                .commitAllowingStateLoss()
        }
    }

    /**
     * Only one level is counted: a parent with children contributes its selected children, and
     * grandchildren are never examined. A parent without children contributes itself.
     */
    private val curSelectedCount: Int
        get() {
            var curSelectedCount = 0
            items?.forEach {
                if (it.childItems != null && !it.childItems.isNullOrEmpty()) {
                    it.childItems?.forEach {
                        if (it.isSelected) {
                            curSelectedCount++
                        }
                    }
                } else {
                    if (it.isSelected) {
                        curSelectedCount++
                    }
                }
            }
            return curSelectedCount
        }

    /**
     * This is not called from initView, so the button keeps the layout's alpha until
     * ItemFragment's first callback or a pop.
     */
    private fun updateConfirmState() {
        if (curSelectedCount < minSelectCount) {
            // On a nested page, confirm means back, so the button is not dimmed even below the
            // minimum.
            if (childFragmentManager.backStackEntryCount > 1) {
                return
            }
            findViewByIdCached(this, R.id.btn_confirm, ImageView::class.java)?.alpha = 0.3f
        } else {
            findViewByIdCached(this, R.id.btn_confirm, ImageView::class.java)?.alpha = 1f
        }
    }

    private val androidExtensionsImpl = AndroidExtensionsImpl()
    override fun <T : View> findViewByIdCached(owner: AndroidExtensionsBase, id: Int, viewClass: Class<T>): T? =
        androidExtensionsImpl.findViewByIdCached(owner, id, viewClass)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_bottom_multi_select_fragment_dialog, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The window and its bottom-sheet container exist by onStart; clearing the container's
        // background lets the layout's own background show.
        val view = dialog?.window?.findViewById<View>(R.id.design_bottom_sheet)
        view?.setBackgroundResource(android.R.color.transparent);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * build passes the builder itself, and the dialog copies values and references at
     * construction. Later setter calls therefore don't reach a built dialog, though the items list
     * object is shared.
     */
    class Builder() {
        var title: String? = ""
        var subTitle: String? = ""
        var items: MutableList<Item>? = null
        var selectMaxCount: Int = -1
        var selectMinCount: Int = 1
        var confirmClickListener: ((dialog: BottomMultiSelectFragmentDialog, list: MutableList<Item>, curSelectedCount: Int) -> Unit)? =
            null
        var maxSelectedCountListener: ((dialog: BottomMultiSelectFragmentDialog) -> Unit)? = null

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setSubTitle(subTitle: String?): Builder {
            this.subTitle = subTitle
            return this
        }

        fun setItems(items: MutableList<Item>?): Builder {
            this.items = items
            return this
        }

        fun setSelectMaxCount(count: Int): Builder {
            this.selectMaxCount = count
            return this
        }

        fun setSelectMinCount(count: Int): Builder {
            this.selectMinCount = count
            return this
        }

        fun setOnConfirmClickListener(listener: (dialog: BottomMultiSelectFragmentDialog, list: MutableList<Item>, curSelectedCount: Int) -> Unit): Builder {
            this.confirmClickListener = listener
            return this
        }

        fun setOnSelectMaxCountListener(listener: (dialog: BottomMultiSelectFragmentDialog) -> Unit): Builder {
            this.maxSelectedCountListener = listener
            return this
        }

        fun build() : BottomMultiSelectFragmentDialog {
            return BottomMultiSelectFragmentDialog(this)
        }
    }
}
