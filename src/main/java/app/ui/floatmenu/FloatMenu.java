/*
 * Shows a PopupWindow of text rows beside the point where the anchor was last pressed. The
 * constructor puts a touch listener on the anchor that stores the raw press position. setItems
 * builds and measures the rows, and showMenu picks one of four placements from that position, the
 * menu size and the screen size. setItems must run before showMenu or setOnItemClickListener,
 * because both use its container and measured size. A row click dismisses the popup and reports
 * the row index.
 */
package app.ui.floatmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvovan.rainbowchat.R;

import app.util2.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 浮动菜单
 */
public class FloatMenu extends PopupWindow {
	public int menuWidth;
	public int menuHeight;
	public final int margin;
	public final int itemWidth;
	public LinearLayout container;
	public Point screenSize;
	public int anchorX, anchorY;
	public View anchorView;
	public List<MenuItem> items;
	public Context context;
	public FloatMenu.OnItemClickListener itemClickListener;

	public FloatMenu(Activity anchor) {
		// Uses the activity's content view as the anchor, so a press anywhere in it sets the
		// position.
		this(anchor, anchor.findViewById(android.R.id.content));
	}
	
	public FloatMenu(Context context, View anchor) {
		super(context);
		
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// Focus, outside touch and a non-null background together let a tap outside the popup
		// dismiss it.
		this.setBackgroundDrawable(new BitmapDrawable());
		anchor.setOnTouchListener(new TouchPositionRecorder());
		
		this.context = context;
		this.anchorView = anchor;

		// 菜单与anchor距离
		margin = CommonUtils.dpToPx(context, 10.0F);
		itemWidth = CommonUtils.dpToPx(context, 150.0F);
		
		// 屏幕尺寸
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		// Captured once here, so a later rotation or resize does not update it.
		screenSize = new Point(width, height);


		items = new ArrayList<MenuItem>();
	}
	
	/**
	 * 设置Menu的项目
	 * @param list
	 */
	public void setItems(List<MenuItem> list){
		// Copies the list and rebuilds the whole layout on every call.
		items.clear();
		items.addAll(list);

		int width = itemWidth;
		container = new LinearLayout(context);
		container.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.floatmenu_bg_shadow));
		container.setOrientation(LinearLayout.VERTICAL);

		int padding = CommonUtils.dpToPx(context, 16.0F);
		
		for(int i = 0; i < items.size(); i++){
			TextView item = new TextView(context);
			item.setClickable(true);
			item.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.floatmenu_selector_item));
			item.setPadding(padding, padding, padding, padding);
			item.setWidth(width);
			item.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
			item.setTextSize(15);
			item.setTextColor(0xFF000000);
			
			MenuItem menuItem = items.get(i);
			
			// -1 is MenuItem's default and means no icon.
			if(menuItem.iconRes != -1){
				Drawable iconDrawable = context.getResources().getDrawable(menuItem.iconRes);
				// setCompoundDrawables draws with the drawable's own bounds, so they must be set
				// first.
				iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
				item.setCompoundDrawablePadding(CommonUtils.dpToPx(context, 6.0F));
				item.setCompoundDrawables(iconDrawable, null, null, null);
			}
			
			item.setText(menuItem.title);
			
			// Only wired when a listener already exists; otherwise setOnItemClickListener wires
			// the rows later.
			if (itemClickListener != null)
				item.setOnClickListener(new ItemClickListener(i));
			container.addView(item);
		}

		// UNSPECIFIED lets each row take its own size, so menuWidth is the fixed item width plus
		// any padding of the shadow background.
		container.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED));

		menuWidth = container.getMeasuredWidth();
		menuHeight = container.getMeasuredHeight();
		
		setContentView(container);
		
		setWidth(menuWidth);
		setHeight(menuHeight);
	}
	
	public void showMenu(){
		if(isShowing())
			return;
		
		// Example on a 1080x1920 screen with a 400px-high menu: a press at (300, 1700) is in the
		// left half, and 1700+400 is not below 1920, so the menu opens above at y = 1700 - 400 -
		// margin with its left edge at x 300.
		if(anchorX <= screenSize.x / 2){
			if(anchorY + menuHeight < screenSize.y){
				//上左
				this.setAnimationStyle(R.style.floatmenu_Animation_top_left);
				this.showAtLocation(anchorView, Gravity.START | Gravity.TOP, anchorX, anchorY + margin);
			}
			else{
				//下左
				this.setAnimationStyle(R.style.floatmenu_Animation_bottom_left);
				this.showAtLocation(anchorView, Gravity.START | Gravity.TOP, anchorX, anchorY - menuHeight - margin);
			}
		}
		else{
			if(anchorY + menuHeight < screenSize.y){
				//上右
				this.setAnimationStyle(R.style.floatmenu_Animation_top_right);
				// In the right half the menu's right edge lines up with the press point.
				this.showAtLocation(anchorView, Gravity.START | Gravity.TOP, anchorX - menuWidth, anchorY + margin);
			}
			else{
				//下右
				this.setAnimationStyle(R.style.floatmenu_Animation_bottom_right);
				this.showAtLocation(anchorView, Gravity.START | Gravity.TOP, anchorX - menuWidth, anchorY - menuHeight - margin);
			}
		}
	}
	
	public void showAtPoint(Point position){
		anchorX = position.x;
		anchorY = position.y;
		
		showMenu();
	}

	@Override
	public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
		super.setOnDismissListener(listener);
	}


	public void setOnItemClickListener(FloatMenu.OnItemClickListener listener) {
		itemClickListener = listener;
		if (listener != null) {
			for (int i = 0; i < container.getChildCount(); i++) {
				container.getChildAt(i).setOnClickListener(new ItemClickListener(i));
			}
		} 
	}
	
	public interface OnItemClickListener {
		public void onItemClick(View v, int position);
	}

	public class TouchPositionRecorder implements View.OnTouchListener{
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			//在按下的时候记录下的位置
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				// Raw coordinates are screen-relative, matching showAtLocation with START|TOP
				// offsets.
				anchorX = (int)event.getRawX();
				anchorY = (int)event.getRawY();
			}
			return false;
		}
	}
	
	public class ItemClickListener implements View.OnClickListener{

		public int position;

		public ItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Dismisses before calling back, so the listener runs with the popup already closed.
			dismiss();
			if (itemClickListener != null)
				itemClickListener.onItemClick(v, position);
		}
	}
}
