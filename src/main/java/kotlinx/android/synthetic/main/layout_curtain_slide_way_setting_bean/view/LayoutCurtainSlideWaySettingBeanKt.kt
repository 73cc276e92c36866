@file:JvmName("LayoutCurtainSlideWaySettingBeanKt")

package kotlinx.android.synthetic.main.layout_curtain_slide_way_setting_bean.view

import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.loading.SpinView

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val View.iv_icon_shape_i: ImageView get() = ViewFinder.find(this, R.id.iv_icon_shape_i, ImageView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val View.iv_icon_shape_r: ImageView get() = ViewFinder.find(this, R.id.iv_icon_shape_r, ImageView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val View.iv_icon_shape_u: ImageView get() = ViewFinder.find(this, R.id.iv_icon_shape_u, ImageView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val View.iv_sel_shape_i: ImageView get() = ViewFinder.find(this, R.id.iv_sel_shape_i, ImageView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val View.iv_sel_shape_r: ImageView get() = ViewFinder.find(this, R.id.iv_sel_shape_r, ImageView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val View.iv_sel_shape_u: ImageView get() = ViewFinder.find(this, R.id.iv_sel_shape_u, ImageView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val View.iv_shape_i: ImageView get() = ViewFinder.find(this, R.id.iv_shape_i, ImageView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val View.iv_shape_r: ImageView get() = ViewFinder.find(this, R.id.iv_shape_r, ImageView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val View.iv_shape_u: ImageView get() = ViewFinder.find(this, R.id.iv_shape_u, ImageView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val View.shape_bottom_i: Space get() = ViewFinder.find(this, R.id.shape_bottom_i, Space::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val View.shape_bottom_u: Space get() = ViewFinder.find(this, R.id.shape_bottom_u, Space::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val View.sv_loading: SpinView get() = ViewFinder.find(this, R.id.sv_loading, SpinView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val View.tv_desc: TextView get() = ViewFinder.find(this, R.id.tv_desc, TextView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val View.tv_name_shape_i: TextView get() = ViewFinder.find(this, R.id.tv_name_shape_i, TextView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val View.tv_name_shape_r: TextView get() = ViewFinder.find(this, R.id.tv_name_shape_r, TextView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val View.tv_name_shape_u: TextView get() = ViewFinder.find(this, R.id.tv_name_shape_u, TextView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val View.tv_ok: TextView get() = ViewFinder.find(this, R.id.tv_ok, TextView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val View.tv_title: TextView get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
