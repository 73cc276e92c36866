/*
 * Exposes the camera module's divider FrameLayout on Activity and Fragment through a ViewOwner
 * cast and findViewByIdCached.
 */
package kotlinx.android.synthetic.main.layout_nas_divider

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private val ViewOwner.`divider`: FrameLayout
  get() = this.`findViewByIdCached`(this, R.id.`divider`, FrameLayout::class.java)

/**
 * Throws ClassCastException if this Activity is not a ViewOwner.
 */
public val Activity.`divider`: FrameLayout
  get() = (this as ViewOwner).`divider`

public val Fragment.`divider`: FrameLayout
  get() = (this as ViewOwner).`divider`
