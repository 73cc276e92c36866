/*
 * Shows the progress and outcome of replacing one gateway with another, polling the server until
 * the replacement settles. On view creation the fragment reads the gateway names and a starting
 * state from its arguments, then polls the replacement result every five seconds. A finished
 * replacement triggers one query on whether the old gateway was restored to factory settings.
 * Every result goes through updateUIByState, which records the shared state field that also
 * decides what the back arrow and the two action buttons do. Polling stops once the replacement
 * reports an outcome, and destroying the view cancels both polling and the spinner.
 */
package com.drabevan.sdk.device.function.replace.gateway

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import autodispose.AutoDisposeHelper
import com.alibaba.fastjson.JSON
import com.hjq.bar.TitleBar
import com.drabevan.external.http.exception.ApiException
import com.drabevan.sdk.device.function.R
import com.drabevan.sdk.device.function.common.base.DeviceFunctionBaseFragment
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import lifecyclescope.LifecycleScopes
import schedulers.AppSchedulers

internal class GatewayReplaceResultFragment : DeviceFunctionBaseFragment() {

    /**
     * Argument keys read in initData, and the state codes passed to updateUIByState; STATE_NONE is
     * only the initial value of state, so the first real state is never skipped by the equality
     * guard.
     */
    companion object {
        const val KEY_STATE = "state"
        const val KEY_OLD_GATEWAY_DID = "oldGatewayDid"
        const val KEY_OLD_GATEWAY_NAME = "oldGatewayName"
        const val KEY_NEW_GATEWAY_NAME = "newGatewayName"
        const val STATE_LOADING = 1
        const val STATE_SUCCESS_ONLY_REPLACE = 2
        const val STATE_SUCCESS_WITH_REPLACE_AND_RECOVER = 3
        const val STATE_FAIL = 4
        const val STATE_NONE = 0
    }

    /**
     * View model scoped to this fragment, used for both the replacement-result query and the
     * old-gateway recovery query.
     */
    private val gatewayReplaceViewModel by viewModels<GatewayReplaceViewModel>()

    /**
     * Last state drawn by updateUIByState; the click listeners read it to choose between ignoring
     * the tap, retrying and leaving.
     */
    private var state = STATE_NONE
    private var oldGatewayDid = ""
    private var oldGatewayName = ""
    private var newGatewayName = ""

    private var loadingAnimator: ObjectAnimator? = null
    /**
     * Kept so the result handlers can stop polling once the outcome is known, ahead of the
     * automatic disposal at ON_DESTROY.
     */
    private var queryReplaceResultTask: Disposable? = null

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun getResLayoutId(): Int {
        return R.layout.lm_device_function_replace_gateway_fragment_result_state
    }

    override fun getTitleBar(): View? {
        return requireView().findViewById<TitleBar>(R.id.title_bar)
    }

    /**
     * Listeners and arguments are set up before polling starts; the first poll fires one second
     * after this call.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initLoadingAnim()
        startQueryResultTimingTask()
    }

    private fun initData() {
        // A missing bundle or key falls back to STATE_LOADING, so the screen opens as "replacing"
        // unless the caller passes another state.
        val argState = arguments?.getInt(KEY_STATE, STATE_LOADING) ?: STATE_LOADING
        oldGatewayDid = arguments?.getString(KEY_OLD_GATEWAY_DID) ?: ""
        oldGatewayName = arguments?.getString(KEY_OLD_GATEWAY_NAME) ?: ""
        newGatewayName = arguments?.getString(KEY_NEW_GATEWAY_NAME) ?: ""
        updateUIByState(argState)
    }

    private fun initView() {
        requireView().findViewById<TitleBar>(R.id.title_bar).leftView.setOnClickListener {
            // While replacing, the back arrow does nothing; together with the hidden action
            // buttons this keeps the user on this screen until a result arrives.
            if (state == STATE_LOADING) {
                return@setOnClickListener
            }
            popOrFinish()
        }

        requireView().findViewById<TextView>(R.id.tv_action1).setOnClickListener {
            // Only the failure state turns action1 into a retry; in every other state it closes
            // the flow, like action2.
            if (state == STATE_FAIL) {
                //如果回退实体中大于1，说明页面跳来的
                if (parentFragmentManager.backStackEntryCount > 1) {
                    pop()
                } else {
                    // With nothing to pop back to, the selection screen replaces this one and
                    // receives this fragment's own arguments.
                    startWithPop(GatewayReplaceSelectFragment().also { it.arguments = arguments })
                }
            } else {
                finishActivityOrParentFragment()
            }
        }
        requireView().findViewById<TextView>(R.id.tv_action2).setOnClickListener {
            finishActivityOrParentFragment()
        }
    }

    private fun initLoadingAnim() {
        // Rotates the loading image through a full 0 to 360 degrees every 2000 ms.
        loadingAnimator =
            ObjectAnimator.ofFloat(
                requireView().findViewById<ImageView>(R.id.iv_loading),
                "rotation",
                0.0f,
                360f
            ).setDuration(2000)

        // Repeats forever at constant speed, so each turn takes 2 s with no easing where it wraps
        // around.
        loadingAnimator?.repeatCount = ValueAnimator.INFINITE
        loadingAnimator?.interpolator = LinearInterpolator()
    }

    /**
     * interval(1, 5) emits first after 1 s and then every 5 s, so queries go out at about 1 s, 6
     * s, 11 s and so on. Ticks are delivered on the main thread, the subscription is disposed at
     * ON_DESTROY unless disposed earlier, and its error handler ignores failures.
     */
    private fun startQueryResultTimingTask() {
        //每5秒请求一次进度
        queryReplaceResultTask =
            Observable.interval(1, 5, TimeUnit.SECONDS)
                .observeOn(AppSchedulers.mainThread())
                .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(
                    { _ ->
                        queryReplaceGatewayResult()
                    },
                    {}
                )
    }

