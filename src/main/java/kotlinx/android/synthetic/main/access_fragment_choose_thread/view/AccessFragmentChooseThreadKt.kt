/*
 * Exposes widgets of the access_fragment_choose_thread layout as nullable extension properties on
 * any View. Each getter passes the receiver, an id from com.drabevan.moudle.access.R and the
 * expected widget class to com.cytavel.kace.ViewFinder.find. The getters have no backing field, so
 * every read calls find again and nothing is kept in this file between reads. Callers reach the
 * widgets through a view they hold and must handle a null result.
 */
@file:JvmName("AccessFragmentChooseThreadKt")

package kotlinx.android.synthetic.main.access_fragment_choose_thread.view

/**
 * The class argument passed to find must name the same type as the declared return type, so if the
 * layout swaps this widget for another kind, both change together.
 */
val android.view.View.btn_confirm: android.widget.Button? get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.moudle.access.R.id.btn_confirm, android.widget.Button::class.java)

val android.view.View.btn_create: android.widget.Button? get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.moudle.access.R.id.btn_create, android.widget.Button::class.java)

val android.view.View.btn_exit: android.widget.Button? get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.moudle.access.R.id.btn_exit, android.widget.Button::class.java)

val android.view.View.iv_import: android.widget.ImageView? get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.moudle.access.R.id.iv_import, android.widget.ImageView::class.java)

val android.view.View.iv_trash: android.widget.ImageView? get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.moudle.access.R.id.iv_trash, android.widget.ImageView::class.java)

/**
 * layout_btn is a FrameLayout while layout_change_thread and layout_empty are LinearLayouts; the
 * types follow this layout's widgets, not the shared name prefix.
 */
val android.view.View.layout_btn: android.widget.FrameLayout? get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.moudle.access.R.id.layout_btn, android.widget.FrameLayout::class.java)

val android.view.View.layout_change_thread: android.widget.LinearLayout? get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.moudle.access.R.id.layout_change_thread, android.widget.LinearLayout::class.java)

val android.view.View.layout_content: androidx.constraintlayout.widget.ConstraintLayout? get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.moudle.access.R.id.layout_content, androidx.constraintlayout.widget.ConstraintLayout::class.java)

val android.view.View.layout_empty: android.widget.LinearLayout? get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.moudle.access.R.id.layout_empty, android.widget.LinearLayout::class.java)

/**
 * This layout's layout_title is typed Toolbar, whereas the controller list view accessors declare
 * the same name as a plain View. The same holds for listView: star-importing both view packages in
 * one file makes these names ambiguous, so one of them needs an import alias.
 */
val android.view.View.layout_title: androidx.appcompat.widget.Toolbar? get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.moudle.access.R.id.layout_title, androidx.appcompat.widget.Toolbar::class.java)

val android.view.View.listView: androidx.recyclerview.widget.RecyclerView? get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.moudle.access.R.id.listView, androidx.recyclerview.widget.RecyclerView::class.java)

val android.view.View.public_nav: android.widget.ImageView? get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.moudle.access.R.id.public_nav, android.widget.ImageView::class.java)

val android.view.View.public_toolbar_back: android.widget.FrameLayout? get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.moudle.access.R.id.public_toolbar_back, android.widget.FrameLayout::class.java)

val android.view.View.public_toolbar_title: android.widget.TextView? get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.moudle.access.R.id.public_toolbar_title, android.widget.TextView::class.java)

/**
 * Each read runs a new lookup, so a callback that touches this several times should keep it in a
 * local.
 */
val android.view.View.swipe_refresh_layout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout? get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.moudle.access.R.id.swipe_refresh_layout, androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java)

val android.view.View.tv_right: android.widget.TextView? get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.moudle.access.R.id.tv_right, android.widget.TextView::class.java)
