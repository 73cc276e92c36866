/*
 * Shows a progress ring while the device state is polled through the YsAccessViewModel shared with
 * the parent fragment, then opens a result page. The current state value picks the online or
 * offline branch in each method. It sets the labels, chooses which response LiveData is observed,
 * chooses which query call queryState makes, and decides where success or failure navigates. A
 * one-second countdown drives the polling. Either a final response or the timeout stops the
 * countdown before the jump.
 */
package com.drabevan.moudle.access.ui.fragment.ys

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.MaterialToolbar
import com.evririo.melnovik.common.ui.RoundProgressBar
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.ui.fragment.AccessBaseFragment
import com.drabevan.moudle.access.viewmodel.YsAccessViewModel
import schedulers.AppSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import autodispose.AutoDisposeHelper

@Route(path = "/access/ys_no_active_check_state_fragment")
class AccessYsNoActiveQueryStateFragment : AccessBaseFragment() {
    override var pageId: String = ""
    /**
     * Holds the running countdown subscription so that a restart or a response can cancel it. It
     * is not cleared after dispose, so it may still refer to a finished subscription.
     */
    var countdownDisposable: Disposable? = null
    /**
     * Countdown length in seconds. It serves as both the progress bar maximum and the timeout
     * tick, so with 10 the ring fills in ten one-second steps.
     */
    var processMax = 10

    /**
     * Scoped to the parent fragment, so the state and responses are shared with sibling pages
     * under that parent instead of being created for this page.
     */
    private val ysAccessViewModel by viewModels<YsAccessViewModel>(ownerProducer =  { requireParentFragment() })

    override fun getResLayoutId(): Int {
       return R.layout.access_ys_active_check_device_state_fragment
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // Resets the ring to empty before the countdown starts setting it tick by tick.
        view?.findViewById<RoundProgressBar?>(R.id.round_progress_bar)?.setMax(processMax)
        view?.findViewById<RoundProgressBar?>(R.id.round_progress_bar)?.setProgress(0)
        startCountDown(processMax)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<MaterialToolbar?>(R.id.m_toolbar)?.setTitle(R.string.access_ys_active_query_result)
        // Read once here. If the state is neither query state, no label changes and no observer is
        // registered, and queryState, processCheckSuccess and processCheckFailed then do nothing.
        val currentState = ysAccessViewModel.currentStateLiveData.value
        if (currentState == YsAccessViewModel.YsStateEnum.NO_ACTIVE_QUERY_ONLINE_STATE) {
            requireView().findViewById<TextView>(R.id.tv_access_ys_state).text =
                getString(R.string.access_ys_active_checking_active_state)

            requireView().findViewById<TextView>(R.id.tv_access_ys_state_hint).isVisible =
                true
            requireView().findViewById<TextView>(R.id.tv_access_ys_state_hint).text =
                getString(R.string.access_ys_active_checking_active_state_hint)
            ysAccessViewModel.onlineRespondLiveData.observe(viewLifecycleOwner) {
                // Loading results are ignored, and so are results that are neither success nor
                // network error. In those cases the countdown keeps polling until the timeout.
                if (!it.isLoading()) {
                    if (it.isSuccess()) {
                        stopCountDown()
                        processCheckSuccess()
                    } else if (it.isNetworkError()) {
                        stopCountDown()
                        processCheckFailed()
                    }
                }
            }
        } else if (currentState == YsAccessViewModel.YsStateEnum.NO_ACTIVE_QUERY_OFFLINE_STATE) {
            requireView().findViewById<TextView>(R.id.tv_access_ys_state).text =
                getString(R.string.access_ys_active_checking_offline_state)

            requireView().findViewById<TextView>(R.id.tv_access_ys_state_hint).isVisible = false

            ysAccessViewModel.offlineRespondLiveData.observe(viewLifecycleOwner) {
                if (!it.isLoading()) {
                    if (it.isSuccess()) {
                        stopCountDown()
                        processCheckSuccess()
                    } else if (it.isNetworkError()) {
                        stopCountDown()
                        processCheckFailed()
                    }
                }
            }
        }
    }

    private fun startCountDown(max: Int) {
        countdownDisposable?.dispose()
        // Emits 0 through max, one value per second, with the first at once. The count argument is
        // max + 1, so max = 10 gives 11 ticks, 0..10.
        Observable.intervalRange(
            0L, max + 1L,
            0, 1,
            TimeUnit.SECONDS
        )
            .observeOn(AppSchedulers.mainThread())
            .`as`(AutoDisposeHelper.autoDisposable(this.mScopeProvider))
            .subscribe { count ->
                view?.findViewById<RoundProgressBar?>(R.id.round_progress_bar)?.setProgress(count.toInt())
                // Reaching count == max means the wait has run out, and this is handled the same
                // way as a failed check.
                if (count >= max) {
                    //超时 失败
                    stopCountDown()
                    processCheckFailed()
                } else if (count % 5 == 0L) {
                    queryState()
                }
            }.also {
                countdownDisposable = it
            }
    }

    private fun stopCountDown() {
        countdownDisposable?.dispose()
    }

    private fun processCheckSuccess() {
        // Success from the online check leads to the activated page. Success from the offline
        // check leads to the page that asks for the device to be brought online.
        val currentState = ysAccessViewModel.currentStateLiveData.value
        if (currentState == YsAccessViewModel.YsStateEnum.NO_ACTIVE_QUERY_ONLINE_STATE) {
            jumpByPageId(
                "/access/ys_no_active_active_success",
                null, true
            )
        } else if (currentState == YsAccessViewModel.YsStateEnum.NO_ACTIVE_QUERY_OFFLINE_STATE) {
            jumpByPageId(
                "/access/ys_no_active_need_online_fragment",
                null, true
            )
        }
    }

    private fun processCheckFailed() {
        // Failure or timeout of the online check leads to the bring-online page, and failure of
        // the offline check leads to the offline page.
        val currentState = ysAccessViewModel.currentStateLiveData.value
        if (currentState == YsAccessViewModel.YsStateEnum.NO_ACTIVE_QUERY_ONLINE_STATE) {
            jumpByPageId(
                "/access/ys_no_active_need_online_fragment",
                null, true
            )
        } else if (currentState == YsAccessViewModel.YsStateEnum.NO_ACTIVE_QUERY_OFFLINE_STATE) {
            jumpByPageId(
                "/access/ys_no_active_need_offline_fragment",
                null, true
            )
        }
    }

    private fun queryState(){
        // Sends the query matching the current state. The answer comes back through the LiveData
        // observed in onViewCreated.
        val currentState = ysAccessViewModel.currentStateLiveData.value
        if (currentState == YsAccessViewModel.YsStateEnum.NO_ACTIVE_QUERY_ONLINE_STATE) {
            ysAccessViewModel.queryDeviceOnlineConfirm()
        } else if (currentState == YsAccessViewModel.YsStateEnum.NO_ACTIVE_QUERY_OFFLINE_STATE) {
            ysAccessViewModel.queryDeviceOfflineConfirm()
        }
    }
}
