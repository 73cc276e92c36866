/*
 * Builds a focusable PopupWindow around a RecyclerView list, fills that list with PopupEnums rows
 * through PopupWindowEnumsAdapter, and places the window next to an anchor view. The usual order
 * is getListPopupWindow, then setEnumData or getAdapter, then showPopWindow. The later calls find
 * the list again through R.id.list inside the window's contentView, which is the only state they
 * share.
 */
package com.drabevan.commonui.popupwindow

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.MarginLayoutParamsCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.commonui.R
import com.drabevan.commonui.decoration.DefaultItemDecoration
import org.jetbrains.anko.windowManager

/**
 * window创建及相关操作
 */
object PopupWindowManager {

    /**
     * 基于recycleview的list 布局popupwindow
     */
    fun getListPopupWindow(
        context: Context,
        width: Int  = context.resources.getDimension(R.dimen.px216).toInt()):PopupWindow{
        val view = View.inflate(context, R.layout.public_popupwindow_list, null)
        val list = view.findViewById<RecyclerView>(R.id.list)
        // WRAP_CONTENT keeps the list width from the inflated layout. Any other value, such as the
        // default px216 dimension, is written onto the list so it matches the window width set
        // below.
        if(width!=ViewGroup.LayoutParams.WRAP_CONTENT) {
            val layoutParams = list.layoutParams
            layoutParams?.width = width
            list.layoutParams = layoutParams
        }
        list.adapter = PopupWindowEnumsAdapter()
        list.addItemDecoration(
            DefaultItemDecoration(
                context, color = Color.parseColor("#140C061C")
            )
         )
        val point = Point()
        context.windowManager.defaultDisplay.getSize(point)
        // PopupWindow的高度设置为屏幕高度的 60%，可以根据自己需要修改
        val params: ConstraintLayout.LayoutParams = list.layoutParams as ConstraintLayout.LayoutParams
        // The cast throws unless the list's parent is a ConstraintLayout. The list can shrink to
        // fit its rows but never grows past 60% of the display height, so a 2000 px display gives
        // at most 1200 px, and longer lists scroll.
        params.matchConstraintMaxHeight = (point.y * 0.6f).toInt()
        list.layoutParams = params
        val popupWindow = PopupWindow(view, width , ViewGroup.LayoutParams.WRAP_CONTENT)
        // Touches outside the window dismiss it, and focus lets it receive keys such as back.
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.elevation = 50f
        popupWindow.setBackgroundDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.public_shape_action_sheets_bg
            )
        )
        return popupWindow
    }

    /**
     * 注意只满足当前list设置的adapter
     */
    fun getAdapter(popupWindow:PopupWindow):PopupWindowEnumsAdapter?{
        // Returns null only when there is no R.id.list view. An adapter of another type is
        // replaced by a new empty PopupWindowEnumsAdapter.
        val list = popupWindow.contentView.findViewById<RecyclerView>(R.id.list)  ?: return null
        var adapter = list.adapter as? PopupWindowEnumsAdapter
        if(adapter == null){
             adapter = PopupWindowEnumsAdapter()
             list.adapter = adapter
        }
        return adapter
    }

    fun setEnumData( popupWindow:PopupWindow, enums:MutableList<PopupEnums>?, listener:OnItemClickListener? = null){
        val list = popupWindow.contentView.findViewById<RecyclerView>(R.id.list)  ?: return
        val adapter = list.adapter
        // Unlike getAdapter, this leaves a missing or foreign adapter alone and quietly drops the
        // data and the listener.
        if(adapter is PopupWindowEnumsAdapter){
            adapter.setNewInstance(enums)
            adapter.setOnItemClickListener(listener)
        }
    }

    /**
     * 测量高度
     * @receiver View
     * @return Int
     */
    fun View.measuredHeight():Int{
        // Both specs are UNSPECIFIED, so the view reports its natural size and any earlier measure
        // result is overwritten.
        measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        return measuredHeight
    }

    /**
     * 测量宽度（含左右外边距）
     * @receiver View
     * @return Int
     */
    fun View.measuredWidth():Int {
        measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Margins count only for MarginLayoutParams, and a null layoutParams adds 0.
        return measuredWidth + layoutParams.let {
            if (it is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginStart(it) else 0
        } + layoutParams.let {
            if (it is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginEnd(it) else 0
        }
    }

    /**
     * 显示弹窗
     * @param popupWindow PopupWindow
     * @param anchor View
     */
    fun showPopWindow(popupWindow:PopupWindow, anchor: View) {
        //提前记录能够减少测量次数
        val popHeight = popupWindow.contentView.measuredHeight()
        val popWidth = popupWindow.contentView.measuredWidth()

        val resources = anchor.resources
        val screenH = resources.displayMetrics.heightPixels  //不记录底部导航栏高度
        val screenW = resources.displayMetrics.widthPixels
        val padding = anchor.resources.getDimension(R.dimen.px4).toInt()
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val anchorX = location[0]
        val anchorY = location[1]
        val anchorHeight = anchor.height
        val anchorWidth = anchor.width
        var x:Int
        var y:Int
        var gravity = Gravity.START or Gravity.TOP
        val horizontalGravity:Int
        // If the popup does not fit between anchorX and the right screen edge, END gravity makes x
        // an offset from the right edge, lining up the right sides. For example, with screen 1080,
        // anchorX 900, anchor width 100 and popup width 300, 1200 > 1080, so x = 80.
        if (anchorX + popWidth <= screenW) {
            //与 anchor 左侧对齐
            x = anchorX
            horizontalGravity = Gravity.START or Gravity.TOP
        } else {
            //与 anchor 右侧对齐
            x = screenW - (anchorX + anchorWidth)
            horizontalGravity = Gravity.END or Gravity.TOP
        }
        // The popup goes below the anchor if it fits, otherwise above it. For example, with
        // screenH 1920, anchorY 1700, anchor height 100, popup height 400 and padding 4, 2204 >
        // 1920, so y = 1296.
        if (anchorY + popHeight + anchorHeight + padding <= screenH) {
            //弹窗可以展示在下方
            y = anchorY + anchorHeight + padding
            gravity = horizontalGravity
        } else {
            //弹窗可以展示在上方或者侧方
            y = anchorY - popHeight - padding
            // Here gravity stays START|TOP, so x becomes an absolute left coordinate: right of the
            // anchor if that fits, otherwise left of it.
            if (y < 0) {//侧方展示，与 anchor 顶部对齐，右方空间不足时展示在左方
                y = anchorY
                if (anchorX + anchorWidth + popWidth + padding <= screenW) {
                    x = anchorX + anchorWidth + padding
                } else {
                    x = anchorX - popWidth - padding
                }

            } else {
                gravity = horizontalGravity
            }
        }
        popupWindow.showAtLocation(anchor, gravity, x, y)
    }

    /**
     * The icon and withNameIcon fields are drawable ids, and each one hides its view when null.
     * needSeparate shows the separator. The adapter does not read value.
     */
    data class PopupEnums(
        var name:String,
        val icon:Int? = null,
        val value:Any? = null,
        val textColor:Int = Color.parseColor("#FF0C061C"),
        var needSeparate:Boolean = false,
        val withNameIcon:Int? = null
    )

    open class PopupWindowEnumsAdapter(layoutResId:Int = R.layout.public_item_popup_enums):
        BaseQuickAdapter<PopupEnums, BaseViewHolder>(layoutResId) {
        /**
         * Each setGone hides its view when the condition is true, so the 0 image fallback only
         * reaches views that are already hidden.
         */
        override fun convert(holder: BaseViewHolder, item: PopupEnums) {
            holder.setText(R.id.tv_name,item.name)
            holder.setTextColor(R.id.tv_name,item.textColor)
            holder.setGone(R.id.iv_icon,item.icon == null)
            holder.setGone(R.id.iv_with_name_icon,item.withNameIcon == null)
            holder.getViewOrNull<ImageView>(R.id.iv_icon)?.setImageResource(item.icon?:0)
            holder.getViewOrNull<ImageView>(R.id.iv_with_name_icon)?.setImageResource(item.withNameIcon?:0)
            holder.setGone(R.id.v_separate,!item.needSeparate)
        }
    }

}
