/*
 * Gives Activity and Fragment code typed properties for the views of one layout, with one property
 * per view id. Each view has three properties. The public Activity and Fragment extensions cast
 * their receiver to ViewOwner and read a private inline ViewOwner extension. That private
 * extension passes the view id from the aliased R.id class and the expected view class to
 * findViewByIdCached. No state is kept in this file, so each property read calls
 * findViewByIdCached again.
 */
package kotlinx.android.synthetic.main.lm_device_function_matter_fragment_show_pairing_code

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.hjq.bar.TitleBar
import com.cytavel.kace.ViewOwner
import com.drabevan.sdk.device.function.R.id as ViewIds

/**
 * The receiver must implement ViewOwner. Otherwise the cast throws ClassCastException before any
 * lookup runs, and the same holds for every Activity getter in this file.
 */
public val Activity.title_bar: TitleBar
  get() = (this as ViewOwner).title_bar

/**
 * Because this getter is private and inline, its body is copied into the two public getters that
 * call it, and it cannot be reached from outside the file. The class argument must match the
 * declared property type, here TitleBar.
 */
private inline val ViewOwner.title_bar: TitleBar
  get() = findViewByIdCached(this, ViewIds.title_bar, TitleBar::class.java)

/**
 * This getter has the same precondition as the Activity getter: a Fragment that does not implement
 * ViewOwner throws ClassCastException on every read.
 */
public val Fragment.title_bar: TitleBar
  get() = (this as ViewOwner).title_bar

/**
 * The declared RelativeLayout type matches the class passed to findViewByIdCached, as it does in
 * every lookup here. If the layout changes this view's type, both must be edited together.
 */
public val Activity.lay_paring_code_area: RelativeLayout
  get() = (this as ViewOwner).lay_paring_code_area

private inline val ViewOwner.lay_paring_code_area: RelativeLayout
  get() = findViewByIdCached(this, ViewIds.lay_paring_code_area, RelativeLayout::class.java)

public val Fragment.lay_paring_code_area: RelativeLayout
  get() = (this as ViewOwner).lay_paring_code_area

public val Activity.iv_loading: ImageView
  get() = (this as ViewOwner).iv_loading

private inline val ViewOwner.iv_loading: ImageView
  get() = findViewByIdCached(this, ViewIds.iv_loading, ImageView::class.java)

public val Fragment.iv_loading: ImageView
  get() = (this as ViewOwner).iv_loading

public val Activity.tv_loading: TextView
  get() = (this as ViewOwner).tv_loading

private inline val ViewOwner.tv_loading: TextView
  get() = findViewByIdCached(this, ViewIds.tv_loading, TextView::class.java)

public val Fragment.tv_loading: TextView
  get() = (this as ViewOwner).tv_loading

/**
 * The image and the text of the pairing code are separate views under different ids, reached
 * through this property and tv_pairing_code.
 */
public val Activity.iv_pairing_code: ImageView
  get() = (this as ViewOwner).iv_pairing_code

private inline val ViewOwner.iv_pairing_code: ImageView
  get() = findViewByIdCached(this, ViewIds.iv_pairing_code, ImageView::class.java)

public val Fragment.iv_pairing_code: ImageView
  get() = (this as ViewOwner).iv_pairing_code

public val Activity.tv_time_of_validity: TextView
  get() = (this as ViewOwner).tv_time_of_validity

private inline val ViewOwner.tv_time_of_validity: TextView
  get() = findViewByIdCached(this, ViewIds.tv_time_of_validity, TextView::class.java)

public val Fragment.tv_time_of_validity: TextView
  get() = (this as ViewOwner).tv_time_of_validity

public val Activity.tv_refresh_code: TextView
  get() = (this as ViewOwner).tv_refresh_code

private inline val ViewOwner.tv_refresh_code: TextView
  get() = findViewByIdCached(this, ViewIds.tv_refresh_code, TextView::class.java)

public val Fragment.tv_refresh_code: TextView
  get() = (this as ViewOwner).tv_refresh_code

public val Activity.tv_pairing_code: TextView
  get() = (this as ViewOwner).tv_pairing_code

private inline val ViewOwner.tv_pairing_code: TextView
  get() = findViewByIdCached(this, ViewIds.tv_pairing_code, TextView::class.java)

