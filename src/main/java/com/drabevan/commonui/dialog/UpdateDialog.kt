/*
 * Shows a bottom-anchored update prompt with a title, an optional icon, a list of update log
 * entries and two buttons. The chained setters only store values in fields. onViewCreated then
 * reads those fields through initView, initData and initListener, so every setter must run before
 * show; calls made after the views are built do not change them. Through IWindow, the dialog is
 * shown on a FragmentActivity and reports its dismissal to a registered OnWindowDismissListener.
 */
package com.drabevan.commonui.dialog

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drabevan.commonui.R
import com.drabevan.commonui.dialog.prioty.IWindow
import com.drabevan.commonui.dialog.prioty.OnWindowDismissListener
import java.util.UUID

/**
 * cancel runs after the dialog has dismissed itself. confirm only receives the dialog, because
 * tapping confirm does not close it.
 */
class UpdateDialog(private val cancel: (dialog: DialogFragment) -> Unit,
                   private val confirm: (dialog: DialogFragment) -> Unit) : BaseDialogFragment(), IWindow {
    private lateinit var tvTitle: TextView
    private lateinit var tvCancel: TextView
    private lateinit var tvConfirm: TextView
    private lateinit var ivLine: View
    private lateinit var ivIcon: ImageView
    /**
     * When true, initView hides the cancel button and the divider, so only confirm remains.
     */
    private var isForce = false
    private lateinit var recycleView: RecyclerView
    private lateinit var mAdapter: UpdateLogAdapter
    private var onWindowDismissListener: OnWindowDismissListener? = null
    private var title = ""
    private var leftBtnText = ""
    private var rightBtnText = ""
    private var iconUrl = ""

    @DrawableRes
    private var iconId = -1
    private val updateLogs = mutableListOf<UpdateLog>()

    override fun getResLayout(): Int {
        return R.layout.public_update_dialog
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Falls back to a raw 15 when the fragment has no context, as the right and bottom padding
     * also do.
     */
    override fun paddingLeft(): Int {
        return context?.resources?.getDimension(R.dimen.px15)?.toInt() ?: 15
    }

    override fun paddingRight(): Int {
        return context?.resources?.getDimension(R.dimen.px15)?.toInt() ?: 15
    }

    override fun paddingBottom(): Int {
        return context?.resources?.getDimension(R.dimen.px15)?.toInt() ?: 15
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
        initListener()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on any dismissal, including the cancel button's, and notifies the listener once
        // super has finished.
        super.onDismiss(dialog)
        onWindowDismissListener?.onWindowDismiss()
    }

    private fun initData() {
        tvTitle.text = title
        tvCancel.text = leftBtnText
        tvConfirm.text = rightBtnText
        // The icon is chosen in order: a resource id, then a non-blank URL, otherwise it is
        // hidden. For example, with both set only the drawable loads, and with neither the view is
        // GONE.
        if (iconId != -1) {
            Glide.with(this).load(iconId).into(ivIcon)
            ivIcon.visibility = View.VISIBLE
        } else if (iconUrl.isNotBlank()) {
            Glide.with(this).load(iconUrl).into(ivIcon)
            ivIcon.visibility = View.VISIBLE
        } else {
            ivIcon.visibility = View.GONE
        }

        // The title sits closer to the top when an icon is shown: px5 with an icon and px26
        // without, or a raw 5 or 26 if there is no context.
        val top = context?.resources?.getDimension(if (ivIcon.visibility == View.VISIBLE) R.dimen.px5 else R.dimen.px26)?.toInt()
                ?: if (ivIcon.visibility == View.VISIBLE) 5 else 26
        // The cast needs tv_title to be laid out in a ConstraintLayout. Only the top margin
        // changes, and the other three margins are copied back.
        val layoutParams = tvTitle.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(layoutParams.leftMargin, top, layoutParams.rightMargin, layoutParams.bottomMargin)
        tvTitle.layoutParams = layoutParams
    }

    private fun initListener() {
        tvCancel.setOnClickListener {
            // Dismisses before invoking cancel. The AllowingStateLoss variant avoids an exception
            // if the activity has already saved its state.
            dismissAllowingStateLoss()
            cancel(this)
        }

        tvConfirm.setOnClickListener { confirm(this) }
    }

    private fun initView(view: View) {
        tvTitle = view.findViewById(R.id.tv_title)
        tvCancel = view.findViewById(R.id.tv_cancel)
        tvConfirm = view.findViewById(R.id.tv_confirm)
        ivLine = view.findViewById(R.id.line1)
        ivIcon = view.findViewById(R.id.iv_icon)
        recycleView = view.findViewById(R.id.recyclerview)

        ivLine.visibility = if (isForce) View.GONE else View.VISIBLE
        tvCancel.visibility = if (isForce) View.GONE else View.VISIBLE
        // Once cancel and the divider are GONE, confirm's start edge is tied to the parent.
        if (isForce) {
            val layoutParams = tvConfirm.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            tvConfirm.layoutParams = layoutParams
        }
        mAdapter = UpdateLogAdapter()
        recycleView.layoutManager = LinearLayoutManager(recycleView.context)
        recycleView.setHasFixedSize(true)
        recycleView.adapter = mAdapter
        mAdapter.submitList(updateLogs)
    }

    override fun isShowing(): Boolean {
        // Uses Fragment.isVisible, so it stays false until the dialog is added and its view is
        // attached and shown.
        return isVisible
    }

    override fun show(activity: Activity?) {
        // A null or non-FragmentActivity returns silently without showing anything. A random UUID
        // gives each show its own fragment tag.
        if (activity !is FragmentActivity) return
        super.show(activity.supportFragmentManager, UUID.randomUUID().toString())
    }

    override fun setOnWindowDismissListener(onWindowDismissListener: OnWindowDismissListener) {
        this.onWindowDismissListener = onWindowDismissListener
    }

    fun title(title: String): UpdateDialog {
        this.title = title
        return this
    }

    fun updateLogs(updateLogs: List<UpdateLog>): UpdateDialog {
        // Clears the list first, so repeated calls replace entries rather than append them, and
        // the caller's list is copied in.
        this.updateLogs.clear()
        this.updateLogs.addAll(updateLogs)
        return this
    }

    fun isForce(isForce: Boolean): UpdateDialog {
        this.isForce = isForce
        return this
    }

    fun leftBtnText(leftBtnText: String): UpdateDialog {
        this.leftBtnText = leftBtnText
        return this
    }

    fun rightBtnText(rightBtnText: String): UpdateDialog {
        this.rightBtnText = rightBtnText
        return this
    }

    fun iconUrl(url: String): UpdateDialog {
        this.iconUrl = url
        return this
    }

    fun iconId(@DrawableRes iconId: Int): UpdateDialog {
        this.iconId = iconId
        return this
    }

}
