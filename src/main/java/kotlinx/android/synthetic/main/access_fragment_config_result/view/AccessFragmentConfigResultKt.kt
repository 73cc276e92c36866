/*
 * Resolves the four access_fragment_config_result widgets from any View by calling
 * com.cytavel.kace.ViewFinder.find on every read, with nothing stored. No ViewOwner cast is
 * involved, so these accessors work on a plain View.
 */
@file:JvmName("AccessFragmentConfigResultKt")

package kotlinx.android.synthetic.main.access_fragment_config_result.view

val android.view.View.btn_next: android.widget.Button? get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.moudle.access.R.id.btn_next, android.widget.Button::class.java)

val android.view.View.iv_nav: android.widget.ImageView? get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.moudle.access.R.id.iv_nav, android.widget.ImageView::class.java)

val android.view.View.tv_content: android.widget.TextView? get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.moudle.access.R.id.tv_content, android.widget.TextView::class.java)

val android.view.View.tv_title: android.widget.TextView? get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.moudle.access.R.id.tv_title, android.widget.TextView::class.java)
