package com.megvii.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical index bar of the letters A-Z and "#" beside a contact list. Touching it reports the
 * letter under the finger to the listener with isDown false while the finger is on the bar, and
 * once more with isDown true when it is lifted.
 */
public class ZimuBar extends View
{
	public interface ItemClickListener
	{
		void onItemClick(String letter, boolean isDown);
	}

	public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ItemClickListener listener;
	private int current = -1;

	public ZimuBar(Context context)
	{
		this(context, null);
	}

	public ZimuBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		paint.setColor(Color.GRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
	}

	public void setOnItemClick(ItemClickListener listener)
	{
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		float cell = getHeight() / (float) LETTERS.length;
		for(int i = 0; i < LETTERS.length; i++)
			canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.75f, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		int h = getHeight();
		int index = h <= 0 ? 0 : (int) (event.getY() / h * LETTERS.length);
		index = Math.max(0, Math.min(LETTERS.length - 1, index));
		switch(event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				if(index != current)
				{
					current = index;
					if(listener != null)
						listener.onItemClick(LETTERS[index], false);
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				current = -1;
				if(listener != null)
					listener.onItemClick(LETTERS[index], true);
				return true;
		}
		return super.onTouchEvent(event);
	}
}
