/*
 * Changes a device's region from the UI through a chain of confirmation dialogs.
 * replacementDeviceAreaByDialog shows a first prompt, and its confirm button calls
 * replacementDeviceArea. That method shows a second prompt naming the current country from the
 * region service. On confirm, it shows a spinner and runs the repository's onboarding query in the
 * activity's lifecycle scope. It then switches to the main thread to dismiss the spinner and show
 * a success dialog, a dedicated dialog for error code 7306, or a toast with the error message.
 */
package com.drabevan.moudle.access.viewmodel

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.common.service.region.IRegion
import com.drabevan.commonui.dialog.showSecondaryConfirmationDialog
import com.drabevan.commonui.loading.LoadingDialog
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.base.viewmodel.BaseViewModel
import com.drabevan.moudle.access.model.entity.AccessSNControlEntity
import com.drabevan.moudle.access.model.repository.DeviceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AccessSNControlViewModel : BaseViewModel() {

    private val mDeviceRepository by lazy { DeviceRepository() }

    /**
     * 更换设备区域
     */
    fun replacementDeviceArea(fragment: FragmentActivity, snControlEntity: AccessSNControlEntity) {
        // 使用Object接收，先判断非空再进行使用
        val region = ARouter.getInstance().build("/region/RegionService")
            .navigation()
        // The region service is looked up by route and may be absent or of another type; in either
        // case, or when the name is null, the prompt shows an empty string.
        val curCountryAreaCode = (region as? IRegion)?.curCountryName?.value.orEmpty()
        fragment.showSecondaryConfirmationDialog(
            title = fragment.getString(R.string.ysoRM0aFRi582),
            content = fragment.getString(R.string.iGqaSMvJxT588,curCountryAreaCode),
            confirm = {
                // 执行更换设备区域的操作
                val loadingDialog = LoadingDialog(fragment).apply {
                    showSpinnerOnly()
                }
                fragment.lifecycleScope.safeLaunch {
                    val result = mDeviceRepository.queryDeviceOnboarding(snControlEntity)
                    // The spinner, dialogs and toast must be handled on the main thread, so the
                    // result is processed there after the query returns.
                    withContext(Dispatchers.Main) {
                        loadingDialog.dismiss()
                        if (result.isSuccess) {
                            fragment.showSecondaryConfirmationDialog(
                                title = fragment.getString(R.string.sYmWRRCgVC598),
                                content = fragment.getString(R.string.myyRcRRZyr600),
                                cancelStr = fragment.getString(R.string.common_got_it),
                                cancelTextColor = fragment.getResources()
                                    .getColor(R.color.public_color_4660ff),
                                UIType = 1008,
                                confirm = {}
                            )
                        } else {
                            // Error code 7306 gets its own explanatory dialog, while every other
                            // failure only shows the result message as a short toast.
                            if (result.errorCode == 7306) {
                                fragment.showSecondaryConfirmationDialog(
                                    title = fragment.getString(R.string.bsa1nfYtN0583),
                                    content = fragment.getString(R.string.rSO9NFPMbd585),
                                    cancelStr = fragment.getString(R.string.common_got_it),
                                    cancelTextColor = fragment.getResources()
                                        .getColor(R.color.public_color_4660ff),
                                    UIType = 1008,
                                    confirm = {}
                                )
                            } else {
                                Toast.makeText(fragment, result.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }

            }
        )
    }

    /**
     * 弹窗确认后更换设备区域
     */
    fun replacementDeviceAreaByDialog(fragment: FragmentActivity, snControlEntity: AccessSNControlEntity): FragmentActivity {
        fragment.showSecondaryConfirmationDialog(
            title = fragment.getString(R.string.kO9t05Eyta577),
            content = fragment.getString(R.string.yDkTyjIAXR579),
            confirmStr = fragment.getString(R.string.ysoRM0aFRi582),
            confirm = {
                replacementDeviceArea(fragment, snControlEntity)
            }
        )
        // Returns the same activity it was given, so callers can chain further calls on it.
        return fragment
    }
}
