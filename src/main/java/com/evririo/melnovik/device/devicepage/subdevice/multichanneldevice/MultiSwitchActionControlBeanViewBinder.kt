/*
 * Renders one list row of a multi-channel switch device with up to three toggle buttons, and sends
 * each tap to the device as a single changed value. The binder inflates the row and hands each
 * bean to a ViewHolder, which picks the visible buttons and their UI elements, icons, labels and
 * lock state. A tap flips the element's value and starts a spinner on that button, tracked per
 * position in animatorMap and animKeyValue. The spinner stops when a later bind shows the
 * requested value, when the request fails, or after a 5000 ms timeout. Separately, touch events
 * run a short shrink and restore animation per button.
 */
package com.evririo.melnovik.device.devicepage.subdevice.multichanneldevice

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.DateTimeUtils
import com.evririo.melnovik.application.utils.ThemeIconUtils
import com.evririo.melnovik.common.ui.loading.SpinView
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicewidgets.UIElement
import com.evririo.melnovik.device.devicewidgets.utils.AnimUtils
import com.evririo.melnovik.device.utils.BottomActionDialogHelper
import com.evririo.melnovik.device.utils.DeviceIconHelper

import org.greenrobot.eventbus.EventBus

import io.reactivex.disposables.CompositeDisposable

import logging.Logger

import me.drakeet.multitype.ItemViewBinder

import model.SceneEvent

/**
 * Creates one ViewHolder per row, sharing the same DeviceViewModel, and binds
 * MultiSwitchActionControlBean items into it.
 */
