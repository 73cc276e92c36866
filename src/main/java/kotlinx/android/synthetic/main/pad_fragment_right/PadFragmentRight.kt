/*
 * Exposes statue_view as a plain View on Activity and Fragment, and each read casts the receiver
 * to ViewOwner and calls findViewByIdCached.
 */
package kotlinx.android.synthetic.main.pad_fragment_right

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val ViewOwner.statue_view: android.view.View get() = findViewByIdCached(this, R.id.statue_view, View::class.java)
val Activity.statue_view: android.view.View get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.statue_view, View::class.java) }
/**
 * A Fragment that does not implement ViewOwner makes this read throw ClassCastException.
 */
val Fragment.statue_view: android.view.View get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.statue_view, View::class.java) }
