/*
 * Binds a row of up to three toggle buttons to a MultiSwitchControlBean inside a multitype
 * RecyclerView list. The binder creates one ViewHolder per row and forwards each bind to it, and
 * the holder maps slot indices 0 to 2 onto its background, icon, status and spinner views. A tap
 * reads the UIElement stored in the tapped background's tag and flips its value. It then shows a
 * spinner for up to five seconds and asks the bean to send the change. A later bind whose element
 * matches the pending key and value stops the spinner early, while pressing and releasing scales
 * the background between 0.97 and 1.0.
 */
package com.evririo.melnovik.device.devicepage.subdevice.multichanneldevice

import android.annotation.SuppressLint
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
import com.drabevan.arms.lifecycle.delegate.app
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
import org.greenrobot.eventbus.EventBus

/**
 * 双 三控开关
 */
class MultiSwitchControlBeanViewBinder(var viewModel: DeviceViewModel) :
        ItemViewBinder<MultiSwitchControlBean, MultiSwitchControlBeanViewBinder.ViewHolder>() {
    /**
     * Binding is delegated entirely to the holder, which keeps the bean for later clicks.
     */
    override fun onBindViewHolder(holder: ViewHolder, bean: MultiSwitchControlBean) {
        holder.bind(bean)
    }

    /**
     * Each holder receives the binder's viewModel at creation time.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.item_control_multi_switch, parent, false)
        return ViewHolder(itemView, viewModel)
    }


    /**
     * Disposes the holder's CompositeDisposable when the row leaves the window; the click listener
     * creates a fresh one when it finds it disposed.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.clear()
    }

    /**
     * All per-slot state (pending toggle, spinner timers, press animators) is kept in maps keyed
     * by slot index 0 to 2, and -1 means the view is not a slot.
     */
    class ViewHolder(itemView: View, var viewModel: DeviceViewModel) : RecyclerView.ViewHolder(itemView) {

        /**
         * Ends the pending-toggle spinner for a slot and shows the status icon again. On Android,
         * cancelling a started animator also calls its onAnimationEnd, so this posts the
         * SceneEvent and enters this method once more; that second pass finds nothing running and
         * only reapplies visibility.
         */
        private fun stopLoadingAnim(pos: Int) {
            if (pos == -1) return
            Logger.log("##stopLoadingAnim", pos)
            getAnimatorByPos(pos)?.cancel()
            setLoadingInvisible(pos)

        }

        /**
         * Text labels per slot; only tvOne has its top margin changed by bind.
         */
        val tvOne: TextView = itemView.findViewById(R.id.tv_button_1)
        val tvTwo: TextView = itemView.findViewById(R.id.tv_button_2)
        val tvThree: TextView = itemView.findViewById(R.id.tv_button_3)

        /**
         * Groups toggle a whole slot's visibility; with two buttons the middle slot is hidden and
         * slots one and three are used.
         */
        val groupOne: Group = itemView.findViewById(R.id.group_button_one)
        val groupTwo: Group = itemView.findViewById(R.id.group_button_two)
        val groupThree: Group = itemView.findViewById(R.id.group_button_three)


        /**
         * Backgrounds are the touch and click targets; each carries its UIElement in its tag, and
         * getPos maps them back to slot 0, 1 or 2.
         */
        val bgOne: ConstraintLayout = itemView.findViewById(R.id.iv_bg_one)
        val bgTwo: ConstraintLayout = itemView.findViewById(R.id.iv_bg_two)
        val bgThree: ConstraintLayout = itemView.findViewById(R.id.iv_bg_three)

        val iconOne: ImageView = itemView.findViewById(R.id.iv_button_one)
        val iconTwo: ImageView = itemView.findViewById(R.id.iv_button_two)
        val iconThree: ImageView = itemView.findViewById(R.id.iv_button_three)

        /**
         * Status icons share the background's selected state and swap places with the spinner
         * while a toggle is pending.
         */
        val iconSwitchStatusOne: ImageView = itemView.findViewById(R.id.iv_button_status_one)
        val iconSwitchStatusTwo: ImageView = itemView.findViewById(R.id.iv_button_status_two)
        val iconSwitchStatusThree: ImageView = itemView.findViewById(R.id.iv_button_status_three)

        /**
         * Spinners take the status icon's place; their image is white or gray to match the
         * button's current on/off state.
         */
        val ivButtonLoadingOne: SpinView = itemView.findViewById(R.id.iv_button_loading_one)
        val ivButtonLoadingTwo: SpinView = itemView.findViewById(R.id.iv_button_loading_two)
        val ivButtonLoadingThree: SpinView = itemView.findViewById(R.id.iv_button_loading_three)


        /**
         * Last bound bean; clicks do nothing until bind has set it.
         */
        var dataBean: MultiSwitchControlBean? = null

        /**
         * Replaced by the click listener when clear() has disposed it; the toggle subscriptions
         * themselves go into the bean's disposables.
         */
        var disposableList = CompositeDisposable()


        /**
         * Fallback drawable handed to DeviceIconHelper: the on drawable when the name contains
         * "on" anywhere, otherwise the off drawable.
         */
        private fun getLocalDefaultSwitchImg(iconName: String): Drawable {
            return if (iconName.indexOf("on") != -1) {
                itemView.resources.getDrawable(R.drawable.device_default_switch_button_on)
            } else {
                itemView.resources.getDrawable(R.drawable.device_default_switch_button_off)
            }
        }

        /**
         * Builds the icon name from the element's default icon. If the bean's icon for the element
         * differs, every "ctrl" in it is replaced by "switch", or "switch_" is prefixed when it
         * does not start with "ctrl"; "_on" or "_off" then follows the value. Example: bean icon
         * "ctrl_fan" with value "1" gives "switch_fan_on". Afterwards it settles the slot's
         * spinner.
         */
        private fun loadIcon(element: UIElement, imageView: ImageView) {
            var iconName = ThemeIconUtils.asIs(element.icon.defaultVal) ?: ""
            val fromType = ThemeIconUtils.asIs(dataBean?.let { it.getIcon(element) })
            if (fromType != iconName) {
                // fromType must be non-null whenever it differs from the default name, because it
                // is dereferenced with !! here.
                iconName = if (fromType!!.startsWith("ctrl")) {
                    fromType.replace("ctrl", "switch")
                } else {
                    "switch_$fromType"
                }
            }
            iconName += if (element.value == "1") "_on" else "_off"
            // The slot comes from which icon view was passed; an unknown view gives -1 and the
            // spinner steps below do nothing.
            val pos = getPosByImageIcon(imageView)

            DeviceIconHelper.loadIconOrGif(imageView,
                    iconName, getLocalDefaultSwitchImg(iconName))

            // A bind bringing the value the pending click asked for confirms the toggle, so the
            // spinner stops before its five-second timeout.
            if (isAnimKeyValueValid(pos, element)) {
                stopLoadingAnim(pos)
            }
            // White spinner on an "on" button, gray otherwise; this agrees with playLoadingAnim,
            // which keys on the target value instead.
            if (element.value == "1") {
                setImageResource(pos, R.drawable.device_page_loading_white)
            } else {
                setImageResource(pos, R.drawable.device_page_loading_gray)
            }

        }


        /**
         * INVISIBLE rather than GONE keeps the hidden view's space, so swapping spinner and status
         * icon does not shift the layout.
         */
        private fun setLoadingVisible(pos: Int) {
            getCurPosStatusView(pos)?.visibility = View.INVISIBLE
            getCurPosLoadingView(pos)?.visibility = View.VISIBLE
        }

        private fun setLoadingInvisible(pos: Int) {
            getCurPosStatusView(pos)?.visibility = View.VISIBLE
            getCurPosLoadingView(pos)?.visibility = View.INVISIBLE
        }

        private fun setLoadingAlpha(float: Float) {
        }

        private fun setImageResource(pos: Int, res: Int) {
            getCurPosLoadingView(pos)?.setImageResource(res)
        }

        /**
         * Press shrink lasts 300 ms and release growth 400 ms; animTotalTime is the longest a
         * spinner shows if no confirming bind arrives.
         */
        val animButDownTime = 300L
        val animButUpTime = 400L
        val animTotalTime = 5000L
        /**
         * Pending toggle per slot as (dataKey, target value); each bind compares against it, and
         * the next click on that slot overwrites it.
         */
        var animKeyValue: HashMap<Int, Pair<String, String>> = HashMap()
        /**
         * animatorMap holds the spinner timers per slot; btnAnimatorMap holds the press and
         * release scale animators per slot.
         */
        var animatorMap = HashMap<Int, ValueAnimator>()
        var btnAnimatorMap = HashMap<Int, ValueAnimator>()
        /**
         * Shows the spinner, records the pending toggle and starts a 5000 ms linear timer. The
         * spinner colour reflects the state before the toggle: a target of "0" means the button is
         * on now, so the spinner is white. When the timer ends, the listener posts SceneEvent(103)
         * on the default EventBus and hides the spinner.
         */
        private fun playLoadingAnim(pos: Int, bean: MultiSwitchControlBean, dataKey: String, value: String) {
            if (pos == -1) {
                return
            }
            Logger.log("##playLoadingAnim")
            if (value == "0") {
                setImageResource(pos, R.drawable.device_page_loading_white)
            } else {
                setImageResource(pos, R.drawable.device_page_loading_gray)
            }

            setLoadingVisible(pos)
            val animator = getAnimatorByPos(pos)

            // Keeps at most one timer per slot; the click listener already returns early while one
            // runs.
            if (animator != null && animator.isRunning) {
                getAnimatorByPos(pos)?.cancel()
            }
            animKeyValue[pos] = Pair(dataKey, value)
            ValueAnimator.ofFloat(0f, animTotalTime.toFloat()).apply {
                duration = animTotalTime
                interpolator = LinearInterpolator()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        EventBus.getDefault().post(SceneEvent(103))
                        stopLoadingAnim(pos)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                });
                // Stored before start so the click guard and stopLoadingAnim can find it.
                animatorMap[pos] = this
                start()
            }

        }


        private fun getAnimatorByPos(pos: Int): ValueAnimator? {
            return animatorMap[pos]
        }

        private fun getBtnAnimatorByPos(pos: Int): ValueAnimator? {
            return btnAnimatorMap[pos]
        }


        /**
         * Cancels any running press or release animation on the slot first, so two animators never
         * drive the scale at once.
         */
        private fun btnDown(pos: Int) {
            getBtnAnimatorByPos(pos)?.cancel()
            ValueAnimator.ofFloat(0f, animButDownTime.toFloat()).apply {
                duration = animButDownTime
                interpolator = LinearInterpolator()
                addUpdateListener {
                    val value = it.animatedValue
                    if (value is Float) {
                        setBtnScale(pos, value, true)
                    }
                }
                btnAnimatorMap[pos] = this
                start()
            }
        }

        private fun btnUp(pos: Int) {
            getBtnAnimatorByPos(pos)?.cancel()
            // Runs the value backwards from 400 to 0, so getScaleByTime yields a scale rising from
            // 0.97 to 1.0.
            ValueAnimator.ofFloat(animButUpTime.toFloat(), 0f).apply {
                duration = animButUpTime
                interpolator = LinearInterpolator()
                addUpdateListener {
                    val value = it.animatedValue
                    if (value is Float) {
                        setBtnScale(pos, value, false)
                    }
                }
                btnAnimatorMap[pos] = this
                start()
            }
        }

        /**
         * scale = (1 - t / duration) * 0.03 + 0.97. On press, t runs 0 to 300, giving 1.0 down to
         * 0.97 (t=150 gives 0.985). On release, t runs 400 to 0 with duration 400, giving 0.97
         * back up to 1.0.
         */
        private fun getScaleByTime(scaleTimes: Float, isDown: Boolean): Float {
            val animTime = if (isDown) animButDownTime else animButUpTime
            return (1 - scaleTimes / animTime) * 0.03f + 0.97f
        }

        /**
         * Scales the background on both axes; an unknown slot finds no view and nothing changes.
         */
        private fun setBtnScale(pos: Int, scaleTimes: Float, isDown: Boolean) {
            getCurPosBgView(pos)?.scaleX = getScaleByTime(scaleTimes, isDown)
            getCurPosBgView(pos)?.scaleY = getScaleByTime(scaleTimes, isDown)
        }

        /**
         * Slot lookups map index 0, 1 or 2 to that button's view; any other index yields null, so
         * callers quietly do nothing.
         */
        private fun getCurPosBgView(pos: Int): View? {
            return when (pos) {
                0 -> bgOne
                1 -> bgTwo
                2 -> bgThree
                else -> null
            }
        }

        private fun getCurPosViewGroup(pos: Int): Group? {
            return when (pos) {
                0 -> groupOne
                1 -> groupTwo
                2 -> groupThree
                else -> null
            }
        }

        private fun getCurPosLoadingView(pos: Int): SpinView? {
            return when (pos) {
                0 -> ivButtonLoadingOne
                1 -> ivButtonLoadingTwo
                2 -> ivButtonLoadingThree
                else -> null
            }
        }

        private fun getCurPosStatusView(pos: Int): ImageView? {
            return when (pos) {
                0 -> iconSwitchStatusOne
                1 -> iconSwitchStatusTwo
                2 -> iconSwitchStatusThree
                else -> null
            }
        }

        /**
         * Reverse lookup from a touched or clicked background to its slot; any other view, or
         * null, gives -1.
         */
        private fun getPos(view: View?): Int {
            return when (view) {
                null -> -1
                bgOne -> 0
                bgTwo -> 1
                bgThree -> 2
                else -> -1
            }
        }

        /**
         * The same reverse lookup for icon views, used by loadIcon.
         */
        private fun getPosByImageIcon(view: ImageView): Int {
            return when (view) {
                iconOne -> 0
                iconTwo -> 1
                iconThree -> 2
                else -> -1
            }
        }

        /**
         * Gives press feedback only and returns false, so the event still reaches the click
         * listener. CANCEL is handled like UP, so dragging off a button still restores its size.
         */
        @SuppressLint("ClickableViewAccessibility")
        private val btnOneOnTouchListener = View.OnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    btnDown(getPos(v))
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    btnUp(getPos(v))
                }
            }
            false
        }

        /**
         * Toggle handler shared by all three backgrounds. It needs a bound bean and a UIElement
         * tag, and ignores taps while the slot's spinner timer runs. It flips the value ("1"
         * becomes "0", anything else becomes "1"), starts spinner and vibration, then subscribes
         * to the bean's change. Success does nothing here, since the next matching bind or the
         * timeout stops the spinner. An error shows its message as a toast and stops the spinner.
         */
        private val btnOneOnClickListener = View.OnClickListener { view ->

            dataBean?.let { bean ->
                val tag = view.tag
                if (tag !is UIElement) return@OnClickListener
                val pos = getPos(view)
                val animator = getAnimatorByPos(pos)
                if (animator != null && animator.isRunning) {
                    return@OnClickListener
                }
                if (disposableList.isDisposed) {
                    disposableList = CompositeDisposable()
                }
                var newValue = "1"
                if ("1" == tag.value) {
                    newValue = "0"
                }
                val dataKey = tag.dataKey
                playLoadingAnim(pos, bean, dataKey, newValue)
                AnimUtils.vibratorFeedback()
                // When changeValuesSingle returns null nothing is subscribed, and the spinner runs
                // until its timeout.
                bean.changeValuesSingle(tag.dataKey, newValue)?.let { ob ->
                    val disposable = ob.subscribe({
                    }, { t: Throwable? ->
                        Toast.makeText(app, t?.message,
                                Toast.LENGTH_SHORT).show()
                        stopLoadingAnim(pos)
                    })
                    disposable?.let {
                        bean.disposables.add(disposable)
                    }
                }


            }
        }


        /**
         * One listener instance of each kind serves all three buttons; the slot is resolved from
         * the view at event time.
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
         * True when the slot's pending toggle has this element's dataKey and its value normalised
         * to "1" or "0", where anything but "1" counts as "0". Example: pending ("k", "1") with
         * element value "1" gives true, while element value "" becomes "0" and gives false.
         */
        private fun isAnimKeyValueValid(pos: Int, element: UIElement): Boolean {
            pos.takeIf { it != -1 } ?: return false
            val dataKey = element.dataKey
            val value = element.value
            var newValue = "1"
            if ("1" != value) {
                newValue = "0"
            }
            if (animKeyValue[pos]?.first == dataKey && animKeyValue[pos]?.second == newValue) {
                return true
            }
            return false
        }

        /**
         * Rebinds the row by storing the bean, disabling all buttons while the bean is offline,
         * choosing which elements to show, then filling one, two or three slots with selection,
         * tag, icon and label. Each bean update arrives here, which is also how loadIcon confirms
         * pending toggles.
         */
        fun bind(bean: MultiSwitchControlBean) {
            dataBean = bean
            bgOne.isEnabled = bean.isOnLine
            bgTwo.isEnabled = bean.isOnLine
            bgThree.isEnabled = bean.isOnLine
            var switchSize = bean.buttonSize
            val data = ArrayList<UIElement>().apply {
                addAll(bean.switchUiElement)
            }
            // An all-digit customValue is a bitmask over the first three elements, with bit 0, 1
            // or 2 selecting element 0, 1 or 2. Example: "6" (binary 110) shows elements 1 and 2
            // with switchSize 2. The list must hold every element whose bit is set. With no low
            // bit set, as in "0" or "8", all elements and buttonSize are kept. A digit string
            // beyond Int range makes toInt throw.
            val customValueStr = bean.customValue
            if (customValueStr != null && DateTimeUtils.isDigitsOnly(customValueStr)) {
                data.clear()
                val customValue = customValueStr.toInt()
                var showCount = 0
                if ((customValue and 0x01) == 1) {
                    showCount++
                    data.add(bean.switchUiElement[0])
                }
                if (((customValue shr 1) and 0x01) == 1) {
                    showCount++
                    data.add(bean.switchUiElement[1])
                }
                if (((customValue shr 2) and 0x01) == 1) {
                    showCount++
                    data.add(bean.switchUiElement[2])
                }
                if (showCount != 0) {
                    switchSize = showCount
                } else {
                    data.addAll(bean.switchUiElement)
                }
            }
            when (switchSize) {
                // Single button uses slot one only, with a background rounded on both ends, label
                // margin px175 and, when the icon has a fixed size, a larger px144 × px204 icon.
                1 -> {
                    groupOne.visibility = View.VISIBLE
                    groupTwo.visibility = View.GONE
                    groupThree.visibility = View.GONE
                    val element = data[0]
                    bgOne.isSelected = element.value == "1"
                    iconSwitchStatusOne.isSelected = bgOne.isSelected
                    bgOne.tag = data[0]
                    bgOne.background = itemView.resources.getDrawable(R.drawable.device_bg_left_and_right_round_selector )
                    // Only a fixed pixel height is overwritten; MATCH_PARENT (-1), WRAP_CONTENT
                    // (-2) and 0 are left as they are.
                    if (iconOne.layoutParams.height > 0) {
                        iconOne.layoutParams.height = itemView.resources.getDimensionPixelSize(R.dimen.px204)
                        iconOne.layoutParams.width = itemView.resources.getDimensionPixelSize(R.dimen.px144)
                    }
                    var tvOneLayoutParams = (tvOne.layoutParams as ConstraintLayout.LayoutParams)
                    tvOneLayoutParams.topMargin = itemView.resources.getDimensionPixelSize(R.dimen.px175)
                    loadIcon(element, iconOne)
                    tvOne.visibility = View.VISIBLE
                    tvTwo.visibility = View.GONE
                    tvThree.visibility = View.GONE
                    tvOne.text = dataBean?.getText(element, 2) ?: ""
                    (tvOne.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                        tvOneLayoutParams = it
                    }
                    tvOneLayoutParams.let {
                        it.topMargin = tvOne.context.resources.getDimensionPixelOffset(R.dimen.px175)
                    }
                }
                // Two buttons use the outer slots, so their positions are 0 and 2 for spinners and
                // animations.
                2 -> {
                    groupOne.visibility = View.VISIBLE
                    groupTwo.visibility = View.GONE
                    groupThree.visibility = View.VISIBLE

                    bgOne.isSelected = data[0].value == "1"
                    bgThree.isSelected = data[1].value == "1"

                    iconSwitchStatusOne.isSelected = bgOne.isSelected
                    iconSwitchStatusThree.isSelected = bgThree.isSelected

                    bgOne.tag = data[0]
                    bgThree.tag = data[1]

                    loadIcon(data[0], iconOne)
                    loadIcon(data[1], iconThree)

                    tvOne.visibility = View.VISIBLE
                    tvTwo.visibility = View.GONE
                    tvThree.visibility = View.VISIBLE

                    tvOne.text = dataBean?.getText(data[0], 2) ?: ""
                    tvThree.text = dataBean?.getText(data[1], 2) ?: ""

                    // The label margin is px108 in the two- and three-button layouts, against
                    // px175 for one button.
                    var tvOneLayoutParams = (tvOne.layoutParams as? ConstraintLayout.LayoutParams)
                    tvOneLayoutParams?.let {
                        tvOneLayoutParams = it
                    }
                    tvOneLayoutParams?.let {
                        it.topMargin = tvOne.context.resources.getDimensionPixelOffset(R.dimen.px108)
                    }
                }
                // Three buttons fill slots 0, 1 and 2 in list order.
                3 -> {
                    groupOne.visibility = View.VISIBLE
                    groupTwo.visibility = View.VISIBLE
                    groupThree.visibility = View.VISIBLE

                    bgOne.isSelected = data[0].value == "1"
                    bgTwo.isSelected = data[1].value == "1"
                    bgThree.isSelected = data[2].value == "1"

                    iconSwitchStatusOne.isSelected = bgOne.isSelected
                    iconSwitchStatusTwo.isSelected = bgTwo.isSelected
                    iconSwitchStatusThree.isSelected = bgThree.isSelected

                    bgOne.tag = data[0]
                    bgTwo.tag = data[1]
                    bgThree.tag = data[2]

                    loadIcon(data[0], iconOne)
                    loadIcon(data[1], iconTwo)
                    loadIcon(data[2], iconThree)

                    tvOne.visibility = View.VISIBLE
                    tvTwo.visibility = View.VISIBLE
                    tvThree.visibility = View.VISIBLE

                    tvOne.text = dataBean?.getText(data[0], 2) ?: ""
                    tvTwo.text = dataBean?.getText(data[1], 2) ?: ""
                    tvThree.text = dataBean?.getText(data[2], 2) ?: ""

                    var tvOneLayoutParams = (tvOne.layoutParams as? ConstraintLayout.LayoutParams)
                    tvOneLayoutParams?.let {
                        tvOneLayoutParams = it
                    }
                    tvOneLayoutParams?.let {
                        it.topMargin = tvOne.context.resources.getDimensionPixelOffset(R.dimen.px108)
                    }
                }
                else -> {
                }
            }

            // Reassigning the same params goes through setLayoutParams, which requests a layout so
            // the topMargin changes above take effect.
            tvOne.layoutParams = tvOne.layoutParams
        }


        /**
         * Disposes the holder's composite; the click listener swaps in a new one before the next
         * toggle.
         */
        fun clear() {
            disposableList.dispose()
            disposableList.clear()
        }
    }
}
