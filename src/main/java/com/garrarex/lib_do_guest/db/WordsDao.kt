/*
 * Room access to custom words; loadAll filters by the category name stored in type and re-emits as
 * rows change.
 */
package com.garrarex.lib_do_guest.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface WordsDao {

    @Query("SELECT * FROM WordsEntity WHERE type = :type")
    fun loadAll(type: String): Flow<List<WordsEntity>>

    @Insert
    suspend fun insert(wordsEntity: WordsEntity)

    @Delete
    suspend fun delete(wordsEntity: WordsEntity)
}
