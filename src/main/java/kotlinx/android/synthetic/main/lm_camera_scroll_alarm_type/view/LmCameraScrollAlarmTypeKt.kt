package kotlinx.android.synthetic.main.lm_camera_scroll_alarm_type.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * Each getter has no backing field, so every read calls ViewFinder.find again with the receiver, the id and
 * TextView as the expected class.
 */
public val View.tvTypeAuto: TextView
  get() = ViewFinder.find(this,R.id.tvTypeAuto,TextView::class.java)

public val View.tvTypeCry: TextView
  get() = ViewFinder.find(this,R.id.tvTypeCry,TextView::class.java)

public val View.tvTypeFace: TextView
  get() = ViewFinder.find(this,R.id.tvTypeFace,TextView::class.java)

public val View.tvTypeHuman: TextView
  get() = ViewFinder.find(this,R.id.tvTypeHuman,TextView::class.java)

public val View.tvTypeMove: TextView
  get() = ViewFinder.find(this,R.id.tvTypeMove,TextView::class.java)

public val View.tvTypePet: TextView
  get() = ViewFinder.find(this,R.id.tvTypePet,TextView::class.java)

public val View.tvTypeVoice: TextView
  get() = ViewFinder.find(this,R.id.tvTypeVoice,TextView::class.java)
