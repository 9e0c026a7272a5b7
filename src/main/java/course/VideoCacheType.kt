package course

import videodownload.VideoDownloadItem
import typeinfo.TypeCapture

/**
 * Captures the full generic type, so parsed lists keep their element type.
 */
class VideoCacheType : TypeCapture<Map<String, List<VideoDownloadItem>>>()