public val Fragment.tv_pairing_code: TextView
  get() = (this as ViewOwner).tv_pairing_code

/**
 * The ImageView for copying and the LinearLayout lay_copy_code have different ids and types, so
 * each has its own lookup.
 */
public val Activity.iv_copy: ImageView
  get() = (this as ViewOwner).iv_copy

private inline val ViewOwner.iv_copy: ImageView
  get() = findViewByIdCached(this, ViewIds.iv_copy, ImageView::class.java)

public val Fragment.iv_copy: ImageView
  get() = (this as ViewOwner).iv_copy

public val Activity.lay_save_code: LinearLayout
  get() = (this as ViewOwner).lay_save_code

private inline val ViewOwner.lay_save_code: LinearLayout
  get() = findViewByIdCached(this, ViewIds.lay_save_code, LinearLayout::class.java)

public val Fragment.lay_save_code: LinearLayout
  get() = (this as ViewOwner).lay_save_code

public val Activity.iv_save_img: ImageView
  get() = (this as ViewOwner).iv_save_img

private inline val ViewOwner.iv_save_img: ImageView
  get() = findViewByIdCached(this, ViewIds.iv_save_img, ImageView::class.java)

public val Fragment.iv_save_img: ImageView
  get() = (this as ViewOwner).iv_save_img

public val Activity.tv_save_img: TextView
  get() = (this as ViewOwner).tv_save_img

private inline val ViewOwner.tv_save_img: TextView
  get() = findViewByIdCached(this, ViewIds.tv_save_img, TextView::class.java)

public val Fragment.tv_save_img: TextView
  get() = (this as ViewOwner).tv_save_img

public val Activity.lay_copy_code: LinearLayout
  get() = (this as ViewOwner).lay_copy_code

private inline val ViewOwner.lay_copy_code: LinearLayout
  get() = findViewByIdCached(this, ViewIds.lay_copy_code, LinearLayout::class.java)

public val Fragment.lay_copy_code: LinearLayout
  get() = (this as ViewOwner).lay_copy_code

public val Activity.tv_copy: TextView
  get() = (this as ViewOwner).tv_copy

private inline val ViewOwner.tv_copy: TextView
  get() = findViewByIdCached(this, ViewIds.tv_copy, TextView::class.java)

public val Fragment.tv_copy: TextView
  get() = (this as ViewOwner).tv_copy

public val Activity.iv_matter_brand_info: ImageView
  get() = (this as ViewOwner).iv_matter_brand_info

private inline val ViewOwner.iv_matter_brand_info: ImageView
  get() = findViewByIdCached(this, ViewIds.iv_matter_brand_info, ImageView::class.java)

public val Fragment.iv_matter_brand_info: ImageView
  get() = (this as ViewOwner).iv_matter_brand_info

/**
 * The error layout and its text, tv_err_msg, are separate lookups. Code that sets the text and
 * then shows the layout makes two findViewByIdCached calls.
 */
public val Activity.lay_err_msg: LinearLayout
  get() = (this as ViewOwner).lay_err_msg

private inline val ViewOwner.lay_err_msg: LinearLayout
  get() = findViewByIdCached(this, ViewIds.lay_err_msg, LinearLayout::class.java)

public val Fragment.lay_err_msg: LinearLayout
  get() = (this as ViewOwner).lay_err_msg

public val Activity.tv_err_msg: TextView
  get() = (this as ViewOwner).tv_err_msg

private inline val ViewOwner.tv_err_msg: TextView
  get() = findViewByIdCached(this, ViewIds.tv_err_msg, TextView::class.java)

public val Fragment.tv_err_msg: TextView
  get() = (this as ViewOwner).tv_err_msg

/**
 * A new view is added with the same three properties: a public Activity getter, a private inline
 * ViewOwner getter that passes the id and class, and a public Fragment getter, all named after the
 * id.
 */
public val Activity.tv_matter_hint: TextView
  get() = (this as ViewOwner).tv_matter_hint

private inline val ViewOwner.tv_matter_hint: TextView
  get() = findViewByIdCached(this, ViewIds.tv_matter_hint, TextView::class.java)

public val Fragment.tv_matter_hint: TextView
  get() = (this as ViewOwner).tv_matter_hint
