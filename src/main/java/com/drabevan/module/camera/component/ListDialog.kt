/*
 * Shows a full-screen list panel: a RecyclerView fed by an optional quick adapter, header icons
 * for add, edit, close and album tips, a title, an optional subtitle, a bottom button and a
 * swipe-to-refresh container. Most setters store their value in a field and also push it to the
 * view when findViewByIdCached returns one, then return the dialog for chaining. onViewCreated
 * later applies every stored field, so those setters work before or after the layout exists.
 * Header and button clicks call stored listeners with the fragment itself. A lazily created
 * LoadingDialog can cover the panel while work runs.
 */
package com.drabevan.module.camera.component

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.commonui.loading.LoadingDialog
import com.drabevan.module.camera.R

/**
 * A null adapter leaves the list with a layout manager but no items, and setList then does
 * nothing.
 */
open class ListDialog<T>(val adapter: BaseQuickAdapter<T, BaseViewHolder>?) : PadDialogFragment(), SwipeRefreshLayout.OnRefreshListener {
    private var loading: LoadingDialog? = null

    /**
     * These fields mirror the view state so values set before onViewCreated are not lost; by
     * default the add and edit icons show while album tips and the bottom button stay hidden.
     */
    private var bottomButtonText = ""
    private var title = ""
    private var subTitle = ""

    private var showAddButton = true
    private var showEditButton = true
    private var showAlbumTips = false
    private var showBottomButton = false
    private var enableBottomButton = false
    private var enableRefresh = false

    private var addClickListener: OnClickListener? = null
    private var closeClickListener: OnClickListener? = null
    private var editClickListener: OnClickListener? = null
    private var albumTipsClickListener: OnClickListener? = null
    private var bottomButtonClickListener: OnClickListener? = null
    /**
     * When findViewByIdCached returns no view, the safe call only skips the view update; the
     * stored text is applied later by onViewCreated.
     */
    fun setBottomButtonText(bottomButtonText: String): ListDialog<T> {
        this.bottomButtonText = bottomButtonText
        findViewByIdCached(this, R.id.btn_bottom, Button::class.java)?.text = this.bottomButtonText
        return this
    }

    fun setShowAddButton(showAddButton: Boolean): ListDialog<T> {
        // The also block assigns the field before the branch tests the same value, so the field
        // and the visibility always agree.
        if (showAddButton.also { this.showAddButton = it })
            findViewByIdCached(this, R.id.iv_add, ImageView::class.java)?.visibility = View.VISIBLE
        else
            findViewByIdCached(this, R.id.iv_add, ImageView::class.java)?.visibility = View.GONE
        return this
    }

    fun setShowAlbumTips(showAlbumTips: Boolean): ListDialog<T> {
        this.showAlbumTips = showAlbumTips
        findViewByIdCached(this, R.id.iv_album_tips, ImageView::class.java)?.visibility = if (showAlbumTips) View.VISIBLE else View.GONE
        return this
    }

    fun setShowBottomButton(showBottomButton: Boolean): ListDialog<T> {
        if (showBottomButton.also { this.showBottomButton = it })
            findViewByIdCached(this, R.id.btn_bottom, Button::class.java)?.visibility = View.VISIBLE
        else
            findViewByIdCached(this, R.id.btn_bottom, Button::class.java)?.visibility = View.GONE
        return this
    }

    fun setShowEditButton(showEditButton: Boolean): ListDialog<T> {
        if (showEditButton.also { this.showEditButton = it })
            findViewByIdCached(this, R.id.iv_edit, ImageView::class.java)?.visibility = View.VISIBLE
        else
            findViewByIdCached(this, R.id.iv_edit, ImageView::class.java)?.visibility = View.GONE
        return this
    }

    /**
     * One LoadingDialog is reused for the fragment's lifetime; with no context and none created
     * yet this returns null, so showLoading and dismissLoading do nothing.
     */
    private fun initLoadingDialog(): LoadingDialog? {
        context?.let {
            loading = loading ?: LoadingDialog(it)
        }
        // Touching outside never cancels the spinner; only dismissLoading removes it.
        loading?.setCanceledOnTouchOutside(false)
        return loading
    }

    override fun getResLayout(): Int = R.layout.lm_camera_panel_list_dialog

