package app.calendar.drawable;

import android.graphics.drawable.Drawable;

import org.joda.time.LocalDate;

/**
 * Makes the background drawn behind a calendar page.
 */
public interface DrawableFactory {
    /** The background for the page of day, which is cellWidth by cellHeight pixels. */
    Drawable createDrawable(LocalDate day, int cellWidth, int cellHeight);
}
