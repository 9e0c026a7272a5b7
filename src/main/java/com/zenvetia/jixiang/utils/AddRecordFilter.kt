/*
 * Matches stored PDF records whose fileId equals the fileId of the record given at construction.
 */
package com.zenvetia.jixiang.utils

import course.PdfRecord

internal class AddRecordFilter(private val record: PdfRecord) : Function1<PdfRecord, Boolean> {
    override fun invoke(other: PdfRecord): Boolean {
        return other.fileId == record.fileId
    }

}
