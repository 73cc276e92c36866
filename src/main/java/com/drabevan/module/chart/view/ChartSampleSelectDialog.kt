/*
 * Shows the string array passed to newInstance as a vertical list in a dialog pinned to the bottom
 * of the screen, with a dimmed backdrop. The dialog and ChartSelectBinder share selectedPosition,
 * and the binder uses it to highlight one row. A tap reads the row's string from its view tag and
 * looks up its index. It then updates the highlight, reports the index and string to the
 * registered ChartSampleSelectListener, and dismisses the dialog. setSelectedPosition must be
 * called before the view is created, because initView copies the value into the binder only once.
 */
package com.drabevan.module.chart.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.module.chart.R
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class ChartSampleSelectDialog : AppCompatDialogFragment() {

    lateinit var rvItems: RecyclerView
    lateinit var tvTitle: TextView
    private var adapter: MultiTypeAdapter? = null
    private lateinit var showItems: Items
    private var selectedPosition = 0

    interface ChartSampleSelectListener {
        fun onChartSelected(position: Int, chartName: String)
    }

    private var chartSampleSelectListener: ChartSampleSelectListener? = null

    private var chartSelectBinder: ChartSelectBinder? = null

    companion object {
        private const val TITLE_KEY = "title"
        private const val DATA_LIST_KEY = "dataList"

        @JvmStatic
        fun newInstance(list: Array<String>, title: String): ChartSampleSelectDialog {
            val dialog = ChartSampleSelectDialog()
            val bundle = Bundle()
            bundle.putStringArray(DATA_LIST_KEY, list)
            bundle.putString(TITLE_KEY, title)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.chart_dialog_sample_select, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Window attributes are applied here, where the dialog's window exists. The transparent
     * background lets the layout's own background show. The window is full width, sized to its
     * content, and dimmed to 0.35 behind.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.setCanceledOnTouchOutside(true)
        val window = dialog?.window
        if (window != null) {
            val params = window.attributes
            params.dimAmount = getDimAmount()
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            window.attributes = params
            window.setLayout(getWidth(), getHeight())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
    }

    private fun initView(view: View) {
        dialog?.window?.setWindowAnimations(R.style.chart_anim_dialog)
        rvItems = view.findViewById(R.id.rv_items)
        tvTitle = view.findViewById(R.id.tv_title)
        showItems = Items()
        adapter = MultiTypeAdapter(showItems)
        rvItems.adapter = adapter
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        rvItems.layoutManager = linearLayoutManager

        chartSelectBinder = ChartSelectBinder(onClickListener)
        // This is the only place the dialog's selectedPosition reaches the binder before a tap, so
        // a later setSelectedPosition call does not change the highlight.
        chartSelectBinder!!.selectedPosition = selectedPosition
        adapter?.register(String::class.java, chartSelectBinder!!)
    }

    private fun initData() {
        showItems.clear()
        val title = arguments?.getString(TITLE_KEY)
        tvTitle.text = title
        val strings = arguments?.getStringArray(DATA_LIST_KEY)
        strings?.forEach {
            showItems.add(it)
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * This property is initialized when the object is constructed, so it is already set when
     * initView passes it to the binder.
     */
    var onClickListener: View.OnClickListener = View.OnClickListener {
        onItemClickListener(it)
    }

    fun onItemClickListener(v: View) {
        val item = v.tag as String
        // indexOf returns the first match, so with a list of "A", "B", "A", tapping the third row
        // yields position 0.
        selectedPosition = showItems.indexOf(item)
        chartSelectBinder!!.selectedPosition = selectedPosition
        adapter?.notifyItemChanged(selectedPosition)
        // The listener is told before the dialog closes. If no listener was set, the selection is
        // only kept locally.
        chartSampleSelectListener?.onChartSelected(selectedPosition, item)
        dialog?.dismiss()
    }

    private fun getDimAmount() = 0.35f

    private fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    private fun getHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    fun setChartSelectListener(chartSampleSelectListener: ChartSampleSelectListener) {
        this.chartSampleSelectListener = chartSampleSelectListener
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }
}
