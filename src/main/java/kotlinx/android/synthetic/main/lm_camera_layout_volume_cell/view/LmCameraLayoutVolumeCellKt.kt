/*
 * Reads the volume cell layout's views from any View by passing the receiver, id and class to
 * ViewFinder.find, for code that holds an inflated cell view.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_volume_cell.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.seekbar.CommonSeekBar
import com.drabevan.module.camera.R

/**
 * Shares its name with the Activity and Fragment forms in the parent package, so the chosen import
 * decides which one a call binds to.
 */
public inline val View.iv_indic: View
  get() = ViewFinder.find(this, R.id.iv_indic, View::class.java)

public inline val View.seek_bar: CommonSeekBar
  get() = ViewFinder.find(this, R.id.seek_bar, CommonSeekBar::class.java)

public inline val View.tv_left: TextView
  get() = ViewFinder.find(this, R.id.tv_left, TextView::class.java)

public inline val View.tv_right: TextView
  get() = ViewFinder.find(this, R.id.tv_right, TextView::class.java)

public inline val View.view_line_bottom: View
  get() = ViewFinder.find(this, R.id.view_line_bottom, View::class.java)

public inline val View.view_line_top: View
  get() = ViewFinder.find(this, R.id.view_line_top, View::class.java)
