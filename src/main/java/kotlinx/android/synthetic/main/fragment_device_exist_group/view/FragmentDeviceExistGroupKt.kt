package kotlinx.android.synthetic.main.fragment_device_exist_group.view

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * Any View can be the receiver, and it goes to ViewFinder.find without a cast, unlike the Activity and
 * Fragment getters. The parent package declares the same names, so importing both packages needs
 * aliasing.
 */
public val View.public_toolbar: Toolbar
inline get() {
  	return ViewFinder.find(this, R.id.public_toolbar, Toolbar::class.java)
  }

public val View.rv_groups: RecyclerView
inline get() {
  	return ViewFinder.find(this, R.id.rv_groups, RecyclerView::class.java)
  }

public val View.tv_text: AppCompatTextView
inline get() {
  	return ViewFinder.find(this, R.id.tv_text, AppCompatTextView::class.java)
  }

public val View.tv_title_center: AppCompatTextView
inline get() {
  	return ViewFinder.find(this, R.id.tv_title_center, AppCompatTextView::class.java)
  }

public val View.view_add: AppCompatImageView
inline get() {
  	return ViewFinder.find(this, R.id.view_add, AppCompatImageView::class.java)
  }

public val View.view_back: AppCompatImageView
inline get() {
  	return ViewFinder.find(this, R.id.view_back, AppCompatImageView::class.java)
  }
