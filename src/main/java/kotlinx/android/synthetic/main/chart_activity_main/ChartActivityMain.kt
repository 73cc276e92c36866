package kotlinx.android.synthetic.main.chart_activity_main

import android.app.Activity
import com.drabevan.module.chart.R
import com.drabevan.module.chart.widget.menubutton.FloatingActionMenu

// View accessors of chart_activity_main (a LinearLayout): the chart's container and its floating menu.
val Activity.fm_menu: FloatingActionMenu
    get() = findViewById(R.id.fm_menu)
