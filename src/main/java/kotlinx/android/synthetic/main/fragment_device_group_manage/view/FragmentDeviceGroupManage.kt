/*
 * Offers the same six widgets as properties on a plain View. Each getter passes the receiver, the
 * R.id value and the expected class to ViewFinder.find. Unlike the Activity and Fragment variants,
 * no ViewOwner cast is involved, so any View can be the receiver and no ClassCastException can
 * come from the receiver type here.
 */
package kotlinx.android.synthetic.main.fragment_device_group_manage.view

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

public val View.public_toolbar: Toolbar
  get() = ViewFinder.find(this, R.id.public_toolbar, Toolbar::class.java)

public val View.rv_groups: RecyclerView
  get() = ViewFinder.find(this, R.id.rv_groups, RecyclerView::class.java)

public val View.tv_text: AppCompatTextView
  get() = ViewFinder.find(this, R.id.tv_text, AppCompatTextView::class.java)

public val View.tv_title_center: AppCompatTextView
  get() = ViewFinder.find(this, R.id.tv_title_center, AppCompatTextView::class.java)

public val View.view_back: AppCompatImageView
  get() = ViewFinder.find(this, R.id.view_back, AppCompatImageView::class.java)

public val View.view_edit: AppCompatImageView
  get() = ViewFinder.find(this, R.id.view_edit, AppCompatImageView::class.java)
