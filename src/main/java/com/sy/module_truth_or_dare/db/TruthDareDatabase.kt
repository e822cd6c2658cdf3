/*
 * Declares the Room database over eight tables, each holding an advan text and an id, and hands
 * out one shared instance built from a bundled asset file. getInstance reads the volatile field
 * without locking, then rechecks it inside the synchronized block, so only the first caller builds
 * the database. Queries go through truthDareDataDao.
 */
package com.sy.module_truth_or_dare.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.sy.module_truth_or_dare.db.dbsheet.*

@androidx.room.Database(
    entities = [Dare::class,Party::class,Multi::class,Lover::class,Girl::class,Game::class,Birth::class,Play::class],
    version = 1,
    exportSchema = true,
)
/**
 * Room maps Date, Int pair and string list columns through Converters.
 */
@TypeConverters(Converters::class)
abstract class TruthDareDatabase: RoomDatabase()  {
    abstract fun truthDareDataDao(): TruthDareDataDao

    companion object {
        @Volatile
        private var instance: TruthDareDatabase? = null
        fun getInstance(context: Context): TruthDareDatabase {
            if (instance == null) {
                synchronized(this) {
                    // Database is prepopulated from the bundled asset file; a caller that waited
                    // for the lock takes the instance the first one built.
                    instance = instance ?: Room.databaseBuilder(
                        context,
                        TruthDareDatabase::class.java,
                        context.packageName + "truth_or_dare"
                    )
                        .createFromAsset("zhenxinghua.db")
                        .build()
                    return instance!!
                }
            }
            // Once the instance is set, this path returns it without taking the lock.
            return instance!!
        }
    }
}
