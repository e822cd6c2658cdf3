/*
 * Room access to custom word categories; loadAll is a Flow that Room re-emits whenever the
 * category table changes.
 */
package com.garrarex.lib_do_guest.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface TypeDao {

    @Query("SELECT * FROM TypeEntity")
    fun loadAll(): Flow<List<TypeEntity>>

    @Insert
    suspend fun insert(typeEntity: TypeEntity)

    @Delete
    suspend fun delete(typeEntity: TypeEntity)
}
