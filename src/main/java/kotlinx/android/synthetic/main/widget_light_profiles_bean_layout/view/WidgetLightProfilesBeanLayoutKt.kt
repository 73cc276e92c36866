package kotlinx.android.synthetic.main.widget_light_profiles_bean_layout.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * The receiver View, the id and the expected class all go to ViewFinder.find. The class must match the view
 * declared in the layout.
 */
public val View.btn_edit: TextView get() = ViewFinder.find(this, R.id.btn_edit, TextView::class.java)

public val View.line: View get() = ViewFinder.find(this, R.id.line, View::class.java)

public val View.list_profiles: RecyclerView get() = ViewFinder.find(this, R.id.list_profiles, RecyclerView::class.java)

public val View.tv_profile_type_title: TextView get() = ViewFinder.find(this, R.id.tv_profile_type_title, TextView::class.java)

public val View.view_bg: View get() = ViewFinder.find(this, R.id.view_bg, View::class.java)
