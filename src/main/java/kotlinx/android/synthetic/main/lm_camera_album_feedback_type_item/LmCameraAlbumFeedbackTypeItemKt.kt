/*
 * Exposes the type item's checkbox and title on ViewOwner, Activity and Fragment receivers through
 * findViewByIdCached. The Activity and Fragment getters cast to ViewOwner before the call and pass
 * that same object as the first argument.
 */
package kotlinx.android.synthetic.main.lm_camera_album_feedback_type_item

/**
 * This property is private and not inline, so only this file sees it. The public inline getters
 * cannot use it.
 */
private val com.cytavel.kace.ViewOwner.checkbox: android.widget.CheckBox
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.checkbox, android.widget.CheckBox::class.java)

private val com.cytavel.kace.ViewOwner.tv_title: android.widget.TextView
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_title, android.widget.TextView::class.java)

/**
 * The Activity must be a com.cytavel.kace.ViewOwner, or the cast throws ClassCastException.
 */
inline val android.app.Activity.checkbox: android.widget.CheckBox
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.checkbox, android.widget.CheckBox::class.java)

inline val android.app.Activity.tv_title: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_title, android.widget.TextView::class.java)

/**
 * A Fragment must also be a com.cytavel.kace.ViewOwner for this cast to succeed.
 */
inline val androidx.fragment.app.Fragment.checkbox: android.widget.CheckBox
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.checkbox, android.widget.CheckBox::class.java)

/**
 * This tv_title and the one in the view package differ only in package and receiver type, so the
 * import decides which one applies.
 */
inline val androidx.fragment.app.Fragment.tv_title: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_title, android.widget.TextView::class.java)
