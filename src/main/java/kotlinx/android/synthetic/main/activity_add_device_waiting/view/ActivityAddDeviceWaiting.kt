/*
 * Gives any View from the add-device waiting layout properties for its tips image, progress bar,
 * title bar and tips field. Every read calls ViewFinder.find again with the receiver view, the id
 * and the class, since no getter keeps a field.
 */
package kotlinx.android.synthetic.main.activity_add_device_waiting.view

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.RoundProgressBar
import com.evririo.melnovik.common.ui.titlebar.TitleBar

public val View.iv_tips: android.widget.ImageView
                       get() = ViewFinder.find(this, R.id.iv_tips, ImageView::class.java)

public val View.progress_bar: com.evririo.melnovik.common.ui.RoundProgressBar
                       get() = ViewFinder.find(this, R.id.progress_bar, RoundProgressBar::class.java)

public val View.titleBar: com.evririo.melnovik.common.ui.titlebar.TitleBar
                       get() = ViewFinder.find(this, R.id.titleBar, TitleBar::class.java)

public val View.tv_tips: android.widget.EditText
                       get() = ViewFinder.find(this, R.id.tv_tips, EditText::class.java)
