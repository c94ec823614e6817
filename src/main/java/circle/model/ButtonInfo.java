/*
 * Carries a single button name in a public field.
 */
package circle.model;

public class ButtonInfo {

	public String buttonName;


	public ButtonInfo(){ };
}
