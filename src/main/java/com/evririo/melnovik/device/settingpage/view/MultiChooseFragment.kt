/*
 * Shows a single-choice settings list built from the page entity's UI element, marks the option
 * whose value equals the current value of mProp, and writes the chosen value through changeProp.
 * The base class's write callbacks (onSettingStart, onSettingFinish, onWriteFail) move mState to
 * SETTING, SUCCESS or FAIL. After each change, updateLoadingState redraws the title bar and either
 * the in-page result panel or the base loading dialog. The title bar's right action and the tv_ok
 * button then save, retry or leave, depending on mState. initView turns showLoadingPage off, so
 * unless it is set again later the dialog path is used and success pops the page at once.
 */
package com.evririo.melnovik.device.settingpage.view

import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSONObject
import schedulers.AppSchedulers
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean
import com.evririo.melnovik.common.ui.simplelist.CommonItemDecoration
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

@Route(path = "/device/multichoose/fragment")
class MultiChooseFragment : BaseMoreSettingFragment(), View.OnClickListener, TitleBar.RightClickListener {
    lateinit var ivChecking : ImageView
    lateinit var ivResultTip : ImageView
    lateinit var tvResultTip : TextView
    lateinit var tvSubTip : TextView
    lateinit var tvBtn : TextView
    /**
     * Chooses between the in-page result panel (true) and the base showLoading/dismissLoading
     * dialog (false); changeProp also receives its negation.
     */
    var showLoadingPage = true
    /**
     * The row that matched the stored value when the page opened; it stays null if no row matched.
     */
    private var preViewBean : RecycleItemBean? = null
    private var currentItemViewBean : RecycleItemBean? = null
    private var nextPage = ""
    private lateinit var layoutLoadState : ConstraintLayout
    private var mTitle = ""
    /**
     * Starts as SELECTING and is changed only by the setting callbacks below.
     */
    var mState = State.SELECTING
    var mErrorMsg = ""

    override fun configTitleBar(titleBar: TitleBar) {
        titleBar.setTextCenter(WidgetTemplateUtils.unwrapExpression(pageEntity?.mUIElement?.getTitleValue()))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_multi_choose
    }

    override fun initView(view: View) {
        super.initView(view)
        layoutLoadState = view.findViewById(R.id.layout_load_state)
        ivResultTip = view.findViewById(R.id.iv_tip)
        ivChecking = view.findViewById(R.id.iv_checking)
        tvResultTip = view.findViewById(R.id.tv_result_tip)
        tvSubTip = view.findViewById(R.id.tv_sub_tip)
        tvBtn = view.findViewById(R.id.tv_ok)
        tvBtn.setOnClickListener(this)
        showLoadingPage = false
        nextPage = pageEntity?.mUIElement?.getNextPageAction() ?:""

        mTitleBar.setTextCenter(pageEntity?.title ?: "")
        mTitleBar.setOnRightClickListener(this)
        mRecycleView.setBackgroundColor(resources.getColor(R.color.white))
        mRecycleView.addItemDecoration(CommonItemDecoration(context, true))

        // Each JSONObject entry becomes a row of view type 104, and other entry types are skipped.
        // A row starts selected only when its "value" string equals the stored value of mProp, so
        // if no row matches, none starts selected.
        pageEntity?.mUIElement?.getValueList()?.forEach {
            if (it is JSONObject) {
                val showName = WidgetTemplateUtils.unwrapExpression(it.getString("name"))
                val viewBean = RecycleItemBean()
                viewBean.viewType = 104
                viewBean.leftMainInfo = WidgetTemplateUtils.normalizeExpression(showName)
                viewBean.data = it.getString("value")
                val selectedValue = viewBean.data
                val currentValue = pageEntity?.valueList?.get(mProp)?.value
                viewBean.isSelected = selectedValue == currentValue
                if (viewBean.isSelected) {
                    preViewBean = viewBean
                    // Casting to String? and then calling toString turns a missing "value" into
                    // the text "null" rather than throwing.
                    mPreValue = (viewBean.data as String?).toString()
                }
                mShowItems.add(viewBean)
            }
        }
        mAdapter.notifyDataSetChanged()
        // mState is still SELECTING here, so this hides the result panel and labels the right
        // title action with the save text.
        updateLoadingState()
    }

    override fun onClick(view: View?) {
        if (view?.id == R.id.tv_ok) {
            // tv_ok is shown only in SUCCESS and FAIL with the in-page panel. In FAIL it retries
            // with whatever row is selected now, and in SUCCESS it leaves.
            when (mState) {
                State.FAIL -> {
                    changeProp(getTargetValue(), !showLoadingPage)
                }
                State.SUCCESS -> {
                    pop()
                }
                else -> {}
            }
        }
    }

