/*
 * Bottom popup offering take-photo, album and cancel choices. getInstance builds it through an
 * XPopup builder tied to the fragment's lifecycle, with no shadow and no dismissal on an outside
 * tap. onCreate wires the three views. Photo and album clicks dismiss the popup and pass the
 * clicked view to the caller's listener, so the caller tells the two apart by that view. Cancel
 * only dismisses. Every handler drops clicks that CommonUtils.isDoubleClick reports.
 */
package com.drabevan.module.facemanager.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lxj.xpopup.XPopup
import com.drabevan.external.utils.CommonUtils
import com.drabevan.module.facemanager.R
import com.lxj.xpopup.core.BottomPopupView

class PicSelectDialog(context: Context, private var mListener: View.OnClickListener) : BottomPopupView(context) {
    private var mContext: Context

    /**
     * Each view is looked up on first access, so it must be read only after the layout is
     * inflated, as initView does from onCreate.
     */
    val mTakePhotoView: TextView by lazy {
        findViewById(R.id.take_photo)
    }
    val mSelectAlbum: TextView by lazy {
        findViewById(R.id.select_album)
    }
    val mCancel: TextView by lazy {
        findViewById(R.id.cancel)
    }


    init {
        mContext = context
    }

    override fun getImplLayoutId(): Int {

        return R.layout.lm_face_dialog_select_pic
    }

    override fun onCreate() {
        super.onCreate()
        initView()

    }

    private fun initView() {
        mTakePhotoView.setOnClickListener(View.OnClickListener {
            if (CommonUtils.isDoubleClick(it)) {
                return@OnClickListener
            }
            // Dismisses before forwarding, so the popup is already closing when the listener acts.
            dismiss()
            mListener.onClick(it)
        })
        mSelectAlbum.setOnClickListener(View.OnClickListener {
            if (CommonUtils.isDoubleClick(it)) {
                return@OnClickListener
            }
            dismiss()
            mListener.onClick(it)
        })
        mCancel.setOnClickListener(View.OnClickListener {
            if (CommonUtils.isDoubleClick(it)) {
                return@OnClickListener
            }
            dismiss()
        })
        isFocusable = true
    }

    companion object {

        @JvmStatic
        fun getInstance(fragment: Fragment, context: Context, listener: View.OnClickListener): PicSelectDialog {
            val builder = XPopup.Builder(fragment.requireContext())
            builder.dismissOnTouchOutside(false)
            builder.hasShadowBg(false)
            builder.setLifecycleOwner(fragment)
            return builder.asCustom(PicSelectDialog(context, listener)) as PicSelectDialog
        }
    }
}
