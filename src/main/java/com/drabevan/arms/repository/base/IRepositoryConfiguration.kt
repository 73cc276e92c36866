package com.drabevan.arms.repository.base

import android.content.Context
import com.drabevan.arms.repository.di.module.RepositoryConfigModule

/**
 * A module's options for the repository layer. Each is named in the manifest's application
 * meta-data (name = class name, value = "IRepositoryConfiguration") and applied in that order.
 */
interface IRepositoryConfiguration {

    fun applyOptions(context: Context, builder: RepositoryConfigModule.Companion.Builder)
}
