/*
 * Exposes the three views of the empty-folder layout on Activity and Fragment. Every public getter
 * casts its receiver to ViewOwner and delegates to a private getter. That getter hands the owner,
 * the id and the widget class to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.layout_nas_folder_empty

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * Ids resolve against com.evririo.melnovik.R, and these private getters are used only by the
 * public ones below.
 */
private val ViewOwner.`iv_empty`: ImageView
  get() = this.`findViewByIdCached`(this, R.id.`iv_empty`, ImageView::class.java)

private val ViewOwner.`tv_empty`: TextView
  get() = this.`findViewByIdCached`(this, R.id.`tv_empty`, TextView::class.java)

private val ViewOwner.`tv_empty_desc`: TextView
  get() = this.`findViewByIdCached`(this, R.id.`tv_empty_desc`, TextView::class.java)

/**
 * The receiver must implement ViewOwner, because the `as` cast throws ClassCastException
 * otherwise. Fragment getters below follow the same rule.
 */
public val Activity.`iv_empty`: ImageView
  get() = (this as ViewOwner).`iv_empty`

public val Activity.`tv_empty`: TextView
  get() = (this as ViewOwner).`tv_empty`

public val Activity.`tv_empty_desc`: TextView
  get() = (this as ViewOwner).`tv_empty_desc`

public val Fragment.`iv_empty`: ImageView
  get() = (this as ViewOwner).`iv_empty`

public val Fragment.`tv_empty`: TextView
  get() = (this as ViewOwner).`tv_empty`

public val Fragment.`tv_empty_desc`: TextView
  get() = (this as ViewOwner).`tv_empty_desc`
