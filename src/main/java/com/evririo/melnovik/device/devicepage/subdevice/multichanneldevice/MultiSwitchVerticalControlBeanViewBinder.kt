/*
 * Renders one list row with two vertical switch buttons and turns taps on them into switch value
 * changes. The binder inflates the row, and the ViewHolder binds a MultiSwitchVerticalControlBean
 * by picking two UIElements, storing each one as its button's tag and loading its icon and text. A
 * tap flips the tagged element's value, starts a five-second spinner for that button and sends the
 * change through changeValuesSingle. The spinner stops when a rebind shows the requested value,
 * when the request fails, or when the five seconds run out. Touch events separately play a short
 * press-scale animation on the same button.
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

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.DateTimeUtils
import com.evririo.melnovik.application.utils.ThemeIconUtils
import com.evririo.melnovik.common.ui.loading.SpinView
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicewidgets.UIElement
import com.evririo.melnovik.device.devicewidgets.utils.AnimUtils
import com.evririo.melnovik.device.utils.DeviceIconHelper

import io.reactivex.disposables.CompositeDisposable

import logging.Logger

import me.drakeet.multitype.ItemViewBinder

import model.SceneEvent

/**
 * Item binder for the vertical two-switch row; each ViewHolder it creates gets the same
 * DeviceViewModel.
 */
