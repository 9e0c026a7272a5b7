/*
 * Plain holder for the profile tab's views: each field is final and set once by the constructor,
 * and getRoot returns the same root field. The @NonNull marks are hints for tools and Kotlin only.
 * Nothing here checks them at run time, so a null passed in stays null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** Views of the profile tab (layout fragment_mine), built by MineFragment.onCreateView. */
public final class MineFragmentBinding {
    /**
     * The outer LinearLayout, the same object that getRoot returns.
     */
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final LinearLayout llAboutUs;
    @NonNull
    public final LinearLayout llClearCache;
    @NonNull
    public final LinearLayout llClickMivoDor;
    @NonNull
    public final LinearLayout llCustomerService;
    @NonNull
    public final LinearLayout llNewUserCampaign;
    @NonNull
    public final LinearLayout llOrder;
    @NonNull
    public final LinearLayout llPrepayment;
    @NonNull
    public final LinearLayout llUserFeedback;
    @NonNull
    public final LinearLayout llUserSetting;
    @NonNull
    public final LinearLayout llUserTools;
    @NonNull
    public final TextView tvCacheSize;
    /**
     * An ImageView despite its tv prefix, so only image and view calls apply to it.
     */
    @NonNull
    public final ImageView tvChangeMobile;
    @NonNull
    public final TextView tvCurrentMivoDor;
    @NonNull
    public final TextView tvLogout;
    @NonNull
    public final TextView tvNewVersionNotification;
    @NonNull
    public final TextView tvPhoneNumber;
    @NonNull
    public final TextView tvTlBind;
    @NonNull
    public final TextView tvUserId;
    @NonNull
    public final TextView tvUserNickName;
    @NonNull
    public final View viewCustomerServiceLine;
    @NonNull
    public final View viewNewUserCampaignLine;
    @NonNull
    public final View viewOval;
    /**
     * Last of the four plain Views. Like all the fields it has no setter, so the holder can't be
     * repointed after construction.
     */
    @NonNull
    public final View viewUserToolsLine;

    /**
     * Takes 25 views by position, in field order: eleven LinearLayouts, eight TextViews, two
     * ImageViews and four Views. Same-type arguments can be swapped without a compile error, so
     * callers must keep this order.
     */
    public MineFragmentBinding(@NonNull LinearLayout root,
            @NonNull ImageView ivAvatar,
            @NonNull LinearLayout llAboutUs,
            @NonNull LinearLayout llClearCache,
            @NonNull LinearLayout llClickMivoDor,
            @NonNull LinearLayout llCustomerService,
            @NonNull LinearLayout llNewUserCampaign,
            @NonNull LinearLayout llOrder,
            @NonNull LinearLayout llPrepayment,
            @NonNull LinearLayout llUserFeedback,
            @NonNull LinearLayout llUserSetting,
            @NonNull LinearLayout llUserTools,
            @NonNull TextView tvCacheSize,
            @NonNull ImageView tvChangeMobile,
            @NonNull TextView tvCurrentMivoDor,
            @NonNull TextView tvLogout,
            @NonNull TextView tvNewVersionNotification,
            @NonNull TextView tvPhoneNumber,
            @NonNull TextView tvTlBind,
            @NonNull TextView tvUserId,
            @NonNull TextView tvUserNickName,
            @NonNull View viewCustomerServiceLine,
            @NonNull View viewNewUserCampaignLine,
            @NonNull View viewOval,
            @NonNull View viewUserToolsLine) {
        // Plain assignments in declaration order; no view is looked up or checked here.
        this.root = root;
        this.ivAvatar = ivAvatar;
        this.llAboutUs = llAboutUs;
        this.llClearCache = llClearCache;
        this.llClickMivoDor = llClickMivoDor;
        this.llCustomerService = llCustomerService;
        this.llNewUserCampaign = llNewUserCampaign;
        this.llOrder = llOrder;
        this.llPrepayment = llPrepayment;
        this.llUserFeedback = llUserFeedback;
        this.llUserSetting = llUserSetting;
        this.llUserTools = llUserTools;
        this.tvCacheSize = tvCacheSize;
        this.tvChangeMobile = tvChangeMobile;
        this.tvCurrentMivoDor = tvCurrentMivoDor;
        this.tvLogout = tvLogout;
        this.tvNewVersionNotification = tvNewVersionNotification;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvTlBind = tvTlBind;
        this.tvUserId = tvUserId;
        this.tvUserNickName = tvUserNickName;
        this.viewCustomerServiceLine = viewCustomerServiceLine;
        this.viewNewUserCampaignLine = viewNewUserCampaignLine;
        this.viewOval = viewOval;
        this.viewUserToolsLine = viewUserToolsLine;
    }

    /**
     * Java callers can read root directly or through this getter; both give the same object.
     */
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
