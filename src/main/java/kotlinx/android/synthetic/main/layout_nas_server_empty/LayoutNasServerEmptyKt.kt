/*
 * Gives Activity and Fragment access to the empty-server layout's loading image and content text.
 * Each public getter casts its receiver to ViewOwner and reads a private getter, which calls
 * findViewByIdCached with the owner, the id and the expected class.
 */
package kotlinx.android.synthetic.main.layout_nas_server_empty

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * Only iv_loading and tv_empty_content are exposed here, and both resolve against
 * com.evririo.melnovik.R.
 */
private val ViewOwner.`iv_loading`: ImageView
  get() = this.`findViewByIdCached`(this, R.id.`iv_loading`, ImageView::class.java)

private val ViewOwner.`tv_empty_content`: TextView
  get() = this.`findViewByIdCached`(this, R.id.`tv_empty_content`, TextView::class.java)

/**
 * Fails with ClassCastException when the Activity does not implement ViewOwner.
 */
public val Activity.`iv_loading`: ImageView
  get() = (this as ViewOwner).`iv_loading`

public val Activity.`tv_empty_content`: TextView
  get() = (this as ViewOwner).`tv_empty_content`

public val Fragment.`iv_loading`: ImageView
  get() = (this as ViewOwner).`iv_loading`

public val Fragment.`tv_empty_content`: TextView
  get() = (this as ViewOwner).`tv_empty_content`
