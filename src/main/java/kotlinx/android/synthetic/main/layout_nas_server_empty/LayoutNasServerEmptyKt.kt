package kotlinx.android.synthetic.main.layout_nas_server_empty

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.a
import com.evririo.melnovik.R

/**
 * Only iv_loading and tv_empty_content are exposed here, and both resolve against
 * com.evririo.melnovik.R.
 */
private val a.`iv_loading`: ImageView
  get() = this.`findViewByIdCached`(this, R.id.`iv_loading`, ImageView::class.java)

private val a.`tv_empty_content`: TextView
  get() = this.`findViewByIdCached`(this, R.id.`tv_empty_content`, TextView::class.java)

/**
 * Casting to `a` throws ClassCastException for a receiver of any other type.
 */
public val Activity.`iv_loading`: ImageView
  get() = (this as a).`iv_loading`

public val Activity.`tv_empty_content`: TextView
  get() = (this as a).`tv_empty_content`

public val Fragment.`iv_loading`: ImageView
  get() = (this as a).`iv_loading`

public val Fragment.`tv_empty_content`: TextView
  get() = (this as a).`tv_empty_content`
