/*
 * Shows a topic course page: in onCreate it shows a loading state and, when adId is set, sends a
 * detail request carrying the tenant id of the stored user. It observes the result. On success it
 * reveals the enroll button and fills a vertical list of course images. adId and pageTitle must be
 * assigned before onCreate, since both are read only there or from the title callback.
 */
package com.zenvetia.jixiang.course

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qingzhou.platform.R
import com.zenvetia.jixiang.base.BaseTitleActivity
import com.zenvetia.jixiang.course.api.CourseAdIdRequestBody
import com.zenvetia.jixiang.course.api.CourseRecord
import com.zenvetia.jixiang.user.response.UserInfoResponseBody
import network.ServiceFactory
import app.net.api.AppApiService
import course.AppStorage

/**
 * 专题课程详情
 */
class SpecialCourseDetailActivity : BaseTitleActivity() {
    /**
     * Read only in onCreate; if it is null, no request is sent.
     */
    @JvmField
    var adId: String? = null
    @JvmField
    var pageTitle: String? = null
    @JvmField
    val courseApi: AppApiService

    init {
        courseApi = ServiceFactory.create(AppApiService::class.java, "https://api.example/")
    }

    /**
     * A missing title shows as an empty string.
     */
    override fun getPageTitle(): String =
        pageTitle ?: ""

    override fun getContentLayoutId(): Int =
        R.layout.activity_special_course_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        val btnEnroll = findViewById<TextView>(R.id.btn_enroll)

        recyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = CourseImageAdapter()
        recyclerView.adapter = adapter

        showLoading()

        adId?.let {
            val request = CourseAdIdRequestBody(it)
            // Falls back to 0L when no "user_info" entry is stored or its tenantId is null.
            request.tenantId =
                AppStorage.store.decodeParcelable("user_info", UserInfoResponseBody::class.java)?.tenantId ?: 0L
            courseApi.getTopicCourseDetails(request)
                .observe(this) { response ->
                    dismissLoading()
                    // On failure or null data only the loading state is dismissed; the button and
                    // list are left as they were.
                    if (response.isSuccess && response.data != null) {
                        btnEnroll.visibility = View.VISIBLE
                        btnEnroll.setOnClickListener(BannerClickListener(this, response))

                        val images = (response.data as CourseRecord).images
                        // A null image list becomes an empty list, so the adapter is cleared
                        // rather than kept.
                        adapter.setList(images ?: ArrayList<String>())
                    }
                }
        }

    }

    /**
     * Each item is one image URL string, bound to one row.
     */
    class CourseImageAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_special_course_image, null) {
        override fun convert(holder: BaseViewHolder, item: String) {
            val imageView = holder.getView<ImageView>(R.id.iv_image)

            // 使用Glide加载图片
            Glide.with(context)
                .load(item)
                .placeholder(R.drawable.bg_d9d9d9)
                .into(imageView)
        }
    }
}
