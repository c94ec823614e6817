package com.selsatec.android.widget;

import android.widget.FrameLayout;

public class AsynLoadableImageView extends FrameLayout
{
	/**
	 * Only subclasses can call this. It passes a null Context to FrameLayout.
	 */
	protected AsynLoadableImageView()
	{
		super(null);
	}
}
