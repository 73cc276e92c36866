/*
 * Binds a list item whose only visible effect is a modal dialog rather than a drawn row. Binding
 * stores the bean in the holder. When the bean's nextPageAction is
 * "show_necessary_setting_dialog", the holder builds and shows a BottomDeviceCorrectDialog from
 * the bean's dialog element. The bean, not the holder, keeps the dialog instance and a displayed
 * flag, so binding the same bean again does not open a second dialog. The confirm button passes
 * the page's dataKey and data to the bean's changeProp, the exit button dismisses, and a dismissal
 * calls the host activity's onBackPressed when the bean's isNeedShowDialog is set.
 */
package com.evririo.melnovik.device.devicewidgets

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.external.LumiConfigWrapper
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.dialog.BottomDeviceCorrectDialog
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import me.drakeet.multitype.ItemViewBinder

class DialogAnchorViewHolder : ItemViewBinder<DialogAnchorBean?, DialogAnchorViewHolder.ViewHolder> {
    var viewModel: DeviceViewModel
    /**
     * The same viewModel is handed to every holder this binder creates.
     */
    constructor(viewModel: DeviceViewModel) : super() {
        this.viewModel = viewModel
    }

    override fun onBindViewHolder(holder: ViewHolder, item: DialogAnchorBean) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.widget_dialog_anchor_layout, parent, false)
        return ViewHolder(itemView, viewModel)
    }

    @Keep
    class ViewHolder(itemView: View,var viewModel: DeviceViewModel) : RecyclerView.ViewHolder(itemView) {

        var bean: DialogAnchorBean? = null

         /**
          * Every bind replaces the stored bean and at once tries to show the dialog, so the dialog
          * appears as a side effect of binding.
          */
         fun bind(bean: DialogAnchorBean) {
             this.bean = bean
             showDialog()
         }

         fun showDialog(){
                // A null bean or any other action value leaves the holder doing nothing.
                if (bean?.nextPageAction == "show_necessary_setting_dialog" ) {
                    showNecessarySettingDialog()
                }
        }

        /**
         * 显示需要设置的弹窗
         */
        fun showNecessarySettingDialog() {
            bean?.let { dialogAnchorBean ->
                val necessaryDialog = dialogAnchorBean.necessaryDialog
                // isDialogDisplayed stays true after the dialog is dismissed, so a bean whose
                // dialog was shown once is never shown again, even when it is rebound.
                if ( (necessaryDialog != null && necessaryDialog.isShowing) || dialogAnchorBean.isDialogDisplayed) {
                    return
                }
                // If dialogElement, nextPage or params is null, no dialog is built and the bean is
                // left unchanged.
                dialogAnchorBean.dialogElement?.let { dialogElementBean ->
                    dialogElementBean.nextPage?.params?.let { nextPage ->
                        val correctDialogBuilder = BottomDeviceCorrectDialog.Builder()
                        // Title, description and confirm text are taken from the page params
                        // through WidgetTemplateUtils.parseText, while the exit text comes from an
                        // app string resource.
                        correctDialogBuilder.title = WidgetTemplateUtils.parseText(nextPage.title)

                        correctDialogBuilder.desc = WidgetTemplateUtils.parseText(nextPage.desc)
                        correctDialogBuilder.btnText = WidgetTemplateUtils.parseText(nextPage.hint)
                        correctDialogBuilder.btnCancelText = LumiConfigWrapper.getApp().getString(R.string.common_exit)

                        correctDialogBuilder.isStartRetry = true
                        correctDialogBuilder.gravity = Gravity.CENTER
                        // The cancel button only dismisses, and that dismissal runs the dismiss
                        // listener set below.
                        correctDialogBuilder.cancelClickListener = View.OnClickListener {
                            dialogAnchorBean.necessaryDialog?.dismiss()
                        }
                        correctDialogBuilder.iconUrl = nextPage.icon
                        // The confirm button writes nextPage.data under nextPage.dataKey through
                        // the bean and does not dismiss the dialog itself.
                        correctDialogBuilder.btnClickListener = View.OnClickListener {
                            dialogAnchorBean.changeProp(
                                nextPage.dataKey,
                                nextPage.data
                            )
                        }
                        // Falls back to an empty string when device info or its did is missing.
                        correctDialogBuilder.did = dialogAnchorBean?.getDeviceInfo()?.did?:""
                        // This fixed key and target value are given to the dialog together with
                        // the device id.
                        correctDialogBuilder.dataKey = "13.12.85"
                        correctDialogBuilder.targetValue = "1"
                        // Kept on the bean so the guard above sees it on later binds of the same
                        // bean.
                        dialogAnchorBean.necessaryDialog =
                            correctDialogBuilder.build(itemView.context)
                        dialogAnchorBean.necessaryDialog?.let { dialog ->
                            dialog.setOnDismissListener {
                                // Reads the holder's current bean when the dismissal happens, not
                                // the bean captured when the dialog was built. If the holder was
                                // rebound in between, the newer bean's isNeedShowDialog decides.
                                bean?.let { bean ->
                                    if (bean.isNeedShowDialog){
                                        itemView.context?.let { context ->
                                            when(context){
                                                is AppCompatActivity -> context.onBackPressed()
                                                is FragmentActivity -> context.onBackPressed()
                                            }
                                        }
                                    }
                                }
                            }
                            // Touches outside the dialog do not close it.
                            dialog.setCanceledOnTouchOutside(false)
                            dialog.show()
                            // Set only after show(), and never cleared here.
                            dialogAnchorBean.isDialogDisplayed = true
                        }
                    }
                }
            }
        }

    }
 }
