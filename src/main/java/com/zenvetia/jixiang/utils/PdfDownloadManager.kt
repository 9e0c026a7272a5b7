/*
 * Keeps per-user, per-course lists of downloaded PDF records as JSON strings in one MMKV store.
 * Every operation loads the whole list, changes it in memory and writes the whole list back.
 * Nothing is cached between calls, so findRecord, addRecord and deleteRecordByFileId each read
 * storage again. The field names written by saveRecords must match the ones toLesson reads.
 */
package com.zenvetia.jixiang.utils

import android.content.Context
import com.tencent.mmkv.MMKV
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import course.PdfRecord

class PdfDownloadManager private constructor() {
    private val mmkv = MMKV.mmkvWithID("android_course_file_download_manager")

    /**
     * The key joins userId and courseId, and a null userId becomes the text null: userId null with
     * courseId c1 gives android_course_file_records_null_c1.
     */
    fun loadRecords(userId: String?, courseId: String): ArrayList<PdfRecord> {
        val key = "android_course_file_records_${userId}_$courseId"
        val json = mmkv.decodeString(key, "[]") ?: "[]"
        return ArrayList<PdfRecord>().apply {
            try {
                val array = JSONArray(json)
                for (i in 0 until array.length()) {
                    val obj = array.getJSONObject(i)
                    add(obj.toLesson())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun saveRecords(userId: String?, courseId: String, records: ArrayList<PdfRecord>) {
        val array = JSONArray()
        records.forEach { record ->
            array.put(JSONObject().apply {
                put("url", record.url)
                put("fileName", record.fileName)
                put("filePath", record.filePath)
                put("downloadTime", record.downloadTime)
                put("fileSize", record.fileSize)
                put("isEncrypted", record.isEncrypted)
                put("courseId", record.courseId)
                put("fileId", record.fileId)
            })
        }
        val key = "android_course_file_records_${userId}_$courseId"
        mmkv.encode(key, array.toString())
    }

    fun addRecord(userId: String?, courseId: String, record: PdfRecord) {
        val records = loadRecords(userId, courseId)
        // Drops any stored record with the same fileId, so the new record replaces it and moves to
        // the end of the list.
        records.removeAll(AddRecordFilter(record))
        records.add(record)
        saveRecords(userId, courseId, records)
    }

    fun findRecord(userId: String?, courseId: String, fileId: String): PdfRecord? {
        return loadRecords(userId, courseId).find { it.fileId == fileId }
    }

    fun deleteRecordByFileId(userId: String?, courseId: String, fileId: String) {
        // For an unknown fileId nothing is deleted and storage is left unchanged.
        val record = findRecord(userId, courseId, fileId) ?: return
        try {
            File(record.filePath).delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val records = ArrayList(loadRecords(userId, courseId))
        records.removeAll { it.fileId == fileId }
        saveRecords(userId, courseId, records)
    }

    companion object {
        @Volatile
        private var INSTANCE: PdfDownloadManager? = null

        /**
         * Double-checked locking on the volatile INSTANCE creates one manager per process.
         */
        fun getInstance(context: Context): PdfDownloadManager {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: PdfDownloadManager().also { INSTANCE = it }
            }
        }

        /**
         * url, fileName, filePath, downloadTime, fileSize and isEncrypted are required and throw
         * if missing, while courseId and fileId fall back to an empty string.
         */
        private fun JSONObject.toLesson(): PdfRecord {
            return PdfRecord(
                getString("url"),
                getString("fileName"),
                getString("filePath"),
                getLong("downloadTime"),
                getLong("fileSize"),
                getBoolean("isEncrypted"),
                optString("courseId", ""),
                optString("fileId", "")
            )
        }
    }
}
