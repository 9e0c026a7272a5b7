/*
 * Pairs an activity url with an activity image string, retained by @Keep.
 */
package com.zenvetia.jixiang.user.response

import androidx.annotation.Keep

@Keep
data class NewUserCampaignResponseBody(val activityUrl: String, val activityImg: String)
