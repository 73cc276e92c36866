@file:JvmName("DialogSpeedChoseKt")

package kotlinx.android.synthetic.main.dialog_speed_chose.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.seekbar.CurtainSeekBar

/**
 * These View extensions share their names with the Activity and Fragment ones in the parent
 * package. Which one a call site uses depends only on its import. The receiver view is passed to
 * ViewFinder.find unchanged.
 */
public val View.btn_left: TextView
  get() = ViewFinder.find(this, R.id.btn_left, android.widget.TextView::class.java)

public val View.btn_right: TextView
  get() = ViewFinder.find(this, R.id.btn_right, android.widget.TextView::class.java)

public val View.seekbar_cell_layout: CurtainSeekBar
  get() = ViewFinder.find(this, R.id.seekbar_cell_layout, CurtainSeekBar::class.java)

public val View.tv_left_desc: TextView
  get() = ViewFinder.find(this, R.id.tv_left_desc, android.widget.TextView::class.java)

public val View.tv_right_desc: TextView
  get() = ViewFinder.find(this, R.id.tv_right_desc, android.widget.TextView::class.java)

public val View.tv_sub_title: TextView
  get() = ViewFinder.find(this, R.id.tv_sub_title, android.widget.TextView::class.java)

public val View.tv_title: TextView
  get() = ViewFinder.find(this, R.id.tv_title, android.widget.TextView::class.java)
