package course

import videodownload.VideoDownloadItem
import com.google.gson.reflect.TypeToken

/**
 * TypeToken capturing Map<String, List<VideoDownloadItem>> for Gson deserialization.
 */
class VideoCacheType : TypeToken<Map<String, List<VideoDownloadItem>>>()
