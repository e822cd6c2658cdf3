/*
 * Shows a full-screen word-guessing card dialog. It inflates the card layout with the category
 * background and shows the dialog at once. It then loads that category's cards from the database
 * in the activity's coroutine scope. Each word comes from the activity-scoped WordSortModel, which
 * takes from the loaded list keyed by guestType.
 */
package com.garrarex.lib_do_guest

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.garrarex.lib_do_guest.db.WordDatabase
import com.garrarex.lib_do_guest.model.WordSortModel
import com.garrarex.lib_do_guest.model.WordTake
import kotlinx.coroutines.launch

object DoGuestUtil {

    /**
     * 猜词卡片弹窗
     * @param guestType 玩法（取词记录按玩法区分）
     * @param background 分类背景 getRemenBg()/getJuhuiBg()/getYuleBg()
     * @param category 分类 1 热门, 2 聚会, 3 娱乐
     */
    fun showGuessDialog(activity: FragmentActivity, guestType: Int, @DrawableRes background: Int, category: Int) {
        val view = LayoutInflater.from(activity).inflate(R.layout.doguest_dialog_guess, null)
        view.setBackgroundResource(background)
        val tvWord = view.findViewById<TextView>(R.id.doguest_tv_word)
        val dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
        dialog.setContentView(view)
        view.findViewById<View>(R.id.doguest_tv_close).setOnClickListener { dialog.dismiss() }
        dialog.show()

        // ViewModelProvider(activity) returns one WordSortModel per activity, so every dialog
        // opened on it shares the same model.
        val model = ViewModelProvider(activity)[WordSortModel::class.java]
        activity.lifecycleScope.launch {
            val cards = WordDatabase.getInstance(activity).cardDao().loadCards(category)
            // An Error result leaves the previous word on screen. The next button gets its
            // listener only after the cards load, so taps before that do nothing.
            val next = {
                val take = model.takeWord(guestType, cards)
                if (take is WordTake.GetWord) {
                    tvWord.text = take.card.name
                }
            }
            next()
            view.findViewById<View>(R.id.doguest_tv_next).setOnClickListener { next() }
        }
    }
}
