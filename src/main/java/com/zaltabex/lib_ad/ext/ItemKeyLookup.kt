/*
 * Adapts a key(index, item) function to the index-only form the grid expects.
 */
package com.zaltabex.lib_ad.ext

class ItemKeyLookup(
    private val key: (Int, Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {

    override fun invoke(index: Int) = key(index, items[index])

}
