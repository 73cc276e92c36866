package com.drabevan.arms.base.viewmodel

/**
 * A model of the framework; onDestroy releases what it holds.
 */
interface IModel {

    fun onDestroy()
}
