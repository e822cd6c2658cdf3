/*
 * Loads dare or truth texts from the database in a coroutine and publishes them through one
 * LiveData, so observers see whichever load posted last.
 */
package com.sy.module_truth_or_dare.model

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel2
import com.sy.module_truth_or_dare.db.TruthDareDatabase

import kotlinx.coroutines.launch

class TruthDareViewModel : BaseViewModel2() {

    /**
     * Both loaders write here, and postValue lets the coroutine set it from a background thread.
     */
    val allData = MutableLiveData<List<String>>()

    fun getAllDare(context: Context) = launch(coroutineContext) {
        allData.postValue(TruthDareDatabase.getInstance(context).truthDareDataDao().getAllDare())
    }

    /**
     * Joins five truth lists in fixed order (game, girl, lover, multi, party), and an empty
     * category adds nothing.
     */
    fun getAllTruth(context: Context) = launch(coroutineContext) {
        allData.postValue(TruthDareDatabase.getInstance(context).truthDareDataDao().getAllTruthGame() +
                TruthDareDatabase.getInstance(context).truthDareDataDao().getAllTruthGirl() +
                TruthDareDatabase.getInstance(context).truthDareDataDao().getAllTruthLover() +
                TruthDareDatabase.getInstance(context).truthDareDataDao().getAllTruthMulti() +
                TruthDareDatabase.getInstance(context).truthDareDataDao().getAllTruthParty() )
    }
}
