/*
 * Exposes the FrameLayout with id container as an extension property on Activity and Fragment.
 * Each getter casts its receiver to ViewOwner, which must implement it or ClassCastException is
 * thrown, and repeats the findViewByIdCached call on every read.
 */
package kotlinx.android.synthetic.main.fragment_setting_mask

import android.widget.FrameLayout
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

// Lookup made directly on the view owner
private val ViewOwner.container: android.widget.FrameLayout
  get() = findViewByIdCached(this, R.id.container, FrameLayout::class.java)

public val android.app.Activity.container: android.widget.FrameLayout
  get() {
    val _owner = this as ViewOwner
    return _owner.findViewByIdCached(_owner, R.id.container, FrameLayout::class.java)
  }

public val androidx.fragment.app.Fragment.container: android.widget.FrameLayout
  get() {
    val _owner = this as ViewOwner
    return _owner.findViewByIdCached(_owner, R.id.container, FrameLayout::class.java)
  }
