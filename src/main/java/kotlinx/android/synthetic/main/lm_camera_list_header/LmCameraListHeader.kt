/*
 * Exposes two header TextViews on Activity and Fragment. Each public getter casts its receiver to
 * ViewOwner and delegates to a private inline getter that calls findViewByIdCached. A receiver
 * that does not implement ViewOwner throws ClassCastException on the first read.
 */
package kotlinx.android.synthetic.main.lm_camera_list_header

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

// Activities and fragments are expected to implement the view cache interface a.
private inline val ViewOwner.tv_title: TextView get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

private inline val ViewOwner.tv_content: TextView get() = findViewByIdCached(this, R.id.tv_content, TextView::class.java)

/**
 * The Activity and Fragment getters only cast; the lookup itself lives in the shared ViewOwner
 * getters above.
 */
internal val Activity.tv_title: TextView get() = (this as ViewOwner).tv_title

internal val Activity.tv_content: TextView get() = (this as ViewOwner).tv_content

internal val Fragment.tv_title: TextView get() = (this as ViewOwner).tv_title

internal val Fragment.tv_content: TextView get() = (this as ViewOwner).tv_content
