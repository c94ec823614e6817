package com.megvii.home.view.meeting.view.widget.calendar;

/**
 * How a calendar selects dates.
 */
public enum CheckModel {
    /** One date at a time; turning the page selects a date of the new month. */
    SINGLE_DEFAULT_CHECKED,
    /** One date at a time, and only by tapping. */
    SINGLE_DEFAULT_UNCHECKED
}
