/*
 * Keeps a random watch count for each video id in memory, drawn as 2560 + nextInt(3000), which
 * gives 2560 to 5559.
 */
package com.zenvatro.module_play_video.utils

import com.zenvatro.module_play_video.data.remote.model.VideoInfoEntity
import java.util.HashMap
import java.util.Random

/**
 * 观看数随机数生成
 */
object RandomUtils {
    private val random = Random()
    private val randomMap = HashMap<String, Int>()

    fun createRandom(list: List<VideoInfoEntity>){
        // 采取随机数生成
        list.forEach {
            // An existing vid keeps its first value, so repeated lists show stable counts.
            if (!randomMap.containsKey(it.vid)){
                randomMap[it.vid] = random.nextInt(3000) + 2560
            }
        }
    }

    /**
     * 根据vid获得播放量
     */
    fun getSeeCount(vid: String): Int?{
        if (randomMap.containsKey(vid)){
            return randomMap[vid]
        }
        // An unknown vid gets a fresh value each call, and that value is not stored.
        return random.nextInt(3000) + 2560
    }
}
