package com.garrarex.lib_do_guest.model

import com.garrarex.lib_do_guest.entity.CardCon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.concurrent.thread

/**
 * The unit and history are shared by every WordSortModel, so each test starts with a play type of its own
 * (a new type clears the history) and reads the unit from its first draw.
 */
@RunWith(RobolectricTestRunner::class)
class WordSortModelTest {

    /**
     * Ten cards, two for each unit 1 to 5, named tag, unit, then a or b. For example "p3-b" has
     * order 3.
     */
    private fun cards(tag: String) = (1..5).flatMap { unit -> listOf(CardCon("$tag$unit-a", unit), CardCon("$tag$unit-b", unit)) }

    /**
     * The cast fails the test if a draw gives anything but GetWord.
     */
    private fun WordSortModel.draw(type: Int, cards: List<CardCon>) = (takeWord(type, cards) as WordTake.GetWord).card

    @Test
    fun aPassGoesDownUnitByUnitWithoutRepeatsThenStartsAgain() {
        val cards = cards("p")
        val model = WordSortModel()
        val pass = List(cards.size) { model.draw(101, cards) }
        assertEquals(cards.size, pass.map { it.name }.toSet().size)
        // The first unit comes in list order; then 4, 3, 2, 1, 5, ... each unit whole, wrapping below 1.
        val first = pass[0].order
        assertEquals(cards.filter { it.order == first }, pass.take(2))
        // Counts down from the first unit and wraps below 1 to 5. For example, first = 2 gives 2,
        // 1, 5, 4, 3.
        val units = (0 until 5).map { (first - 1 - it + 5) % 5 + 1 }
        assertEquals(units.flatMap { listOf(it, it) }, pass.map { it.order })
        // Once every word was shown the history is cleared and words come again.
        assertTrue(model.draw(101, cards) in pass)
    }

    @Test
    fun changingThePlayTypeClearsTheHistory() {
        val cards = cards("t")
        val model = WordSortModel()
        val first = model.draw(102, cards)
        // The first card is in the history, so a second draw of the same type must differ.
        assertNotEquals(first, model.draw(102, cards))
        // Type 103 is new, so the history is cleared and the first card comes again.
        assertEquals(first, model.draw(103, cards))
    }

    @Test
    fun aListWithARepeatedNameOrAnOddUnitKeepsDealingAndAnEmptyOneGivesNothing() {
        // "r1-a" now appears twice with units 1 and 2, and "r0" has order 0, outside 1 to 5.
        val cards = cards("r") + CardCon("r1-a", 2) + CardCon("r0", 0)
        val model = WordSortModel()
        var drawn = emptyList<CardCon>()
        // Dealt on a thread of its own, which must come to an end.
        thread(isDaemon = true) { drawn = List(3 * cards.size) { model.draw(104, cards) } }.join(5000)
        // If dealing has not ended within 5 s, drawn is still empty and this fails.
        assertEquals(3 * cards.size, drawn.size)
        assertTrue(drawn.all { it in cards })
        // An empty list gives Error, not a card.
        assertEquals(WordTake.Error, model.takeWord(104, emptyList()))
    }
}
