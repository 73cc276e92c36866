/*
 * Lets the user pick one of two gesture recognition modes, single or both, for a device and writes
 * the choice back. The device id, starting mode, property key and entry flag come from the
 * arguments in onCreate. onViewCreated copies the starting mode into tempSelectItem and highlights
 * it, and each radio tap then changes only currentRecognitionMode and the check marks. The title
 * bar's right button saves when the two values differ, through PropViewModel when opened from H5
 * and through SettingPageViewModel otherwise, and pops on success. A back press with an unsaved
 * change is held by a confirm dialog.
 */
package com.evririo.melnovik.device.settingpage

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RadioButton
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.commonui.loading.LoadingDialog
import com.drabevan.device.setting.R
import com.drabevan.external.base.ui.fragment.BaseFragment
import app.util2.NetworkUtils2
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.settingWidget.SettingPageViewModel
import com.evririo.melnovik.device.settingpage.view.bean.SingleChooseEntity
import com.evririo.melnovik.main.repository.PropViewModel
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

@Route(path = "/module_setting/gesture_recognition_mode")
class GestureRecognitionModeFragment : BaseFragment() ,TitleBar.RightClickListener, View.OnClickListener{
    companion object{
        const val EXTRA_CURRENT_DID = "did"
        const val EXTRA_CURRENT_RECOGNITION = "recognition_mode"
        const val EXTRA_CURRENT_DATAKEY = "recognition_mode_datakey"
        const val EXTRA_TYPE_H5 = "EXTRA_TYPE_H5"
        const val ATTR_GESTURE_DETECT_TYPE = "4.75.85"

        // 识别模式
        const val RECOGNITION_MODE_SINGLE = 0
        const val RECOGNITION_MODE_BOTH = 1

    }

    /**
     * Created on the first save and reused after that; it is dismissed when loading finishes and
     * when the view is destroyed.
     */
    var loadingDialog: LoadingDialog? = null

    /**
     * These views are looked up on first use from the fragment's view, so none may be read before
     * the view exists; onViewCreated is the first reader.
     */
    val titlebar: TitleBar by lazy {
        view?.findViewById<View>(R.id.title_bar) as TitleBar
    }

    val singleModeCard: RadioButton by lazy {
        view?.findViewById<View>(R.id.rb_single_mode) as RadioButton
    }
    val bothModeCard: RadioButton by lazy {
        view?.findViewById<View>(R.id.rb_both_mode) as RadioButton
    }
    val singleModeCheckState: View by lazy {
        view?.findViewById<View>(R.id.iv_single_check_selected) as View
    }
    val bothModeCheckState: View by lazy {
        view?.findViewById<View>(R.id.iv_both_check_selected) as View
    }

    /**
     * The mode currently selected on screen, and the value that is saved.
     */
    var currentRecognitionMode = -1 // 识别模式
    var currentDid = ""
    var currentPropKey = "" // 属性key
    /**
     * The mode the page opened with. It is compared with currentRecognitionMode to tell whether
     * anything changed.
     */
    var tempSelectItem = -1
    var jumpPageObjStr: String? = null
    var isH5enter: Boolean = false    // 是否直接从H5入口进入
    var pageEntity: SingleChooseEntity? = null

    override fun getResLayoutId(): Int = R.layout.fragment_gesture_recognition_mode

    override fun isDarkMode(): Boolean = true

    /**
     * Example: the page opens with 1 and the user taps single, so currentRecognitionMode becomes 0
     * while tempSelectItem stays 1. The values differ, so a save runs instead of a plain pop.
     */
    override fun onRightClick() {
        if (currentRecognitionMode == tempSelectItem) {
            pop()
            return
        }

        showLoading()
        // When the reported network type is 0, a network-exception toast is shown, but the save
        // below still goes ahead.
        if (NetworkUtils2.getNetworkType(context) == 0) {
            val tip = getString(R.string.common_network_exception)
            Toast.makeText(requireActivity(), tip, Toast.LENGTH_SHORT).show()
        }
        if (isH5enter) {
            saveChaneNew()
        } else {
            saveChangeOld()
        }
    }

    /**
     * Scoped to the parent fragment when there is one, so it is shared with other fragments under
     * that parent; otherwise it is scoped to this fragment.
     */
    val settingPageViewModel: SettingPageViewModel by viewModels(ownerProducer = { getRootFragment() })
    val commonViewModel: PropViewModel by activityViewModels()


    private fun getRootFragment(): Fragment {
        return (parentFragment ?: this)
    }

