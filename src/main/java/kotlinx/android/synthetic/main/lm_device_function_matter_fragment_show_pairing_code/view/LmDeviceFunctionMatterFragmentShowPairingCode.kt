/*
 * Exposes each child of the pairing-code layout as a typed, read-only extension property on View,
 * so code holding the inflated root can write root.tv_pairing_code instead of calling a lookup
 * itself. Every getter passes its own receiver, one id from R and the class it is declared to
 * return to ViewFinder.find, and returns whatever that call gives back. No getter reads another,
 * so they can be used in any order or not at all.
 */
package kotlinx.android.synthetic.main.lm_device_function_matter_fragment_show_pairing_code.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.hjq.bar.TitleBar
import com.cytavel.kace.ViewFinder
import com.drabevan.sdk.device.function.R

/**
 * Each getter calls ViewFinder.find with the receiver, the layout id and the expected class on every read.
 * An inline extension property has no backing field, so nothing is stored on the View.
 */
public inline val View.iv_copy: ImageView
  get() = ViewFinder.find(this, R.id.iv_copy, ImageView::class.java)

public inline val View.iv_loading: ImageView
  get() = ViewFinder.find(this, R.id.iv_loading, ImageView::class.java)

public inline val View.iv_matter_brand_info: ImageView
  get() = ViewFinder.find(this, R.id.iv_matter_brand_info, ImageView::class.java)

/**
 * Nothing is kept between reads, so code that touches this view several times in a row calls find
 * once per read; holding the result in a local avoids the repeated lookups.
 */
public inline val View.iv_pairing_code: ImageView
  get() = ViewFinder.find(this, R.id.iv_pairing_code, ImageView::class.java)

public inline val View.iv_save_img: ImageView
  get() = ViewFinder.find(this, R.id.iv_save_img, ImageView::class.java)

public inline val View.lay_copy_code: LinearLayout
  get() = ViewFinder.find(this, R.id.lay_copy_code, LinearLayout::class.java)

public inline val View.lay_err_msg: LinearLayout
  get() = ViewFinder.find(this, R.id.lay_err_msg, LinearLayout::class.java)

/**
 * The id is spelled lay_paring_code_area as the layout declares it; if the layout's id changes and
 * this getter does not, R.id.lay_paring_code_area no longer exists and compilation fails.
 */
public inline val View.lay_paring_code_area: RelativeLayout
  get() = ViewFinder.find(this, R.id.lay_paring_code_area, RelativeLayout::class.java)

public inline val View.lay_save_code: LinearLayout
  get() = ViewFinder.find(this, R.id.lay_save_code, LinearLayout::class.java)

/**
 * A title_bar property is also declared for ViewOwner, Activity and Fragment receivers in another
 * package, so which one a call uses depends on the receiver type and the import at the call site.
 */
public inline val View.title_bar: TitleBar
  get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

public inline val View.tv_copy: TextView
  get() = ViewFinder.find(this, R.id.tv_copy, TextView::class.java)

public inline val View.tv_err_msg: TextView
  get() = ViewFinder.find(this, R.id.tv_err_msg, TextView::class.java)

public inline val View.tv_loading: TextView
  get() = ViewFinder.find(this, R.id.tv_loading, TextView::class.java)

public inline val View.tv_matter_hint: TextView
  get() = ViewFinder.find(this, R.id.tv_matter_hint, TextView::class.java)

public inline val View.tv_pairing_code: TextView
  get() = ViewFinder.find(this, R.id.tv_pairing_code, TextView::class.java)

public inline val View.tv_refresh_code: TextView
  get() = ViewFinder.find(this, R.id.tv_refresh_code, TextView::class.java)

public inline val View.tv_save_img: TextView
  get() = ViewFinder.find(this, R.id.tv_save_img, TextView::class.java)

/**
 * The class argument and the declared return type are the same in every getter here; editing one
 * without the other makes them disagree.
 */
public inline val View.tv_time_of_validity: TextView
  get() = ViewFinder.find(this, R.id.tv_time_of_validity, TextView::class.java)
