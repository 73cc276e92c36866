/*
 * Exposes the views of the choose-repeat-day layout as read-only extension properties on any View,
 * each one resolved by ViewFinder.find from an id in ViewIds and a class token. None of these
 * properties stores its result, so each read runs a fresh lookup, and a caller that touches a view
 * repeatedly can hold it in a local. The options come as six pairs, each a CommonCell and an
 * AppCompatImageView that share a suffix.
 */
package kotlinx.android.synthetic.main.layout_choose_repeat_day.view

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R.id as ViewIds
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Every read calls ViewFinder.find again with the id and the expected class, and that class argument is what
 * types the result as TitleBar.
 */
public val View.title_bar: TitleBar
    get() = ViewFinder.find(this, ViewIds.title_bar, TitleBar::class.java)

/**
 * This cell and its iv_ partner below resolve separate ids, so reading both costs two lookups.
 */
public val View.cell_everyday: CommonCell
    get() = ViewFinder.find(this, ViewIds.cell_everyday, CommonCell::class.java)

public val View.iv_everyday: AppCompatImageView
    get() = ViewFinder.find(this, ViewIds.iv_everyday, AppCompatImageView::class.java)

public val View.cell_legal_work_day: CommonCell
    get() = ViewFinder.find(this, ViewIds.cell_legal_work_day, CommonCell::class.java)

public val View.iv_legal_work_day: AppCompatImageView
    get() = ViewFinder.find(this, ViewIds.iv_legal_work_day, AppCompatImageView::class.java)

public val View.cell_legal_holiday: CommonCell
    get() = ViewFinder.find(this, ViewIds.cell_legal_holiday, CommonCell::class.java)

public val View.iv_legal_holiday: AppCompatImageView
    get() = ViewFinder.find(this, ViewIds.iv_legal_holiday, AppCompatImageView::class.java)

public val View.cell_work_day: CommonCell
    get() = ViewFinder.find(this, ViewIds.cell_work_day, CommonCell::class.java)

public val View.iv_work_day: AppCompatImageView
    get() = ViewFinder.find(this, ViewIds.iv_work_day, AppCompatImageView::class.java)

public val View.cell_weekenday: CommonCell
    get() = ViewFinder.find(this, ViewIds.cell_weekenday, CommonCell::class.java)

public val View.iv_weekenday: AppCompatImageView
    get() = ViewFinder.find(this, ViewIds.iv_weekenday, AppCompatImageView::class.java)

public val View.cell_custom: CommonCell
    get() = ViewFinder.find(this, ViewIds.cell_custom, CommonCell::class.java)

/**
 * As with the other getters here, the class token passed in sets the AppCompatImageView type that
 * the caller receives.
 */
public val View.iv_custom: AppCompatImageView
    get() = ViewFinder.find(this, ViewIds.iv_custom, AppCompatImageView::class.java)
