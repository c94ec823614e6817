package com.selsatec.android.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class AsynLoadableImageView extends FrameLayout
{
	/**
	 * Only subclasses can call this. It passes their Context on to FrameLayout.
	 */
	protected AsynLoadableImageView(Context context)
	{
		super(context);
	}
}
