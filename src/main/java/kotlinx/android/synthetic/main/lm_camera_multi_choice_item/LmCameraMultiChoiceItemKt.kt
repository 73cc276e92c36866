/*
 * Maps the fifteen views of the multi choice item layout to typed accessors, each declared three
 * times: as a private extension on ViewOwner and as public extensions on Activity and on Fragment.
 * All forty-five getters end in the same call, findViewByIdCached on the owner with the owner, an
 * R.id constant and the class literal of the declared type, so the lookup rules live in that
 * method and not here. Nothing is stored in this file, and each property read repeats the call.
 * The Activity and Fragment getters cast their receiver to ViewOwner, so they work only on objects
 * that implement it.
 */
package kotlinx.android.synthetic.main.lm_camera_multi_choice_item

import com.cytavel.kace.ViewOwner

/**
 * This is private, so only this file can call it. The ViewOwner receiver needs no cast and is
 * passed as its own first argument.
 */
private val ViewOwner.checkbox: android.widget.CheckBox
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.checkbox, android.widget.CheckBox::class.java)

/**
 * The class literal is the androidx ConstraintLayout, matching the declared return type, so
 * callers get its API without casting.
 */
private val ViewOwner.choice_layout: androidx.constraintlayout.widget.ConstraintLayout
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.choice_layout,
      androidx.constraintlayout.widget.ConstraintLayout::class.java)

/**
 * Group is a ConstraintLayout helper view. Typing it as Group keeps that helper API visible to
 * callers.
 */
private val ViewOwner.group_sub_divider: androidx.constraintlayout.widget.Group
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.group_sub_divider,
      androidx.constraintlayout.widget.Group::class.java)

private val ViewOwner.iv_divide_line: android.widget.ImageView
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_divide_line,
      android.widget.ImageView::class.java)

private val ViewOwner.iv_icon: android.widget.ImageView
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_icon,
      android.widget.ImageView::class.java)

private val ViewOwner.iv_nav: android.widget.ImageView
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_nav,
      android.widget.ImageView::class.java)

/**
 * layout_right is typed FrameLayout. If the layout's view under this id changes class, the return
 * type and the class literal must change together in all three declarations.
 */
private val ViewOwner.layout_right: android.widget.FrameLayout
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.layout_right,
      android.widget.FrameLayout::class.java)

private val ViewOwner.nav_layout: androidx.constraintlayout.widget.ConstraintLayout
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.nav_layout,
      androidx.constraintlayout.widget.ConstraintLayout::class.java)

/**
 * pole_left is typed as plain View, so callers get only the base View API and must cast for
 * anything more specific.
 */
private val ViewOwner.pole_left: android.view.View
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.pole_left, android.view.View::class.java)

/**
 * Like pole_left, this is a bare View. It resolves its own id, separate from group_sub_divider.
 */
private val ViewOwner.sub_divider: android.view.View
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.sub_divider, android.view.View::class.java)

private val ViewOwner.tv_hint_title: android.widget.TextView
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_hint_title,
      android.widget.TextView::class.java)

private val ViewOwner.tv_nav: android.widget.TextView
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_nav, android.widget.TextView::class.java)

private val ViewOwner.tv_sub_content: android.widget.TextView
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_sub_content,
      android.widget.TextView::class.java)

private val ViewOwner.tv_sub_title_suffix: android.widget.TextView
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_sub_title_suffix,
      android.widget.TextView::class.java)

/**
 * tv_title has the same name and id as the one in the seek item package. The two packages'
 * properties cannot both be imported unqualified into one file without ambiguity.
 */
private val ViewOwner.tv_title: android.widget.TextView
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_title, android.widget.TextView::class.java)

/**
 * Each Activity getter runs the cast and the lookup on every read. Because the extension applies
 * to every Activity type, an activity that is not a ViewOwner throws ClassCastException here at
 * runtime rather than failing at compile time.
 */
val android.app.Activity.checkbox: android.widget.CheckBox
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.checkbox, android.widget.CheckBox::class.java)
  }

/**
 * The result is not kept, so reading the property twice makes two findViewByIdCached calls.
 */
val android.app.Activity.choice_layout: androidx.constraintlayout.widget.ConstraintLayout
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.choice_layout,
        androidx.constraintlayout.widget.ConstraintLayout::class.java)
  }

/**
 * This returns the Group widget itself, typed so its helper API is usable without a cast.
 */
val android.app.Activity.group_sub_divider: androidx.constraintlayout.widget.Group
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.group_sub_divider,
        androidx.constraintlayout.widget.Group::class.java)
  }

