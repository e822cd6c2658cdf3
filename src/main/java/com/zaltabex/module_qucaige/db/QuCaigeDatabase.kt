package com.zaltabex.module_qucaige.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.zaltabex.module_qucaige.db.dbsheet.SongEntity

/**
 * The database is first built from the bundled caige.db asset, so the entity schema must match
 * that file.
 */
@Database(entities = [SongEntity::class], version = 1)
abstract class QuCaigeDatabase : RoomDatabase() {
    abstract fun caigeDao(): CaigeDao

    companion object {
        @Volatile
        private var instance: QuCaigeDatabase? = null
        /**
         * Returns the cached instance once one has been built, and otherwise builds and stores it
         * under the companion lock.
         */
        fun getInstance(context: Context): QuCaigeDatabase {
            return instance ?: synchronized(this) {
                // The database file name is derived from the package name, for example
                // "com.example.qucaige". A caller that waited for the lock takes the instance the
                // first one built.
                instance ?: Room
                    .databaseBuilder(
                        context, QuCaigeDatabase::class.java,
                        context.packageName + ".qucaige"
                    ).createFromAsset("caige.db")
                    .build().also {
                        // Cached so later calls skip building.
                        instance = it
                    }
            }
        }
    }

}
