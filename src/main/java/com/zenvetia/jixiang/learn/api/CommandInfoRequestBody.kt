/*
 * Mutable request body whose eight fields all start as null, so a caller sets only the ids it
 * needs and leaves the rest unset.
 */
package com.zenvetia.jixiang.learn.api

import androidx.annotation.Keep

@Keep
class CommandInfoRequestBody {
    var tenantId: Int? = null
    var unionId: String? = null
    var courseType: Long? = null
    var classId: Long? = null
    var lessonId: Long? = null
    var seriesId: Long? = null
    var userId: Long? = null
    var linkRecordId: Long? = null
}
