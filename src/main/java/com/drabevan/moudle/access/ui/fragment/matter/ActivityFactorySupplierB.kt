/*
 * Yields the activity's default ViewModel factory when invoked; calling it while the fragment has
 * no activity throws.
 */
package com.drabevan.moudle.access.ui.fragment.matter

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactorySupplierB(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }

}
