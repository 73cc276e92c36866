package kotlinx.android.synthetic.main.access_controllers_fragment.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

/**
 * There is no backing field, so each read repeats the ViewFinder.find call; keep the result in a local when
 * it is read often.
 */
public val View.iv_nav: ImageView
  get() = ViewFinder.find(this, R.id.iv_nav,
      ImageView::class.java)

public val View.rv_list: RecyclerView
  get() = ViewFinder.find(this, R.id.rv_list,
      RecyclerView::class.java)

public val View.tv_title: TextView
  get() = ViewFinder.find(this, R.id.tv_title,
      TextView::class.java)