val android.app.Activity.iv_divide_line: android.widget.ImageView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.iv_divide_line,
        android.widget.ImageView::class.java)
  }

val android.app.Activity.iv_icon: android.widget.ImageView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.iv_icon, android.widget.ImageView::class.java)
  }

val android.app.Activity.iv_nav: android.widget.ImageView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.iv_nav, android.widget.ImageView::class.java)
  }

val android.app.Activity.layout_right: android.widget.FrameLayout
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.layout_right,
        android.widget.FrameLayout::class.java)
  }

/**
 * nav_layout is looked up by its own id. Reading it does not resolve iv_nav or tv_nav, each of
 * which makes its own call.
 */
val android.app.Activity.nav_layout: androidx.constraintlayout.widget.ConstraintLayout
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.nav_layout,
        androidx.constraintlayout.widget.ConstraintLayout::class.java)
  }

val android.app.Activity.pole_left: android.view.View
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.pole_left, android.view.View::class.java)
  }

val android.app.Activity.sub_divider: android.view.View
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.sub_divider, android.view.View::class.java)
  }

val android.app.Activity.tv_hint_title: android.widget.TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.tv_hint_title,
        android.widget.TextView::class.java)
  }

val android.app.Activity.tv_nav: android.widget.TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.tv_nav, android.widget.TextView::class.java)
  }

val android.app.Activity.tv_sub_content: android.widget.TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.tv_sub_content,
        android.widget.TextView::class.java)
  }

val android.app.Activity.tv_sub_title_suffix: android.widget.TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.tv_sub_title_suffix,
        android.widget.TextView::class.java)
  }

val android.app.Activity.tv_title: android.widget.TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.tv_title, android.widget.TextView::class.java)
  }

/**
 * The Fragment getters mirror the Activity ones with the same ids and classes, so one name
 * resolves the same layout id whether read from an activity or a fragment. The receiver must
 * implement ViewOwner or the cast throws.
 */
val androidx.fragment.app.Fragment.checkbox: android.widget.CheckBox
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.checkbox, android.widget.CheckBox::class.java)
  }

/**
 * Nothing here checks whether the fragment's view exists; any such handling lies in
 * findViewByIdCached.
 */
val androidx.fragment.app.Fragment.choice_layout: androidx.constraintlayout.widget.ConstraintLayout
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.choice_layout,
        androidx.constraintlayout.widget.ConstraintLayout::class.java)
  }

val androidx.fragment.app.Fragment.group_sub_divider: androidx.constraintlayout.widget.Group
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.group_sub_divider,
        androidx.constraintlayout.widget.Group::class.java)
  }

val androidx.fragment.app.Fragment.iv_divide_line: android.widget.ImageView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.iv_divide_line,
        android.widget.ImageView::class.java)
  }

val androidx.fragment.app.Fragment.iv_icon: android.widget.ImageView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.iv_icon, android.widget.ImageView::class.java)
  }

val androidx.fragment.app.Fragment.iv_nav: android.widget.ImageView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.iv_nav, android.widget.ImageView::class.java)
  }

val androidx.fragment.app.Fragment.layout_right: android.widget.FrameLayout
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.layout_right,
        android.widget.FrameLayout::class.java)
  }

val androidx.fragment.app.Fragment.nav_layout: androidx.constraintlayout.widget.ConstraintLayout
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.nav_layout,
        androidx.constraintlayout.widget.ConstraintLayout::class.java)
  }

/**
 * This has the same bare View type as the Activity form, so no widget-specific members are
 * available without a cast.
 */
val androidx.fragment.app.Fragment.pole_left: android.view.View
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.pole_left, android.view.View::class.java)
  }

val androidx.fragment.app.Fragment.sub_divider: android.view.View
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.sub_divider, android.view.View::class.java)
  }

val androidx.fragment.app.Fragment.tv_hint_title: android.widget.TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.tv_hint_title,
        android.widget.TextView::class.java)
  }

val androidx.fragment.app.Fragment.tv_nav: android.widget.TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.tv_nav, android.widget.TextView::class.java)
  }

val androidx.fragment.app.Fragment.tv_sub_content: android.widget.TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.tv_sub_content,
        android.widget.TextView::class.java)
  }

val androidx.fragment.app.Fragment.tv_sub_title_suffix: android.widget.TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.tv_sub_title_suffix,
        android.widget.TextView::class.java)
  }

/**
 * As elsewhere, the id and class literal here must stay in step with the Activity form and the
 * private ViewOwner form of tv_title.
 */
val androidx.fragment.app.Fragment.tv_title: android.widget.TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.tv_title, android.widget.TextView::class.java)
  }
