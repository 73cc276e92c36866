package kotlinx.android.synthetic.main.fragment_pwd_loading.view

import android.view.View
import com.cytavel.kace.d_2
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.loading.SpinView

/**
 * No cast here: any View receiver works, and each read repeats the lookup.
 */
public val View.spinView: SpinView
get() = d_2.a(this, R.id.spinView, SpinView::class.java)
