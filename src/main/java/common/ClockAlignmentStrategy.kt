package common

import android.content.res.Configuration
import android.content.res.Resources

object ClockAlignmentStrategy {

    /**
     * The tablet mode used while none is stored: true when the screen is of the large size class
     * or bigger.
     */
    @JvmStatic
    fun defaultTabletMode(): Boolean {
        return (Resources.getSystem().configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE
    }
}
