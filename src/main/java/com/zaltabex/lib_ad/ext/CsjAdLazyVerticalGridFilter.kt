/*
 * Predicate that accepts every string, because invoke returns true for any input.
 */
package com.zaltabex.lib_ad.ext

private object CsjAdLazyVerticalGridFilter : (String) -> Boolean {
    override fun invoke(it: String): Boolean = true
}
