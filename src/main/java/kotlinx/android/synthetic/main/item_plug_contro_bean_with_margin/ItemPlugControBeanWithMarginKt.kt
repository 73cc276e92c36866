/*
 * Gives an Activity or Fragment typed access to the views of the item_plug_contro_bean_with_margin
 * layout by id. Each public getter casts its receiver to ViewOwner and passes the receiver, an
 * R.id and the expected class to findViewByIdCached. There are no backing fields, so every read
 * repeats that call. The private ViewOwner getters make the same call with ViewOwner as the
 * receiver.
 */
package kotlinx.android.synthetic.main.item_plug_contro_bean_with_margin

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val ViewOwner.iv_device_view: android.widget.ImageView
    get() = findViewByIdCached(this, R.id.iv_device_view, android.widget.ImageView::class.java)

private val ViewOwner.iv_icon: android.widget.ImageView
    get() = findViewByIdCached(this, R.id.iv_icon, android.widget.ImageView::class.java)

/**
 * iv_icon_loading passes SpinView::class.java, matching its declared type, while the other getters
 * pass platform widget classes.
 */
private val ViewOwner.iv_icon_loading: com.evririo.melnovik.common.ui.loading.SpinView
    get() = findViewByIdCached(this, R.id.iv_icon_loading, com.evririo.melnovik.common.ui.loading.SpinView::class.java)

private val ViewOwner.tv_hint: android.widget.TextView
    get() = findViewByIdCached(this, R.id.tv_hint, android.widget.TextView::class.java)

private val ViewOwner.tv_status: android.widget.TextView
    get() = findViewByIdCached(this, R.id.tv_status, android.widget.TextView::class.java)

/**
 * Activity is not declared as a ViewOwner, so this cast is checked only at run time. An Activity
 * that does not implement ViewOwner fails here with ClassCastException, not at compile time.
 */
val Activity.iv_device_view: android.widget.ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_device_view, android.widget.ImageView::class.java)

val Activity.iv_icon: android.widget.ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_icon, android.widget.ImageView::class.java)

val Activity.iv_icon_loading: com.evririo.melnovik.common.ui.loading.SpinView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_icon_loading, com.evririo.melnovik.common.ui.loading.SpinView::class.java)

val Activity.tv_hint: android.widget.TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_hint, android.widget.TextView::class.java)

val Activity.tv_status: android.widget.TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_status, android.widget.TextView::class.java)

/**
 * The Fragment getters repeat the Activity ones id for id. Because the receiver types differ, the
 * same names on Activity and Fragment do not clash.
 */
val Fragment.iv_device_view: android.widget.ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_device_view, android.widget.ImageView::class.java)

val Fragment.iv_icon: android.widget.ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_icon, android.widget.ImageView::class.java)

val Fragment.iv_icon_loading: com.evririo.melnovik.common.ui.loading.SpinView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_icon_loading, com.evririo.melnovik.common.ui.loading.SpinView::class.java)

val Fragment.tv_hint: android.widget.TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_hint, android.widget.TextView::class.java)

val Fragment.tv_status: android.widget.TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_status, android.widget.TextView::class.java)
