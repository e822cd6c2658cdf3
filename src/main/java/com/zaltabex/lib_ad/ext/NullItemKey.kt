/*
 * Gives every item a null key, leaving the grid to key by position.
 */
package com.zaltabex.lib_ad.ext

object NullItemKey : (Int, Any) -> Any? {
    override fun invoke(index: Int, item: Any) = null
}
