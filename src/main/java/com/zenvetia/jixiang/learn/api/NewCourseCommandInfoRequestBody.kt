/*
 * Mutable request holding user, union and tenant ids plus c; tenantId defaults to 0.
 */
package com.zenvetia.jixiang.learn.api

import androidx.annotation.Keep

@Keep
class NewCourseCommandInfoRequestBody {
    var userId: Long? = null
    var unionId: String? = null
    var tenantId: Int = 0
    var c: String? = null
}
