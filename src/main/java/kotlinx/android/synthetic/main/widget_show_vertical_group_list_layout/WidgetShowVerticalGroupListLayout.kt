/*
 * Gives Activity and Fragment code typed access to the five views of
 * widget_show_vertical_group_list_layout, and each read resolves an R.id through
 * com.cytavel.kace.ViewOwner.findViewByIdCached. The ids are declared three times, as private
 * ViewOwner getters, public Activity getters and public Fragment getters, which differ only in
 * receiver and cast. All are inline properties without backing fields, so each read repeats the
 * cast and the lookup.
 */
package kotlinx.android.synthetic.main.widget_show_vertical_group_list_layout

import android.app.Activity

import androidx.fragment.app.Fragment

/**
 * The private getters take the com.cytavel.kace.ViewOwner receiver directly, without a cast. They are
 * visible only inside this file.
 */
private inline val com.cytavel.kace.ViewOwner.ll_container: android.widget.LinearLayout get() = findViewByIdCached(this, com.evririo.melnovik.R.id.ll_container, android.widget.LinearLayout::class.java)
/**
 * The receiver is passed again as findViewByIdCached's first argument, so one ViewOwner is both
 * the call target and the argument.
 */
private inline val com.cytavel.kace.ViewOwner.iv_setting: android.widget.ImageView get() = findViewByIdCached(this, com.evririo.melnovik.R.id.iv_setting, android.widget.ImageView::class.java)
private inline val com.cytavel.kace.ViewOwner.tv_title: android.widget.TextView get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tv_title, android.widget.TextView::class.java)
private inline val com.cytavel.kace.ViewOwner.bottom_line: android.view.View get() = findViewByIdCached(this, com.evririo.melnovik.R.id.bottom_line, android.view.View::class.java)
/**
 * cl_title is the constraintlayout ConstraintLayout class, so this layout also needs the androidx
 * constraintlayout library.
 */
private inline val com.cytavel.kace.ViewOwner.cl_title: androidx.constraintlayout.widget.ConstraintLayout get() = findViewByIdCached(this, com.evririo.melnovik.R.id.cl_title, androidx.constraintlayout.widget.ConstraintLayout::class.java)

/**
 * The Activity must implement com.cytavel.kace.ViewOwner, because the cast runs on each access and throws
 * ClassCastException otherwise.
 */
inline val Activity.ll_container: android.widget.LinearLayout get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.ll_container, android.widget.LinearLayout::class.java)
/**
 * For an Activity a, a.iv_setting expands to (a as ViewOwner).findViewByIdCached(a,
 * R.id.iv_setting, ImageView::class.java), with the uncast Activity as the first argument.
 */
inline val Activity.iv_setting: android.widget.ImageView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.iv_setting, android.widget.ImageView::class.java)
inline val Activity.tv_title: android.widget.TextView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.tv_title, android.widget.TextView::class.java)
inline val Activity.bottom_line: android.view.View get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.bottom_line, android.view.View::class.java)
inline val Activity.cl_title: androidx.constraintlayout.widget.ConstraintLayout get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.cl_title, androidx.constraintlayout.widget.ConstraintLayout::class.java)


/**
 * Fragment getters repeat the Activity rule: the Fragment must implement com.cytavel.kace.ViewOwner, or
 * access throws ClassCastException.
 */
inline val Fragment.ll_container: android.widget.LinearLayout get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.ll_container, android.widget.LinearLayout::class.java)
/**
 * The uncast Fragment is the first argument here, in place of the Activity used above.
 */
inline val Fragment.iv_setting: android.widget.ImageView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.iv_setting, android.widget.ImageView::class.java)
inline val Fragment.tv_title: android.widget.TextView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.tv_title, android.widget.TextView::class.java)
inline val Fragment.bottom_line: android.view.View get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.bottom_line, android.view.View::class.java)
/**
 * Keep this Fragment list in step with the Activity list, which holds the same five ids in the
 * same order.
 */
inline val Fragment.cl_title: androidx.constraintlayout.widget.ConstraintLayout get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.cl_title, androidx.constraintlayout.widget.ConstraintLayout::class.java)
