package com.app.aiimglarger.presentation.batch

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.aiimglarger.data.history.HistoryDao
import com.app.aiimglarger.data.history.HistoryRecord
import com.app.aiimglarger.data.model.BatchImageItem
import com.app.aiimglarger.data.model.PhotoAIType
import com.app.aiimglarger.stubs.BillingStandIn
import com.app.aiimglarger.stubs.UpscaleStandIn
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import javax.inject.Inject

/** The batch: picked images, their 2x upscaling and saving to the gallery. */
@HiltViewModel
class BatchUpscaleViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val historyDao: HistoryDao
) : ViewModel() {
    private var nextId = 0L

    private val _imageItems = MutableStateFlow<List<BatchImageItem>>(emptyList())
    val imageItems: StateFlow<List<BatchImageItem>> = _imageItems.asStateFlow()

    private val _isProcessing = MutableStateFlow(false)
    val isProcessing: StateFlow<Boolean> = _isProcessing.asStateFlow()

    private val _hasPurchase = MutableStateFlow(BillingStandIn.hasPurchase.value)
    val hasPurchase: StateFlow<Boolean> = _hasPurchase.asStateFlow()

    /** Asks billing again, as on returning from the purchase screen. */
    fun checkPurchase() {
        _hasPurchase.value = BillingStandIn.hasPurchase.value
    }

    fun addImages(uris: List<Uri>) {
        _imageItems.update { items -> items + uris.map { BatchImageItem(id = nextId++, sourceUri = it) } }
    }

    /** Upscales every unprocessed item 2x and writes a history record for each result. */
    fun startProcessing() {
        if (_isProcessing.value) return
        _isProcessing.value = true
        viewModelScope.launch {
            for (item in _imageItems.value.filter { it.resultPath == null }) {
                val path = withContext(Dispatchers.IO) { upscale(item) }
                if (path == null) {
                    Log.w(TAG, "Could not read ${item.sourceUri}")
                    continue
                }
                updateItem(item.id) { it.copy(resultPath = path) }
                historyDao.insert(
                    HistoryRecord(type = PhotoAIType.BATCH_UPSCALE, resultPath = path, createdAt = System.currentTimeMillis())
                )
            }
            _isProcessing.value = false
        }
    }

    /** Copies the item's result into the gallery. */
    fun saveImage(item: BatchImageItem) {
        val file = File(item.resultPath ?: return)
        updateItem(item.id) { it.copy(isSaving = true) }
        viewModelScope.launch {
            val saved = withContext(Dispatchers.IO) { saveToGallery(file) }
            updateItem(item.id) { it.copy(isSaving = false, isSaved = saved) }
        }
    }

    fun clearAll() {
        _imageItems.value = emptyList()
    }

    private fun updateItem(id: Long, change: (BatchImageItem) -> BatchImageItem) {
        _imageItems.update { items -> items.map { if (it.id == id) change(it) else it } }
    }

    private fun upscale(item: BatchImageItem): String? {
        val source = context.contentResolver.openInputStream(item.sourceUri)
            ?.use { BitmapFactory.decodeStream(it) } ?: return null
        val result = UpscaleStandIn.upscale(source, 2)
        val dir = File(context.filesDir, "batch").apply { mkdirs() }
        val file = File(dir, "upscaled_${System.currentTimeMillis()}_${item.id}.png")
        file.outputStream().use { result.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    private fun saveToGallery(file: File): Boolean {
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        val out = resolver.openOutputStream(uri) ?: return false
        out.use { file.inputStream().use { input -> input.copyTo(it) } }
        return true
    }

    private companion object {
        const val TAG = "BatchUpscaleViewModel"
    }
}
