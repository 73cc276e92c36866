package com.drabevan.moudle.access.ui.fragment.magicpair

/**
 * A page of the access flow: its page id in the access configuration's route table.
 */
interface PageConfig {
    var pageId: String
}
