package com.sy.module_truth_or_dare.db.dbsheet

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Maps truth_play in the bundled asset; columns advan and id must match.
 */
@Entity(tableName = "truth_play")
data class Play(val advan: String, @PrimaryKey(autoGenerate = true) val id: Int)
