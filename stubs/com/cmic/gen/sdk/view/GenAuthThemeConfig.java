// Stand-in for the operator one-click auth SDK (com.cmic.gen.sdk), which is not served publicly.
package com.cmic.gen.sdk.view;

/** The auth page's set-up: its listeners and whether the agreement box starts ticked. */
public class GenAuthThemeConfig {
    public final GenCheckBoxListener checkBoxListener;
    public final GenLoginClickListener loginClickListener;
    public final boolean privacyChecked;

    GenAuthThemeConfig(Builder b) {
        checkBoxListener = b.checkBoxListener;
        loginClickListener = b.loginClickListener;
        privacyChecked = b.privacyChecked;
    }

    public static class Builder {
        private GenCheckBoxListener checkBoxListener;
        private GenLoginClickListener loginClickListener;
        private boolean privacyChecked;

        public Builder setGenCheckBoxListener(GenCheckBoxListener l) { checkBoxListener = l; return this; }

        public Builder setLogBtnClickListener(GenLoginClickListener l) { loginClickListener = l; return this; }

        public Builder setPrivacyState(boolean checked) { privacyChecked = checked; return this; }

        public GenAuthThemeConfig build() { return new GenAuthThemeConfig(this); }
    }
}
