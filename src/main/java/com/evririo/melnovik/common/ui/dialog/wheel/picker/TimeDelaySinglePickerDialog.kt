/*
 * Shows a single-column wheel of delay values in a popup and passes the chosen string to a
 * listener on confirm. The values start as 5, 15, 30 and 60. beforeShow inflates the layout into
 * the dialog's center container, finds the wheel, loads the seconds label and then runs initView
 * to bind the list. setLabel, setList and setSelectedIndex return early while mDialog is null, and
 * otherwise update the stored state and any existing wheel. onConfirm maps the wheel index back
 * into the same list, and dismiss empties it.
 */
package com.evririo.melnovik.common.ui.dialog.wheel.picker

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView
import com.lxj.xpopup.core.BasePopupView
import wheelpicker.ListWheelAdapter

class TimeDelaySinglePickerDialog(context: Context,
                                  fragment: Fragment,
                                  title: String? = null,
                                  var selectedStr: String? = null) : BasePopupPicker(context, fragment, title, true) {
    private var private_wheelView: WheelView? = null
    private var label: String? = null
    /**
     * The adapter and the confirm lookup both read from this list, so a wheel index is only
     * meaningful against its current order.
     */
    private val list = arrayListOf<String>("5", "15", "30", "60")
    private var onTimePickListener: OnTimePickListener? = null
    var context = context

    interface OnTimePickListener {
        /**
         * 选中哪个item回调
         */
        fun onTimePick( time: String?)
    }

    fun setOnTimePickListener(onTimePickListener: OnTimePickListener?) {
        this.onTimePickListener = onTimePickListener
    }

    override fun onConfirm() {
        onTimePickListener?.let {
            try {
                // Any exception from the index lookup or the listener, including an unset wheel,
                // is caught and printed rather than propagated.
                it.onTimePick(list[private_wheelView!!.currentItem])

            } catch ( e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * @return 布局文件id
     */
    override fun centerViewResId(): Int {
        return R.layout.layout_single_time_delay_picker
    }

    override fun beforeShow(view: BasePopupView?) {
        super.beforeShow(view)
        mDialog.findViewById<ViewGroup>(R.id.layout_center_view).addView(android.view.LayoutInflater.from(context).inflate(R.layout.layout_single_time_delay_picker, null))
        private_wheelView = mDialog.findViewById(R.id.wheel_picker)
        label = mDialog.context.getString(R.string.common_time_sec)
        initView()
    }

    private fun initView() {
        private_wheelView?.let {
            it.label = label
            it.adapter = ListWheelAdapter<String>(list)
            it.isCyclic = false
            // The wheel is preselected only when a non-empty value was passed; otherwise
            // currentItem is left untouched.
            if (selectedStr.isNullOrEmpty().not()) {
                it.currentItem = list.indexOf(selectedStr!!)
            }
        }
    }

    fun setLabel(label: String?) {
        if (mDialog == null) {
            return
        }
        // A null label keeps the stored label, but it is still applied to an existing wheel.
        if (null != label) {
            this.label = label
        }
        private_wheelView?.let {
            it.label = label
        }
    }

    fun setList(list: List<String>?) {
        if (mDialog == null) {
            return
        }
        if (null != list && list.isNotEmpty()) {
            this.list.clear()
            this.list.addAll(list)
            private_wheelView?.let {
                it.adapter = ListWheelAdapter<String>(list)
            }
        }
    }

    fun setSelectedIndex(s: String?) {
        if (mDialog == null) {
            return
        }
        if (null!= s && s.isNotEmpty()) {
            private_wheelView?.let {
                it.currentItem = list.indexOf(s)
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        this.list.clear()
    }

}
