package com.megvii.home.view.meeting.view.widget.calendar;

import android.view.View;

/**
 * Calendar view helpers: AppUtils.checkNestedScroll reports the nested-scrolling child it finds
 * by throwing a ViewException.
 */
public class ViewUtil {

    /** Carries the view the search found. */
    public static class ViewException extends Exception {
        public final View view;

        public ViewException(View view) {
            this.view = view;
        }
    }
}
