package com.garrarex.lib_do_guest.model

import android.util.Log

import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel2
import com.garrarex.lib_do_guest.entity.CardCon

import java.util.LinkedList

/**
 *
 * 单词以组为单位随机单元出现
 *
 */
class WordSortModel : BaseViewModel2() {


    /**
     * Shared by every instance, so the unit, history and play type carry over from one round and
     * one model to the next.
     */
    companion object {
        // 存放上一局出现过的单词
        private val lastGameWords = HashMap<String, CardCon>()

        // 当前正在游戏的单元
        private var curOrder = 5

        // 记录当前游戏的玩法
        private var lastDoGuestType = -1
    }

    // 单词集
    private val curWordList = LinkedList<CardCon>()

    private val TAG = "WordSortModel"

    fun takeWord(guestType: Int, wordList: List<CardCon>): WordTake {

        // Switching play type wipes the history, so words seen under another type may come up
        // again at once.
        if (guestType != lastDoGuestType) {
            lastGameWords.clear()
        }
        lastDoGuestType = guestType

        // 清空老旧数据
        curWordList.clear()

        // The first pass takes the current unit in list order. Only later units are shuffled.
        curWordList.addAll(wordList.filter { it.order == curOrder})

        // Only cards of units 1..5 are ever drawn, and the history counts each name once.
        val wordCount = wordList.filter { it.order in 1..5 }.map { it.name }.toSet().size
        if (wordCount == 0) {
            return WordTake.Error
        }

        // 随机提取一个单词
        while (true) {
            // 经过多次循环后所有单词都被轮询过，对验证词表进行一次重置。
            if (lastGameWords.values.size >= wordCount) {
                // Once the history holds as many names as the list has drawable names, it is
                // cleared so that words can repeat.
                lastGameWords.clear()
            }

            // 当前单元取完后切换到前一单元并打乱顺序，低于第一单元时回到第五单元
            if (curWordList.isEmpty()) {
                // Units step down and wrap around: 5, 4, 3, 2, 1, then 5 again.
                if (--curOrder < 1) {
                    curOrder = 5
                }
                val curOrderWords = wordList.filter {
                    it.order == curOrder
                }
                curWordList.addAll(curOrderWords.shuffled())
            }

            // 切换单元后集合仍为空，则重新进行轮询
            if (curWordList.isEmpty()) {
                continue
            }

            // 提取一个单词
            val tempCard = curWordList.poll()

            Log.i(TAG, "takeWord: 当前取出的词 = ${tempCard.name}, 顺序属于${tempCard.order}")

            Log.i(TAG, "takeWord: 上一局出现的词 = ${lastGameWords.keys}")

            // 无效顺序，返回错误
            if (tempCard.order !in 1..5) {
                return WordTake.Error
            }

            // 非当前顺序则重新进行轮询
            if (tempCard.order != curOrder) {
                // Cards from a unit other than curOrder are dropped and never returned.
                continue
            }

            // 如果提取的单词是上一组卡牌已经出现过，则重新进行轮询
            if (lastGameWords[tempCard.name] != null) {
                // Names are the history key, so two cards with the same name count as one seen
                // word.
                continue
            }

            // 对当前提取到的单词打上标签
            lastGameWords[tempCard.name] = tempCard

            // 返回提取到的单词
            return WordTake.GetWord(tempCard)
        }
    }

}
