/*
 * Closes the operator one-click auth screen on click, then either runs a caller-supplied callback
 * or opens one of two WeChat login routes. All four constructor values are fixed when the listener
 * is built, so one instance takes the same branch on every click.
 */
package app.login.account;

import android.view.View;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.zenvetia.jixiang.base.BaseActivity;
import com.therouter.router.Navigator;

public final class AuthQuitClickListener implements View.OnClickListener {

    public final BaseActivity $context;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> $callback;
    public final boolean $navigateEnabled;
    public final boolean $bindPhone;

    public AuthQuitClickListener(BaseActivity baseActivity, kotlin.jvm.functions.Function0<kotlin.Unit> function0, boolean z, boolean z2) {
        this.$context = baseActivity;
        this.$callback = function0;
        this.$navigateEnabled = z;
        this.$bindPhone = z2;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity context = this.$context;
        // This runs on every click, before the branch below is chosen.
        GenAuthnHelper.getInstance(context).quitAuthActivity();
        kotlin.jvm.functions.Function0<kotlin.Unit> callback = this.$callback;
        // A non-null callback takes precedence: neither flag is checked and no route is opened.
        if (callback != null) {
            callback.invoke();
        } else if (!$navigateEnabled) {
            if ($bindPhone) {
                Navigator navigator = new Navigator("http://zenvetia.com/jixiang/login_bind_we_chat");
                navigator.getExtras().putString("eventSourceValue", "login");
                navigator.navigation();
            } else {
                new Navigator("http://zenvetia.com/jixiang/login_we_chat").navigation(context);
            }
        }
    }
}
