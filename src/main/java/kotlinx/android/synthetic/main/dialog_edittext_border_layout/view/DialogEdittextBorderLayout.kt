/*
 * Lets any View find the same input field and error hint by resource id through ViewFinder.find,
 * with no cast to ViewOwner needed.
 */
package kotlinx.android.synthetic.main.dialog_edittext_border_layout.view

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

val View.et_input_control: AppCompatEditText
    get() = ViewFinder.find(this, R.id.et_input_control, AppCompatEditText::class.java)

val View.tv_input_error_hint: AppCompatTextView
    get() = ViewFinder.find(this, R.id.tv_input_error_hint, AppCompatTextView::class.java)
