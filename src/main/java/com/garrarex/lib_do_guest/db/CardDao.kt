/*
 * Room queries over the built-in card table: the guessing dialog reads one category's cards in id
 * order, and the asset import counts and bulk-inserts them.
 */
package com.garrarex.lib_do_guest.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.garrarex.lib_do_guest.entity.CardCon

@Dao
interface CardDao {

    /**
     * 按分类读取内置卡片（1 热门, 2 聚会, 3 娱乐）
     */
    @Query("SELECT name, `order` FROM CardEntity WHERE category = :category ORDER BY id")
    suspend fun loadCards(category: Int): List<CardCon>

    @Query("SELECT COUNT(*) FROM CardEntity")
    fun count(): Int

    @Insert
    fun insertAll(cards: List<CardEntity>)
}
