/*
 * Holds six static final int resource ids for integer values. They are inlined into any class that
 * reads them, so callers must be rebuilt whenever a value here changes.
 */
package com.megvii.common;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 2131361792;
    public static final int abc_config_activityShortDur = 2131361793;
    public static final int animation_default_duration = 2131361794;
    public static final int cancel_button_image_alpha = 2131361797;
    public static final int config_tooltipAnimTime = 2131361798;
    public static final int status_bar_notification_info_maxnum = 2131361814;

    private R$integer() {
    }
}
