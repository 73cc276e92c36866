/*
 * Dialog that lists magic-pair scan results from DeviceMagicPairScanViewModel. On HD it is a
 * centered wrap-content box; otherwise it is a full-width bottom panel, and touching outside never
 * closes it. The bottom button or the adapter's callback dismisses it. The dismissal is then
 * passed on to onDismissListener. A persisted flag shows a tip with an inline image only the first
 * time the dialog's view is ever created. The scan observer toggles the empty view and feeds the
 * adapter, but does nothing while the adapter is in identify mode.
 */
package com.drabevan.moudle.access.ui.fragment.magicpair

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.commonui.layout.RxTextView
import com.drabevan.external.utils.SPUtils
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.isHD
import com.drabevan.moudle.access.ui.adapter.AccessMPScannerAdapter
import com.drabevan.moudle.access.utils.SpannableUtils
import com.drabevan.moudle.access.utils.clickWithFilter
import com.drabevan.moudle.access.utils.applicationViewModels
import com.drabevan.moudle.access.viewmodel.DeviceMagicPairScanViewModel
import org.jetbrains.anko.dimen
import kotlin.math.max

class AccessMPScannerDialog: BaseDialogFragment(){
    override fun isCanceledOnTouchOutside(): Boolean = false
    override fun getResLayout(): Int = R.layout.access_dialog_mp_device_scanner
    override fun getWidth(): Int =
        if (isHD()) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = super.getHeight()
    override fun getGravity(): Int = if (isHD()) Gravity.CENTER else Gravity.BOTTOM

    private val scannerViewModel: DeviceMagicPairScanViewModel by applicationViewModels()

    private val mMPScannerAdapter by lazy {
        AccessMPScannerAdapter {
            // A callback from the adapter closes the dialog.
            dismiss()
        }.apply {
            maxCount=if (isHD()){
                6
            }else{
                // maxCount is 6 on HD. Otherwise it is the screen width divided by the px106
                // dimension, with a floor of 4. For example, 1080 px / 106 px gives 10, and 320 px
                // / 106 px gives 3, which is raised to 4.
                max(4,getScreenWidth() / app.dimen(R.dimen.px106))

            }
        }
    }

    var onDismissListener: DialogInterface.OnDismissListener? = null

    fun isShowing():Boolean{
        // Returns false when the dialog has not been created yet.
        return dialog?.isShowing ?: false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The outside listener runs after the base class has handled the dismissal.
        onDismissListener?.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RxTextView>(R.id.tv_bottom)
            ?.clickWithFilter {
                dismiss()
            }
        ///check if need show get more device subtitle,只显示一次
        val showTips= SPUtils.get("showTips",true,"forever_data") as Boolean
        if (showTips){
            // Set to false at once, so the tip never shows again, even if the user never taps it.
            SPUtils.put("showTips",false,"forever_data")
            view.findViewById<Group>(R.id.group_tips)?.visibility=View.VISIBLE
            val text= getString(R.string.access_mp_search_device_tip)
            //获取文本中图片占位符的位置#
            val start = text.indexOf("#")
            view.findViewById<RxTextView>(R.id.tv_tips)?.apply {
                this.text= SpannableUtils
                    .create(text)
                    .image(R.drawable.access_scan_identify,view.context)
                    .buildRange(start, start+1)
            }
            view.findViewById<RxTextView>(R.id.tv_tips)
                ?.clickWithFilter {
                    // INVISIBLE, unlike GONE, keeps the tip's space in the layout, so the list
                    // does not jump.
                    view.findViewById<Group>(R.id.group_tips)?.visibility=View.INVISIBLE
                }
        }

        view.findViewById<RecyclerView>(R.id.list_scanner)
            ?.apply {
                adapter = mMPScannerAdapter
            }
        scannerViewModel.deviceScanResultLiveData.observe(viewLifecycleOwner, {
            if (mMPScannerAdapter.isIdentify) return@observe
            //无数据提示
            view.findViewById<RxTextView>(R.id.tv_empty)?.visibility=
                if (it.data.isNullOrEmpty()) View.VISIBLE else View.GONE
            mMPScannerAdapter.setDiffNewData(it.data)
        })

    }

    fun show(activity: FragmentActivity) {
        // The fragment tag is the class's toString, such as "class
        // com.drabevan.moudle.access.ui.fragment.magicpair.AccessMPScannerDialog".
        show(activity.supportFragmentManager, AccessMPScannerDialog::class.java.toString())
    }
}