    /**
     * ADJUST_NOTHING stops the window from resizing or panning when the soft keyboard opens, so
     * the panel keeps the position PadDialogFragment gives it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            it.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(context)
        // The !! calls require the layout to contain these ids; a missing view throws here instead
        // of being skipped.
        findViewByIdCached(this, R.id.rl_list, RecyclerView::class.java)!!.layoutManager = layoutManager
        if (adapter != null) {
            findViewByIdCached(this, R.id.rl_list, RecyclerView::class.java)!!.adapter = adapter
        }

        // Each listener field is read when the click happens, so a listener set after the view
        // exists still takes effect.
        findViewByIdCached(this, R.id.iv_add, ImageView::class.java)!!.setOnClickListener() { v: View? -> addClickListener?.onClick(this) }
        if (showAddButton)
            findViewByIdCached(this, R.id.iv_add, ImageView::class.java)?.visibility = View.VISIBLE
        else
            findViewByIdCached(this, R.id.iv_add, ImageView::class.java)?.visibility = View.GONE
        findViewByIdCached(this, R.id.iv_close, ImageView::class.java)!!.setOnClickListener() { v: View? -> closeClickListener?.onClick(this) }

        findViewByIdCached(this, R.id.iv_edit, ImageView::class.java)!!.setOnClickListener() { v: View? -> editClickListener?.onClick(this) }
        if (showEditButton)
            findViewByIdCached(this, R.id.iv_edit, ImageView::class.java)?.visibility = View.VISIBLE
        else
            findViewByIdCached(this, R.id.iv_edit, ImageView::class.java)?.visibility = View.GONE
        findViewByIdCached(this, R.id.iv_album_tips, ImageView::class.java)!!.setOnClickListener() { v: View? -> albumTipsClickListener?.onClick(this) }

        findViewByIdCached(this, R.id.tv_dialog_title, TextView::class.java)!!.text = title

        findViewByIdCached(this, R.id.btn_bottom, Button::class.java)!!.text = bottomButtonText
        if (showBottomButton)
            findViewByIdCached(this, R.id.btn_bottom, Button::class.java)?.visibility = View.VISIBLE
        else
            findViewByIdCached(this, R.id.btn_bottom, Button::class.java)?.visibility = View.GONE
        findViewByIdCached(this, R.id.btn_bottom, Button::class.java)!!.setOnClickListener() { v: View? -> bottomButtonClickListener?.onClick(this) }
        findViewByIdCached(this, R.id.btn_bottom, Button::class.java)?.isEnabled = enableBottomButton
        // The subtitle view is only ever made visible, never hidden, and setDialogSubTitle does
        // not touch the view, so the subtitle must be set before the view is created.
        if (subTitle.isNotEmpty()) {
            view.findViewById<TextView>(R.id.tv_sub_content).apply {
                visibility = View.VISIBLE
                text = subTitle
            }
        }
        // enableRefresh only stores its flag, so pull-to-refresh stays disabled unless it was
        // called before this point.
        findViewByIdCached(this, R.id.refresh, SwipeRefreshLayout::class.java)!!.isEnabled = enableRefresh
        findViewByIdCached(this, R.id.refresh, SwipeRefreshLayout::class.java)!!.setColorSchemeResources(R.color.public_color_6092FA)
        // The fragment itself is the refresh listener, so the gesture ends in onRefresh.
        findViewByIdCached(this, R.id.refresh, SwipeRefreshLayout::class.java)!!.setOnRefreshListener(this)
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    /**
     * getString needs the fragment attached to a context, so the resource overload cannot be used
     * before attachment.
     */
    fun setTitle(@StringRes title: Int): ListDialog<T> {
        setTitle(getString(title))
        return this
    }

    fun setTitle(title: String): ListDialog<T> {
        this.title = title
        findViewByIdCached(this, R.id.tv_dialog_title, TextView::class.java)?.text = this.title
        return this
    }

    fun setAddClickListener(addClickListener: OnClickListener): ListDialog<T> {
        this.addClickListener = addClickListener
        return this
    }

    fun setCloseClickListener(closeClickListener: OnClickListener): ListDialog<T> {
        this.closeClickListener = closeClickListener
        return this
    }

    fun setEditClickListener(editClickListener: OnClickListener): ListDialog<T> {
        this.editClickListener = editClickListener
        return this
    }

    fun setAlbumTipsClickListener(albumTipsClickListener: OnClickListener): ListDialog<T> {
        this.albumTipsClickListener = albumTipsClickListener
        return this
    }

    /**
     * The flag is stored as well so that onViewCreated re-applies it to a newly built button.
     */
    fun setBottomButtonEnable(enabled: Boolean): ListDialog<T> {
        enableBottomButton = enabled
        findViewByIdCached(this, R.id.btn_bottom, Button::class.java)?.isEnabled = enabled
        return this
    }

    fun setBottomButtonListener(bottomButtonClickListener: OnClickListener): ListDialog<T> {
        this.bottomButtonClickListener = bottomButtonClickListener
        return this
    }

    fun setDialogSubTitle(subTitle: String): ListDialog<T> {
        this.subTitle = subTitle
        return this
    }

    /**
     * The handler receives the DialogFragment so it can dismiss or inspect the dialog that was
     * clicked.
     */
    fun interface OnClickListener {
        fun onClick(fragment: DialogFragment)
    }

    fun showLoading() {
        initLoadingDialog()?.showSpinnerOnly()
    }

    fun setList(list: List<T>){
        adapter?.setList(list)
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    /**
     * Empty here, so a refresh gesture does nothing; a subclass that enables refresh must override
     * it to load data and reset the SwipeRefreshLayout's refreshing state.
     */
    override fun onRefresh() {
    }

    fun dismissLoading() {
        initLoadingDialog()?.dismiss()
    }

    /**
     * Only the field is set, with no view update, so a call after onViewCreated has no effect
     * until the view is rebuilt.
     */
    fun enableRefresh(enableRefresh: Boolean) : ListDialog<T> {
        this.enableRefresh = enableRefresh
        return this
    }
}
