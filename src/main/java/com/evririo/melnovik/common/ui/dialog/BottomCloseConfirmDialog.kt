/*
 * Shows a full-width dialog pinned to the bottom of the screen, filled from NextPageParams: a
 * title, a description, an agreement hint, and two button labels taken from the "name" of each
 * entry when valueList has exactly two entries. The confirming (right or down) button is enabled
 * only while the agreement row is toggled on. Pressing it with two entries writes the second
 * entry's "value" to the device attribute named by dataKey through deviceViewModel. The dialog
 * closes once that write completes or fails, while the other button just closes it.
 */
package com.evririo.melnovik.common.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.WidgetTemplateUtils.unwrapExpression
import com.evririo.melnovik.common.ui.selfadaptionbutton.SelfAdaptionButtons
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicewidgets.NextPageParams
import io.reactivex.disposables.CompositeDisposable

class BottomCloseConfirmDialog(
    context: Context,
    var nextPageParams: NextPageParams,
    var deviceViewModel: DeviceViewModel?
) :
    Dialog(context, R.style.PickerDialog) {

    /**
     * Agreement state. It starts false, so the confirming button is disabled until the agreement
     * row is tapped, and each tap flips it.
     */
    var isAgreed: Boolean = false

    var disposables = CompositeDisposable()

    lateinit var tv_title: TextView
    lateinit var tv_desc: TextView
    lateinit var selAdapterBtns: SelfAdaptionButtons
    lateinit var layoutAgreeConfirm: LinearLayout
    lateinit var ivAgreeIcon: ImageView
    lateinit var tvAgreeDesc: TextView

    init {
        initView()
    }

    /**
     * Writes newValueStr under key for the device whose did is read from deviceEntityLiveData.
     * When deviceViewModel is null, the apply block is skipped and the dialog stays open.
     */
    private fun changeProp(key: String, newValueStr: String) {
        deviceViewModel?.apply {
            val deviceEntity = deviceEntityLiveData.value
            val setDisposable = setDeviceAttrWithLocal(
                deviceEntity?.did, key, newValueStr, false
            ).subscribe(
                {
                    dismiss()
                },
                {
                    // A failed write shows the error message, then closes the dialog, so success
                    // and failure both dismiss it.
                    Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
                    dismiss()
                })
            // Kept with the other subscriptions so they can be disposed together.
            disposables.add(setDisposable)
        }

    }

    private fun initView() {
        val layout = LayoutInflater.from(context).inflate(R.layout.dialog_close_confirm_layout, null)
        setContentView(layout)
        // If there is no window, setup stops here, and nothing below is bound or filled.
        val layoutParams = window?.attributes ?: return
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.BOTTOM
        window?.attributes = layoutParams

        tv_title = layout.findViewById(R.id.tv_title)
        tv_desc = layout.findViewById(R.id.tv_desc)
        selAdapterBtns = layout.findViewById(R.id.layout_btns)
        layoutAgreeConfirm = layout.findViewById(R.id.layout_agree_confirm)
        ivAgreeIcon = layout.findViewById(R.id.iv_check)
        tvAgreeDesc = layout.findViewById(R.id.tv_agree_tip)

        tv_title.text = unwrapExpression(nextPageParams.title)
        tv_desc.text = unwrapExpression(nextPageParams.desc)

        // Labels are set only for exactly two entries; any other count leaves the buttons with
        // their existing texts. For example, entries named "Keep" and "Close" label the left
        // button "Keep" and the right one "Close".
        if (nextPageParams.valueList.size == 2) {
            selAdapterBtns.setButtonTexts(
                unwrapExpression(
                    nextPageParams.valueList.getJSONObject(0).getString("name")
                ),
                unwrapExpression(
                    nextPageParams.valueList.getJSONObject(1).getString("name")
                )
            )
        }
        selAdapterBtns.setRightOrDownBtnEnable(isAgreed)
        selAdapterBtns.setOnButtonsClickListener(object : SelfAdaptionButtons.OnButtonsClickListener {
            override fun onLeftOrUpClick(v: View?) {
                dismiss()
            }

            override fun onRightOrDownClick(v: View?) {
                // Only the second entry's value is ever written. The first entry serves only as
                // the label of the button that dismisses.
                if (nextPageParams.valueList.size == 2) {
                    var newValueStr = nextPageParams.valueList.getJSONObject(1).getString("value")
                    changeProp(nextPageParams.dataKey, newValueStr)
                } else {
                    dismiss()
                }

            }

        })

        tvAgreeDesc.text = unwrapExpression(nextPageParams.hint)
        // Tapping the row toggles isAgreed, swaps the check icon to match and re-syncs whether the
        // confirming button is enabled.
        layoutAgreeConfirm.setOnClickListener {
            isAgreed = !isAgreed
            ivAgreeIcon.setImageResource(if (isAgreed) R.drawable.popup_multi_select else R.drawable.list_multi_unselect)
            selAdapterBtns.setRightOrDownBtnEnable(isAgreed)
        }
    }

    /**
     * Registering a dismiss listener also disposes all attribute-write subscriptions collected in
     * disposables.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        super.setOnDismissListener(listener)
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }


}
