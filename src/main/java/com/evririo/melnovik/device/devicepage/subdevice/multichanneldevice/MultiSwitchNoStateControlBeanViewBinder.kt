/*
 * Binds a multi-channel switch item to a RecyclerView row through the multitype ItemViewBinder,
 * showing one, two or three push buttons. The ViewHolder looks up its child views once and keeps
 * per-position maps (0, 1, 2) for press-scale animators, loading animators and the key/value pair
 * each loading animation was started for. bind() picks the UI elements to show, optionally
 * filtered by a bit mask in customValue, and stores each element as the tag of its background
 * view. A touch scales that background down and back up, and a click reads the tag and sends the
 * value "1" for its data key through the bean, whatever the button currently shows. Detaching the
 * row disposes disposableList, and the next click creates a new one.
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
import com.evririo.melnovik.R
import com.evririo.melnovik.R.id as ViewIds
import com.evririo.melnovik.application.utils.DateTimeUtils
import com.evririo.melnovik.application.utils.ThemeIconUtils
import com.evririo.melnovik.common.ui.loading.SpinView
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicewidgets.UIElement
import com.evririo.melnovik.device.devicewidgets.utils.AnimUtils
import com.evririo.melnovik.device.utils.DeviceIconHelper
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import logging.Logger
import me.drakeet.multitype.ItemViewBinder
import model.SceneEvent

/**
 * Keeps the DeviceViewModel only to hand it to each ViewHolder it creates.
 */
