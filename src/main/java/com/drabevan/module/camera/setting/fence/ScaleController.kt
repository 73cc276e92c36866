/*
 * Binds a SeekBar to the uniform scale of a target view and keeps that scale in shared
 * preferences, under one key that every instance reads and writes. Construction installs the seek
 * listener, then restores the stored scale and moves the seek bar and label to match. User drags
 * convert progress to a scale, apply it to both axes, ask the optional line view to re-apply its
 * constraints and save at once. The line view arrives later through its setter, so constraint
 * updates before that do nothing.
 */
package com.drabevan.module.camera.setting.fence

import android.content.Context
import android.view.View
import android.widget.SeekBar
import android.widget.TextView

class ScaleController(
    private val context: Context,
    private val targetView: View,
    private val scaleSeekBar: SeekBar?,
    private val scaleText: TextView?
) {
    private var draggableLineView: DraggableLineView? = null
    
    companion object {
        private const val PREFS_NAME = "ScaleControllerPrefs"
        private const val KEY_SCALE = "view_scale"
    }
    
    /**
     * Setup runs first, so its default progress of 50 is then overwritten by the restored value.
     * Programmatic progress changes reach the listener with fromUser false, so they neither
     * rescale nor save.
     */
    init {
        setupScaleSeekBar()
        restoreScaleState()
    }
    
    /**
     * 从保存的状态恢复缩放
     */
    private fun restoreScaleState() {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val savedScale = prefs.getFloat(KEY_SCALE, 1.0f)
        
        // 应用保存的缩放
        targetView.scaleX = savedScale
        targetView.scaleY = savedScale
        
        // 重新应用约束
        draggableLineView?.reapplyConstraints()
        
        // 更新SeekBar
        updateScaleSeekBarFromView()
    }
    
    /**
     * 保存缩放状态
     */
    private fun saveScaleState() {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        // Only scaleX is stored; restore writes it to both axes. This matches because every path
        // here sets X and Y to the same value.
        editor.putFloat(KEY_SCALE, targetView.scaleX)
        editor.apply()
    }
    
    /**
     * 设置缩放SeekBar
     */
    private fun setupScaleSeekBar() {
        scaleSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // 将进度条值转换为缩放因子 (0.5f 到 2.0f)
                    val scaleFactor = 0.5f + (progress / 100.0f) * 1.5f
                    
                    // 应用缩放
                    targetView.scaleX = scaleFactor
                    targetView.scaleY = scaleFactor
                    
                    // 关键：缩放后立即重新应用约束
                    draggableLineView?.reapplyConstraints()
                    
                    // 更新显示
                    val percentage = (scaleFactor * 100).toInt()
                    scaleText?.text = "缩放: $percentage%"
                    
                    println("缩放因子: $scaleFactor, 百分比: $percentage%")
                    
                    // 保存缩放状态
                    saveScaleState()
                }
            }
            
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        
        // 设置初始进度
        scaleSeekBar?.progress = 50
    }
    
    /**
     * 获取当前缩放因子
     */
    fun getCurrentScale(): Float {
        return targetView.scaleX
    }
    
    /**
     * 重置缩放
     */
    fun resetScale() {
        targetView.scaleX = 1.0f
        targetView.scaleY = 1.0f
        
        // 更新UI
        scaleSeekBar?.progress = ((1.0f - 0.5f) / 1.5f * 100).toInt() // 对应1.0的缩放
        scaleText?.text = "缩放: 100%"
        
        // 保存缩放状态
        saveScaleState()
    }
    
    /**
     * 设置DraggableLineView引用
     */
    fun setDraggableLineView(lineView: DraggableLineView?) {
        this.draggableLineView = lineView
    }
    
    /**
     * 从当前视图缩放更新SeekBar
     */
    fun updateScaleSeekBarFromView() {
        val currentScale = targetView.scaleX
        // This is the inverse of the listener mapping: scale 1.25 gives progress 50, and the
        // default 1.0 gives 33.
        val progress = ((currentScale - 0.5f) / 1.5f * 100).toInt()
        scaleSeekBar?.progress = progress
        
        val percentage = (currentScale * 100).toInt()
        scaleText?.text = "缩放: $percentage%"
    }
}
