@file:JvmName("AccessFragmentConfigResultKt")

package kotlinx.android.synthetic.main.access_fragment_config_result

// Cached lookups on the view owner; the Activity and Fragment accessors below cast to it.
private inline val com.cytavel.kace.ViewOwner.btn_next: android.widget.Button? get() = findViewByIdCached(this, com.drabevan.moudle.access.R.id.btn_next, android.widget.Button::class.java)

/**
 * These stay private and inline, so only the Activity and Fragment properties below are visible
 * outside this file.
 */
private inline val com.cytavel.kace.ViewOwner.iv_nav: android.widget.ImageView? get() = findViewByIdCached(this, com.drabevan.moudle.access.R.id.iv_nav, android.widget.ImageView::class.java)

private inline val com.cytavel.kace.ViewOwner.tv_content: android.widget.TextView? get() = findViewByIdCached(this, com.drabevan.moudle.access.R.id.tv_content, android.widget.TextView::class.java)

private inline val com.cytavel.kace.ViewOwner.tv_title: android.widget.TextView? get() = findViewByIdCached(this, com.drabevan.moudle.access.R.id.tv_title, android.widget.TextView::class.java)

/**
 * The cast throws ClassCastException unless the Activity is a com.cytavel.kace.ViewOwner, and it throws
 * before any lookup runs.
 */
val android.app.Activity.btn_next: android.widget.Button? get() = (this as com.cytavel.kace.ViewOwner).btn_next

val android.app.Activity.iv_nav: android.widget.ImageView? get() = (this as com.cytavel.kace.ViewOwner).iv_nav

val android.app.Activity.tv_content: android.widget.TextView? get() = (this as com.cytavel.kace.ViewOwner).tv_content

val android.app.Activity.tv_title: android.widget.TextView? get() = (this as com.cytavel.kace.ViewOwner).tv_title

/**
 * Fragments have the same precondition: the Fragment itself must be a com.cytavel.kace.ViewOwner.
 */
val androidx.fragment.app.Fragment.btn_next: android.widget.Button? get() = (this as com.cytavel.kace.ViewOwner).btn_next

val androidx.fragment.app.Fragment.iv_nav: android.widget.ImageView? get() = (this as com.cytavel.kace.ViewOwner).iv_nav

val androidx.fragment.app.Fragment.tv_content: android.widget.TextView? get() = (this as com.cytavel.kace.ViewOwner).tv_content

val androidx.fragment.app.Fragment.tv_title: android.widget.TextView? get() = (this as com.cytavel.kace.ViewOwner).tv_title
