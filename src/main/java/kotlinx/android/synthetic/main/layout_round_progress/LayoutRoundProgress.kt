/*
 * Exposes round_progress, tv_level and tv_progress as properties of a ViewOwner, an Activity or a
 * Fragment. Only the private ViewOwner getters look views up, by passing the owner, the resource
 * id and the expected class to findViewByIdCached. The Activity and Fragment getters cast their
 * receiver and delegate to those getters.
 */
package kotlinx.android.synthetic.main.layout_round_progress

private inline val com.cytavel.kace.ViewOwner.round_progress
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.round_progress, com.evririo.melnovik.device.devicewidgets.view.RoundIndicatorView::class.java)

private inline val com.cytavel.kace.ViewOwner.tv_level
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tv_level, android.widget.TextView::class.java)

private inline val com.cytavel.kace.ViewOwner.tv_progress
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tv_progress, android.widget.TextView::class.java)

internal inline val android.app.Activity.round_progress
    get() = (this as com.cytavel.kace.ViewOwner).round_progress

/**
 * Because the getter is inline, activity.tv_level expands at the call site to the cast followed by
 * findViewByIdCached(activity, R.id.tv_level, TextView::class.java). That code runs again on every
 * read.
 */
internal inline val android.app.Activity.tv_level
    get() = (this as com.cytavel.kace.ViewOwner).tv_level

internal inline val android.app.Activity.tv_progress
    get() = (this as com.cytavel.kace.ViewOwner).tv_progress

/**
 * An androidx Fragment is not itself a com.cytavel.kace.ViewOwner. The concrete fragment class must be one,
 * or this cast fails at runtime.
 */
internal inline val androidx.fragment.app.Fragment.round_progress
    get() = (this as com.cytavel.kace.ViewOwner).round_progress

internal inline val androidx.fragment.app.Fragment.tv_level
    get() = (this as com.cytavel.kace.ViewOwner).tv_level

internal inline val androidx.fragment.app.Fragment.tv_progress
    get() = (this as com.cytavel.kace.ViewOwner).tv_progress
