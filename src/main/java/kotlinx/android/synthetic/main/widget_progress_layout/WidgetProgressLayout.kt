/*
 * Exposes this progress layout's divider view, its SeekBar and its two hint TextViews as extension
 * properties on Activity and Fragment. Public getters cast the receiver to
 * com.cytavel.kace.ViewOwner, then call findViewByIdCached with the receiver, the R.id constant
 * and the expected class. The private ViewOwner versions make the same call without the cast and
 * are visible only in this file.
 */
package kotlinx.android.synthetic.main.widget_progress_layout

/**
 * Typed as plain View, so any view with the gray_line id matches the requested class, and callers
 * get no widget-specific API.
 */
val android.app.Activity.gray_line: android.view.View
    get() = (this as com.cytavel.kace.ViewOwner)
      .findViewByIdCached(this, com.evririo.melnovik.R.id.gray_line,
      android.view.View::class.java)

private val com.cytavel.kace.ViewOwner.gray_line: android.view.View
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.gray_line,
      android.view.View::class.java)

/**
 * SeekBar is both the declared type and the class passed, so the two must change together.
 */
val android.app.Activity.sb_progress: android.widget.SeekBar
    get() = (this as com.cytavel.kace.ViewOwner)
      .findViewByIdCached(this, com.evririo.melnovik.R.id.sb_progress,
      android.widget.SeekBar::class.java)

private val com.cytavel.kace.ViewOwner.sb_progress: android.widget.SeekBar
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.sb_progress,
      android.widget.SeekBar::class.java)

/**
 * A tv_hint property on View also exists in the widget_music_model_layout.view package. Which one
 * a call site uses depends on its import and its receiver type.
 */
val android.app.Activity.tv_hint: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner)
      .findViewByIdCached(this, com.evririo.melnovik.R.id.tv_hint,
      android.widget.TextView::class.java)

private val com.cytavel.kace.ViewOwner.tv_hint: android.widget.TextView
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tv_hint,
      android.widget.TextView::class.java)

val android.app.Activity.tv_hint_detail: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner)
      .findViewByIdCached(this, com.evririo.melnovik.R.id.tv_hint_detail,
      android.widget.TextView::class.java)

private val com.cytavel.kace.ViewOwner.tv_hint_detail: android.widget.TextView
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tv_hint_detail,
      android.widget.TextView::class.java)

val androidx.fragment.app.Fragment.gray_line: android.view.View
    get() = (this as com.cytavel.kace.ViewOwner)
      .findViewByIdCached(this, com.evririo.melnovik.R.id.gray_line,
      android.view.View::class.java)

val androidx.fragment.app.Fragment.sb_progress: android.widget.SeekBar
    get() = (this as com.cytavel.kace.ViewOwner)
      .findViewByIdCached(this, com.evririo.melnovik.R.id.sb_progress,
      android.widget.SeekBar::class.java)

/**
 * The Fragment must implement com.cytavel.kace.ViewOwner, or this cast throws ClassCastException when the
 * property is read.
 */
val androidx.fragment.app.Fragment.tv_hint: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner)
      .findViewByIdCached(this, com.evririo.melnovik.R.id.tv_hint,
      android.widget.TextView::class.java)

val androidx.fragment.app.Fragment.tv_hint_detail: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner)
      .findViewByIdCached(this, com.evririo.melnovik.R.id.tv_hint_detail,
      android.widget.TextView::class.java)
