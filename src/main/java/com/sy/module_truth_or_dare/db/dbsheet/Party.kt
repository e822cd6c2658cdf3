/*
 * Room row of truth_party, read as text by getAllTruthParty; id auto-generates.
 */
package com.sy.module_truth_or_dare.db.dbsheet

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "truth_party")
data class Party(val advan: String, @PrimaryKey(autoGenerate = true) val id: Int)
