/*
 * Every call builds a new NasRepository; none is cached or shared.
 */
package com.drabevan.module.camera.nas

internal object NasRepositoryProvider : () -> NasRepository {
    override fun invoke(): NasRepository = NasRepository()
}
