/*
 * Returns the very Fragment it wraps, usable as an owner-producing lambda.
 */
package com.drabevan.moudle.access.ui.fragment.magicpair

import androidx.fragment.app.Fragment

internal class FragmentSelfProducer(private val thisViewModels: Fragment): () -> Fragment {
    override fun invoke(): Fragment = thisViewModels
}
