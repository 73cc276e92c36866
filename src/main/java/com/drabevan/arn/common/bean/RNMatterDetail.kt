package com.drabevan.arn.common.bean

import androidx.annotation.Keep

/**
 * The cloud's answer to a Matter detail query or write, passed on to the page as it is.
 */
@Keep
class RNMatterDetail