    override fun onItemClickListener(v: View, action: String, viewBean: RecycleActionBean) {
        if (viewBean is RecycleItemBean) {
            // Only the tapped row flips. Other rows keep their state, so several can be selected
            // at once and getTargetValue decides which one is saved.
            viewBean.isSelected = !viewBean.isSelected
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onItemRightClickListener(v: View, action: String, viewBean: RecycleActionBean) {

    }

    override fun onRightClick() {
        // In SELECTING the right action reads as save and starts the write, and in SUCCESS it
        // leaves. During SETTING or FAIL it does nothing.
        when (mState) {
            State.SUCCESS -> pop()
            State.SELECTING -> {
                changeProp(getTargetValue(), !showLoadingPage)
            }
            else -> {}
        }
    }

    /**
     * Returns the data of the first selected row in list order, or "" if none is selected. For
     * example, rows A (off), B (on), C (on) give B's data.
     */
    private fun getTargetValue(): String {
        mShowItems.forEach {
            if (it is RecycleItemBean) {
                if (it.isSelected) {
                    return it.data.toString()
                }
            }
        }
        return ""
    }

    override fun onSettingFail() {
        super.onSettingFail()
        // Marks the row from page load as selected again; it does nothing when preViewBean is
        // null.
        preViewBean?.isSelected = true
        mAdapter.notifyDataSetChanged()
    }

    override fun onSettingFinish() {
        super.onSettingFinish()
        mState = State.SUCCESS
        updateLoadingState()
    }

    override fun onSettingStart() {
        super.onSettingStart()
        mState = State.SETTING
        updateLoadingState()
    }

    override fun onWriteFail(mErrorMsg: String?) {
        super.onWriteFail(mErrorMsg)
        // The parameter shadows the field, hence this. A null message keeps the previous
        // mErrorMsg.
        if (mErrorMsg != null) {
            this.mErrorMsg = mErrorMsg
        }
        mState = State.FAIL
        updateLoadingState()
    }

    override fun onWriteSuccess() {
        super.onWriteSuccess()
    }

    private fun recoveryPreValue() {

    }

    private fun startCheckingAnim() {
        val centerX = resources.getDimensionPixelSize(R.dimen.px24)
        // Spins one full turn per second around the point (px24, px24) and repeats until SUCCESS
        // or FAIL calls clearAnimation.
        val animator = RotateAnimation(0f, 359f, centerX.toFloat(), centerX.toFloat())
        animator.interpolator = LinearInterpolator()
        animator.repeatCount = Animation.INFINITE
        animator.duration = 1000L
        ivChecking.animation = animator
        ivChecking.startAnimation(animator)
    }

    // Shows a countdown from 3 seconds, then leaves the page
    private fun startFinishCountdown() {
        var countdownTime = 3
        // interval emits at once and then every second, so 3, 2, 1 and 0 appear at t=0..3 s, and
        // at t=4 s the counter is -1 and pop runs. Adding the subscription to disposables ties its
        // lifetime to the base class's disposal.
        disposables.add(Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .observeOn(AppSchedulers.mainThread())
            .onTerminateDetach()
            .subscribe {
                if (countdownTime < 0) {
                    pop()
                } else {
                    // The format string receives the remaining seconds as its only argument.
                    tvSubTip.text = String.format(getString(R.string.other_common_count_down_auto_back), countdownTime)
                }
                countdownTime--
            })
    }

    /**
     * Shows or hides the result icon and both texts together. The spinner and button are set
     * separately by each state.
     */
    private fun stateUiVisibility(visibility: Int) {
        ivResultTip.visibility = visibility
        tvResultTip.visibility = visibility
        tvSubTip.visibility = visibility
    }

    private fun updateLoadingState() {
        when (mState) {
            State.SELECTING -> {
                layoutLoadState.visibility = View.GONE
                mTitleBar.setTextViewRight(getString(R.string.common_save))
            }

            State.SETTING -> {
                // With the panel on, only the spinner is visible and the button is hidden until a
                // result arrives. With it off, the base dialog covers the wait.
                if (showLoadingPage) {
                    layoutLoadState.visibility = View.VISIBLE
                    mTitleBar.setTextViewRight(getString(R.string.common_confirm_ok))
                    stateUiVisibility(View.INVISIBLE)
                    ivChecking.visibility = View.VISIBLE
                    tvBtn.visibility = View.GONE
                    startCheckingAnim()
                } else {
                    showLoading()
                }
            }

            State.SUCCESS -> {
                if (showLoadingPage) {
                    layoutLoadState.visibility = View.VISIBLE
                    mTitleBar.setTextViewRight(getString(R.string.common_confirm_ok))
                    stateUiVisibility(View.VISIBLE)
                    ivChecking.clearAnimation()
                    ivChecking.visibility = View.GONE
                    ivResultTip.setImageResource(R.mipmap.general_succ)
                    tvResultTip.text = getString(R.string.device_configure_success)
                    tvBtn.visibility = View.VISIBLE
                    tvBtn.text = getString(R.string.common_confirm_ok)
                    // The countdown pops the page by itself, and tapping tv_ok or the right action
                    // leaves sooner.
                    startFinishCountdown()
                } else {
                    dismissLoading()
                    // Without the panel there is no confirmation step, so success leaves the page
                    // right away.
                    pop()
                }
            }

            State.FAIL -> {
                if (showLoadingPage) {
                    layoutLoadState.visibility = View.VISIBLE
                    mTitleBar.setTextViewRight(getString(R.string.common_confirm_ok))
                    stateUiVisibility(View.VISIBLE)
                    ivChecking.clearAnimation()
                    ivChecking.visibility = View.GONE
                    ivResultTip.setImageResource(R.mipmap.general_fail)
                    tvBtn.visibility = View.VISIBLE
                    // The button becomes the retry action, which onClick maps to another
                    // changeProp call.
                    tvBtn.text = getString(R.string.common_try_again)
                } else {
                    dismissLoading()
                    recoveryPreValue()
                }
            }
        }
    }

    companion object {}

    /**
     * SELECTING leads to SETTING, which ends in SUCCESS or FAIL, and a retry from FAIL goes back
     * through SETTING.
     */
    enum class State {
        SELECTING,
        SETTING,
        SUCCESS,
        FAIL
    }
}
