/*
 * Exposes tab_left and tab_right as properties of a ViewOwner, an Activity or a Fragment.
 * findViewByIdCached does the lookup in the private ViewOwner getters, and the other getters cast
 * and forward to them.
 */
package kotlinx.android.synthetic.main.layout_round_tab

private inline val com.cytavel.kace.ViewOwner.tab_left
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tab_left, android.widget.TextView::class.java)

private inline val com.cytavel.kace.ViewOwner.tab_right
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tab_right, android.widget.TextView::class.java)

/**
 * Every access casts the activity. An activity that is not a com.cytavel.kace.ViewOwner throws
 * ClassCastException.
 */
internal inline val android.app.Activity.tab_left
    get() = (this as com.cytavel.kace.ViewOwner).tab_left

internal inline val android.app.Activity.tab_right
    get() = (this as com.cytavel.kace.ViewOwner).tab_right

/**
 * The fragment itself, not its host activity, is cast and passed on, so the lookup goes through
 * the fragment as the ViewOwner.
 */
internal inline val androidx.fragment.app.Fragment.tab_left
    get() = (this as com.cytavel.kace.ViewOwner).tab_left

internal inline val androidx.fragment.app.Fragment.tab_right
    get() = (this as com.cytavel.kace.ViewOwner).tab_right
