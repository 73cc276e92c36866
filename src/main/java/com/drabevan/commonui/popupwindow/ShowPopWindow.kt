/*
 * Extension shortcuts that let a PopupWindow call PopupWindowManager's setEnumData and
 * showPopWindow on itself, passing itself as the window.
 */
package com.drabevan.commonui.popupwindow

import android.view.View
import android.widget.PopupWindow
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.drabevan.commonui.popupwindow.PopupWindowManager.PopupEnums

fun PopupWindow.setEnumData(enums:MutableList<PopupEnums>?, listener:OnItemClickListener? = null){
    PopupWindowManager.setEnumData(this,enums,listener)
}

fun PopupWindow.showPopWindow(anchor:View){
    PopupWindowManager.showPopWindow(this,anchor)
}
