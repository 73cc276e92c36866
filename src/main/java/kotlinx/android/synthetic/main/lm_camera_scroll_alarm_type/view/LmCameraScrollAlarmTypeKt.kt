package kotlinx.android.synthetic.main.lm_camera_scroll_alarm_type.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.d_2
import com.drabevan.module.camera.R

/**
 * Each getter has no backing field, so every read calls d_2.a again with the receiver, the id and
 * TextView as the expected class.
 */
public val View.tvTypeAuto: TextView
  get() = d_2.a(this,R.id.tvTypeAuto,TextView::class.java)

public val View.tvTypeCry: TextView
  get() = d_2.a(this,R.id.tvTypeCry,TextView::class.java)

public val View.tvTypeFace: TextView
  get() = d_2.a(this,R.id.tvTypeFace,TextView::class.java)

public val View.tvTypeHuman: TextView
  get() = d_2.a(this,R.id.tvTypeHuman,TextView::class.java)

public val View.tvTypeMove: TextView
  get() = d_2.a(this,R.id.tvTypeMove,TextView::class.java)

public val View.tvTypePet: TextView
  get() = d_2.a(this,R.id.tvTypePet,TextView::class.java)

public val View.tvTypeVoice: TextView
  get() = d_2.a(this,R.id.tvTypeVoice,TextView::class.java)
