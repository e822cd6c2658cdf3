/*
 * One die's value with its rectangle, plus an animation rectangle that starts empty.
 */
package com.sy.module_shake_dice

import android.graphics.Rect

data class DiceData(
    var diceNum: Int,
    var diceRect: Rect,
    var animateRect: Rect = Rect()
)
