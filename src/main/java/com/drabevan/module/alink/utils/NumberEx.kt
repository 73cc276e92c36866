/*
 * Accepts an optional minus, digits and an optional dot with more digits: "-3.25" matches, while
 * ".5", "1." and "+1" do not.
 */
package com.drabevan.module.alink.utils

fun String.isNumeric() = matches("-?\\d+(\\.\\d+)?".toRegex())
