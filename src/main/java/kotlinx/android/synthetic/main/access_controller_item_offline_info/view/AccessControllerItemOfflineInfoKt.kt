package kotlinx.android.synthetic.main.access_controller_item_offline_info.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.d_2
import com.drabevan.moudle.access.R

/**
 * Each read repeats the d_2.a call with this view as the first argument; the class argument sets
 * the static type of the result.
 */
public val View.item_container: ConstraintLayout
  get() = d_2.a(this, R.id.item_container,
      ConstraintLayout::class.java)

public val View.iv_device: ImageView
  get() = d_2.a(this, R.id.iv_device,
      ImageView::class.java)

public val View.iv_indicator: ImageView
  get() = d_2.a(this, R.id.iv_indicator,
      ImageView::class.java)

public val View.tv_location: TextView
  get() = d_2.a(this, R.id.tv_location,
      TextView::class.java)

public val View.tv_name: TextView
  get() = d_2.a(this, R.id.tv_name,
      TextView::class.java)
