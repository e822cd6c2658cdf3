/*
 * Checks that WordViewModel stores a type and two words in Room, and that the types LiveData and
 * one type's words LiveData show only what belongs there. It also checks that deleting both
 * entries empties both lists. Each save and delete is joined before any read, and waitFor pumps
 * the main looper until the observed values match.
 */
package com.garrarex.lib_do_guest.model

import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import com.garrarex.lib_do_guest.db.TypeEntity
import com.garrarex.lib_do_guest.db.WordDatabase
import com.garrarex.lib_do_guest.db.WordsEntity
import com.garrarex.lib_do_guest.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.app.Application

@RunWith(RobolectricTestRunner::class)
class WordViewModelTest {

    /**
     * Observes forever and returns a getter for the last value seen; the getter gives null until
     * the first emission, and the observer is never removed.
     */
    private fun <T> LiveData<T>.latest(): () -> T? {
        var value: T? = null
        observeForever { value = it }
        return { value }
    }

    @Test
    fun ownTypesAndWordsAreStoredReadBackAndDeleted() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val model = WordViewModel(WordDatabase.getInstance(app))
        runBlocking {
            model.saveName(TypeEntity(name = "水果")).join()
            model.saveDetail(WordsEntity(type = "水果", name = "苹果")).join()
            // This word sits under another type, so it must stay out of the list loaded for the
            // first type.
            model.saveDetail(WordsEntity(type = "动物", name = "熊猫")).join()
        }
        val types = model.loadType().latest()
        val fruits = model.loadWords(app, "水果").latest()
        waitFor { types()?.map { it.name } == listOf("水果") && fruits()?.map { it.name } == listOf("苹果") }

        runBlocking {
            model.deleteWord(fruits()!!.single()).join()
            model.deleteName(types()!!.single()).join()
        }
        waitFor { types() == emptyList<TypeEntity>() && fruits() == emptyList<WordsEntity>() }
    }
}
