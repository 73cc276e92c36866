package com.cytavel.kace

/**
 * The name some pages give the view owner that AndroidExtensions extends.
 */
typealias AndroidExtensionsBase = ViewOwner
