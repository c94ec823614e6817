package c.l.c.b.k.meetingroom.widget;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

import java.util.Locale;

/**
 * Character style that stores a " +N" suffix text while leaving the paint unchanged.
 */
public class PlusCountSpan extends CharacterStyle {

    public String countText = "";

    public void setExtraCount(int count) {
        // A count of 3 gives " +3"; zero or a negative count gives the empty string, and the
        // default locale formats the digits.
        if (count > 0) {
            countText = String.format(Locale.getDefault(), " +%d", count);
        } else {
            countText = "";
        }
    }

    @Override
    public void updateDrawState(TextPaint tp) {
    }
}
