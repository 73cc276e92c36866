package com.drabevan.module.camera.common

/** One choice of a condition sheet: the name shown, the value it stands for and whether it is the current one. */
data class ConditionChooseBean(val name: String?, val value: String, val isSelected: Boolean)
