package com.drabevan.commonui.recycleview.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The vertical list of a recycler wheel: rows scroll past a centre row that a snap helper settles
 * on.
 */
class WheelPickerLayoutManager(context: Context) : LinearLayoutManager(context, VERTICAL, false)
