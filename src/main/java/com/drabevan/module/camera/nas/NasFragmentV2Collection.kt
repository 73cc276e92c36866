package com.drabevan.module.camera.nas

/**
 * Collects the shared flows of the view model of [NasFragmentV2].
 */

internal suspend fun NasFragmentV2.collectQueryPropState(): Nothing = nasViewModel.queryPropState.collect(QueryPropStateCollector(this))

/**
 * collect suspends until its flow ends, so each of these needs its own coroutine.
 */
internal suspend fun NasFragmentV2.collectQueryNasServers(): Nothing = nasViewModel.queryNasServersState.collect(QueryNasServersCollector(this))

internal suspend fun NasFragmentV2.collectQueryVerify(): Nothing = nasViewModel.queryVerifyState.collect(QueryVerifyCollector(this))
