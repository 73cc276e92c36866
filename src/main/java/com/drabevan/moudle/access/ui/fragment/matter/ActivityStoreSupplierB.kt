/*
 * Gives the activity's ViewModelStore on each invoke; requireActivity throws if the fragment is no
 * longer attached.
 */
package com.drabevan.moudle.access.ui.fragment.matter

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreSupplierB(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

}
