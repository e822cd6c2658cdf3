/*
 * Connects a WordDatabase to callers. Writes and deletes of word and type rows run as coroutines
 * launched in the model's coroutineContext and hand back the launched job without waiting for the
 * DAO call. Reads wrap the DAO flows as LiveData.
 */
package com.garrarex.lib_do_guest.model

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel2
import com.garrarex.lib_do_guest.db.TypeEntity
import com.garrarex.lib_do_guest.db.WordDatabase
import com.garrarex.lib_do_guest.db.WordsEntity

import kotlinx.coroutines.launch

class WordViewModel(
    private val db: WordDatabase
) : BaseViewModel2() {

    /**
     * The DAO insert runs later inside the launched coroutine, so a caller that needs the insert
     * finished must wait on the returned job.
     */
    fun saveDetail(wordsEntity: WordsEntity) = launch(coroutineContext) {
        db.wordsDao().insert(wordsEntity)
    }

    fun saveName(typeEntity: TypeEntity) = launch(coroutineContext) {
        db.typeDao().insert(typeEntity)
    }

    fun loadType(): LiveData<List<TypeEntity>>{
        // asLiveData collects the flow in coroutineContext only while the LiveData has active
        // observers, and each call builds a new LiveData.
        return db.typeDao().loadAll().asLiveData(coroutineContext)
    }

    fun loadWords(context: Context, type: String): LiveData<List<WordsEntity>>{
        // Goes through WordDatabase.getInstance(context), not the db passed to the constructor.
        // The type is handed to loadAll unchanged.
        return WordDatabase.getInstance(context).wordsDao().loadAll(type).asLiveData(coroutineContext)
    }

    fun deleteName(typeEntity: TypeEntity) = launch(coroutineContext) {
        db.typeDao().delete(typeEntity)
    }

    fun deleteWord(wordsEntity: WordsEntity) = launch(coroutineContext) {
        db.wordsDao().delete(wordsEntity)
    }

}
