package com.app.aiimglarger.data.history

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface HistoryDao {
    @Query("SELECT * FROM history ORDER BY createdAt DESC, id DESC")
    fun observeAll(): Flow<List<HistoryRecord>>

    @Insert
    suspend fun insert(record: HistoryRecord)

    @Query("DELETE FROM history")
    suspend fun deleteAll()
}
