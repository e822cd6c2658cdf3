/*
 * Seeds the built-in card table from a bundled JSON asset, on the calling thread, once per
 * database.
 */
package com.garrarex.lib_do_guest.db

import android.app.Application
import org.json.JSONArray
import java.io.IOException

object ModuleDoguestInitUtil {

    private const val CARDS_FILE = "doguest_cards.json"

    /**
     * 首次启动时把 assets 中的内置卡片导入数据库，已导入则跳过
     * 文件格式：[{"category": 1, "order": 1, "words": ["苹果", ...]}, ...]
     */
    @JvmStatic
    @Throws(IOException::class)
    fun init(application: Application) {
        val cardDao = WordDatabase.getInstance(application).cardDao()
        // Any existing row means the import already ran, so later launches skip reading the asset.
        if (cardDao.count() > 0) {
            return
        }
        val json = application.assets.open(CARDS_FILE).bufferedReader().use { it.readText() }
        val groups = JSONArray(json)
        val cards = ArrayList<CardEntity>()
        for (i in 0 until groups.length()) {
            val group = groups.getJSONObject(i)
            val words = group.getJSONArray("words")
            for (j in 0 until words.length()) {
                // Each word becomes one row with its group's category and order, so a group with
                // category 1, order 2 and three words yields three rows. A missing key makes
                // org.json throw before anything is inserted.
                cards.add(CardEntity(category = group.getInt("category"), order = group.getInt("order"), name = words.getString(j)))
            }
        }
        cardDao.insertAll(cards)
    }
}