    override fun onCreate(saveState: Bundle?) {
        super.onCreate(saveState)
        arguments?.apply {
            currentDid = getString(EXTRA_CURRENT_DID, "")
            // getInt returns 0 when the key is absent, so a missing mode opens as single. The
            // value -1 is kept only when there are no arguments at all, and then changeModeChoose
            // leaves both buttons unchecked.
            currentRecognitionMode = getInt(EXTRA_CURRENT_RECOGNITION)
            currentPropKey = getString(EXTRA_CURRENT_DATAKEY, "")
            isH5enter = getBoolean(EXTRA_TYPE_H5)

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This stops the spinner from staying on screen after the view is gone while a save is
        // still pending.
        loadingDialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titlebar.setOnRightClickListener(this)
        singleModeCard.setOnClickListener(this)
        bothModeCard.setOnClickListener(this)
        // This copy must come before changeModeChoose, which overwrites currentRecognitionMode.
        // After this point only currentRecognitionMode follows the user's taps.
        tempSelectItem = currentRecognitionMode
        changeModeChoose(tempSelectItem)
    }

    /**
     * Keeps the check icon, the radio state and currentRecognitionMode in step. Values other than
     * the two mode constants change nothing.
     */
    fun changeModeChoose(mode: Int) {
        when(mode){
            RECOGNITION_MODE_SINGLE -> {
                singleModeCheckState.visibility = View.VISIBLE
                bothModeCheckState.visibility = View.GONE
                singleModeCard.isChecked = true
                bothModeCard.isChecked = false
                currentRecognitionMode = RECOGNITION_MODE_SINGLE
            }
            RECOGNITION_MODE_BOTH->{
                singleModeCheckState.visibility = View.GONE
                bothModeCheckState.visibility = View.VISIBLE
                singleModeCard.isChecked = false
                bothModeCard.isChecked = true
                currentRecognitionMode = RECOGNITION_MODE_BOTH
            }
        }
    }


    override fun onBackPressedSupport(): Boolean {
        // Returning true consumes the back press. When a change is pending, backIntercept has
        // already shown the dialog, so the page stays until the user picks exit.
        return if (!backIntercept()) {
            true
        } else super.onBackPressedSupport()
    }

    fun backIntercept(): Boolean {
        if (tempSelectItem != currentRecognitionMode) {
            CustomAlertDialog.Builder(_mActivity)
                .title(getString(R.string.other_common_modify_quit_tips))
                .addLeftListener(getString(R.string.common_cancel), object : CustomAlertDialog.OnDialogLeftClickListener {
                    override fun onDialogLeftClick(view: View?, dialog: Dialog?) {
                        dialog?.dismiss()
                    }
                })
                .addRightListener(getString(R.string.common_exit), object: CustomAlertDialog.OnDialogRightClickListener {
                    override fun onDialogRightClick(view: View?, dialog: Dialog?) {
                        dialog?.dismiss()
                        pop()
                    }

                }).build().show()
        }
        // True only when nothing changed, which lets the caller fall through to normal back
        // handling.
        return tempSelectItem == currentRecognitionMode
    }

    fun saveChangeOld() {
        settingPageViewModel.writeResFormJs(_mActivity, currentDid, currentPropKey, currentRecognitionMode.toString())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(object : SingleObserver<String> {
                override fun onSubscribe(d: Disposable) {
                }

                // On failure the spinner is removed and the error message is shown, but the page
                // stays open so the user can retry.
                override fun onError(e: Throwable) {
                    dismissLoading()
                    val errorMsg = e.message.toString()
                    Toast.makeText(requireActivity(), errorMsg, Toast.LENGTH_SHORT).show()
                    e.printStackTrace()
                }

                override fun onSuccess(t: String) {
                    dismissLoading()
                    pop()
                }
            })
    }

    fun saveChaneNew() {
        // Writes through the activity-scoped view model under the fixed attribute id rather than
        // currentPropKey. The callback's boolean decides whether to pop; on false the page stays
        // open and no message is shown.
        commonViewModel.changeProp(currentDid, ATTR_GESTURE_DETECT_TYPE,
            currentRecognitionMode.toString()) { result ->
            if (result) {
                Log.d(tag, "saveChaneNew() success did=$currentDid  recognitionMode=$currentRecognitionMode")
                dismissLoading()
                pop()
            } else {
                Log.d(tag, "saveChaneNew() fail did=$currentDid  recognitionMode=$currentRecognitionMode")
                dismissLoading()
            }
        }
    }

    fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(_mActivity)
        }
        loadingDialog?.showSpinnerOnly()
    }

    fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * Only the two radio buttons are registered with this listener; any other view id is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rb_single_mode -> {
                changeModeChoose(RECOGNITION_MODE_SINGLE)
            }
            R.id.rb_both_mode -> {
                changeModeChoose(RECOGNITION_MODE_BOTH)
            }
        }
    }


}
