package kotlinx.android.synthetic.main.access_fragment_eco_details.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

/**
 * These View extensions have no cast, so any View can be the receiver. That View itself is handed
 * to ViewFinder.find together with the ID and the expected class. The names match the Activity and Fragment
 * accessors in the parent package, so importing both packages in one file makes them ambiguous.
 */
public val View.iv_eco: ImageView
  get() = ViewFinder.find(this, R.id.iv_eco, ImageView::class.java)

public val View.iv_matter_code: ImageView
  get() = ViewFinder.find(this, R.id.iv_matter_code, ImageView::class.java)

public val View.iv_nav: ImageView
  get() = ViewFinder.find(this, R.id.iv_nav, ImageView::class.java)

public val View.tv_eco: TextView
  get() = ViewFinder.find(this, R.id.tv_eco, TextView::class.java)

public val View.tv_eco_hint: TextView
  get() = ViewFinder.find(this, R.id.tv_eco_hint, TextView::class.java)

public val View.tv_indicator: TextView
  get() = ViewFinder.find(this, R.id.tv_indicator, TextView::class.java)

public val View.tv_matter_code_hint: TextView
  get() = ViewFinder.find(this, R.id.tv_matter_code_hint, TextView::class.java)

public val View.tv_title: TextView
  get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)

public val View.view_enter_code: ConstraintLayout
  get() = ViewFinder.find(this, R.id.view_enter_code, ConstraintLayout::class.java)

public val View.view_matter_guide: ConstraintLayout
  get() = ViewFinder.find(this, R.id.view_matter_guide, ConstraintLayout::class.java)

public val View.view_other_matter_guide: LinearLayout
  get() = ViewFinder.find(this, R.id.view_other_matter_guide, LinearLayout::class.java)
