package com.sy.module_truth_or_dare.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.SkipQueryVerification

/**
 * SELECT * gives advan and id; unverified, Room reads each row's first column (advan) as the String.
 */
@Dao
@SkipQueryVerification
interface TruthDareDataDao {
    @Query("SELECT * FROM dare")
    suspend fun getAllDare(): List<String>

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
