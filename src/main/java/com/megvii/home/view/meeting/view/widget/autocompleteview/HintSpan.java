/*
 * A TextAppearanceSpan built from the given style, size and colours. It passes null in place of
 * the family argument.
 */
package com.megvii.home.view.meeting.view.widget.autocompleteview;

import android.content.res.ColorStateList;
import android.text.style.TextAppearanceSpan;

public class HintSpan extends TextAppearanceSpan {

    public HintSpan(String family, int style, int size, ColorStateList color, ColorStateList linkColor) {
        super(null, style, size, color, linkColor);
    }
}
