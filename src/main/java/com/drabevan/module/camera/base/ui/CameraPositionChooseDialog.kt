/*
 * Shows a titled list dialog whose rows are drawn by item providers added to a lazily created
 * adapter. The caller configures it through chained setters (title, providers, data, UI type,
 * listeners) before the view exists, because fillView reads those values once in onViewCreated. In
 * multi-choose mode with a confirm listener, the cancel and confirm buttons are wired up;
 * otherwise both are hidden. After the dialog is shown, the caller refreshes rows with
 * updateItemUI or updateAllItems and toggles the confirm button with updateConfirmBtnEnable.
 */
package com.drabevan.module.camera.base.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.external.base.ui.adapter.LifeHelperAdapter
import com.drabevan.module.camera.R
import com.chad.library.adapter.base.listener.OnItemClickListener as ItemClickListener

class CameraPositionChooseDialog : BaseDialogFragment(), AndroidExtensions by AndroidExtensionsImpl() {

    var onConfirmClickListener: View.OnClickListener? = null
    var tvConfirm: View? = null
    fun addItemClickListener(clickListener: ItemClickListener): CameraPositionChooseDialog {
        mAdapter.setOnItemClickListener(clickListener)
        return this
    }

    private val mAdapter: LifeHelperAdapter by lazy {
        LifeHelperAdapter()
    }

    var titleOfDialog: String = ""
    var listView: RecyclerView? = null
    val data: MutableList<Any> = mutableListOf()

    var type: Int = UI_TYPE_MULTI_CHOOSE

    fun setTitle(title: String): CameraPositionChooseDialog {
        this.titleOfDialog = title
        return this
    }


    fun setProvider(provider: BaseItemProvider<Any>): CameraPositionChooseDialog {
        mAdapter.addItemProvider(provider)
        return this
    }

    /**
     * Clears and refills the same list instead of replacing it. The list handed to the adapter in
     * fillView and the indexes used by updateItemUI therefore refer to one object.
     */
    fun setData(list: List<Any>): CameraPositionChooseDialog {
        data.clear()
        this.data.addAll(list)
        return this
    }


    fun setUIType(uiType: Int): CameraPositionChooseDialog {
        this.type = uiType
        return this
    }




    var onCancelClickListener: View.OnClickListener = View.OnClickListener { dismiss() }

    override fun getResLayout(): Int {
        return R.layout.lm_camera_position_choose_dialog
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fillView(view)
    }

    private fun fillView(view: View) {
        view.findViewById<TextView>(R.id.tv_title).text = titleOfDialog
        tvConfirm = view.findViewById(R.id.tv_confirm)

        // Both buttons are hidden in single-choose mode or when no confirm listener is set.
        // Otherwise cancel uses onCancelClickListener, which by default just dismisses the dialog.
        if ((type == UI_TYPE_SINGLE_CHOOSE) || (onConfirmClickListener == null)) {
            // 不显示确认按钮
            view.findViewById<View>(R.id.tv_cancel).visibility = View.GONE
            tvConfirm?.visibility = View.GONE
        } else {
            // 显示确认按钮
            view.findViewById<View>(R.id.tv_cancel).setOnClickListener(onCancelClickListener)
            tvConfirm?.setOnClickListener(onConfirmClickListener)
        }

        listView = view.findViewById(R.id.rv_list)
        listView?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        listView?.adapter = mAdapter




        // With five or more rows the list is capped at five cell heights, so extra rows scroll.
        // For example, eight items give a height of 5 × lm_camera_cell_height_with_icon. Fewer
        // rows keep the layout's own height.
        if (data.size >= 5) {
            listView?.layoutParams?.height = (resources.getDimension(R.dimen.lm_camera_cell_height_with_icon) * 5).toInt()
        }

        mAdapter.setNewInstance(data)

    }

    /**
     * Finds the row with equals() and takes the first match. An item not in data gives -1 and is
     * ignored.
     */
    fun updateItemUI(item: Any) {
        val index = data.indexOf(item)
        if (index >= 0) {
            mAdapter.notifyItemChanged(index)
        }
    }

    fun updateAllItems() {
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Before onViewCreated has run, tvConfirm is null, so this call does nothing.
     */
    fun updateConfirmBtnEnable(enabled: Boolean) {
        tvConfirm?.isEnabled = enabled
    }

    companion object {
        const val UI_TYPE_MULTI_CHOOSE = 1
        const val UI_TYPE_SINGLE_CHOOSE = 2
    }
}
