/*
 * Exposes the desc item views on com.cytavel.kace.ViewOwner, Activity and Fragment receivers
 * through findViewByIdCached, passing an ID from the camera module's R and the expected widget
 * Class. The Activity and Fragment versions cast the receiver to ViewOwner first. The private
 * ViewOwner versions call the method on the implicit receiver.
 */
package kotlinx.android.synthetic.main.lm_camera_album_feedback_desc_item

/**
 * This property is private and not inline, so only this file can read it. The public inline
 * properties below cannot reference it.
 */
private val com.cytavel.kace.ViewOwner.et_desc: android.widget.EditText
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.et_desc, android.widget.EditText::class.java)

private val com.cytavel.kace.ViewOwner.tv_hint: android.widget.TextView
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_hint, android.widget.TextView::class.java)

private val com.cytavel.kace.ViewOwner.tv_title_desc: android.widget.TextView
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_title_desc, android.widget.TextView::class.java)

/**
 * The unchecked cast means the Activity must be a com.cytavel.kace.ViewOwner. Otherwise reading any of
 * these throws ClassCastException.
 */
inline val android.app.Activity.et_desc: android.widget.EditText
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.et_desc, android.widget.EditText::class.java)

/**
 * After the cast, the same object is both the receiver of findViewByIdCached and its first
 * argument.
 */
inline val android.app.Activity.tv_hint: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_hint, android.widget.TextView::class.java)

inline val android.app.Activity.tv_title_desc: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_title_desc, android.widget.TextView::class.java)

/**
 * The same cast applies here, so a Fragment that is not a com.cytavel.kace.ViewOwner throws on access.
 */
inline val androidx.fragment.app.Fragment.et_desc: android.widget.EditText
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.et_desc, android.widget.EditText::class.java)

/**
 * This does the same cast and call as the Activity version. Only the receiver type differs, and
 * that decides which property a call resolves to.
 */
inline val androidx.fragment.app.Fragment.tv_hint: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_hint, android.widget.TextView::class.java)

inline val androidx.fragment.app.Fragment.tv_title_desc: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_title_desc, android.widget.TextView::class.java)
