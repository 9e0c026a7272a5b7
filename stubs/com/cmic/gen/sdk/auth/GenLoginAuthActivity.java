// Stand-in for the operator one-click auth SDK (com.cmic.gen.sdk), which is not served publicly:
// its auth page, with the masked device number, the agreement box, the login button and the app's
// own views.
package com.cmic.gen.sdk.auth;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmic.gen.sdk.view.GenAuthThemeConfig;

public class GenLoginAuthActivity extends Activity {
    public CheckBox privacyCheckBox;
    public Button loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GenAuthnHelper helper = GenAuthnHelper.getInstance(this);
        helper.authActivity = this;
        GenAuthThemeConfig config = helper.themeConfig;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView number = new TextView(this);
        number.setText(helper.maskedNumber());
        root.addView(number);
        privacyCheckBox = new CheckBox(this);
        privacyCheckBox.setText("同意《认证服务条款》");
        privacyCheckBox.setChecked(config.privacyChecked);
        root.addView(privacyCheckBox);
        loginButton = new Button(this);
        loginButton.setText("本机号码一键登录");
        loginButton.setOnClickListener(v -> {
            if (!privacyCheckBox.isChecked()) {
                if (config.checkBoxListener != null) config.checkBoxListener.onLoginClick(this, null);
                return;
            }
            if (config.loginClickListener != null) config.loginClickListener.onLoginClickStart(this, null);
            if (helper.tokenListener != null) helper.tokenListener.onGetTokenComplete(0, helper.result(true));
            if (config.loginClickListener != null) config.loginClickListener.onLoginClickComplete(this, null);
        });
        root.addView(loginButton);
        for (View view : helper.customViews.values()) {
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            root.addView(view);
        }
        setContentView(root);
        if (helper.pageInListener != null) helper.pageInListener.onLoginPageInComplete("200087");
    }

    @Override
    protected void onDestroy() {
        GenAuthnHelper helper = GenAuthnHelper.getInstance(this);
        if (helper.authActivity == this) helper.authActivity = null;
        super.onDestroy();
    }
}
