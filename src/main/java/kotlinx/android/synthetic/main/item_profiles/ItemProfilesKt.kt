/*
 * Gives an Activity or Fragment typed access to the three views of the item_profiles layout. Each
 * public getter casts its receiver to ViewOwner, then passes the receiver, an R.id and the
 * expected class to findViewByIdCached. There is no backing field, so each read repeats the call.
 * A receiver that is not a ViewOwner throws ClassCastException at the cast.
 */
package kotlinx.android.synthetic.main.item_profiles

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val ViewOwner.iv_profiles_round: android.widget.ImageView
    get() = findViewByIdCached(this, R.id.iv_profiles_round, android.widget.ImageView::class.java)

private val ViewOwner.loading_view: com.evririo.melnovik.common.ui.loading.SpinView
    get() = findViewByIdCached(this, R.id.loading_view, com.evririo.melnovik.common.ui.loading.SpinView::class.java)

private val ViewOwner.tv_profiles: android.widget.TextView
    get() = findViewByIdCached(this, R.id.tv_profiles, android.widget.TextView::class.java)

val Activity.iv_profiles_round: android.widget.ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_profiles_round, android.widget.ImageView::class.java)

/**
 * loading_view passes SpinView::class.java, matching its declared type, while the other two
 * getters pass platform widget classes.
 */
val Activity.loading_view: com.evririo.melnovik.common.ui.loading.SpinView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.loading_view, com.evririo.melnovik.common.ui.loading.SpinView::class.java)

val Activity.tv_profiles: android.widget.TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_profiles, android.widget.TextView::class.java)

/**
 * The Fragment getters mirror the Activity ones, using the same ids and classes.
 */
val Fragment.iv_profiles_round: android.widget.ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_profiles_round, android.widget.ImageView::class.java)

val Fragment.loading_view: com.evririo.melnovik.common.ui.loading.SpinView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.loading_view, com.evririo.melnovik.common.ui.loading.SpinView::class.java)

val Fragment.tv_profiles: android.widget.TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_profiles, android.widget.TextView::class.java)
