/*
 * Maps ids of the first-time tip widget layout to typed getters on any View. Each getter passes
 * the receiver, its id and the expected class to ViewFinder.find.
 */
package kotlinx.android.synthetic.main.layout_first_time_tip_widget.view

import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

public val View.barrier_title: Barrier get() = ViewFinder.find(this, R.id.barrier_title, Barrier::class.java)

public val View.iv_icon: ImageView get() = ViewFinder.find(this, R.id.iv_icon, ImageView::class.java)

public val View.space_center: Space get() = ViewFinder.find(this, R.id.space_center, Space::class.java)

public val View.tv_ignore: TextView get() = ViewFinder.find(this, R.id.tv_ignore, TextView::class.java)

public val View.tv_setting: TextView get() = ViewFinder.find(this, R.id.tv_setting, TextView::class.java)

/**
 * View.tv_tip in the function-explain item package has the same name and the same R.id.tv_tip. A
 * file that imports both must choose one, or Kotlin reports the read as ambiguous.
 */
public val View.tv_tip: TextView get() = ViewFinder.find(this, R.id.tv_tip, TextView::class.java)

public val View.tv_tip_title: TextView get() = ViewFinder.find(this, R.id.tv_tip_title, TextView::class.java)
