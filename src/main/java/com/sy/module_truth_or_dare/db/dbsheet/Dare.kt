package com.sy.module_truth_or_dare.db.dbsheet

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Maps dare in the bundled asset; columns advan and id must match.
 */
@Entity(tableName = "dare")
data class Dare(val advan: String, @PrimaryKey(autoGenerate = true) val id: Int)
