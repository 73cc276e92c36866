package com.drabevan.arms.base.ui.activity

import me.yokeyword.fragmentation.SupportActivity

/**
 * Activity base for pages that host ISupportFragments: the fragment delegates require their
 * activity to be an ISupportActivity, and loadRootFragment/start/pop come from SupportActivity.
 */
abstract class BaseSupportActivity : SupportActivity()
