/*
 * Exposes the views of the lm_camera_album_feedback layout as extension properties on any
 * android.view.View, each typed as a specific widget class. Each getter passes the receiver view,
 * an ID from com.drabevan.module.camera.R and the matching Class to
 * com.cytavel.kace.ViewFinder.find. The properties have no backing field, so every read calls find
 * again, and code that uses a view many times can keep it in a local.
 */
package kotlinx.android.synthetic.main.lm_camera_album_feedback.view

/**
 * The Class passed as the third argument always matches the declared property type, so change both
 * together.
 */
inline val android.view.View.error_image: android.widget.ImageView
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.error_image, android.widget.ImageView::class.java)

inline val android.view.View.error_text: android.widget.TextView
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.error_text, android.widget.TextView::class.java)

/**
 * The ll_ prefix does not set the type: this property is a LinearLayout, but ll_toolbar_right is a
 * FrameLayout, so check the declared type rather than the name when you change the layout.
 */
inline val android.view.View.ll_retry_view: android.widget.LinearLayout
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.ll_retry_view, android.widget.LinearLayout::class.java)

inline val android.view.View.ll_toolbar_right: android.widget.FrameLayout
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.ll_toolbar_right, android.widget.FrameLayout::class.java)

inline val android.view.View.public_appbar: com.google.android.material.appbar.AppBarLayout
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.public_appbar, com.google.android.material.appbar.AppBarLayout::class.java)

inline val android.view.View.public_nav: android.widget.ImageView
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.public_nav, android.widget.ImageView::class.java)

/**
 * This is the AndroidX Toolbar, not android.widget.Toolbar, so callers get the AppCompat API.
 */
inline val android.view.View.public_toolbar: androidx.appcompat.widget.Toolbar
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.public_toolbar, androidx.appcompat.widget.Toolbar::class.java)

inline val android.view.View.public_toolbar_back: android.widget.FrameLayout
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.public_toolbar_back, android.widget.FrameLayout::class.java)

inline val android.view.View.public_toolbar_title: android.widget.TextView
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.public_toolbar_title, android.widget.TextView::class.java)

inline val android.view.View.recycler_view: androidx.recyclerview.widget.RecyclerView
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.recycler_view, androidx.recyclerview.widget.RecyclerView::class.java)

inline val android.view.View.retry_button: android.widget.Button
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.retry_button, android.widget.Button::class.java)

inline val android.view.View.tv_commit: android.widget.TextView
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_commit, android.widget.TextView::class.java)

/**
 * The getter is inlined into each call site, so a change to the ID or type reaches a caller only
 * when that caller is recompiled.
 */
inline val android.view.View.tv_recall: android.widget.TextView
    get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_recall, android.widget.TextView::class.java)