    private fun queryReplaceGatewayResult() {
        // Each tick sends a separate status request for the current device; the answer decides
        // whether polling goes on.
        gatewayReplaceViewModel.queryGatewayReplaceResult(did)
            .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(
                {
                    // A response that is neither success nor error falls through both branches,
                    // leaving state unchanged and polling running.
                    if (it.isSuccess) {
                        val resultData = it.data
                        // For code "1", updateUIByState returns at once while state is already
                        // STATE_LOADING, so repeated in-progress answers cause no redraw.
                        when (resultData.code) {
                            "0" -> {
                                //更换完成 检查旧网关是否恢复出厂
                                queryRecoverOldGatewayResult()
                                // The recovery query has its own subscription, independent of
                                // queryReplaceResultTask, so disposing the interval here does not
                                // cancel it.
                                queryReplaceResultTask?.dispose()
                            }

                            "1" -> {
                                //正在更换
                                updateUIByState(STATE_LOADING)
                            }

                            else -> {
                                //更换失败
                                queryReplaceResultTask?.dispose()
                                updateUIByState(STATE_FAIL)
                            }
                        }
                    } else if (it.isError) {
                        //更换失败
                        queryReplaceResultTask?.dispose()
                        updateUIByState(STATE_FAIL)
                    }
                },
                {
                    // Only ApiException counts as a failed replacement; any other throwable is
                    // only printed, and the interval polls again on its next tick.
                    if (it is ApiException) {
                        //更换失败
                        queryReplaceResultTask?.dispose()
                        updateUIByState(STATE_FAIL)
                    }
                    it.printStackTrace()
                }
            )
    }

    private fun queryRecoverOldGatewayResult() {
        // A success with code "0" gives the full-success state; any other code, an error response
        // or a thrown error gives STATE_SUCCESS_ONLY_REPLACE, since the replacement itself has
        // already finished.
        gatewayReplaceViewModel.queryOldGatewayRecoverResult(oldGatewayDid)
            .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(
                {
                    if (it.isSuccess) {
                        // Here data is a JSON string parsed with fastjson, unlike the replacement
                        // response, whose data already carries a code field.
                        val recoverResult = JSON.parseObject(it.data)
                        if (recoverResult.getString("code") == "0") {
                            //旧网关恢复出厂成功
                            updateUIByState(STATE_SUCCESS_WITH_REPLACE_AND_RECOVER)
                        } else {
                            //旧网关恢复出厂失败
                            updateUIByState(STATE_SUCCESS_ONLY_REPLACE)
                        }
                    } else if (it.isError) {
                        //旧网关恢复出厂失败
                        updateUIByState(STATE_SUCCESS_ONLY_REPLACE)
                    }

                },
                {
                    //旧网关恢复出厂失败
                    updateUIByState(STATE_SUCCESS_ONLY_REPLACE)
                    it.printStackTrace()
                }
            )
    }

    /**
     * The ?. makes both calls do nothing while loadingAnimator is null.
     */
    private fun startLoadingAnim() = loadingAnimator?.start()

    /**
     * end() rather than cancel() leaves the image at its final rotation of 360 degrees, which
     * looks the same as 0.
     */
    private fun stopLoadingAnim() = loadingAnimator?.end()

