package kotlinx.android.synthetic.main.access_controller_item_offline_info.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

/**
 * Each read repeats the ViewFinder.find call with this view as the first argument; the class argument sets
 * the static type of the result.
 */
public val View.item_container: ConstraintLayout
  get() = ViewFinder.find(this, R.id.item_container,
      ConstraintLayout::class.java)

public val View.iv_device: ImageView
  get() = ViewFinder.find(this, R.id.iv_device,
      ImageView::class.java)

public val View.iv_indicator: ImageView
  get() = ViewFinder.find(this, R.id.iv_indicator,
      ImageView::class.java)

public val View.tv_location: TextView
  get() = ViewFinder.find(this, R.id.tv_location,
      TextView::class.java)

public val View.tv_name: TextView
  get() = ViewFinder.find(this, R.id.tv_name,
      TextView::class.java)
