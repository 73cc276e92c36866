package kotlinx.android.synthetic.main.access_fragment_mp_code.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.ClearableEditText
import com.drabevan.commonui.layout.RxTextView
import com.drabevan.moudle.access.R

/**
 * Any View is a valid receiver, so no cast can fail here. The view itself, the id and the expected
 * class go to ViewFinder.find, and the property is typed as that same class.
 */
@Suppress("UNCHECKED_CAST")
public inline val View.iv_nav: ImageView
  get() = ViewFinder.find(this, R.id.iv_nav, ImageView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val View.tv_title: TextView
  get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val View.tv_sub_title: TextView
  get() = ViewFinder.find(this, R.id.tv_sub_title, TextView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val View.tv_bottom: RxTextView
  get() = ViewFinder.find(this, R.id.tv_bottom, RxTextView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val View.edit_code: ClearableEditText
  get() = ViewFinder.find(this, R.id.edit_code, ClearableEditText::class.java)

@Suppress("UNCHECKED_CAST")
public inline val View.tv_error: TextView
  get() = ViewFinder.find(this, R.id.tv_error, TextView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val View.tv_scan_desc: TextView
  get() = ViewFinder.find(this, R.id.tv_scan_desc, TextView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val View.container: ConstraintLayout
  get() = ViewFinder.find(this, R.id.container, ConstraintLayout::class.java)
