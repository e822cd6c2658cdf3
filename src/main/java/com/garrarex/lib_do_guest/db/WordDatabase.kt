/*
 * Process-wide Room database holding custom categories, custom words and built-in cards, created
 * lazily through getInstance.
 */
package com.garrarex.lib_do_guest.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [TypeEntity::class, WordsEntity::class, CardEntity::class], version = 1, exportSchema = false)
abstract class WordDatabase : RoomDatabase() {
    abstract fun wordsDao(): WordsDao
    abstract fun typeDao(): TypeDao
    abstract fun cardDao(): CardDao

    companion object {
        @Volatile
        private var instance: WordDatabase? = null

        fun getInstance(context: Context): WordDatabase {
            // Once the database is built, the volatile read skips the lock. The second null check
            // inside the lock stops two threads from each building a database.
            return instance ?: synchronized(this) {
                instance ?: Room
                    .databaseBuilder(
                        context.applicationContext, WordDatabase::class.java,
                        context.packageName + ".doguest"
                    )
                    // 内置卡片在应用启动时于主线程导入
                    .allowMainThreadQueries()
                    .build().also {
                        instance = it
                    }
            }
        }
    }
}
