/*
 * Looks up view_bg below any View through ViewFinder.find on each read.
 */
package kotlinx.android.synthetic.main.widget_bg_view.view

val android.view.View.view_bg: android.view.View
  get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.view_bg, android.view.View::class.java)
