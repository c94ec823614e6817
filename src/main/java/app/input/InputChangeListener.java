/*
 * Declares one callback method that receives two strings.
 */
package app.input;

public interface InputChangeListener {

    void onInputChange(String text1, String text2);
}
