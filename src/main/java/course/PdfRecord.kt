package course

/**
 * Metadata for one downloaded PDF: source, local file, download time, size, encryption flag,
 * course and file ids.
 */
data class PdfRecord(
    val url: String,
    val fileName: String?,
    val filePath: String?,
    val downloadTime: Long,
    val fileSize: Long,
    val isEncrypted: Boolean,
    val courseId: String,
    val fileId: String
)
