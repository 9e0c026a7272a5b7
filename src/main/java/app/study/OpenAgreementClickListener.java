package app.study;

import android.os.BaseBundle;
import android.view.View;

import com.zenvetia.jixiang.study.StudyActivity;
import com.therouter.TheRouter;
import com.therouter.router.Navigator;

import java.util.LinkedList;

import uc.a_2;
import we.g_2;

public final class OpenAgreementClickListener implements View.OnClickListener {

    public final String protocolUrl;
    public final StudyActivity activity;

    public OpenAgreementClickListener(StudyActivity activity, String protocolUrl) {
        this.protocolUrl = protocolUrl;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String url = this.protocolUrl;
        g_2.f(url, "$stuProtocolUrl");
        StudyActivity activity = this.activity;
        g_2.f(activity, "this$0");
        LinkedList<a_2> interceptors = TheRouter.a;
        // The bundle keys are read by name on the web page, so a rename must be matched there. The
        // title is fixed text.
        Navigator navigator = new Navigator("http://zenvetia.com/jixiang/webview");
        BaseBundle bundle = navigator.c;
        bundle.putString("loadUrl", url);
        bundle.putString("loadTitle", "签署协议");
        Navigator.d(navigator, activity, 2);
    }
}
