/*
 * Gives the song list from the QuCaigeDatabase singleton's DAO as LiveData. asLiveData turns the
 * loadAll() Flow into LiveData, so observers get a new list each time the query emits.
 */
package com.zaltabex.module_qucaige

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel2
import com.zaltabex.module_qucaige.db.QuCaigeDatabase
import com.zaltabex.module_qucaige.db.dbsheet.SongEntity

class QucaigeViewModel : BaseViewModel2() {
    fun loadSong(context: Context): LiveData<List<SongEntity>> {
        return QuCaigeDatabase.getInstance(context).caigeDao().loadAll().asLiveData()
    }
}
