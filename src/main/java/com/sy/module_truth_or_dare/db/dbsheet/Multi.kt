/*
 * Room row of truth_multi, read as text by getAllTruthMulti; id auto-generates.
 */
package com.sy.module_truth_or_dare.db.dbsheet

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "truth_multi")
data class Multi(val advan: String, @PrimaryKey(autoGenerate = true) val id: Int)