class MultiSwitchNoStateControlBeanViewBinder(var viewModel: DeviceViewModel) : ItemViewBinder<MultiSwitchNoStateControlBean,
        MultiSwitchNoStateControlBeanViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: MultiSwitchNoStateControlBean) {
        holder.bind(item)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_control_multi_switch, parent, false)
        return ViewHolder(view, viewModel)

    }

    /**
     * Disposes the holder's CompositeDisposable whenever the row leaves the window, for example
     * when it scrolls off screen.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.clear()
    }

    /**
     * Owns the views of one row and all per-button animation state, keyed by position 0, 1 or 2 as
     * returned by getPos.
     */
    class ViewHolder(itemView: View, var viewModel: DeviceViewModel) : RecyclerView.ViewHolder(itemView) {
        /**
         * Set by bind; the click listener does nothing while this is still null.
         */
        var dataBean: MultiSwitchNoStateControlBean? = null
        val tvOne: TextView = itemView.findViewById(ViewIds.tv_button_1)
        val tvTwo: TextView = itemView.findViewById(ViewIds.tv_button_2)
        val tvThree: TextView = itemView.findViewById(ViewIds.tv_button_3)
        val groupOne: Group = itemView.findViewById(ViewIds.group_button_one)
        val groupTwo: Group = itemView.findViewById(ViewIds.group_button_two)
        val groupThree: Group = itemView.findViewById(ViewIds.group_button_three)
        /**
         * These three backgrounds are the click and touch targets, and bind stores the matching
         * UIElement in their tags.
         */
        val bgOne: ConstraintLayout = itemView.findViewById(ViewIds.iv_bg_one)
        val bgTwo: ConstraintLayout = itemView.findViewById(ViewIds.iv_bg_two)
        val bgThree: ConstraintLayout = itemView.findViewById(ViewIds.iv_bg_three)

        val iconOne: ImageView = itemView.findViewById(ViewIds.iv_button_one)
        val iconTwo: ImageView = itemView.findViewById(ViewIds.iv_button_two)
        val iconThree: ImageView = itemView.findViewById(ViewIds.iv_button_three)

        //加载动画 三个按钮状态
        val iconSwitchStatusOne: ImageView = itemView.findViewById(ViewIds.iv_button_status_one)
        val iconSwitchStatusTwo: ImageView = itemView.findViewById(ViewIds.iv_button_status_two)
        val iconSwitchStatusThree: ImageView = itemView.findViewById(ViewIds.iv_button_status_three)

        //加载动画 三个按钮loading
        val ivButtonLoadingOne: SpinView =
                itemView.findViewById(ViewIds.iv_button_loading_one)
        val ivButtonLoadingTwo: SpinView =
                itemView.findViewById(ViewIds.iv_button_loading_two)
        val ivButtonLoadingThree: SpinView =
                itemView.findViewById(ViewIds.iv_button_loading_three)


        /**
         * A var so the click listener can swap in a fresh instance once clear() has disposed this
         * one.
         */
        var disposableList = CompositeDisposable()
        /**
         * Shared by all three backgrounds, which it tells apart through getPos and the view's tag.
         */
        private val btnOneOnClickListener = View.OnClickListener {
            dataBean?.run {
                // A background that bind did not tag with a UIElement, such as a hidden slot,
                // ignores the click.
                val printUI = (it.tag as? UIElement) ?: return@OnClickListener
                // While a loading animation for this position is running, the click is dropped so
                // that no second command is sent.
                val anim: ValueAnimator? = getAnimatorByPos(getPos(it))
                if (anim != null && anim.isRunning) {
                    return@OnClickListener
                }
                // A disposed CompositeDisposable rejects new items, so a replacement is needed
                // after clear().
                if (disposableList.isDisposed) {
                    disposableList = CompositeDisposable()
                }
                AnimUtils.vibratorFeedback()
                // Always sends "1" for the element's dataKey, whatever its current value, and
                // changeValuesSingle may return null, in which case nothing is subscribed.
                changeValuesSingle(printUI.dataKey, "1")?.subscribe({
                }, {
                    // Here it is the Throwable, so the toast shows the error's message.
                    Toast.makeText(getApp(), it.message, Toast.LENGTH_SHORT).show()
                })?.run {
                    // Receiver is the Disposable returned by subscribe, added to the bean's
                    // disposables container.
                    disposables.add(this)
                }
            }
        }
        /**
         * Drives only the press-scale animation; the command itself goes through the click
         * listener.
         */
        private val btnOneOnTouchListener = View.OnTouchListener { view: View, event: MotionEvent ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> btnDown(view)
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> btnUp(view)
            }
            // Returns false so the event is not consumed and the view still delivers its click.
            return@OnTouchListener false
        }

        /**
         * Press-in lasts 300 ms, release 400 ms, and the loading spinner 5000 ms; getScaleByTime
         * divides by the first two.
         */
        val animButDownTime = 300L
        val animButUpTime = 400L
        val animTotalTime = 5000L

        /**
         * Position → (dataKey, value) pair that the current loading animation was started for.
         */
        var animKeyValue: HashMap<Int, Pair<String, String>> = HashMap()
        /**
         * Position → loading animator, which the click listener checks to block repeated taps.
         */
        var animatorMap: HashMap<Int, ValueAnimator> = HashMap()
        /**
         * Position → latest press or release scale animator, so a new touch can cancel the old
         * one.
         */
        var btnAnimatorMap: HashMap<Int, ValueAnimator> = HashMap()

        init {
            bgOne.setOnClickListener(btnOneOnClickListener)
            bgTwo.setOnClickListener(btnOneOnClickListener)
            bgThree.setOnClickListener(btnOneOnClickListener)
            bgOne.setOnTouchListener(btnOneOnTouchListener)
            bgTwo.setOnTouchListener(btnOneOnTouchListener)
            bgThree.setOnTouchListener(btnOneOnTouchListener)
        }

        /**
         * Marks the status view selected, then animates 0→300 over 300 ms; at 150 ms the scale is
         * 1 − (150/300)·0.03 = 0.985, reaching 0.97 at the end.
         */
        private fun btnDown(view: View) {
            val pos = getPos(view)
            getCurPosStatusView(pos)?.isSelected = true
            getBtnAnimatorByPos(pos)?.cancel()//取消上一次动画（如果有）
            val anim = ValueAnimator.ofFloat(0f, animButDownTime.toFloat())
            anim?.duration = animButDownTime
            anim?.interpolator = LinearInterpolator()
            anim?.addUpdateListener { valueAnimator: ValueAnimator ->
                (valueAnimator.animatedValue as? Float)?.run {
                    setBtnScale(pos, this, true)
                }
            }
            btnAnimatorMap[pos] = anim
            anim?.start()
        }

        /**
         * Animates 400→0 over 400 ms, so the scale runs from 0.97 back to 1.0; if released
         * mid-press, scaling restarts from 0.97 rather than from the current value.
         */
        private fun btnUp(view: View) {
            val pos = getPos(view)
            getCurPosStatusView(pos)?.isSelected = false
            getBtnAnimatorByPos(pos)?.cancel()//取消上一次动画（如果有）
            val anim = ValueAnimator.ofFloat(animButUpTime.toFloat(), 0f)
            anim?.duration = animButUpTime
            anim?.interpolator = LinearInterpolator()
            anim?.addUpdateListener { valueAnimator: ValueAnimator ->
                (valueAnimator.animatedValue as? Float)?.run {
                    setBtnScale(pos, this, false)
                }
            }
            btnAnimatorMap[pos] = anim
            anim?.start()
        }

        /**
         * Maps a background view to 0, 1 or 2; null or any other view gives -1, which the loading
         * helpers treat as "do nothing".
         */
        private fun getPos(view: View?): Int {
            var pos = -1
            view?.run {
                pos = when (this) {
                    bgOne -> 0
                    bgTwo -> 1
                    bgThree -> 2
                    else -> -1
                }
            }
            return pos
        }

        /**
         * Any value other than "1" counts as "0", so a recorded ("k", "0") matches an element
         * whose value is "0" or anything else but "1".
         */
        private fun isAnimKeyValueValid(pos: Int, printUI: UIElement): Boolean {
            if (pos == -1) return false
            val dataKey = printUI.dataKey
            val value = if (printUI.value == "1") "1" else "0"
            return animKeyValue[pos]?.first == dataKey && animKeyValue[pos]?.second == value
        }

        /**
         * Builds the icon name from the linked icon when it differs from the default; for example,
         * "ctrl_light" becomes "switch_light" and "fan" becomes "switch_fan", and value "1" then
         * yields "switch_light_on".
         */
        private fun loadIcon(printUI: UIElement, view: ImageView) {
            val asIs = ThemeIconUtils.asIs(printUI.icon.defaultVal)
                    ?: ""
            //是否联动更改icon
            val linkedIcon: String? = ThemeIconUtils.asIs(dataBean?.getIcon(printUI))//联动图片
            // replace() changes every "ctrl" in the name, not just the first one.
            var icon: String = if (linkedIcon != asIs) {//联动后的图片
                if (linkedIcon!!.startsWith("ctrl")) {
                    linkedIcon.replace("ctrl", "switch")
                } else {
                    "switch_$linkedIcon"
                }
            } else {
                asIs
            }
            // Only the exact value "1" gives the _on variant; any other value, including null,
            // gives _off.
            icon = if (printUI.value == "1") "${icon}_on" else "${icon}_off"
            getPosByImageIcon(view)
            DeviceIconHelper.loadIconOrGif(view, icon, getLocalDefaultSwitchImg(icon))
        }

        private fun getPosByImageIcon(view: ImageView): Int {
            return when (view) {
                iconOne -> 0
                iconTwo -> 1
                iconThree -> 2
                else -> -1
            }
        }

        /**
         * Fallback drawable, chosen by whether "on" appears anywhere in the icon name.
         */
        private fun getLocalDefaultSwitchImg(str: String): Drawable {
            return if (str.indexOf("on") != -1) {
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

        //加载动画view
        private fun getCurPosLoadingView(pos: Int): SpinView? {
            // Spinner view for a position, or null for -1 and any other out-of-range value.
            return when (pos) {
                0 -> ivButtonLoadingOne
                1 -> ivButtonLoadingTwo
                2 -> ivButtonLoadingThree
                else -> {
                    null
                }
            }
        }

        //button状态view
        private fun getCurPosStatusView(pos: Int): ImageView? {
            // Status image for a position; its selected state follows the touch, and it is swapped
            // with the spinner while loading.
            return when (pos) {
                0 -> iconSwitchStatusOne
                1 -> iconSwitchStatusTwo
                2 -> iconSwitchStatusThree
                else -> {
                    null
                }
            }
        }

        // icon group view
        private fun getCurPosViewGroup(pos: Int): Group? {
            return when (pos) {
                0 -> groupOne
                1 -> groupTwo
                2 -> groupThree
                else -> {
                    null
                }
            }
        }

        private fun setBtnScale(pos: Int, value: Float, isDown: Boolean) {
            getCurPosBgView(pos)?.run {
                val scaleByTime = getScaleByTime(value, isDown)
                scaleX = scaleByTime
                scaleY = scaleByTime
            }
        }

        /**
         * Linear shrink of at most 3%: time equal to the full duration gives 0.97, and time 0
         * gives 1.0.
         */
        private fun getScaleByTime(time: Float, isDownAnim: Boolean): Float {
            return if (isDownAnim) {
                1f - (time / animButDownTime) * 0.03f
            } else {
                1f - (time / animButUpTime) * 0.03f
            }
        }

        //button背景view
        private fun getCurPosBgView(pos: Int): View? {
            return when (pos) {
                0 -> bgOne
                1 -> bgTwo
                2 -> bgThree
                else -> {
                    null
                }
            }
        }

        private fun setImageResource(pos: Int, resId: Int) {
            getCurPosLoadingView(pos)?.setImageResource(resId)
        }

        private fun setLoadingAlpha(alpha: Float) {
        }

        //加载动画控制
        private fun playLoadingAnim(pos: Int, data: MultiSwitchNoStateControlBean, key: String, value: String) {
            // Position -1 is ignored. Otherwise the status image is replaced by a spinner for 5000
            // ms, and the key/value pair is recorded in animKeyValue.
            if (pos == -1) return
            Logger.log("##playLoadingAnim")
            //加载动画
            if (value == "0") {
                // A white spinner is used when value is "0" and a gray one otherwise.
                setImageResource(pos, R.drawable.device_page_loading_white)
            } else {
                setImageResource(pos, R.drawable.device_page_loading_gray)
            }
            setLoadingVisible(pos)
            val anim: ValueAnimator? = getAnimatorByPos(pos)
            // A running animator for this position is cancelled before the new one is created.
            if (anim != null && anim.isRunning) {
                getAnimatorByPos(pos)?.cancel()
            }
            // Recorded before the animator starts, so isAnimKeyValueValid can compare it with
            // later data.
            animKeyValue[pos] = Pair(key, value)
            val loadingAnim = ValueAnimator.ofFloat(0f, animTotalTime.toFloat())
            loadingAnim?.duration = animTotalTime
            loadingAnim?.interpolator = LinearInterpolator()
            loadingAnim?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
                // Runs after the full 5000 ms and also on cancel(), since Animator.cancel() also
                // delivers onAnimationEnd.
                override fun onAnimationEnd(animation: Animator) {
                    //发送刷新界面消息
                    EventBus.getDefault().post(SceneEvent(103))
                    stopLoadingAnim(pos)
                }
            })
            // Replaces the map entry only after the old animator was cancelled, so stopLoadingAnim
            // inside that cancel still sees the old one.
            animatorMap[pos] = loadingAnim
            loadingAnim?.start()
        }

        //停止加载动画
        private fun stopLoadingAnim(pos: Int) {
            // Cancels the stored animator and shows the status image again; position -1 is
            // ignored.
            if (pos == -1) return
            Logger.log("##stopLoadingAnim", pos)
            getAnimatorByPos(pos)?.cancel()
            setLoadingInvisible(pos)
        }

        //显示当前按钮loading
        private fun setLoadingVisible(pos: Int) {
            // Status image and spinner share a slot: exactly one is VISIBLE and the other
            // INVISIBLE, which keeps the layout size unchanged.
            getCurPosStatusView(pos)?.run {
                visibility = View.INVISIBLE
            }
            getCurPosLoadingView(pos)?.run {
                visibility = View.VISIBLE
            }
        }

        //把loading置为不可见
        private fun setLoadingInvisible(pos: Int) {
            getCurPosStatusView(pos)?.run {
                visibility = View.VISIBLE
            }
            getCurPosLoadingView(pos)?.run {
                visibility = View.INVISIBLE
            }
        }

        /**
         * Rebinds a recycled row: it enables buttons by online state, picks the elements to show
         * and lays out one, two or three slots with their tags, icons and labels.
         */
        fun bind(bean: MultiSwitchNoStateControlBean) {
            dataBean = bean
            // Offline items disable all three backgrounds, so neither touch scaling nor clicks
            // react.
            bgOne.isEnabled = bean.isOnLine
            bgTwo.isEnabled = bean.isOnLine
            bgThree.isEnabled = bean.isOnLine

            // May be overridden by the bit count of customValue.
            var buttonSize = bean.buttonSize
            val tempUiElement = mutableListOf<Any>()
            tempUiElement.addAll(bean.switchUiElement)
            val customValue = bean.customValue
            // customValue 按位选择要显示的按钮
            if (customValue != null && DateTimeUtils.isDigitsOnly(customValue)) {
                // Bits 0–2 select switchUiElement entries 0–2; for example, "5" (binary 101) keeps
                // entries 0 and 2 and sets buttonSize to 2, while higher bits are ignored.
                tempUiElement.clear()
                var calculateBit = 0
                val bit = customValue.toInt()
                if (bit and 0x01 == 1) {
                    calculateBit += 1
                    tempUiElement.add(bean.switchUiElement[0])
                }
                if (bit shr 1 and 0x01 == 1) {
                    calculateBit += 1
                    tempUiElement.add(bean.switchUiElement[1])
                }
                if (bit shr 2 and 0x01 == 1) {
                    calculateBit += 1
                    tempUiElement.add(bean.switchUiElement[2])
                }
                // A mask with none of the low three bits set, such as "8", restores the full list
                // and keeps bean.buttonSize.
                if (calculateBit != 0) {
                    buttonSize = calculateBit
                } else {
                    tempUiElement.addAll(bean.switchUiElement)
                }
            }
            // Any buttonSize other than 1, 2 or 3 leaves the slots as they were.
            when (buttonSize) {
                3 -> {
                    groupOne.visibility = View.VISIBLE
                    groupTwo.visibility = View.VISIBLE
                    groupThree.visibility = View.VISIBLE
                    // Backgrounds stay selected while bound, and status views start unselected
                    // until a touch sets them.
                    bgOne.isSelected = true
                    bgTwo.isSelected = true
                    bgThree.isSelected = true
                    getCurPosStatusView(0)?.isSelected = false
                    getCurPosStatusView(1)?.isSelected = false
                    getCurPosStatusView(2)?.isSelected = false
                    bgOne.tag = tempUiElement[0]
                    bgTwo.tag = tempUiElement[1]
                    bgThree.tag = tempUiElement[2]
                    loadIcon(tempUiElement[0] as UIElement, iconOne)
                    loadIcon(tempUiElement[1] as UIElement, iconTwo)
                    loadIcon(tempUiElement[2] as UIElement, iconThree)

                    tvOne.visibility = View.VISIBLE
                    tvTwo.visibility = View.VISIBLE
                    tvThree.visibility = View.VISIBLE
                    val oneTxt: String = dataBean?.getText(tempUiElement[0] as UIElement, 2) ?: ""
                    val twoTxt: String = dataBean?.getText(tempUiElement[1] as UIElement, 2) ?: ""
                    val threeTxt: String = dataBean?.getText(tempUiElement[2] as UIElement, 2) ?: ""
                    tvOne.text = oneTxt
                    tvTwo.text = twoTxt
                    tvThree.text = threeTxt
                    // The label's top margin is set on the existing params object, and the change
                    // is applied at the end of bind.
                    val layoutParams: ViewGroup.LayoutParams = tvOne.layoutParams
                    val params: ViewGroup.MarginLayoutParams? = layoutParams as? ConstraintLayout.LayoutParams
                    params?.run {
                        //设置文本上margin
                        topMargin = tvOne.context.resources.getDimensionPixelOffset(R.dimen.px108)
                    }
                }
                // Two buttons use the outer slots: element 0 goes to the first slot and element 1
                // to the third, while the middle slot is hidden.
                2 -> {
                    groupOne.visibility = View.VISIBLE
                    groupTwo.visibility = View.GONE
                    groupThree.visibility = View.VISIBLE
                    bgOne.isSelected = true
                    bgThree.isSelected = true
                    getCurPosStatusView(0)?.isSelected = false
                    getCurPosStatusView(2)?.isSelected = false
                    bgOne.tag = tempUiElement[0]
                    // The second element's tag sits on bgThree, so getPos reports position 2 for
                    // it.
                    bgThree.tag = tempUiElement[1]
                    loadIcon(tempUiElement[0] as UIElement, iconOne)
                    loadIcon(tempUiElement[1] as UIElement, iconThree)

                    tvOne.visibility = View.VISIBLE
                    tvTwo.visibility = View.GONE
                    tvThree.visibility = View.VISIBLE
                    val oneTxt: String = dataBean?.getText(tempUiElement[0] as UIElement, 2) ?: ""
                    val twoTxt: String = dataBean?.getText(tempUiElement[1] as UIElement, 2) ?: ""
                    tvOne.text = oneTxt
                    tvThree.text = twoTxt
                    val layoutParams: ViewGroup.LayoutParams = tvOne.layoutParams
                    val params: ViewGroup.MarginLayoutParams? = layoutParams as? ConstraintLayout.LayoutParams
                    params?.run {
                        //设置文本上margin
                        topMargin = tvOne.context.resources.getDimensionPixelOffset(R.dimen.px108)
                    }
                }
                // A single button uses the first slot only, with its own rounded background, a
                // larger icon and a deeper label margin.
                1 -> {
                    groupOne.visibility = View.VISIBLE
                    groupTwo.visibility = View.GONE
                    groupThree.visibility = View.GONE
                    val printUI = tempUiElement[0] as UIElement
                    bgOne.isSelected = true
                    getCurPosStatusView(0)?.isSelected = false
                    bgOne.tag = tempUiElement[0]
                    // Swaps the first slot's background drawable for the rounded selector.
                    bgOne.background = itemView.resources
                            .getDrawable(R.drawable.device_bg_left_and_right_round_selector)
                    // Only a positive, fixed height is resized; match-parent, wrap-content and 0
                    // keep their sizing.
                    if (iconOne.layoutParams.height > 0) {
                        iconOne.layoutParams.height = itemView.resources.getDimensionPixelSize(R.dimen.px204)
                        iconOne.layoutParams.width = itemView.resources.getDimensionPixelSize(R.dimen.px144)
                    }
                    (tvOne.layoutParams as ConstraintLayout.LayoutParams).topMargin = itemView.resources
                            .getDimensionPixelSize(R.dimen.px175)
                    loadIcon(printUI, iconOne)

                    tvOne.visibility = View.VISIBLE
                    tvTwo.visibility = View.GONE
                    tvThree.visibility = View.GONE
                    val oneTxt: String = dataBean?.getText(printUI, 2) ?: ""
                    tvOne.text = oneTxt
                    val layoutParams = tvOne.layoutParams
                    val params: ViewGroup.MarginLayoutParams? = layoutParams as? ConstraintLayout.LayoutParams
                    params?.run {
                        //设置文本上margin
                        topMargin = tvOne.context.resources.getDimensionPixelOffset(R.dimen.px175)
                    }
                }
            }
            // Setting the same params object again applies the margins changed in place above and
            // requests a new layout.
            tvOne.layoutParams = tvOne.layoutParams
        }

        /**
         * Disposes every subscription held in disposableList; after this, isDisposed is true, so
         * the next click creates a new CompositeDisposable.
         */
        fun clear() {
            this.disposableList.dispose()
            this.disposableList.clear()

        }
    }
}
