package helper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Finds a fragment on a fragment manager by its class name (full or simple).
 */
object FragmentFinder {

    fun findFragment(fragmentManager: FragmentManager, className: String): Fragment? =
        fragmentManager.fragments.lastOrNull {
            it.javaClass.name == className || it.javaClass.simpleName == className
        }
}
