/*
 * Shows a dialog with an optional remote image, a text body and two buttons, set up through a
 * nested Builder. Builder collects the texts, image URL and click listeners, and build() passes
 * the Builder to the constructor. The init block copies each value into the dialog and then calls
 * fillContent to bind them to the views. A button click reports to its stored listener first and
 * then dismisses the dialog. IWindow lets callers show the dialog and watch for its dismissal
 * through that interface.
 */
package com.drabevan.commonui.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.drabevan.commonui.R
import com.drabevan.commonui.dialog.prioty.IWindow
import com.drabevan.commonui.dialog.prioty.OnWindowDismissListener

class CustomerAlertDialogWithImage(builder: Builder, context: Context) : BaseDialog(context), IWindow {
    var contentStr: String?
    var leftBtnStr: String?
    var rightBtnStr: String?
    var imageURL: String?
    var imageView: ImageView? = null
    var content: TextView? = null
    private var mLeftListener: DialogInterface.OnClickListener?
    private var mRightListener: DialogInterface.OnClickListener?

    class Builder(val context: Context) {
        var imageURL: String? = null
        var content: String? = null
        var dialogLeft: String? = null
        var dialogRight: String? = null
        var leftListener: DialogInterface.OnClickListener? = null
        var rightListener: DialogInterface.OnClickListener? = null

        fun addLeftListener(strId: String?, listener: DialogInterface.OnClickListener?): Builder {
            dialogLeft = strId
            leftListener = listener
            return this
        }

        fun addRightListener(strId: String?, listener: DialogInterface.OnClickListener?): Builder {
            dialogRight = strId
            rightListener = listener
            return this
        }

        fun build(): CustomerAlertDialogWithImage {
            return CustomerAlertDialogWithImage(this, context)
        }
    }

    /**
     * Called from init once the Builder values are copied; the safe calls skip a null imageView or
     * content view instead of failing.
     */
    private fun fillContent() {
        tvLeft.text = leftBtnStr
        // A null or empty URL hides the image view and makes no Glide request; any other value is
        // loaded into the view.
        if (imageURL.isNullOrEmpty()){
           imageView?.visibility = View.GONE
        }else{
            imageView?.let {
                Glide.with(it).load(imageURL).into(it)
            }
        }
        content?.text = contentStr
        tvLeft.text = leftBtnStr
        tvLeft.setOnClickListener {
            // The listener runs before dismiss and receives this dialog and BUTTON_NEGATIVE; with
            // no listener, the click still closes the dialog.
            mLeftListener?.onClick(this, DialogInterface.BUTTON_NEGATIVE)
            dismiss()
        }
        tvRight.text = rightBtnStr
        tvRight.setOnClickListener {
            mRightListener?.onClick(this, DialogInterface.BUTTON_POSITIVE)
            dismiss()
        }
    }

    override fun getResLayout(): Int {
        return R.layout.public_dialog_with_image
    }

    override fun initView(view: View) {
        setCancelable(true)
        imageView = view.findViewById(R.id.iv_image)
        content = view.findViewById(R.id.tv_content)
        tvTitle.visibility = View.GONE
    }

    override fun setOnWindowDismissListener(onWindowDismissListener: OnWindowDismissListener) {
        // Android keeps one dismiss listener per dialog, so this replaces any listener set earlier
        // through setOnDismissListener.
        this.setOnDismissListener { onWindowDismissListener.onWindowDismiss() }
    }

    override fun show(activity: Activity?) {
        // The activity argument is not used; the qualified super call selects BaseDialog's show.
        super<BaseDialog>.show()
    }

    /**
     * Copies the Builder values before fillContent reads them; calling fillContent earlier would
     * bind null texts and listeners.
     */
    init {
        contentStr = builder.content
        leftBtnStr = builder.dialogLeft
        rightBtnStr = builder.dialogRight
        imageURL = builder.imageURL
        mLeftListener = builder.leftListener
        mRightListener = builder.rightListener
        fillContent()
    }
}
