/*
 * Resolves the same three ids from any View receiver through ViewFinder.find, repeating the lookup
 * on each read. The types match the Activity and Fragment accessors.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_storage.view

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

val View.container: LinearLayout get() = ViewFinder.find(this, R.id.container, LinearLayout::class.java)

val View.rv_items: RecyclerView get() = ViewFinder.find(this, R.id.rv_items, RecyclerView::class.java)

val View.title_bar: TitleBar get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)
