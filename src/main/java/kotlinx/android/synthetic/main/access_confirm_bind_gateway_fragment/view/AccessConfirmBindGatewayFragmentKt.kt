package kotlinx.android.synthetic.main.access_confirm_bind_gateway_fragment.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

/**
 * These properties have no backing field, so every read calls ViewFinder.find again with the id and the
 * expected widget class.
 */
public val View.btn_next: Button
  get() = ViewFinder.find(this, R.id.btn_next,
      Button::class.java)

public val View.btn_next_2: Button
  get() = ViewFinder.find(this, R.id.btn_next_2,
      Button::class.java)

public val View.iv_tips: ImageView
  get() = ViewFinder.find(this, R.id.iv_tips,
      ImageView::class.java)

public val View.tv_accessTips: TextView
  get() = ViewFinder.find(this, R.id.tv_accessTips,
      TextView::class.java)
