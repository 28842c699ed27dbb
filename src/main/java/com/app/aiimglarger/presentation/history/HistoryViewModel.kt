package com.app.aiimglarger.presentation.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.aiimglarger.data.history.HistoryDao
import com.app.aiimglarger.data.history.HistoryRecord
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.io.File
import javax.inject.Inject

@HiltViewModel
class HistoryViewModel @Inject constructor(
    private val historyDao: HistoryDao
) : ViewModel() {
    /** The records whose result file still exists, newest first. */
    val filteredRecords: StateFlow<List<HistoryRecord>> = historyDao.observeAll()
        .map { records -> records.filter { File(it.resultPath).exists() } }
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    fun deleteAllRecords() {
        viewModelScope.launch { historyDao.deleteAll() }
    }
}
