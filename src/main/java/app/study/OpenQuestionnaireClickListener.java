/*
 * Opens the in-app web view route for a course questionnaire when clicked. The URL comes from the
 * questionnaire response and the page title from the course item's questionnaire name. Both
 * captured objects and the activity are checked for null before anything is built, so a missing
 * one throws and no navigation happens.
 */
package app.study;

import android.os.BaseBundle;
import android.view.View;

import com.zenvetia.jixiang.learn.api.CourseItem;
import com.zenvetia.jixiang.study.StudyActivity;
import com.zenvetia.jixiang.study.response.CourseQuestionnaireResponse;
import com.therouter.TheRouter;
import com.therouter.router.Navigator;

import java.util.LinkedList;

import com.therouter.router.interceptor.AutowiredParser;
import kotlin.jvm.internal.Intrinsics;

public final class OpenQuestionnaireClickListener implements View.OnClickListener {

    public final CourseQuestionnaireResponse response;
    public final CourseItem courseItem;
    public final StudyActivity activity;

    public OpenQuestionnaireClickListener(CourseQuestionnaireResponse response, CourseItem courseItem, StudyActivity activity) {
        this.response = response;
        this.courseItem = courseItem;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CourseQuestionnaireResponse response = this.response;
        Intrinsics.checkNotNullParameter(response, "$response");
        CourseItem courseBody = this.courseItem;
        Intrinsics.checkNotNullParameter(courseBody, "$courseBody");
        StudyActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        LinkedList<AutowiredParser> interceptors = TheRouter.getParserList();
        Navigator navigator = new Navigator("http://zenvetia.com/jixiang/webview");
        // The URL is read at click time, not when the listener is created, so later changes to the
        // response object are picked up.
        String questionnaireUrl = response.getQuestionnaireUrl();
        BaseBundle bundle = navigator.getExtras();
        // A null questionnaire URL is passed through as it is; only the response object itself is
        // null-checked.
        bundle.putString("loadUrl", questionnaireUrl);
        bundle.putString("loadTitle", courseBody.getQuestionnaireName());
        navigator.navigation(activity);
    }
}
