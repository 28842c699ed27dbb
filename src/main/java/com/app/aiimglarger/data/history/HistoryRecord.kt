package com.app.aiimglarger.data.history

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.app.aiimglarger.data.model.PhotoAIType

/** One finished result: the function that made it, its file, and when. */
@Entity(tableName = "history")
data class HistoryRecord(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val type: PhotoAIType,
    val resultPath: String,
    val createdAt: Long
)
