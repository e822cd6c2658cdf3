/*
 * Lazily builds one media3 SimpleCache in filesDir/videoCache, with LRU eviction and a standalone
 * database provider. Every getInstance call returns that same instance until release frees it and
 * clears the field, so the next call creates a new cache.
 */
package com.zenvatro.module_play_video.utils

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File

object CacheHolder {
    private var simpleCache: SimpleCache? = null



    @OptIn(UnstableApi::class)
    fun getInstance(context: Context): SimpleCache{
        if (simpleCache == null) {
            simpleCache = createSimpleCache(context)
        }
        return simpleCache!!
    }

    @OptIn(UnstableApi::class)
    fun release(){
        simpleCache?.release()
        simpleCache = null
    }

    // 创建SimpleCache
    @OptIn(UnstableApi::class)
    private fun createSimpleCache(context: Context): SimpleCache{
        val cacheDir = File(context.filesDir, "videoCache")
        // 500L * 1024 * 1024 = 524,288,000 bytes. The L suffix keeps the product in Long.
        val evictor = LeastRecentlyUsedCacheEvictor(500L * 1024 * 1024) // 缓存大小500MB
        val databaseProvider = StandaloneDatabaseProvider(context)
        return SimpleCache(cacheDir, evictor, databaseProvider)
    }
}
