/*
 * XPopup bottom sheet with three entries: take photo, choose from album and cancel. getInstance
 * binds it to a fragment and turns off dismissal by outside touch and by the back key, so one of
 * the three entries has to close it. The two picture entries forward the tapped view to the
 * supplied listener, which can tell them apart by the view's id.
 */
package com.drabevan.module.position.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.lxj.xpopup.XPopup
import com.drabevan.external.utils.CommonUtils
import com.drabevan.module.position.R
import com.lxj.xpopup.core.BottomPopupView

class PicSelectDialog(
    context: Context,
    private var mListener: View.OnClickListener
) :
    BottomPopupView(context) {

    companion object {
        @JvmStatic
        fun getInstance(
            fragment: Fragment,
            context: Context,
            listener: View.OnClickListener
        ): PicSelectDialog {
            // The builder takes the fragment's context, while the popup itself is built with the
            // separate context argument.
            val builder = XPopup.Builder(fragment.requireContext())
            builder.dismissOnTouchOutside(false)
            builder.dismissOnBackPressed(false)
            builder.bindFragment(fragment)
            return builder.asCustom(PicSelectDialog(context, listener)) as PicSelectDialog
        }
    }

    /**
     * Looked up lazily because these views exist only after the popup has inflated its layout,
     * which happens before initView runs from onCreate.
     */
    val mTakePhotoView by lazy {
        findViewById<TextView>(R.id.take_photo)
    }

    val mSelectAlbum by lazy {
        findViewById<TextView>(R.id.select_album)
    }

    val mCancel by lazy {
        findViewById<TextView>(R.id.cancel)
    }

    private var mContext: Context = context

    override fun getImplLayoutId(): Int {
        return R.layout.position_dialog_select_pic
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        // A tap that isDoubleClick flags is dropped; otherwise dismissal is requested before the
        // listener runs.
        mTakePhotoView.setOnClickListener { v ->
            if (CommonUtils.isDoubleClick(v)) return@setOnClickListener
            dismiss()
            mListener.onClick(v)
        }
        mSelectAlbum.setOnClickListener { v ->
            if (CommonUtils.isDoubleClick(v)) return@setOnClickListener
            dismiss()
            mListener.onClick(v)
        }
        // Cancel only dismisses and never reaches the listener.
        mCancel.setOnClickListener { v ->
            if (CommonUtils.isDoubleClick(v)) return@setOnClickListener
            dismiss()
        }
        setFocusable(true)

    }
}