class MultiSwitchVerticalControlBeanViewBinder(var viewModel: DeviceViewModel) :
    ItemViewBinder<MultiSwitchVerticalControlBean, MultiSwitchVerticalControlBeanViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: MultiSwitchVerticalControlBean) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(
            R.layout.item_control_multi_switch_vertical,
            parent, false
        )
        return ViewHolder(view, viewModel)
    }

    /**
     * On detach the holder disposes its own CompositeDisposable; the request subscriptions live in
     * the bean's disposables and are not touched here.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.clear()
    }

    /**
     * Per-row state is kept in maps keyed by button position, where 0 is the first button, 1 the
     * second and -1 any other view.
     */
    class ViewHolder(itemView: View, var viewModel: DeviceViewModel) :
        RecyclerView.ViewHolder(itemView) {

        var dataBean: MultiSwitchVerticalControlBean? = null
        var disposableList = CompositeDisposable()

        val tvOne: TextView = itemView.findViewById(R.id.tv_button_1)
        val tvTwo: TextView = itemView.findViewById(R.id.tv_button_2)
        val groupOne: Group = itemView.findViewById(R.id.group_button_one)
        val groupTwo: Group = itemView.findViewById(R.id.group_button_two)
        val bgOne: ConstraintLayout = itemView.findViewById(R.id.iv_bg_one)
        val bgTwo: ConstraintLayout = itemView.findViewById(R.id.iv_bg_two)
        val iconOne: ImageView = itemView.findViewById(R.id.iv_button_one)
        val iconTwo: ImageView = itemView.findViewById(R.id.iv_button_two)
        val iconSwitchStatusOne: ImageView = itemView.findViewById(R.id.iv_button_status_one)
        val iconSwitchStatusTwo: ImageView = itemView.findViewById(R.id.iv_button_status_two)
        val ivButtonLoadingOne: SpinView = itemView.findViewById(R.id.iv_button_loading_one)
        val ivButtonLoadingTwo: SpinView = itemView.findViewById(R.id.iv_button_loading_two)

        init {
            bgOne.setOnClickListener { btnOneOnClickListener(it) }
            // Both buttons share one click handler; getPos tells them apart by comparing the
            // clicked view with bgOne and bgTwo.
            bgTwo.setOnClickListener { btnOneOnClickListener(it) }

            bgOne.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        btnDown(v)
                    }
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        btnUp(v)
                    }
                }
                // Returning false leaves the event unconsumed, so the view still handles it and
                // the click listener fires after the press animation starts.
                false
            }

            bgTwo.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        btnDown(v)
                    }
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        btnUp(v)
                    }
                }
                false
            }
        }

        private fun btnOneOnClickListener(view: View?) {
            // Taps before the first bind are ignored.
            val dataBean = dataBean ?: return
            val tag = view?.tag ?: return
            if (tag !is UIElement) {
                return
            }
            val pos = getPos(view)
            val animator = getAnimatorByPos(pos)
            // While this button's loading animator is running, further taps are dropped, so only
            // one change per button is in flight.
            if (animator != null && animator.isRunning()) {
                return
            }
            // clear() disposes this container on detach, so a tap after reattaching needs a fresh
            // one.
            if (disposableList.isDisposed()) {
                disposableList = CompositeDisposable()
            }
            // Any value other than "1", including an empty or null value, becomes "1"; only "1"
            // becomes "0".
            val value = if (tag.value == "1") "0" else "1"
            playLoadingAnim(pos, dataBean, tag.dataKey, value)
            AnimUtils.vibratorFeedback()
            val observable = dataBean.changeValuesSingle(
                tag.dataKey,
                value
            )
            // Success does nothing here: the spinner stops once a rebind shows the new value, or
            // when the timer ends. An error stops it at once. If the observable is null, nothing
            // is sent and the spinner runs until the timer ends.
            val disposable = observable?.subscribe({
            }, {
                stopLoadingAnim(pos)
            })
            if (disposable != null) {
                dataBean.disposables.add(disposable)
            }
        }

        /**
         * Durations in milliseconds: press-down scale, release scale and the longest time the
         * loading spinner runs.
         */
        val animButDownTime = 300L
        val animButUpTime = 400L
        val animTotalTime = 5000L
        /**
         * Pending change per position, as (dataKey, requested value), which isAnimKeyValueValid
         * compares against bound data.
         */
        var animKeyValue = HashMap<Int, Pair<String, String>>()
        var animatorMap = HashMap<Int, ValueAnimator?>()
        var btnAnimatorMap = HashMap<Int, ValueAnimator?>()

        /**
         * Cancels any press animation still running on this button, then drives elapsed time from
         * 0 to 300 ms so the scale shrinks from 1.0 to 0.97.
         */
        private fun btnDown(view: View) {
            val pos = getPos(view)
            var animator = getBtnAnimatorByPos(pos)
            animator?.cancel()
            animator = ValueAnimator.ofFloat(0f, animButDownTime.toFloat())?.apply {
                duration = animButDownTime
                interpolator = LinearInterpolator()
                addUpdateListener {
                    val tempValue = it.animatedValue
                    if (tempValue is Float) {
                        setBtnScale(pos, tempValue, true)
                    }
                }
            }
            btnAnimatorMap[pos] = animator
            animator?.start()
        }

        private fun btnUp(view: View) {
            val pos = getPos(view)
            var animator = getBtnAnimatorByPos(pos)
            animator?.cancel()
            // Time runs backward from 400 to 0, so the scale starts at 0.97 and grows back to 1.0.
            animator = ValueAnimator.ofFloat(animButUpTime.toFloat(), 0f)?.apply {
                duration = animButUpTime
                interpolator = LinearInterpolator()
                addUpdateListener {
                    val tempValue = it.animatedValue
                    if (tempValue is Float) {
                        setBtnScale(pos, tempValue, false)
                    }
                }
            }
            btnAnimatorMap[pos] = animator
            animator?.start()
        }

        private fun setBtnScale(pos: Int, time: Float, isDownOrUp: Boolean) {
            // Position -1 has no background view, so nothing is scaled.
            val view = getCurPosBgView(pos) ?: return
            view.scaleX = getScaleByTime(time, isDownOrUp)
            view.scaleY = getScaleByTime(time, isDownOrUp)
        }

        // Maps the elapsed press time to a scale between 0.97 and 1.0
        private fun getScaleByTime(time: Float, isDownOrUp: Boolean): Float {
            val totalTime = if (isDownOrUp) animButDownTime else animButUpTime
            // Example: press-down at 150 ms gives (1 - 150/300) * 0.03 + 0.97 = 0.985; release at
            // 400 ms gives 0.97 and at 0 ms gives 1.0.
            return (1f - time / totalTime) * 0.03f + 0.97f
        }

        private fun playLoadingAnim(
            pos: Int,
            dataBean: MultiSwitchVerticalControlBean,
            key: String,
            value: String
        ) {
            if (pos == -1) return
            Logger.log("##playLoadingAnim")
            // The spinner drawable follows the state before the toggle. A target of "0" means the
            // switch is currently on, which loadIcon also draws with the white spinner.
            if (value == "0") {
                setImageResource(pos, R.drawable.device_page_loading_white)
            } else {
                setImageResource(pos, R.drawable.device_page_loading_gray)
            }
            setLoadingVisible(pos)
            // A spinner still running for this button is cancelled before the new one replaces it
            // in animatorMap.
            if (getAnimatorByPos(pos)?.isRunning() == true) {
                getAnimatorByPos(pos)?.cancel()
            }
            // Recorded before the animator starts so that a rebind arriving during the spinner can
            // recognise the confirming value.
            animKeyValue[pos] = Pair(key, value)
            val animator = ValueAnimator.ofFloat(0f, animTotalTime.toFloat())?.apply {
                duration = animTotalTime
                interpolator = LinearInterpolator()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    // Reached when the five seconds run out. Posts SceneEvent(103) and restores
                    // the status icon.
                    override fun onAnimationEnd(animation: Animator) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(SceneEvent(103))
                        stopLoadingAnim(pos)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }

                })
            }
            animatorMap[pos] = animator
            animator?.start()
        }

        /**
         * Normalises the bound value the same way the toggle does: "1" stays "1" and anything else
         * counts as "0". Example: pending ("k", "1") matches an element with dataKey "k" and value
         * "1".
         */
        private fun isAnimKeyValueValid(pos: Int, data: UIElement): Boolean {
            if (pos == -1) {
                return false
            }
            val key = data.dataKey
            val value = if (data.value == "1") "1" else "0"
            return animKeyValue[pos]?.first == key && animKeyValue[pos]?.second == value
        }

        private fun loadIcon(element: UIElement, view: ImageView) {
            // When the bean's icon differs from the element's default, the name is rewritten:
            // "ctrl_light" becomes "switch_light", and "fan" becomes "switch_fan". Then "_on" or
            // "_off" is appended.
            var iconName = ThemeIconUtils.asIs(element.icon.defaultVal) ?: ""
            val iconDataKey = ThemeIconUtils.asIs(dataBean?.getIcon(element))
            if (iconDataKey != iconName) {
                iconName = if (iconDataKey!!.startsWith("ctrl")) iconDataKey.replace(
                    "ctrl",
                    "switch"
                ) else {
                    "switch_$iconDataKey"
                }
            }
            val status = if (element.value == "1") "_on" else "_off"
            val iconUrl = "$iconName$status"
            val pos = getPosByImageIcon(view)
            // The local default drawable is the fallback when the named icon or gif cannot be
            // shown.
            DeviceIconHelper.loadIconOrGif(view, iconUrl, getLocalDefaultSwitchImg(iconUrl))
            // The spinner stops only when the bound data shows the exact key and value the tap
            // asked for; other rebinds leave it running.
            if (isAnimKeyValueValid(pos, element)) {
                stopLoadingAnim(pos)
            }
            // Resets the spinner drawable to match the current state, so the next tap's spinner
            // starts with the right colour.
            if (element.value == "1") {
                setImageResource(pos, R.drawable.device_page_loading_white)
            } else {
                setImageResource(pos, R.drawable.device_page_loading_gray)
            }
        }

        /**
         * Picks the on drawable if "on" appears anywhere in the name, otherwise the off drawable.
         */
        private fun getLocalDefaultSwitchImg(status: String): Drawable {
            return if (status.indexOf("on") != -1) {
                itemView.resources.getDrawable(R.drawable.device_default_switch_button_on)
            } else {
                itemView.resources.getDrawable(R.drawable.device_default_switch_button_off)
            }
        }

        private fun getAnimatorByPos(pos: Int): ValueAnimator? {
            return animatorMap[pos]
        }

        private fun getBtnAnimatorByPos(pos: Int): ValueAnimator? {
            return btnAnimatorMap[pos]
        }

        /**
         * Any view other than the two backgrounds maps to -1, which every position-based helper
         * treats as a no-op.
         */
        private fun getPos(view: View?): Int {
            var pos = -1
            if (view != null) {
                if (view == bgOne) {
                    pos = 0
                } else if (view == bgTwo) {
                    pos = 1
                }
            }
            return pos
        }

        private fun getPosByImageIcon(icon: ImageView): Int {
            return if (icon == iconOne) 0 else if (icon == iconTwo) 1 else -1
        }

        private fun getCurPosBgView(pos: Int): View? {
            return when (pos) {
                0 -> bgOne
                1 -> bgTwo
                else -> null
            }
        }

        private fun getCurPosStatusView(pos: Int): ImageView? {
            return when (pos) {
                0 -> iconSwitchStatusOne
                1 -> iconSwitchStatusTwo
                else -> null
            }
        }

        private fun getCurPosLoadingView(pos: Int): SpinView? {
            return when (pos) {
                0 -> ivButtonLoadingOne
                1 -> ivButtonLoadingTwo
                else -> null
            }
        }

        private fun getCurPosViewGroup(pos: Int): Group? {
            return when (pos) {
                0 -> groupOne
                1 -> groupTwo
                else -> null
            }
        }

        /**
         * Cancels the loading animator for the position and shows the status icon again. Calling
         * it when nothing is running only resets visibility.
         */
        internal fun stopLoadingAnim(pos: Int) {
            if (pos == -1) {
                return
            }
            Logger.log("##stopLoadingAnim", pos)
            val animator = getAnimatorByPos(pos)
            animator?.cancel()
            setLoadingInvisible(pos)
        }

        private fun setImageResource(pos: Int, resId: Int) {
            getCurPosLoadingView(pos)?.setImageResource(resId)
        }

        private fun setLoadingAlpha(alpha: Float) {
        }

        /**
         * INVISIBLE keeps the status icon's layout space, so the spinner takes its place without
         * shifting the row.
         */
        private fun setLoadingVisible(pos: Int) {
            getCurPosStatusView(pos)?.visibility = View.INVISIBLE
            getCurPosLoadingView(pos)?.visibility = View.VISIBLE
        }

        private fun setLoadingInvisible(pos: Int) {
            getCurPosStatusView(pos)?.visibility = View.VISIBLE
            getCurPosLoadingView(pos)?.visibility = View.INVISIBLE
        }

        fun bind(
            bean: MultiSwitchVerticalControlBean
        ) {
            this.dataBean = bean
            // When the device is offline both buttons are disabled, so they take no clicks.
            bgOne.isEnabled = bean.isOnLine
            bgTwo.isEnabled = bean.isOnLine
            bean.buttonSize
            val list = ArrayList<UIElement>()
            // By default the first elements of switchUiElement are shown in order.
            list.addAll(bean.switchUiElement)
            val customValue = bean.customValue
            // Each set bit of customValue selects the switch element at that index
            if (customValue != null && DateTimeUtils.isDigitsOnly(customValue)) {
                list.clear()
                // Example: "6" is binary 110 and selects elements 1 and 2. "0" selects none, so
                // hideCount stays 0 and the full list is restored. Setting bit 2 requires
                // switchUiElement to have at least three entries.
                val hideBtnInt = customValue.toInt()
                var hideCount = 0
                if (hideBtnInt and 1 == 1) {
                    hideCount++
                    list.add(bean.switchUiElement[0])
                }
                if ((hideBtnInt shr 1) and 1 == 1) {
                    hideCount++
                    list.add(bean.switchUiElement[1])
                }
                if ((hideBtnInt shr 2) and 1 == 1) {
                    hideCount++
                    list.add(bean.switchUiElement[2])
                }
                if (hideCount == 0) {
                    list.addAll(bean.switchUiElement)
                }
            }

            groupOne.visibility = View.VISIBLE
            groupTwo.visibility = View.VISIBLE
            // Only the first two entries of the chosen list are shown, so it must hold at least
            // two; any further entries are ignored.
            bgOne.isSelected = list[0].value == "1"
            bgTwo.isSelected = list[1].value == "1"
            iconSwitchStatusOne.isSelected = bgOne.isSelected
            iconSwitchStatusTwo.isSelected = bgTwo.isSelected
            // The tags carry each button's UIElement to the click handler, which reads its dataKey
            // and value from there.
            bgOne.tag = list[0]
            bgTwo.tag = list[1]

            // loadIcon runs after the tags are set and may stop a pending spinner when this bind
            // confirms the requested value.
            loadIcon(list[0], iconOne)
            loadIcon(list[1], iconTwo)
            tvOne.visibility = View.VISIBLE
            tvTwo.visibility = View.VISIBLE
            tvOne.text = dataBean?.getText(list[0], 2) ?: ""
            tvTwo.text = dataBean?.getText(list[1], 2) ?: ""
        }

        /**
         * Called on detach. A later tap replaces the disposed container before it is used again.
         */
        fun clear() {
            disposableList.dispose()
            disposableList.clear()
        }

    }

}
