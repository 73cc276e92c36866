/*
 * Gives any View tab_left and tab_right properties, each a ViewFinder.find call with the receiver,
 * the id and TextView::class.java.
 */
package kotlinx.android.synthetic.main.layout_round_tab.view

internal inline val android.view.View.tab_left
    get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.tab_left, android.widget.TextView::class.java)

internal inline val android.view.View.tab_right
    get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.tab_right, android.widget.TextView::class.java)
