/*
 * Gives any View round_progress, tv_level and tv_progress properties. Each read calls
 * ViewFinder.find with the receiver view, the resource id and the expected class, with no
 * ViewOwner cast.
 */
package kotlinx.android.synthetic.main.layout_round_progress.view

internal inline val android.view.View.round_progress
    get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.round_progress, com.evririo.melnovik.device.devicewidgets.view.RoundIndicatorView::class.java)

internal inline val android.view.View.tv_level
    get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.tv_level, android.widget.TextView::class.java)

internal inline val android.view.View.tv_progress
    get() = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.tv_progress, android.widget.TextView::class.java)
