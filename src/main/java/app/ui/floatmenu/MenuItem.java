/*
 * Plain data for one FloatMenu row, where -1 means no code or icon.
 */
package app.ui.floatmenu;

public class MenuItem {
	public int code;
	public int iconRes;
	public String title;
	
	public MenuItem(){
		this.code = -1;
		this.iconRes = -1;
	}
}
