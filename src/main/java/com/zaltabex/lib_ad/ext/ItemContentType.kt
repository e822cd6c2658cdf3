/*
 * Reports a null content type for every index of items.
 */
package com.zaltabex.lib_ad.ext

class ItemContentType(private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
