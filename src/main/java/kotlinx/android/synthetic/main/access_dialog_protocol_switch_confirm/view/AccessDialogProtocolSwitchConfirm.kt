package kotlinx.android.synthetic.main.access_dialog_protocol_switch_confirm.view

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

val View.parent: ConstraintLayout get() = ViewFinder.find(this, R.id.parent, ConstraintLayout::class.java)

/**
 * No cast is needed here because any View is accepted as receiver. Each getter passes its R.id and
 * expected class to ViewFinder.find.
 */
val View.tv_cancel: TextView get() = ViewFinder.find(this, R.id.tv_cancel, TextView::class.java)

val View.tv_confirm: TextView get() = ViewFinder.find(this, R.id.tv_confirm, TextView::class.java)

val View.tv_content: TextView get() = ViewFinder.find(this, R.id.tv_content, TextView::class.java)

val View.tv_title: TextView get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)

val View.tv_warning: TextView get() = ViewFinder.find(this, R.id.tv_warning, TextView::class.java)
