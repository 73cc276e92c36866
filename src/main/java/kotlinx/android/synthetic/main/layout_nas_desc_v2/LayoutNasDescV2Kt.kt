/*
 * Exposes the four NAS description views as properties on Activity and Fragment, with ids from the
 * camera module's R. Each public getter casts its receiver to ViewOwner and reads the matching
 * private property. That property calls findViewByIdCached with the owner itself, the id and the
 * expected widget class. The receiver must implement ViewOwner, or the `as` cast throws
 * ClassCastException.
 */
package kotlinx.android.synthetic.main.layout_nas_desc_v2

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * The owner is passed both as receiver and as first argument, so the lookup runs against that same
 * Activity or Fragment.
 */
private val ViewOwner.`iv_nas_status`: ImageView
  get() = this.`findViewByIdCached`(this, R.id.`iv_nas_status`, ImageView::class.java)

private val ViewOwner.`tv_modify_time`: TextView
  get() = this.`findViewByIdCached`(this, R.id.`tv_modify_time`, TextView::class.java)

private val ViewOwner.`tv_nas_desc`: TextView
  get() = this.`findViewByIdCached`(this, R.id.`tv_nas_desc`, TextView::class.java)

private val ViewOwner.`tv_nas_status`: TextView
  get() = this.`findViewByIdCached`(this, R.id.`tv_nas_status`, TextView::class.java)

/**
 * Activity and Fragment getters for the same id share this one private lookup through the cast.
 */
public val Activity.`iv_nas_status`: ImageView
  get() = (this as ViewOwner).`iv_nas_status`

public val Activity.`tv_modify_time`: TextView
  get() = (this as ViewOwner).`tv_modify_time`

public val Activity.`tv_nas_desc`: TextView
  get() = (this as ViewOwner).`tv_nas_desc`

public val Activity.`tv_nas_status`: TextView
  get() = (this as ViewOwner).`tv_nas_status`

public val Fragment.`iv_nas_status`: ImageView
  get() = (this as ViewOwner).`iv_nas_status`

public val Fragment.`tv_modify_time`: TextView
  get() = (this as ViewOwner).`tv_modify_time`

public val Fragment.`tv_nas_desc`: TextView
  get() = (this as ViewOwner).`tv_nas_desc`

public val Fragment.`tv_nas_status`: TextView
  get() = (this as ViewOwner).`tv_nas_status`
