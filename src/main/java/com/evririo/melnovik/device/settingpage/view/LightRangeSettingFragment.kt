/*
 * Lets the user choose a lower and upper percentage for a device light range with a two-thumb seek
 * bar, loads the stored pair from the device and writes edits back. initData reads the device id,
 * title and the two data keys from the arguments, wires the title bar, seek bar and reset link,
 * then calls queryProps, whose result becomes the baseline that isModified compares against.
 * Saving writes each key on its own, and each successful write starts polling that re-queries the
 * device and closes the page once both values match. Leaving with unsaved edits asks for
 * confirmation first.
 */
package com.evririo.melnovik.device.settingpage.view

import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.alibaba.fastjson.JSON
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.log.Logs
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.NumberUtils
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.devicewidgets.utils.AnimUtils
import com.evririo.melnovik.device.settingWidget.SettingPageViewModel
import app.callback.DeviceApiManager
import schedulers.AppSchedulers
import schedulers.IoScheduler
import io.reactivex.Observable
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import java.util.HashMap
import java.util.concurrent.TimeUnit
import autodispose.AutoDisposeHelper
import lifecyclescope.LifecycleScopes

class LightRangeSettingFragment : BaseFragment() {

    companion object {
        const val RANGE_MIN = 1
        const val RANGE_MAX = 100
        /**
         * attrs must be a JSON array string holding exactly two data keys, the minimum key first
         * and the maximum key second, or initData leaves both keys empty.
         */
        fun getInstance(did: String?, attrs: String?, title: String?): LightRangeSettingFragment {
            val fragment = LightRangeSettingFragment()
            val bundle = Bundle()
            bundle.putString("did", did)
            bundle.putString("attrs", attrs)
            bundle.putString("title", title)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var tipDialog: SecondaryConfirmationDialog? = null

    /**
     * These lazy lookups resolve against view on first access, so they must only be touched after
     * the layout is inflated; a null view makes the cast throw.
     */
    private val titleBar: TitleBar by lazy { view?.findViewById<View>(R.id.title_bar) as TitleBar }
    private val ivIcon: ImageView by lazy { view?.findViewById<View>(R.id.iv_icon) as ImageView }
    private val tvRange: TextView by lazy { view?.findViewById<View>(R.id.tv_range) as TextView }
    private val rangeSeekBar: RangeSeekBar by lazy { view?.findViewById<View>(R.id.temp_range_seekbar) as RangeSeekBar }
    private val tvReset: TextView by lazy { view?.findViewById<View>(R.id.tv_reset_default) as TextView }

    /**
     * Holds the most recent polling subscription; each checkSettingResult call replaces it, and
     * queryProps disposes it only when a polling query fails.
     */
    private var checkTask: Disposable?=null

    /**
     * Both keys stay empty unless attrs parses to exactly two entries.
     */
    private var minDataKey: String = ""
    private var maxDataKey: String = ""
    private var did: String = ""
    private var pageTitle: String = ""

    /**
     * rangeMin and rangeMax are the live selection within 1..100. The Ori pair is the last value
     * loaded from the device, with -1 meaning not loaded or missing, so isModified is true until a
     * load succeeds (1 vs -1 differs).
     */
    private var rangeMin = RANGE_MIN
    private var rangeMax = RANGE_MAX
    private var rangeMinOri = -1
    private var rangeMaxOri = -1

    /**
     * Scoped to the parent fragment when one exists, so the view model is shared with that parent
     * rather than owned by this page.
     */
    val settingPageViewModel: SettingPageViewModel by viewModels({ rootFragment })

    private val rootFragment: Fragment
        get() = parentFragment ?: this

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun getResLayoutId(): Int {
        return R.layout.fragment_light_range_setting
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        arguments?.apply {
            did = getString("did") ?: ""
            pageTitle = getString("title") ?: ""
            val ranges = JSON.parseArray(getString("attrs"), String::class.java)
            if (ranges.size == 2) {
                this@LightRangeSettingFragment.minDataKey = ranges[0]
                this@LightRangeSettingFragment.maxDataKey = ranges[1]
            }
        }
        titleBar.setTextCenter(pageTitle)
        titleBar.setTextViewRight(getString(R.string.common_save))
        titleBar.setOnLeftClickListener {
            onBackPressedSupport()
        }
        titleBar.setOnRightClickListener {
            // Save with nothing changed simply closes the page without writing.
            if (isModified) {
                commitChange()
            } else {
                popFragment()
            }
        }

        rangeSeekBar?.apply {
            setSeekBarMode(2)
            // Bounds the thumbs to RANGE_MIN..RANGE_MAX, so the listener reports values from 1 to
            // 100.
            setRange(
                RANGE_MIN.toFloat(),
                RANGE_MAX.toFloat()
            )
            setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar?,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean
                ) {
                    // isFromUser is not checked, so every change the bar reports updates the
                    // fields; toInt truncates, e.g. 37.8 becomes 37.
                    rangeMin = leftValue.toInt()
                    rangeMax = rightValue.toInt()
                    updateRange()
                }

                override fun onStartTrackingTouch(seekBar: RangeSeekBar?, isLeft: Boolean) {
                }

                override fun onStopTrackingTouch(seekBar: RangeSeekBar?, isLeft: Boolean) {
                }
            })
        }
        // Shows the defaults 1 and 100 until the device answers.
        updateSeekBar()

