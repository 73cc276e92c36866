/*
 * Exposes the fl_content FrameLayout on Activity and Fragment, finding it on every read through
 * findViewByIdCached after casting the receiver to ViewOwner.
 */
package kotlinx.android.synthetic.main.position_activity

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val ViewOwner.fl_content: android.widget.FrameLayout get() = findViewByIdCached(this, R.id.fl_content, FrameLayout::class.java)
/**
 * The as cast fails with ClassCastException unless the Activity implements ViewOwner.
 */
val Activity.fl_content: android.widget.FrameLayout get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.fl_content, FrameLayout::class.java) }
val Fragment.fl_content: android.widget.FrameLayout get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.fl_content, FrameLayout::class.java) }