    /**
     * 更新界面状态
     * @param state 1:更换中 2:更换完成 3:更换成功，恢复出厂成功 4:更换失败
     */
    private fun updateUIByState(state: Int) {
        // The guard makes repeated results for the same state cost nothing and keeps the spinner
        // from being started again on each in-progress poll.
        if (this.state == state) {
            return
        }
        this.state = state
        when (state) {
            // Loading hides both action buttons; with the back arrow blocked in this state, the
            // screen's own controls offer no way out.
            STATE_LOADING -> {
                requireView().findViewById<ImageView>(R.id.iv_loading).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_state).visibility = View.GONE
                startLoadingAnim()

                val content = getString(R.string.app_gateway_replacement_replacing)
                // The format string takes the new gateway name first and the old one second; both
                // names are then colored, with 0 passed for the new name and 1 for the old one.
                val tip = String.format(content, newGatewayName, oldGatewayName)
                val completeText = SpannableString(tip)
                GatewayReplaceColorTextUtils.colorTextToBlue(completeText, tip, newGatewayName, 0)
                GatewayReplaceColorTextUtils.colorTextToBlue(completeText, tip, oldGatewayName, 1)
                requireView().findViewById<TextView>(R.id.tv_content).text = completeText
                requireView().findViewById<TextView>(R.id.tv_desc).text =
                    resources.getText(R.string.device_control_gateway_replacing_tip)
                requireView().findViewById<TextView>(R.id.tv_action1).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_action2).visibility = View.GONE
            }

            // The replacement finished but the old gateway was not confirmed as reset, so this
            // state shows the fail icon; both buttons close the flow through
            // finishActivityOrParentFragment.
            STATE_SUCCESS_ONLY_REPLACE -> {
                requireView().findViewById<ImageView>(R.id.iv_loading).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_state).visibility = View.VISIBLE
                stopLoadingAnim()
                requireView().findViewById<ImageView>(R.id.iv_state)
                    .setImageResource(R.drawable.lm_device_function_ic_replace_gateway_fail)
                requireView().findViewById<TextView>(R.id.tv_content).text =
                    getString(R.string.app_gateway_replacement_incomplete)

                // This format takes the old gateway name first and the new one second, the reverse
                // of the loading text.
                requireView().findViewById<TextView>(R.id.tv_desc).text =
                    String.format(
                        getString(R.string.app_gateway_replacement_incomplete_tip),
                        oldGatewayName,
                        newGatewayName
                    )

                requireView().findViewById<TextView>(R.id.tv_action1).text =
                    resources.getText(R.string.device_control_btn_factory_restored)
                requireView().findViewById<TextView>(R.id.tv_action2).text =
                    getString(R.string.app_gateway_replacement_power_off)

                requireView().findViewById<TextView>(R.id.tv_action1).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_action2).visibility = View.VISIBLE
            }

            STATE_SUCCESS_WITH_REPLACE_AND_RECOVER -> {
                //隐藏描述
                requireView().findViewById<ImageView>(R.id.iv_loading).visibility = View.GONE
                // No branch sets tv_desc back to VISIBLE, which holds because nothing leads out of
                // this state except leaving the screen.
                requireView().findViewById<TextView>(R.id.tv_desc).visibility = View.GONE

                requireView().findViewById<ImageView>(R.id.iv_state).visibility = View.VISIBLE
                stopLoadingAnim()
                requireView().findViewById<ImageView>(R.id.iv_state)
                    .setImageResource(R.drawable.lm_device_function_ic_common_success)
                requireView().findViewById<TextView>(R.id.tv_content).text =
                    getString(R.string.device_control_gateway_replace_success)
                requireView().findViewById<TextView>(R.id.tv_action1).text =
                    resources.getText(R.string.common_completed)
                // Only action1 remains, and outside STATE_FAIL it closes the flow.
                requireView().findViewById<TextView>(R.id.tv_action1).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_action2).visibility = View.GONE
            }

            // Reached from a failing code, an error response or an ApiException; action1 then
            // retries as set up in initView.
            STATE_FAIL -> {
                requireView().findViewById<ImageView>(R.id.iv_loading).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_state).visibility = View.VISIBLE
                stopLoadingAnim()
                requireView().findViewById<ImageView>(R.id.iv_state)
                    .setImageResource(R.drawable.lm_device_function_ic_common_fail)
                requireView().findViewById<TextView>(R.id.tv_content).text =
                    resources.getText(R.string.device_control_replace_fail)

                // Clears the text left over from the loading state instead of hiding the view.
                requireView().findViewById<TextView>(R.id.tv_desc).text = ""
                requireView().findViewById<TextView>(R.id.tv_action1).text =
                    resources.getText(R.string.common_try_again)
                requireView().findViewById<TextView>(R.id.tv_action2).text =
                    resources.getText(R.string.common_exit)

                requireView().findViewById<TextView>(R.id.tv_action1).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_action2).visibility = View.VISIBLE
            }
        }

    }

    override fun onDestroyView() {
        // The interval is stopped when the view goes, before ON_DESTROY would dispose it, and
        // cancel() halts the endless animator so it no longer drives a detached ImageView.
        queryReplaceResultTask?.dispose()
        loadingAnimator?.cancel()
        super.onDestroyView()
    }
}
