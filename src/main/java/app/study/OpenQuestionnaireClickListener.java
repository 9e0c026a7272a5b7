package app.study;

import android.os.BaseBundle;
import android.view.View;

import com.zenvetia.jixiang.learn.api.CourseItem;
import com.zenvetia.jixiang.study.StudyActivity;
import com.zenvetia.jixiang.study.response.CourseQuestionnaireResponse;
import com.therouter.TheRouter;
import com.therouter.router.Navigator;

import java.util.LinkedList;

import uc.a_2;
import we.g_2;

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
        g_2.f(response, "$response");
        CourseItem courseBody = this.courseItem;
        g_2.f(courseBody, "$courseBody");
        StudyActivity activity = this.activity;
        g_2.f(activity, "this$0");
        LinkedList<a_2> interceptors = TheRouter.a;
        Navigator navigator = new Navigator("http://zenvetia.com/jixiang/webview");
        // The URL comes from the response and the title from the course item. Null values are
        // stored as they are.
        String questionnaireUrl = response.getQuestionnaireUrl();
        BaseBundle bundle = navigator.c;
        // Uses the same route and bundle keys as the agreement link, so a rename of either key
        // must be made in both places.
        bundle.putString("loadUrl", questionnaireUrl);
        bundle.putString("loadTitle", courseBody.getQuestionnaireName());
        Navigator.d(navigator, activity, 2);
    }
}
