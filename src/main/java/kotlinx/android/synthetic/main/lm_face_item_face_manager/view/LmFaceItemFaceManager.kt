package kotlinx.android.synthetic.main.lm_face_item_face_manager.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.d_2
import com.drabevan.module.facemanager.R

public val View.line: View get() = d_2.a(this, R.id.line, View::class.java)

public val View.remove_face: TextView get() = d_2.a(this, R.id.remove_face, TextView::class.java)

/**
 * The property is named tvFaceName, unlike tv_face_name in the list item, because each name
 * matches its R.id as declared.
 */
public val View.tvFaceName: TextView get() = d_2.a(this, R.id.tvFaceName, TextView::class.java)

public val View.tvStatus: TextView get() = d_2.a(this, R.id.tvStatus, TextView::class.java)
