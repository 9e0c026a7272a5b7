/*
 * Holds one video's details. The like, favorite and follow fields and textExtra are var, so they
 * can be changed in place, while every other field is fixed at construction.
 */
package com.zenvetia.jixiang.video.response

import androidx.annotation.Keep

@Keep
data class VideoDetailResponseBody(
    val acquireCustomerLink: String, // 资料获取客户引导链接
    val collectionId: Long,
    val collectionName: String,
    val commentCount: Long,
    val courseCoverImage: String,
    val courseId: Long,
    val coverUrl: String,
    var favoriteCount: Long,
    var followPublisherState: Int, // 关注状态
    val id: Long,
    var likeCount: Long,
    val location: String,
    val publishAccountAvatar: String,
    val publishAccountId: Long,
    val publishAccountName: String,
    val publishTime: String,
    val shareCount: Long,
    val shareLink: String,
    val videoUrl: String,
    val wxCorpName: String, // 合作公司
    val wxUserAvatar: String,
    val wxUserName: String,
    val duration: Long,
    var isLike: Boolean,
    var isFavorite: Boolean,
    var textExtra: List<VideoDetailTextExtraBody>,
    )