        tvReset.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        AnimUtils.buttonFeedback(tvReset)
        tvReset.clickWithFilter {
            // Reset changes only local state; nothing is written until Save, and isModified still
            // compares against the loaded values.
            rangeMin = RANGE_MIN
            rangeMax = RANGE_MAX
            updateRange()
            updateSeekBar()
        }

        queryProps()
    }

    val isModified: Boolean
        get() = rangeMin != rangeMinOri || rangeMax != rangeMaxOri

    // Polls the device four times, two seconds apart, to see whether the written range was applied.
    private fun checkSettingResult(){
        // Emits 1, 2, 3 and 4, the first one second after subscribing, so polls run at 1, 3, 5 and
        // 7 seconds; AutoDispose ends them when the lifecycle scope ends.
        checkTask = Observable.intervalRange(1, 4, 1, 2, TimeUnit.SECONDS)
            .observeOn(AppSchedulers.mainThread())
            .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
            .subscribe {
                Logs.d("checkSettingResult $it")
                // Only the fourth emission is flagged as the last check, which decides when to
                // report failure.
                queryProps(true, it == 4L)
            }
    }

    private fun commitChange() {
        val params = HashMap<String, String>().apply {
            put(minDataKey, rangeMin.toString())
            put(maxDataKey, rangeMax.toString())
        }
        // The loading dialog stays up through both writes and the polling, until a poll matches,
        // the last poll fails or an error arrives.
        showLoadingDialog()
        // The two writes run independently. Each success starts its own polling run, so up to
        // eight queries may follow, and a match from either run closes the page. A failure on one
        // write toasts while the other may still go on.
        settingPageViewModel.writeResFormJs(_mActivity, did, minDataKey, rangeMin.toString())
            .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
            .subscribe(object : SingleObserver<String> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                    dismissDialog()
                    showToast(e.message)
                }

                override fun onSuccess(t: String) {
                    checkSettingResult()
                }
            })
        settingPageViewModel.writeResFormJs(_mActivity, did, maxDataKey, rangeMax.toString())
            .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
            .subscribe(object : SingleObserver<String> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                    dismissDialog()
                    showToast(e.message)
                }

                override fun onSuccess(t: String) {
                    checkSettingResult()
                }
            })
    }

    /**
     * Serves two modes: a plain load that sets the baseline and selection, and a verification poll
     * that only compares the device values with the current selection.
     */
    private fun queryProps(isCheckSettingResult: Boolean = false, isLastTimeChecking: Boolean = false) {
        showLoadingDialog()
        DeviceApiManager.getInstance().queryDataKeys(did, mutableListOf(minDataKey, maxDataKey))
            .subscribeOn(IoScheduler.io())
            .observeOn(AppSchedulers.mainThread())
            .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
            .subscribe({
                val json = JSON.parseObject(it)
                json?. apply {
                    // Missing or non-numeric values become -1.
                    val min = NumberUtils.parseIntOrDefault(getString(minDataKey), -1)
                    val max = NumberUtils.parseIntOrDefault(getString(maxDataKey), -1)
                    if (isCheckSettingResult) {
                        // Success needs both device values equal to the selection; a mismatch on
                        // an earlier poll stays silent and keeps the dialog open for the next one.
                        if (min == rangeMin && max == rangeMax) {
                            dismissDialog()
                            popFragment()
                        } else {
                            if (isLastTimeChecking) {
                                showToast(getString(R.string.doorlock_set_failed))
                                dismissDialog()
                            }
                        }
                    } else {
                        // Negative values fall back to the defaults while the baseline keeps -1.
                        // For example, min "20" with max missing gives a 20..100 selection, and
                        // isModified is true at once because 100 differs from -1.
                        rangeMinOri = min
                        rangeMaxOri = max
                        rangeMin = if (rangeMinOri < 0) {
                            RANGE_MIN
                        } else {
                            rangeMinOri
                        }
                        rangeMax = if (rangeMaxOri < 0) {
                            RANGE_MAX
                        } else {
                            rangeMaxOri
                        }
                        dismissDialog()
                    }

                }
                // Runs even when parsing gave null, in which case it just re-applies the current
                // selection.
                updateSeekBar()
            }, {
                dismissDialog()
                showToast(it.message)
                // A failed poll stops the remaining polls; a failed initial load only shows the
                // message.
                if (isCheckSettingResult) {
                    checkTask?.apply {
                        if (!isDisposed) {
                            dispose()
                        }
                    }
                }
            })
    }

    /**
     * The confirm button discards the edits and leaves the page; the cancel button only closes the
     * dialog. tipDialog is kept so both listeners can dismiss it.
     */
    private fun showConfirmDialog(dialogText: String, confirmText: String, cancelText: String) {
        val dialog = SecondaryConfirmationDialog()
        dialog.apply {
            setContentInfo(dialogText)
                .setUIType(1001)
                .setConfirmClickListener(confirmText, object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, info: String?) {
                        tipDialog?.dismiss()
                        //退出
                        popFragment()
                    }
                })
            setCancelClickListener(cancelText, object : OnClickListener {
                override fun onClick(dialog: DialogFragment, info: String?) {
                    tipDialog?.dismiss()
                }
            })
        }
        tipDialog = dialog
        val builder = DialogUtils.CompatDialogBuilder().apply {
            gravity(Gravity.BOTTOM)
        }
        DialogUtils.INSTANCE.compatPadDialog(dialog, this, builder)
        // Without a fragment manager the dialog is silently not shown.
        fragmentManager?.apply {
            dialog.show(this, "tipDialog")
        }
    }

    private fun updateRange() {
        // For example, 20 and 80 give "20% ~ 80%".
        val range = "${rangeMin}% ~ ${rangeMax}%"
        tvRange.text = range
    }

    private fun updateSeekBar() {
        rangeSeekBar.setProgress(rangeMin.toFloat(), rangeMax.toFloat())
    }

    /**
     * Always returns true, so the back press is consumed here whether the page closes or the
     * dialog appears.
     */
    override fun onBackPressedSupport(): Boolean {
        if (this.isModified) {
            val dialogText = getString(R.string.other_common_modify_quit_tips)
            val confirmText = getString(R.string.common_exit)
            val cancelText = getString(R.string.common_cancel)
            showConfirmDialog(dialogText, confirmText, cancelText)
        } else {
            popFragment()
        }
        return true
    }

    fun popFragment() {
        // Does nothing when the fragment is detached.
        val hostActivity = activity ?: return
        // With more than one back-stack entry only this page is popped; otherwise it is the last
        // page and the host activity finishes.
        if (parentFragmentManager.backStackEntryCount > 1) {
            parentFragmentManager.popBackStack()
        } else {
            hostActivity.finish()
        }
    }
}
