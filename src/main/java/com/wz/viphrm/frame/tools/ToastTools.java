/*
 * Shows Android toast messages through the application context held in BaseApplication, with
 * static overloads for text or a string resource id, short, long or caller-given duration, and
 * optional gravity. Every overload shares the one static toast: it cancels the previous toast,
 * then creates and shows a new one, so rapid calls replace the message on screen rather than queue
 * behind it. The public isShow flag turns every method off at once; while it is false, calls
 * return without touching the current toast. showShortCenter uses a custom layout and falls back
 * to a plain centered toast if building that layout fails.
 */
package com.wz.viphrm.frame.tools;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.wz.viphrm.frame.R;
import com.wz.viphrm.frame.base.BaseApplication;

/**
 * 描述：Toast提示框封装
 */
public class ToastTools
{
	/**
	 * Holds the toast shown last so that the next call can cancel it; all overloads read and
	 * replace this one field.
	 */
	private static Toast mToast; // Toast对象

	private ToastTools()
	{
		// Throwing here stops even reflective instantiation; the class is used only through its
		// static methods.
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/**
	 * 是否显示Toast提示
	 */
	public static boolean isShow = true;

	/**
	 * Short时长显示Toast
	 * 
	 * @param text
	 *            文本
	 */
	public static void showShort(CharSequence text)
	{
		// With isShow false, nothing is cancelled or shown, so a toast already on screen stays
		// until it times out.
		if (isShow)
		{// 判断是否显示
			// 判断是否为空
			if (mToast != null)
				mToast.cancel();
			// The application context means callers need no Activity, but
			// BaseApplication.mApplication must be set before the first call.
			mToast = Toast.makeText(BaseApplication.mApplication, text,
					Toast.LENGTH_SHORT);
			mToast.show();
		}
	}

	public static void showShortCenter(CharSequence text)
	{
		if (isShow)
		{// 判断是否显示
			// 判断是否为空
			if (mToast != null)
				mToast.cancel();
			// Guards building the custom view: if the layout or tv_msg cannot be found (a missing
			// tv_msg gives a null and a NullPointerException at setText), the catch still shows
			// the same text, centered, as a standard toast.
			try
			{
				// A null parent is acceptable because the inflated view becomes the toast's own
				// root.
				View view = LayoutInflater.from(BaseApplication.mApplication)
						.inflate(R.layout.view_toast, null);
				TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
				tv_msg.setText(text);
				mToast = new Toast(BaseApplication.mApplication);
				// Zero x and y offsets put the toast exactly at screen center.
				mToast.setGravity(Gravity.CENTER, 0, 0);
				mToast.setDuration(Toast.LENGTH_SHORT);
				mToast.setView(view);
				mToast.show();
			} catch (Exception e)
			{
				mToast = Toast.makeText(BaseApplication.mApplication, text,
						Toast.LENGTH_SHORT);
				mToast.setGravity(Gravity.CENTER, 0, 0);
				mToast.show();
			}
		}
	}

	/**
	 * Short时长显示Toast
	 * 
	 * @param text
	 *            文本
	 * @param gravity
	 *            位置
	 */
	public static void showShort(CharSequence text, int gravity)
	{
		if (isShow)
		{
			if (mToast != null)
				mToast.cancel();
			mToast = Toast.makeText(BaseApplication.mApplication, text,
					Toast.LENGTH_SHORT);
			// gravity goes straight to setGravity with zero offsets, so for example Gravity.TOP
			// shows the toast against the top edge.
			mToast.setGravity(gravity, 0, 0);
			mToast.show();
		}
	}

	/**
	 * Short时长显示Toast
	 * 
	 * @param resId
	 *            ID
	 */
	public static void showShort(int resId)
	{
		if (isShow)
		{
			if (mToast != null)
				mToast.cancel();
			// resId must name a string resource; makeText looks it up and throws
			// Resources.NotFoundException for an unknown id.
			mToast = Toast.makeText(BaseApplication.mApplication, resId,
					Toast.LENGTH_SHORT);
			mToast.show();
		}
	}

	/**
	 * Short时长显示Toast
	 * 
	 * @param resId
	 *            ID
	 * @param gravity
	 *            位置
	 */
	public static void showShort(int resId, int gravity)
	{
		if (isShow)
		{
			if (mToast != null)
				mToast.cancel();
			mToast = Toast.makeText(BaseApplication.mApplication, resId,
					Toast.LENGTH_SHORT);
			mToast.setGravity(gravity, 0, 0);
			mToast.show();
		}
	}

	/**
	 * Long时长显示Toast
	 * 
	 * @param text
	 *            文本
	 */
	public static void showLong(CharSequence text)
	{
		if (isShow)
		{
			if (mToast != null)
				mToast.cancel();
			mToast = Toast.makeText(BaseApplication.mApplication, text,
					Toast.LENGTH_LONG);
			mToast.show();
		}
	}

	/**
	 * Long时长显示Toast
	 * 
	 * @param text
	 *            文本
	 * @param gravity
	 *            位置
	 */
	public static void showLong(CharSequence text, int gravity)
	{
		if (isShow)
		{
			if (mToast != null)
				mToast.cancel();
			mToast = Toast.makeText(BaseApplication.mApplication, text,
					Toast.LENGTH_LONG);
			mToast.setGravity(gravity, 0, 0);
			mToast.show();
		}
	}

	/**
	 * Long时长显示Toast
	 * 
	 * @param resId
	 *            ID
	 */
	public static void showLong(int resId)
	{
		if (isShow)
		{
			if (mToast != null)
				mToast.cancel();
			mToast = Toast.makeText(BaseApplication.mApplication, resId,
					Toast.LENGTH_LONG);
			mToast.show();
		}
	}

	/**
	 * Long时长显示Toast
	 * 
	 * @param resId
	 *            ID
	 * @param gravity
	 *            位置
	 */
	public static void showLong(int resId, int gravity)
	{
		if (isShow)
		{
			if (mToast != null)
				mToast.cancel();
			mToast = Toast.makeText(BaseApplication.mApplication, resId,
					Toast.LENGTH_LONG);
			mToast.setGravity(gravity, 0, 0);
			mToast.show();
		}
	}

	/**
	 * 自定义显示Toast时间
	 * 
	 * @param text
	 *            文本
	 * @param duration
	 *            时长
	 */
	public static void show(CharSequence text, int duration)
	{
		if (isShow)
		{
			if (mToast != null)
				mToast.cancel();
			// duration is handed to makeText unchanged; Toast.LENGTH_SHORT and Toast.LENGTH_LONG
			// are the values the platform defines.
			mToast = Toast.makeText(BaseApplication.mApplication, text,
					duration);
			mToast.show();
		}
	}

	/**
	 * 自定义显示Toast时间
	 * 
	 * @param text
	 *            文本
	 * @param duration
	 *            时长
	 * @param gravity
	 *            位置
	 */
	public static void show(CharSequence text, int duration, int gravity)
	{
		if (isShow)
		{
			if (mToast != null)
				mToast.cancel();
			mToast = Toast.makeText(BaseApplication.mApplication, text,
					duration);
			mToast.setGravity(gravity, 0, 0);
			mToast.show();
		}
	}

	/**
	 * 自定义显示Toast时间
	 * 
	 * @param resId
	 *            ID
	 * @param duration
	 *            时长
	 */
	public static void show(int resId, int duration)
	{
		if (isShow)
		{
			if (mToast != null)
				mToast.cancel();
			mToast = Toast.makeText(BaseApplication.mApplication, resId,
					duration);
			mToast.show();
		}
	}

	/**
	 * 自定义显示Toast时间
	 * 
	 * @param resId
	 *            ID
	 * @param duration
	 *            时长
	 * @param gravity
	 *            位置
	 */
	public static void show(int resId, int duration, int gravity)
	{
		if (isShow)
		{
			if (mToast != null)
				mToast.cancel();
			mToast = Toast.makeText(BaseApplication.mApplication, resId,
					duration);
			mToast.setGravity(gravity, 0, 0);
			mToast.show();
		}
	}
}
