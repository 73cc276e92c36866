/*
 * Exposes the iv_loading ImageView and tv_empty_content TextView as properties on an Activity or
 * Fragment, each getter resolving its id through the owner's findViewByIdCached on every read.
 * Because of the cast to ViewOwner, an Activity or Fragment that does not implement it throws
 * ClassCastException when read.
 */
package kotlinx.android.synthetic.main.layout_nas_server_empty_v2

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * These private ViewOwner forms run the same lookups without a cast and can be reached only from
 * this file.
 */
private val ViewOwner.iv_loading: ImageView
    get() = findViewByIdCached(this, R.id.iv_loading, ImageView::class.java)

private val ViewOwner.tv_empty_content: TextView
    get() = findViewByIdCached(this, R.id.tv_empty_content, TextView::class.java)

val Activity.iv_loading: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_loading, ImageView::class.java)

val Activity.tv_empty_content: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_empty_content, TextView::class.java)

/**
 * The same rule holds for fragments. These ids come from the camera module's R, not the melnovik one.
 */
val Fragment.iv_loading: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_loading, ImageView::class.java)

val Fragment.tv_empty_content: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_empty_content, TextView::class.java)
