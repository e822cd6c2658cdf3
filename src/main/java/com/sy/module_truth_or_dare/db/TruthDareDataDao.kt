package com.sy.module_truth_or_dare.db

import androidx.room.Dao
import androidx.room.Query

@Dao
interface TruthDareDataDao {
    /**
     * Unlike the other queries this is not suspend, so it blocks; Room rejects main-thread queries
     * by default.
     */
    @Query("SELECT * FROM dare")
    fun getAllDare(): List<String>

    @Query("SELECT * FROM truth_game")
    suspend fun getAllTruthGame(): List<String>

    @Query("SELECT * FROM truth_multi")
    suspend fun getAllTruthMulti(): List<String>

    @Query("SELECT * FROM truth_lover")
    suspend fun getAllTruthLover(): List<String>

    @Query("SELECT * FROM truth_girl")
    suspend fun getAllTruthGirl(): List<String>

    @Query("SELECT * FROM truth_party")
    suspend fun getAllTruthParty(): List<String>

}
