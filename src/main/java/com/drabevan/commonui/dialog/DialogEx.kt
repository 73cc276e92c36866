/*
 * Extension helpers for dialogs: one dismisses a Dialog when a chosen lifecycle event arrives, and
 * two build and show a SecondaryConfirmationDialog in a single call. The Fragment overload
 * resolves its Context and delegates to the Context overload. The Context overload configures the
 * dialog through a setter chain, wraps each caller lambda in the listener type the dialog expects,
 * and then shows the dialog.
 */
package com.drabevan.commonui.dialog

import android.app.Dialog
import android.content.Context
import android.text.SpannableString
import android.view.Gravity
import android.widget.CompoundButton
import androidx.annotation.ColorInt
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.drabevan.commonui.R

/**
 * The observer waits for the first targetEvent, removes itself so it acts only once, and dismisses
 * the dialog. The same dialog is returned, so the call can be chained.
 */
fun Dialog.autoDispose(
    dialogLifecycleOwner: LifecycleOwner,
    targetEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY
): Dialog {
    val eventObserver = object: LifecycleEventObserver{
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == targetEvent) {
                dialogLifecycleOwner.lifecycle.removeObserver(this)
                // this@autoDispose names the Dialog because a plain this here is the observer;
                // runCatching swallows any exception thrown by dismiss.
                this@autoDispose.runCatching { dismiss() }
            }
        }
    }

    dialogLifecycleOwner.lifecycle.addObserver(eventObserver)
    return this
}

fun DialogFragment.autoDispose(
    dialogLifecycleOwner: LifecycleOwner,
    targetEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY
): DialogFragment {
    val eventObserver = object: LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == targetEvent) {
                dialogLifecycleOwner.lifecycle.removeObserver(this)
            }
        }
    }
    dialogLifecycleOwner.lifecycle.addObserver(eventObserver)
    return this
}

//------------------secondary confirm----------------------

fun Fragment.showSecondaryConfirmationDialog(
    title: String,
    content: String = "",
    string1: SpannableString? = null,
    @ColorInt contentColor: Int = 0,
    cancelStr: String = getString(R.string.common_cancel),
    confirmStr: String = getString(R.string.common_confirm_ok),
    @ColorInt cancelTextColor: Int = 0,
    @ColorInt confirmTextColor: Int = 0,
    UIType: Int = 1001,
    gravity: Int = Gravity.CENTER,
    titleGravity: Int = Gravity.CENTER,
    contentGravity: Int = Gravity.START,
    canceledOnTouchOutside: Boolean = false,
    cancelable: Boolean = true,
    btnVertical: Boolean = false,
    isChecked: Boolean = false,
    checkBoxStr: String = "",
    checkBox: (Boolean) -> Unit = {},
    @ColorInt checkBoxTextColor: Int = 0,
    linkDescStr: String = "",
    @ColorInt linkDescColor: Int = 0,
    linkDesc: () -> Unit = {},
    cancel: () -> Unit = {},
    dialogBlock: (SecondaryConfirmationDialog) -> Unit = {},
    confirm: () -> Unit
) {
    // Arguments are passed by position, so both parameter lists must keep the same order. Many of
    // them are Int or Boolean, so a mismatch would still compile but swap values. requireContext
    // throws if the fragment is not attached.
    requireContext().showSecondaryConfirmationDialog(
        title,
        content,
        string1,
        contentColor,
        cancelStr,
        confirmStr,
        cancelTextColor,
        confirmTextColor,
        UIType,
        gravity,
        titleGravity,
        contentGravity,
        canceledOnTouchOutside,
        cancelable,
        btnVertical,
        isChecked,
        checkBoxStr,
        checkBox,
        checkBoxTextColor,
        linkDescStr,
        linkDescColor,
        linkDesc,
        cancel,
        dialogBlock,
        confirm
    )
}

/**
 * Default button labels come from this Context's string resources. Zero colours and the UIType are
 * passed on unchanged.
 */
fun Context.showSecondaryConfirmationDialog(
    title: String,
    content: String = "",
    string1: SpannableString? = null,
    @ColorInt contentColor: Int = 0,
    cancelStr: String = getString(R.string.common_cancel),
    confirmStr: String = getString(R.string.common_confirm_ok),
    @ColorInt cancelTextColor: Int = 0,
    @ColorInt confirmTextColor: Int = 0,
    UIType: Int = 1001,
    gravity: Int = Gravity.CENTER,
    titleGravity: Int = Gravity.CENTER,
    contentGravity: Int = Gravity.START,
    canceledOnTouchOutside: Boolean = false,
    cancelable: Boolean = true,
    btnVertical: Boolean = false,
    isChecked: Boolean = false,
    checkBoxStr: String = "",
    checkBox: (Boolean) -> Unit = {},
    @ColorInt checkBoxTextColor: Int = 0,
    linkDescStr: String = "",
    @ColorInt linkDescColor: Int = 0,
    linkDesc: () -> Unit = {},
    cancel: () -> Unit = {},
    dialogBlock: (SecondaryConfirmationDialog) -> Unit = {},
    confirm: () -> Unit
) {
    SecondaryConfirmationDialog()
        .setTitle(title)
        .setContentInfo(content)
        .setContentSpan(string1)
        .setContentColor(contentColor)
        .setGravity(gravity)
        .setTitleGravity(titleGravity)
        .setContentGravity(contentGravity)
        .setUIType(UIType)
        .setCancelTextColor(cancelTextColor)
        .setConfirmTextColor(confirmTextColor)
        .setCanceledOnTouchOutside(canceledOnTouchOutside)
        .apply {
            // These setters run inside apply, so the chain keeps the dialog as its receiver.
            // isChecked and setBtnVertical are called only when their flag is true; otherwise the
            // dialog keeps its own default.
            setCancelable(cancelable)
            if (isChecked) isChecked()
            if (btnVertical) setBtnVertical()
        }
        .setCheckBoxTxt(checkBoxStr)
        .setCheckBoxTextColor(checkBoxTextColor)
        .setLinkDescClickListener(
            linkDescStr, linkDescColor,
            object : OnLinkDescClickListener {
                override fun onLinkDescClick(dialogFragment: DialogFragment) {
                    // The dialogFragment argument is ignored; only the caller's lambda runs.
                    linkDesc.invoke()
                }
            }
        )
        .setOnCheckedChangeLinstener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                // Only the new checked state is forwarded.
                checkBox.invoke(isChecked)
            }
        })
        .setCancelClickListener(cancelStr, object : OnClickListener {
            override fun onClick(dialogFragment: DialogFragment, extra: String?) {
                // Dismissing with state loss allowed avoids an exception if the host's state is
                // already saved. The dismiss comes before cancel runs.
                dialogFragment.dismissAllowingStateLoss()
                cancel.invoke()
            }
        })
        .setConfirmClickListener(confirmStr, object : OnClickListener {
            override fun onClick(dialogFragment: DialogFragment, extra: String?) {
                // The order matches cancel: the dialog is dismissed first, then confirm runs.
                dialogFragment.dismissAllowingStateLoss()
                confirm.invoke()
            }
        })
        .let {
            // dialogBlock receives the fully configured dialog and can change any setting before
            // it is shown with this Context.
            dialogBlock.invoke(it)
            it.show(this)
        }
}
