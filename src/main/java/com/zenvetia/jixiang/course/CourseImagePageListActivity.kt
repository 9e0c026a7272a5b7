/*
 * Shows a list of teacher courses under an inflated header, and when an item is tapped it reports
 * a click event and, if the record has a class code, binds the user to that class before routing
 * to the study screen. A tap starts a chain of requests: the advertise report runs on its own,
 * while bindClass and then courseClassAndTenant run in sequence, each observed with the activity
 * as lifecycle owner. The loading indicator shown at the tap is dismissed at the end of every
 * branch of that chain. When the activity is created it also reports a page-entry event carrying
 * the stored tenant id.
 */
package com.zenvetia.jixiang.course

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.api.AppApiService
import api.CommandApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qingzhou.platform.R
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.base.BaseTitleActivity
import com.zenvetia.jixiang.course.api.CourseRecord
import com.zenvetia.jixiang.learn.api.BindClassRequestBody
import com.zenvetia.jixiang.learn.api.BindClassResponseBody
import com.zenvetia.jixiang.learn.api.CourseClassAndTenantRequestBody
import com.zenvetia.jixiang.user.request.UploadAdvertiseRequestBody
import com.zenvetia.jixiang.user.request.UploadReportAppActRequestBody
import com.zenvetia.jixiang.user.response.UserInfoResponseBody
import com.therouter.TheRouter
import com.therouter.router.Navigator
import app.course.adapter.TeacherCourseAdapter
import network.ServiceFactory
import course.AppStorage
import toast.ToastUtil

class CourseImagePageListActivity : BaseTitleActivity() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var courseListAdapter: TeacherCourseAdapter
    @JvmField
    var courseRecords: ArrayList<CourseRecord>? = null
    private var headerView: View? = null
    /**
     * Both services are built by ServiceFactory against the same base URL; their calls return
     * results that are observed with this activity as lifecycle owner.
     */
    private val commandApi =
        ServiceFactory.create(CommandApi::class.java, "https://api.example/")
    private val appApiService =
        ServiceFactory.create(AppApiService::class.java, "https://api.example/")

    override fun getPageTitle(): String {
        return "名师好课"
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_course_image_page_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        headerView =
            LayoutInflater.from(this)
                .inflate(R.layout.item_course_image_page_list_header, recyclerView, false)
        courseListAdapter = TeacherCourseAdapter()
        headerView?.let { courseListAdapter.addHeaderView(it) }

        recyclerView.adapter = courseListAdapter
        courseListAdapter.setList(courseRecords)
        courseListAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Every path below has to end in dismissLoading: no class code (the trailing
                // elvis), a failed bind, or the course lookup returning.
                showLoading()
                val courseRecord = adapter.getItem(position) as CourseRecord
                val courseId = courseRecord?.id ?: 0L
                // Tenant comes from the stored user_info parcelable; if nothing is stored, the
                // click is reported with tenant 0.
                val userInfoBean: UserInfoResponseBody? = AppStorage.store.decodeParcelable(
                    "user_info", UserInfoResponseBody::class.java
                )
                val advertiseRequestBody = UploadAdvertiseRequestBody(
                    courseId,
                    "click",
                    tenantId = userInfoBean?.tenantId ?: 0
                )
                // The click report is not awaited and its result goes to the no-op
                // ReportBannerExposureCallback, so a failed report never blocks the bind flow.
                appApiService.reportAdvertise(advertiseRequestBody)
                    .observe(this@CourseImagePageListActivity, ReportBannerExposureCallback)
                courseRecord?.linkParam?.classCode?.let { classCode ->
                    val bindClassRequestBody = BindClassRequestBody(
                        classCode
                    )
                    commandApi.bindClass(bindClassRequestBody)
                        .observe(
                            this@CourseImagePageListActivity,
                            Observer { response: BaseResponse<BindClassResponseBody> ->
                                val data =
                                    response.data
                                // The flow moves on only when the call succeeded, carried data and
                                // the server set bindClass; the else branch covers a failed call,
                                // missing data or a refused bind.
                                if (response.isSuccess && data != null && data.bindClass) {
                                    // The null default means a missing "tenant_id_str" key sends a
                                    // null tenant id to the course lookup.
                                    val tenantId = AppStorage.store.decodeString(
                                        "tenant_id_str", null
                                    )
                                    commandApi.courseClassAndTenant(
                                        CourseClassAndTenantRequestBody(
                                            classCode,
                                            tenantId
                                        )
                                    )
                                        .observe(
                                            this@CourseImagePageListActivity,
                                            Observer { response ->
                                                dismissLoading()
                                                // Loading is already dismissed, so a failed or empty
                                                // lookup just ends silently without a message.
                                                if (response.isSuccess && response.data != null) {
                                                    TheRouter.build("http://zenvetia.com/StudyActivity").withParcelable("courseBody", response.data)
                                                        .navigation()
                                                }
                                            })
                                } else {
                                    dismissLoading()
                                    // The server's reason is appended only when the bind was
                                    // refused with a non-empty errorMsg; for example errorMsg "X"
                                    // shows "加入失败,X", and every other failure shows the bare text.
                                    if (data != null && !data.bindClass) {
                                        if (!TextUtils.isEmpty(data.errorMsg)) {
                                            ToastUtil.show("加入失败," + data.errorMsg)
                                        } else {
                                            ToastUtil.show("加入失败")
                                        }
                                    } else {
                                        ToastUtil.show("加入失败")
                                    }
                                }
                            })
                } ?: dismissLoading()
            }
        })
        // The "" default keeps the value non-null on first launch, so the entry event is still
        // sent, with an empty tenant id; its response is observed with an empty observer.
        AppStorage.store.decodeString("tenant_id_str", "")!!.let {
            val reportAppActRequestBody = UploadReportAppActRequestBody(
                "enterCourseTeacherPage",
                it
            )
            appApiService.reportAppAct(reportAppActRequestBody).observe(this, Observer {})
        }
    }

    /**
     * A stateless object, so the same no-op handler is reused for every click report.
     */
    private object ReportBannerExposureCallback : (BaseResponse<*>) -> Unit {
        override fun invoke(response: BaseResponse<*>) {
            // The result of the click report is ignored.
        }

    }
}
