/*
 * Routes a View click to one branch, chosen by the integer type fixed at construction, so one
 * listener class serves several screens and dialogs. The stored context is cast to the class that
 * branch expects, so a mismatched type and context throws ClassCastException only when the click
 * happens. Each branch performs one action and returns.
 */
package app.course.adapter;

import app.course.ui.CourseLockDialog;
import app.course.ui.CoursePasscodeDialog;

import android.view.View;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zenvetia.jixiang.base.BaseActivity;
import com.zenvetia.jixiang.course.NewCourseListFragment;
import com.zenvetia.jixiang.discovery.DiscoveryFragment;
import com.zenvetia.jixiang.discovery.response.CoursePageInfo;
import com.zenvetia.jixiang.learn.ChooseMivoDorActivity;
import com.zenvetia.jixiang.login.LoginBindWeChatActivity;
import com.zenvetia.jixiang.login.SelectGenderAgeActivity;
import com.zenvetia.jixiang.study.StudyActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile.FriendProfileLayout;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile.GroupInfoLayout;
import com.therouter.router.Navigator;

import java.util.ArrayList;

import picker.BirthdayPickerDialog;

public final class ClickDispatcher implements View.OnClickListener {
	/**
	 * Selects the branch: values 0 to 10 have their own cases, and any other value falls to the
	 * default.
	 */
	public final int type;
	public final Object context;

	public ClickDispatcher(int type, Object context) {
		this.type = type;
		this.context = context;
	}

	@Override
	public final void onClick(View view) {
		switch (this.type) {
			case 0: {
				// 打开讲师图片列表页
				NewCourseListFragment fragment = (NewCourseListFragment) this.context;
				Navigator navigator = new Navigator("http://zenvetia.com/jixiang/course_image_page_list");
				// Copying into an ArrayList gives withSerializable a Serializable list whatever
				// type teacherImages has, and the route receives a separate list rather than the
				// field itself.
				navigator.withSerializable("teacherImages", new ArrayList<>(fragment.teacherImages));
				navigator.navigation();
				return;
			}
			case 1:
				((CoursePasscodeDialog) this.context).dismiss();
				return;
			case 2:
				((CourseLockDialog) this.context).dismiss();
				return;
			case 3: {
				DiscoveryFragment fragment = (DiscoveryFragment) this.context;
				CoursePageInfo pageInfo = fragment.getHeaderCourseInfo();
				// Without header course info the click does nothing.
				if (pageInfo != null) {
					fragment.handleCoursePageClick(pageInfo);
				}
				return;
			}
			case 4:
				((ChooseMivoDorActivity) this.context).finish();
				return;
			case 5: {
				LoginBindWeChatActivity activity = (LoginBindWeChatActivity) this.context;
				LiveEventBus.get("event_bind_user_phone_success").post(Boolean.FALSE);
				activity.finish();
				return;
			}
			case 6: {
				BaseActivity activity = (BaseActivity) this.context;
				GenAuthnHelper.getInstance(activity).quitAuthActivity();
				return;
			}
			case 7: {
				SelectGenderAgeActivity activity = (SelectGenderAgeActivity) this.context;
				new BirthdayPickerDialog(activity, new SelectGenderAgeActivity.BirthdayPickerListener(activity)).show();
				return;
			}
			case 8: {
				StudyActivity activity = (StudyActivity) this.context;
				// getCourseId must hold a decimal number, since Long.parseLong throws
				// NumberFormatException otherwise, for example on an empty or null id.
				activity.loadCourseDetail(Long.parseLong(activity.getCourseId()), activity.getCourseType(), activity.getClassId());
				return;
			}
			case 9:
				FriendProfileLayout.h((FriendProfileLayout) this.context, view);
				return;
			case 10:
				GroupInfoLayout.c((GroupInfoLayout) this.context, view);
				return;
			// Any type outside 0 to 10, such as 11 or -1, lands here and casts the context to the
			// minimalist FriendProfileLayout.
			default:
				com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.profile.FriendProfileLayout.b((com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.profile.FriendProfileLayout) this.context, view);
				return;
		}
	}
}
