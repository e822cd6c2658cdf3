/*
 * Room access to the SongEntity table: a live stream of all rows, plus blocking insert, delete and
 * update calls.
 */
package com.zaltabex.module_qucaige.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.zaltabex.module_qucaige.db.dbsheet.SongEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface CaigeDao {
    @Query("SELECT * FROM SongEntity")
    fun loadAll(): Flow<List<SongEntity>>
    /**
     * Returns the new row id; delete and update return how many rows they matched.
     */
    @Insert
    fun save(song: SongEntity): Long
    @Delete
    fun delete(song: SongEntity): Int
    @Update
    fun update(song: SongEntity): Int

}
