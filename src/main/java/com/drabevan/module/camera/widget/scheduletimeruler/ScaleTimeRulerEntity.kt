package com.drabevan.module.camera.widget.scheduletimeruler

/**
 * One zoom level of the schedule time ruler: a key tick every [keyTickTimeValue] ms, drawn
 * [keyTickSpace] px apart, with the time written at every [textInterval]th key tick (where the
 * ticks stand too close for each to carry its time).
 */
class ScaleTimeRulerEntity(
    val keyTickTimeValue: Long,
    val keyTickSpace: Int,
    val textInterval: Int = 1,
)
