/*
 * Lets the video list report its selection count and long presses.
 */
package com.drabevan.module.camera.lg.uplusbox.ui.adapter

/**
 * 视频列表的选择回调：选中数量变化、长按进入选择模式
 */
interface UBoxVideoAdapterCallback {
    fun onSelect(selectedSize: Int)

    fun onLongPress()
}
