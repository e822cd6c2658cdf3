/*
 * Outcome of taking a word: a card to show, or Error.
 */
package com.garrarex.lib_do_guest.model

import com.garrarex.lib_do_guest.entity.CardCon

/**
 * 取词结果
 */
sealed class WordTake {

    object Error : WordTake()

    class GetWord(val card: CardCon) : WordTake()
}
