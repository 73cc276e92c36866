/*
 * A dialog that shows a RecyclerView list of titled rows, each with a checkbox image drawn from
 * its isSelected flag. initView must run before the data setters and button wiring, because it
 * creates the adapter they use. Data comes from setSelectItem, for multi-select, or
 * setSingleItemData, which first switches clicks to radio mode. Row clicks change the flags in
 * place and then notify indexListener. The right button hands the whole list to listener, and the
 * left button dismisses.
 */
package com.drabevan.commonui.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.commonui.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class PublicCheckableDialog(context: Context) : BaseDialog(context) {
    /**
     * Set to true only by setSingleItemData; setSelectItem does not reset it.
     */
    private var isRadio = false
    lateinit var listView: RecyclerView
    private lateinit var adapter: BaseQuickAdapter<CheckableItem, BaseViewHolder>

    var listener: OnDialogBtnClickListener? = null
    var indexListener: OnIndexPickListener? = null

    override fun getResLayout(): Int = R.layout.public_layour_rv

    override fun initView(view: View) {
        listView = view.findViewById(R.id.listView)
        initRv()
    }

    private fun initRv() {
        listView.layoutManager = LinearLayoutManager(context)
        listView.itemAnimator = DefaultItemAnimator()
        adapter = object : BaseQuickAdapter<CheckableItem, BaseViewHolder>(R.layout.public_item_checkable_dialog) {
            override fun convert(helper: BaseViewHolder, item: CheckableItem) {
                helper.setImageResource(R.id.iv_check_box,
                        if (item.isSelected) R.mipmap.public_checkbox_selected else R.mipmap.public_checkbox_unselected)
                        .setText(R.id.tv_item_content, item.title)
            }
        }
        listView.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            if (isRadio) {
                // Each item ends up selected only if its index equals the clicked position, so
                // clicking the selected row keeps it selected. Two rows can change, hence the full
                // refresh.
                adapter.data.forEachIndexed { index, any ->
                    if (any is CheckableItem) {
                        any.isSelected = position == index
                    }
                }
                adapter.notifyDataSetChanged()
            }else {
                (adapter.getItem(position) as CheckableItem).run {
                    // Multi-select flips only the clicked row, so only that row is redrawn.
                    isSelected = !isSelected
                }
                adapter.notifyItemChanged(position)
            }

            indexListener?.let {
                // Read after the flag change, so isSelected here is the row's new state.
                val checkedItem = adapter.getItem(position) as CheckableItem
                it.onTimeIndexPicker(position, checkedItem)
            }
        }

        tvRight.onClick {
            // Passes every item, selected or not; the receiver filters by isSelected.
            listener?.onDialogBtnClick(adapter.data)
        }
        tvLeft.onClick {
            dismiss()
        }
    }

    fun setSelectItem(mutableList:MutableList<CheckableItem>){
        adapter.setNewData(mutableList)
    }

    /**
     * With items [A selected, B selected], two are found and it throws before setting radio mode
     * or data; zero or one selected proceeds.
     */
    fun setSingleItemData(mutableList:MutableList<CheckableItem>){
        val selectedItems = ArrayList<CheckableItem>()
        mutableList.forEach {
            if (it.isSelected){
                selectedItems.add(it)
            }
        }
        if (selectedItems.size > 1){
            throw Throwable("radio mode :selected data size > 1")
        }else{
            isRadio = true
            adapter.setNewData(mutableList)
        }
    }

    /**
     * The state is not updated on clicks; the caller must invoke this. An empty list or no
     * selected row disables the right button.
     */
    fun rightBtnState(){
        val data = adapter.data
        if (data.isNotEmpty()){
            val anyIsSelected = data.any { it.isSelected }
            setRightEnable(anyIsSelected)
        }else{
            setRightEnable(false)
        }
    }

    interface OnDialogBtnClickListener {
        fun onDialogBtnClick(items: MutableList<CheckableItem>)
    }

    interface OnIndexPickListener {
        fun onTimeIndexPicker(position: Int, checkableItem: CheckableItem)
    }

    data class CheckableItem(var title: String, var isSelected: Boolean = false)

    companion object
}
