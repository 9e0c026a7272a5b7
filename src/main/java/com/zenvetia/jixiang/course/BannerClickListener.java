/*
 * Click handler on a special-course detail page: it reports a registration click tagged with the
 * stored tenant ID, then opens the course link carried by the page's response.
 */
package com.zenvetia.jixiang.course;

import android.view.View;

import com.zenvetia.jixiang.base.BaseResponse;
import com.zenvetia.jixiang.course.api.CourseRecord;
import com.zenvetia.jixiang.user.request.UploadReportAppActRequestBody;

import course.AppStorage;

import course.CourseLinkOpener;

import kotlin.jvm.internal.Intrinsics;

public final class BannerClickListener implements View.OnClickListener {
    public final SpecialCourseDetailActivity activity;
    public final BaseResponse response;

    public BannerClickListener(SpecialCourseDetailActivity specialCourseDetailActivity, BaseResponse baseResponse) {
        this.activity = specialCourseDetailActivity;
        this.response = baseResponse;
    }

    @Override
    public final void onClick(View view) {
        SpecialCourseDetailActivity specialCourseDetailActivity = this.activity;
        Intrinsics.checkNotNullParameter(specialCourseDetailActivity, "this$0");
        String strDecodeString = AppStorage.store.decodeString("tenant_id_str", "");
        Intrinsics.checkNotNull(strDecodeString);
        // The report's result goes to an empty lambda, so the link opens without waiting and a
        // failed report goes unnoticed.
        specialCourseDetailActivity.courseApi.reportAppAct(new UploadReportAppActRequestBody("clickCourseTopicDetailRegist", strDecodeString)).observe(specialCourseDetailActivity, result -> { });
        // The response data must be a CourseRecord; any other type fails here with
        // ClassCastException.
        CourseLinkOpener.openLink(specialCourseDetailActivity, (CourseRecord) this.response.getData());
    }
}
