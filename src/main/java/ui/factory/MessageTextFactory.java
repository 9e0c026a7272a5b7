/*
 * Builds a centered message TextView with light text, 14sp text size, dp-based padding, and a
 * rounded translucent dark background raised by a small elevation. Every size is converted from sp
 * or dp to pixels with the application's display metrics. The show, hide, dismiss and destroy
 * callbacks do nothing.
 */
package ui.factory;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import v9.ViewFactory;

public final class MessageTextFactory implements ViewFactory<View> {

	@Override
	public View createView(Application application) {
		DisplayMetrics metrics = application.getResources().getDisplayMetrics();

		TextView textView = new TextView(application);
		// The platform message id lets code that looks up android.R.id.message find this view.
		textView.setId(android.R.id.message);
		// Alignment comes from getGravity, so changing that method changes both the text alignment
		// and the reported gravity.
		textView.setGravity(getGravity());

		// 文本颜色
		textView.setTextColor(0xEEFFFFFF);

		// 文本大小
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, metrics));

		// 文本内边距
		int paddingHorizontal = (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, metrics);
		int paddingVertical = (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, metrics);
		// Both paddings were truncated by the int cast: at density 2.625, 24dp gives 63px and 16dp
		// gives 42px.
		textView.setPaddingRelative(paddingHorizontal, paddingVertical, paddingHorizontal,
				paddingVertical);

		// 布局参数
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(layoutParams);

		// 半透明黑色圆角矩形背景
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setColor(0xB3000000);
		gradientDrawable.setCornerRadius(TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, metrics));
		textView.setBackground(gradientDrawable);
		textView.setZ(TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, metrics));

		return textView;
	}

	@Override
	public void onDestroy() {

	}

	@Override
	public void onShow() {

	}

	@Override
	public void onDismiss() {

	}
	@Override
	public void onHide() {

	}

	@Override
	public int getGravity() {
		return Gravity.CENTER;
	}
}
