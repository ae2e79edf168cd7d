/*
 * Builds a dialog from a layout and style, then sizes its window in dip converted to pixels and
 * centers it on screen; the three-argument constructor falls back to the shared default size.
 */
package com.drameVio.View;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.drameVio.ProtocolUtil;

public class MyCustomDialog extends Dialog{
	/**
	 * These statics are read at each three-argument construction, so changing them affects only
	 * dialogs built afterward.
	 */
	public static int default_width = 350;
	public static int default_height = 200;

	public MyCustomDialog(Context context, int layout,
						  int style) {
		this(context, default_width, default_height, layout, style);
	}

	public MyCustomDialog(Context context, float width,
						  float height, int layout, int style) {

		super(context, style);

		//set content
		setContentView(layout);

		//set window params
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		//set width,height in dip and gravity
		params.width = ProtocolUtil.dip2px(context, width);
		params.height = ProtocolUtil.dip2px(context, height);

		params.gravity = Gravity.CENTER;

		window.setAttributes(params);
	}
}