class MultiSwitchActionControlBeanViewBinder(var viewModel: DeviceViewModel)  : ItemViewBinder<MultiSwitchActionControlBean , MultiSwitchActionControlBeanViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: MultiSwitchActionControlBean) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_control_multi_switch, parent, false)
        return ViewHolder(root, viewModel)
    }

    /**
     * Disposes the holder's own composite whenever the row leaves the window, so recycled holders
     * start without its pending subscriptions.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.clear()
    }


    /**
     * Positions 0, 1 and 2 map to the left, middle and right button (bg, icon, status, spinner,
     * label and group views). Any other position, such as the -1 returned for an unknown view, is
     * ignored by every per-position helper.
     */
    class ViewHolder(itemView: View, var viewModel: DeviceViewModel) : RecyclerView.ViewHolder(itemView) {

        /**
         * The bean from the last bind. Click handling and icon naming read it, so taps before the
         * first bind do nothing.
         */
        var dataBean: MultiSwitchActionControlBean? = null
        var disposableList: CompositeDisposable = CompositeDisposable()

        val tvOne: TextView = itemView.findViewById(R.id.tv_button_1)
        val tvTwo: TextView = itemView.findViewById(R.id.tv_button_2)
        val tvThree: TextView = itemView.findViewById(R.id.tv_button_3)
        val groupOne: Group = itemView.findViewById(R.id.group_button_one)
        val groupTwo: Group = itemView.findViewById(R.id.group_button_two)
        val groupThree: Group = itemView.findViewById(R.id.group_button_three)
        val bgOne: ConstraintLayout = itemView.findViewById(R.id.iv_bg_one)
        val bgTwo: ConstraintLayout = itemView.findViewById(R.id.iv_bg_two)
        val bgThree: ConstraintLayout = itemView.findViewById(R.id.iv_bg_three)

        val iconOne: ImageView = itemView.findViewById(R.id.iv_button_one)
        val iconTwo: ImageView = itemView.findViewById(R.id.iv_button_two)
        val iconThree: ImageView = itemView.findViewById(R.id.iv_button_three)
        val iconSwitchStatusOne: ImageView = itemView.findViewById(R.id.iv_button_status_one)
        val iconSwitchStatusTwo: ImageView = itemView.findViewById(R.id.iv_button_status_two)
        val iconSwitchStatusThree: ImageView = itemView.findViewById(R.id.iv_button_status_three)
        val ivButtonLoadingOne: SpinView = itemView.findViewById(R.id.iv_button_loading_one)
        val ivButtonLoadingTwo: SpinView = itemView.findViewById(R.id.iv_button_loading_two)
        val ivButtonLoadingThree: SpinView = itemView.findViewById(R.id.iv_button_loading_three)

        /**
         * Shared by all three buttons. The tapped view's tag, set in bind, carries the UIElement
         * to toggle.
         */
        private val btnOneOnClickListener = View.OnClickListener {view->
            val mDataBean = this.dataBean
            if (mDataBean != null) {
                val tag = view.tag
                if (!(tag is UIElement)) {
                    return@OnClickListener
                } else {
                    //如果已经有动画，不需要再处理
                    val pos = getPos(view)
                    val animator = getAnimatorByPos(pos)
                    if (animator?.isRunning == true) {
                        return@OnClickListener
                    }

                    val element: UIElement = tag
                    // A disabled (locked) element is not toggled. The tap is routed to its
                    // next-page action instead.
                    if (element.isUiElementDisabled(mDataBean.getDatas())) {
                        doCtrlAction(view, element, mDataBean)
                    } else {
                        // A disposed CompositeDisposable disposes anything added to it afterwards,
                        // so a fresh one is created before continuing.
                        if (disposableList.isDisposed) {
                            disposableList = CompositeDisposable()
                        }
                        // Anything other than "1" counts as off. For example, "1" becomes "0",
                        // while "0" or an empty value becomes "1".
                        val newVal = if ("1" == element.value) "0" else "1"
                        playLoadingAnim(pos, mDataBean,element.dataKey, newVal)
                        AnimUtils.vibratorFeedback()
                        // The subscription is stored in the bean's own disposables, not in
                        // disposableList, so clear() here does not cancel it. Success does nothing
                        // here; the spinner is stopped later, when a bind shows the new value.
                        mDataBean.changeValuesSingle(element.dataKey, newVal)?.subscribe({
                        }, { e: Throwable ->
                            Toast.makeText(getApp(), e.message, Toast.LENGTH_SHORT).show()
                            stopLoadingAnim(pos)
                        })?.run {
                            mDataBean.disposables.add(this)
                        }
                    }
                }
            }
        }

        /**
         * Returns false so the event is not consumed and the click listener still receives the tap
         * after the press animation.
         */
        private val btnOneOnTouchListener = View.OnTouchListener {view, event ->

            when(event.action) {
                MotionEvent.ACTION_DOWN -> {
                    btnDown(view)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    btnUp(view)
                }
            }
            return@OnTouchListener false
        }

        /**
         * Only registers listeners. The timing constants and maps declared below are initialised
         * before any touch or click can read them.
         */
        init {
            bgOne.setOnClickListener(btnOneOnClickListener)
            bgTwo.setOnClickListener(btnOneOnClickListener)
            bgThree.setOnClickListener(btnOneOnClickListener)

            bgOne.setOnTouchListener(btnOneOnTouchListener)
            bgTwo.setOnTouchListener(btnOneOnTouchListener)
            bgThree.setOnTouchListener(btnOneOnTouchListener)
        }

        /**
         * Durations in milliseconds. They also set the ranges that the press animators run over,
         * which getScaleByTime divides by.
         */
        val animButDownTime = 300L
        val animButUpTime = 400L
        val animTotalTime = 5000L

        /**
         * Per position, the dataKey and the requested value of the last tap. loadIcon compares it
         * against fresh data to decide when the spinner can stop.
         */
        var animKeyValue = HashMap<Int,Pair<String,String>>()

        var animatorMap = HashMap<Int, ValueAnimator>()//用于loading动画
        var btnAnimatorMap = HashMap<Int, ValueAnimator>()//用于按钮闪动动画

        /**
         * Rebinds every visible button from the bean. It also stops a spinner once the bound value
         * matches the one that was requested.
         */
        fun bind(item: MultiSwitchActionControlBean) {
            dataBean = item
            bgOne.isEnabled = item.isOnLine
            bgTwo.isEnabled = item.isOnLine
            bgThree.isEnabled = item.isOnLine

            //计算customValue
            var groupSize = item.buttonSize
            val switchUiElement = arrayListOf<UIElement>()
            switchUiElement.addAll(item.switchUiElement)
            val customValue = item.customValue
            // A digits-only customValue is a bit mask of the channels to show. For example, "5"
            // (binary 101) keeps elements 0 and 2, so groupSize becomes 2. A mask that sets bit 1
            // or 2 needs the bean to have that many elements.
            if (customValue != null && DateTimeUtils.isDigitsOnly(customValue)) {
                switchUiElement.clear()
                val parseInt = Integer.parseInt(customValue)
                var visibleGroupSize = 0
                if (parseInt and 1 == 1) {
                    visibleGroupSize += 1
                    switchUiElement.add(item.switchUiElement[0])
                }
                if (parseInt shr 1 and 1 == 1) {
                    visibleGroupSize += 1
                    switchUiElement.add(item.switchUiElement[1])
                }
                if (parseInt shr 2 and 1 == 1) {
                    visibleGroupSize += 1
                    switchUiElement.add(item.switchUiElement[2])
                }
                // A mask that selects nothing, such as "0" or "8", restores the full element list
                // and keeps item.buttonSize.
                if (visibleGroupSize != 0) {
                    groupSize = visibleGroupSize
                } else {
                    switchUiElement.addAll(item.switchUiElement)
                }

            }
            // Any groupSize other than 1, 2 or 3 leaves every view as it was from the previous
            // bind.
            when (groupSize) {
                1 -> {
                    groupOne.visibility = View.VISIBLE
                    groupTwo.visibility = View.GONE
                    groupThree.visibility = View.GONE
                    val uiElement = switchUiElement[0]
                    bgOne.isSelected = uiElement.value == "1"
                    updateStateIcon(0, bgOne.isSelected,switchUiElement[0].isUiElementDisabled(item.getDatas()))
                    bgOne.tag = switchUiElement[0]
                    // Only the single-button layout swaps in a background rounded on both sides,
                    // and the larger icon below.
                    bgOne.background = itemView.resources.getDrawable(
                        R.drawable
                            .device_bg_left_and_right_round_selector)
                    // A positive height means the icon has a fixed pixel size. Match-constraint
                    // (0) and wrap/match-parent (negative) sizes are left untouched.
                    if (iconOne.layoutParams.height > 0) {
                        iconOne.layoutParams.height = itemView.resources.getDimensionPixelSize(R.dimen.px204)
                        iconOne.layoutParams.width = itemView.resources.getDimensionPixelSize(R.dimen.px144)
                    }
                    (tvOne.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                        itemView.resources.getDimensionPixelSize(R.dimen.px175)
                    loadIcon(uiElement,iconOne)
                    tvOne.visibility = View.VISIBLE
                    tvTwo.visibility = View.GONE
                    tvThree.visibility = View.GONE
                    val valueStr = item.getText(uiElement, 2) ?:""
                    tvOne.text = valueStr
                    (tvOne.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin=
                        tvOne.context.resources.getDimensionPixelOffset(R.dimen.px175)
                }
                // With two channels the middle group stays hidden, so the second visible element
                // is placed at position 2 (the right button), not position 1.
                2 -> {
                    groupOne.visibility = View.VISIBLE
                    groupTwo.visibility = View.GONE
                    groupThree.visibility = View.VISIBLE

                    bgOne.isSelected = switchUiElement[0].value == "1"
                    bgThree.isSelected = switchUiElement[1].value == "1"
                    updateStateIcon(0, bgOne.isSelected,switchUiElement[0].isUiElementDisabled(item.getDatas()))
                    updateStateIcon(2, bgThree.isSelected,switchUiElement[1].isUiElementDisabled(item.getDatas()))
                    bgOne.tag = switchUiElement[0]
                    bgThree.tag = switchUiElement[1]

                    loadIcon(switchUiElement[0],iconOne)
                    loadIcon(switchUiElement[1],iconThree)
                    tvOne.visibility = View.VISIBLE
                    tvTwo.visibility = View.GONE
                    tvThree.visibility = View.VISIBLE
                    tvOne.text = item.getText(switchUiElement[0], 2) ?: ""
                    tvThree.text = item.getText(switchUiElement[1], 2) ?: ""
                    (tvOne.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin=
                        tvOne.context.resources.getDimensionPixelOffset(R.dimen.px108)

                }
                3 -> {
                    groupOne.visibility = View.VISIBLE
                    groupTwo.visibility = View.VISIBLE
                    groupThree.visibility = View.VISIBLE

                    bgOne.isSelected = switchUiElement[0].value == "1"
                    bgTwo.isSelected = switchUiElement[1].value == "1"
                    bgThree.isSelected = switchUiElement[2].value == "1"

                    updateStateIcon(0, bgOne.isSelected,switchUiElement[0].isUiElementDisabled(item.getDatas()))
                    updateStateIcon(1, bgTwo.isSelected,switchUiElement[1].isUiElementDisabled(item.getDatas()))
                    updateStateIcon(2, bgThree.isSelected,switchUiElement[2].isUiElementDisabled(item.getDatas()))
                    bgOne.tag = switchUiElement[0]
                    bgTwo.tag = switchUiElement[1]
                    bgThree.tag = switchUiElement[2]

                    loadIcon(switchUiElement[0],iconOne)
                    loadIcon(switchUiElement[1],iconTwo)
                    loadIcon(switchUiElement[2],iconThree)
                    tvOne.visibility = View.VISIBLE
                    tvTwo.visibility = View.VISIBLE
                    tvThree.visibility = View.VISIBLE
                    tvOne.text = item.getText(switchUiElement[0], 2) ?: ""
                    tvTwo.text = item.getText(switchUiElement[1], 2) ?: ""
                    tvThree.text = item.getText(switchUiElement[2], 2) ?: ""
                    (tvOne.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin=
                        tvOne.context.resources.getDimensionPixelOffset(R.dimen.px108)

                }
                //三键
            }
            // The margins above were changed in place on the existing params. Setting the params
            // again makes the view request a new layout so the new topMargin takes effect.
            tvOne.layoutParams = tvOne.layoutParams
        }

        private fun getAnimatorByPos(pos: Int): ValueAnimator? {
            return animatorMap[pos]
        }



        /**
         * Shows the spinner in place of the status icon and starts a 5000 ms linear timer for
         * position pos. The spinner is white when switching off and gray when switching on,
         * matching the colour loadIcon later sets for the current state.
         */
        private fun playLoadingAnim(pos: Int, item: MultiSwitchActionControlBean,dataKey:String, newVal:String) {
            if (pos == -1) { return }
            Logger.log("##playLoadingAnim")
            if (newVal == "0") {
                setImageResource(pos, R.drawable.device_page_loading_white)
            } else {
                setImageResource(pos, R.drawable.device_page_loading_gray)
            }
            setLoadingVisible(pos)

            val animator: ValueAnimator? = getAnimatorByPos(pos)
            // A still-running timer for this position is cancelled before being replaced. The
            // click path never reaches here while one runs, because it returns early.
            if (animator != null && animator.isRunning) {
                getAnimatorByPos(pos)?.cancel()
            }
            //保存当前的key,value风格
            animKeyValue[pos] = dataKey to newVal
            animatorMap[pos] = ValueAnimator.ofFloat(0f, animTotalTime.toFloat()).apply {
                duration = animTotalTime
                interpolator = LinearInterpolator()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    // ValueAnimator.cancel also delivers onAnimationEnd. So this posts
                    // SceneEvent(103) and hides the spinner both on the timeout and whenever
                    // stopLoadingAnim cancels a running timer.
                    override fun onAnimationEnd(animation: Animator) {
                        //timeOut
                        EventBus.getDefault().post(SceneEvent(103))
                        stopLoadingAnim(pos)
                    }


                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
            }
            animatorMap[pos]?.start()
        }

        /**
         * Stops position pos's timer and puts the status icon back in place of the spinner. Error
         * handling and a matching bind call it.
         */
        fun stopLoadingAnim(pos: Int) {
            if (pos == -1) return
            Logger.log("##stopLoadingAnim", pos)
            getAnimatorByPos(pos)?.cancel()
            setLoadingInvisible(pos)
        }

        /**
         * Applies the same factor to both axes so the button shrinks evenly around its pivot.
         */
        private fun setBtnScale(position: Int, progress: Float, down: Boolean) {
            getCurPosBgView(position)?.apply {
                //设置缩放移动
                scaleX = getScaleByTime(progress, down)
                scaleY = getScaleByTime(progress, down)
            }
        }


        private fun getCurPosBgView(pos: Int): View? {
            return when (pos) {
                0 -> bgOne
                1 -> bgTwo
                2 -> bgThree
                else -> null
            }
        }


        private fun setLoadingAlpha(alpha: Float) {
        }

        private fun setImageResource(pos: Int, resId: Int) {
            getCurPosLoadingView(pos)?.setImageResource(resId)
        }

        /**
         * The status icon is set INVISIBLE rather than GONE, so it keeps its space and the layout
         * does not shift while the spinner shows.
         */
        private fun setLoadingVisible(pos: Int) {
            getCurPosStatusView(pos)?.visibility = View.INVISIBLE
            getCurPosLoadingView(pos)?.visibility = View.VISIBLE
        }

        private fun setLoadingInvisible(pos: Int) {
            getCurPosStatusView(pos)?.visibility = View.VISIBLE
            getCurPosLoadingView(pos)?.visibility = View.INVISIBLE
        }

        private fun getCurPosLoadingView(pos: Int): SpinView? {
            return when {
                pos == 0 -> {
                    ivButtonLoadingOne
                }
                pos == 1 -> {
                    ivButtonLoadingTwo
                }
                pos == 2 -> {
                    ivButtonLoadingThree
                }
                else -> null
            }
        }

        private fun getCurPosStatusView(pos: Int): ImageView? {
            return when {
                pos == 0 -> {
                    iconSwitchStatusOne
                }
                pos == 1 -> {
                    iconSwitchStatusTwo
                }
                pos == 2 -> {
                    iconSwitchStatusThree
                }
                else -> null
            }
        }

        private fun getCurPosViewGroup(pos: Int): Group? {
            return when {
                pos == 0 -> {
                    groupOne
                }
                pos == 1 -> {
                    groupTwo
                }
                pos == 2 -> {
                    groupThree
                }
                else -> null
            }
        }

        /**
         * Only the "bottom_action_dialog" action is handled: it opens a dialog from the next
         * page's title, description and value list. Any other action makes the tap do nothing.
         */
        private fun doCtrlAction(view: View, element: UIElement, item: BaseWidgetBean) {
            if (element.nextPage.action == "bottom_action_dialog") {
                //直接弹出一个dialog
                BottomActionDialogHelper.showDialog(
                    view,
                    item.getDeviceInfo(),
                    element.nextPage.params.title,
                    element.nextPage.params.desc,
                    element.nextPage.params.valueList)
            }
        }


        /**
         * Called from onViewDetachedFromWindow. The click handler recreates the composite if it
         * finds it disposed.
         */
        fun clear() {
            disposableList.dispose()
            disposableList.clear()
        }

        /**
         * On press, any press animation on this button is cancelled, and then the scale runs from
         * 1.0 down to 0.97 over 300 ms.
         */
        private fun btnDown(view: View) {
            val pos = getPos(view)
            getBtnAnimatorByPos(pos)?.cancel()
            btnAnimatorMap[pos] = ValueAnimator.ofFloat(0f, animButDownTime.toFloat()).apply {
                duration = animButDownTime
                interpolator = LinearInterpolator()
                addUpdateListener { animation ->
                    val progress = animation?.animatedValue as? Float
                    progress?.let {
                        setBtnScale(pos, it, true)
                    }
                }
            }
            btnAnimatorMap[pos]?.start()
        }

        /**
         * On release or cancel, the animator runs its value from 400 down to 0, so the scale
         * returns from 0.97 to 1.0 over 400 ms. Cancelling first keeps a release during the press
         * animation from fighting it.
         */
        private fun btnUp(view: View) {
            val pos = getPos(view)
            getBtnAnimatorByPos(pos)?.cancel()
            btnAnimatorMap[pos] = ValueAnimator.ofFloat(animButUpTime.toFloat(), 0f).apply {
                duration = animButUpTime
                interpolator = LinearInterpolator()
                addUpdateListener { animation ->
                    val progress = animation?.animatedValue as? Float
                    progress?.let {
                        setBtnScale(pos, it, false)
                    }
                }
            }
            btnAnimatorMap[pos]?.start()
        }

        /**
         *
         * @param down 为true的时候，递减， 否则递增
         * @param ms 已执行的时间
         */
        private fun getScaleByTime(ms: Float, down: Boolean): Float {
            val tempTime = if (down) {
                animButDownTime
            } else {
                animButUpTime
            }
            // Maps elapsed time to a scale between 0.97 and 1.0. For example, pressing at ms=150
            // of 300 gives (1-0.5)*0.03+0.97 = 0.985, and releasing at ms=0 gives 1.0.
            return (1f - ms / tempTime) * 0.03f + 0.97f
        }



        /**
         * Compares by identity with the three background views. Any other view yields -1, which
         * the callers treat as nothing to do.
         */
        private fun getPos(view: View?): Int {
            return when (view) {
                bgOne -> {
                    0
                }
                bgTwo -> {
                    1
                }
                bgThree -> {
                    2
                }
                else -> -1
            }
        }

        private fun getBtnAnimatorByPos(pos: Int): ValueAnimator? {
            return btnAnimatorMap[pos]
        }

        /**
         * Builds the drawable name from the element's default icon. When the bean reports a
         * different icon, every "ctrl" in it becomes "switch" (for example "ctrl_lamp" becomes
         * "switch_lamp"), and names without "ctrl" get a "switch_" prefix. "_on" or "_off" is then
         * appended from the value.
         */
        private fun loadIcon(element:UIElement,view: ImageView) {
            var iconName = ThemeIconUtils.asIs(element.icon.defaultVal)?:""

            val icon = ThemeIconUtils.asIs(dataBean?.getIcon(element))
            if (icon != iconName) {
                iconName = if (icon!!.startsWith("ctrl")) {
                    icon.replace("ctrl","switch")
                } else {
                    "switch_$icon"
                }
            }
            val newIcon = if (element.value=="1") "${iconName}_on" else "${iconName}_off"
            val posByImageIcon = getPosByImageIcon(view)
            // The fallback drawable is picked by whether the final name contains "on" anywhere,
            // not by the element's value.
            DeviceIconHelper.loadIconOrGif(view,newIcon, getLocalDefaultSwitchImg(newIcon))
            // A matching pending tap means the device now reports the requested value, so the
            // spinner for this position is stopped.
            if(isAnimKeyValueValid(posByImageIcon,element)){
                stopLoadingAnim(posByImageIcon)
            }
            // Pre-sets the spinner colour for the next tap from the current state: white while on,
            // gray while off.
            if (element.value=="1"){
                setImageResource(posByImageIcon, R.drawable.device_page_loading_white)
            }else{
                setImageResource(posByImageIcon, R.drawable.device_page_loading_gray)
            }
        }

        /**
         * True only when the last tap at this position was for the same dataKey and asked for the
         * value the element now has. Values other than "1" are normalised to "0" before the
         * comparison.
         */
        private fun isAnimKeyValueValid(posByImageIcon: Int, element: UIElement):Boolean {
            if (posByImageIcon==-1){
                return false
            }
            val dataKey = element.dataKey
            val value = element.value
            val realValue = if (value == "1") "1" else "0"
            return animKeyValue[posByImageIcon]?.first == dataKey && animKeyValue[posByImageIcon]?.second == realValue
        }

        /**
         * Maps the three icon views to positions 0 to 2. Any other ImageView gives -1, which makes
         * both the spinner check and the colour update no-ops.
         */
        private fun getPosByImageIcon(view: ImageView): Int {
            return when(view){
                iconOne-> 0
                iconTwo->1
                iconThree->2
                else->-1
            }
        }

        private fun getLocalDefaultSwitchImg(icon:String): Drawable {
            return if (icon.indexOf("on")!=-1) {
                itemView.resources.getDrawable(R.drawable.device_default_switch_button_on)!!
            } else {
                itemView.resources.getDrawable(R.drawable.device_default_switch_button_off)!!
            }
        }

        /**
         * A locked element shows the lock drawable. Otherwise it shows the status selector, whose
         * look follows isSelected, which is set from isChecked in both cases.
         */
        fun updateStateIcon(position: Int, isChecked:Boolean,locked:Boolean){
            if (locked) {
                getCurPosStatusView(position)?.setImageResource(R.drawable.ctrl_lock)
            } else {
                getCurPosStatusView(position)?.setImageResource(R.drawable.switch_control_page_status_selector)
            }
            getCurPosStatusView(position)?.isSelected = isChecked
        }
    }
}
