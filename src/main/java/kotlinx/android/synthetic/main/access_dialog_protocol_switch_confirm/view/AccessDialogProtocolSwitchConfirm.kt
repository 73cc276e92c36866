package kotlinx.android.synthetic.main.access_dialog_protocol_switch_confirm.view

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.d_2
import com.drabevan.moudle.access.R

val View.parent: ConstraintLayout get() = d_2.a(this, R.id.parent, ConstraintLayout::class.java)

/**
 * No cast is needed here because any View is accepted as receiver. Each getter passes its R.id and
 * expected class to d_2.a.
 */
val View.tv_cancel: TextView get() = d_2.a(this, R.id.tv_cancel, TextView::class.java)

val View.tv_confirm: TextView get() = d_2.a(this, R.id.tv_confirm, TextView::class.java)

val View.tv_content: TextView get() = d_2.a(this, R.id.tv_content, TextView::class.java)

val View.tv_title: TextView get() = d_2.a(this, R.id.tv_title, TextView::class.java)

val View.tv_warning: TextView get() = d_2.a(this, R.id.tv_warning, TextView::class.java)
