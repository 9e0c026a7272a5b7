/*
 * Opens the in-app web view route for the study agreement when clicked, passing the stored URL as
 * loadUrl and a fixed agreement title as loadTitle. Navigation starts from the captured study
 * activity.
 */
package app.study;

import android.os.BaseBundle;
import android.view.View;

import com.zenvetia.jixiang.study.StudyActivity;
import com.therouter.TheRouter;
import com.therouter.router.Navigator;

import java.util.LinkedList;

import com.therouter.router.interceptor.AutowiredParser;
import kotlin.jvm.internal.Intrinsics;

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
        // A null URL throws here, before any navigation is built.
        Intrinsics.checkNotNullParameter(url, "$stuProtocolUrl");
        StudyActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        LinkedList<AutowiredParser> interceptors = TheRouter.getParserList();
        Navigator navigator = new Navigator("http://zenvetia.com/jixiang/webview");
        // The extras on the navigator are the arguments the web view page receives, so these keys
        // must match what that page reads.
        BaseBundle bundle = navigator.getExtras();
        bundle.putString("loadUrl", url);
        bundle.putString("loadTitle", "签署协议");
        navigator.navigation(activity);
    }
}
