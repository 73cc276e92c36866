/*
 * A row view for picking a protocol: it inflates its own layout into itself and keeps references
 * to the child views. Callers fill the row through the setters for name, hint, icon and badge.
 * setProtocolSelected ties the arrow's visibility to the selected state of the inner root layout.
 */
package com.drabevan.moudle.access.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView
import com.drabevan.moudle.access.R

class ProtocolSelectionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val arrowImageView: ImageView
    private val currentFlagTextView: ShapeTextView
    private val protocolHintTextView: TextView
    private val protocolIconImageView: ImageView
    private val protocolNameTextView: TextView
    private val rootLayout: ShapeConstraintLayout

    init {
        // attachToRoot is true, so the inflated children sit under this view. The lookups below
        // need that, and each id must exist in the layout because the fields are non-null.
        LayoutInflater.from(context).inflate(R.layout.access_view_protocol_selection_item, this, true)
        rootLayout = findViewById(R.id.root_layout)
        protocolNameTextView = findViewById(R.id.tv_protocol_name)
        currentFlagTextView = findViewById(R.id.tv_current_flag)
        protocolHintTextView = findViewById(R.id.tv_protocol_hint)
        arrowImageView = findViewById(R.id.iv_arrow)
        protocolIconImageView = findViewById(R.id.iv_protocol_icon)
    }

    fun setArrowVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the arrow's space, so the row's layout does not shift
        // when it toggles.
        arrowImageView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setCurrentFlagVisible(visible: Boolean) {
        currentFlagTextView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setOnItemClickListener(listener: OnClickListener) {
        // The listener goes on the whole row and replaces any listener set before.
        this.setOnClickListener(listener)
    }

    fun setProtocolHint(hint: String) {
        protocolHintTextView.text = hint
    }

    fun setProtocolIcon(iconRes: Int) {
        // The icon is set as the view background, not the image source, so it is stretched to the
        // view's bounds.
        protocolIconImageView.setBackgroundResource(iconRes)
    }

    fun setProtocolName(name: String) {
        protocolNameTextView.text = name
    }

    fun setProtocolSelected(selected: Boolean) {
        setArrowVisible(selected)
        if (selected) {
            // Only the inner root layout is marked selected, not this view itself.
            rootLayout.setSelected(true)
        } else {
            rootLayout.setSelected(false)
        }
    }
}
