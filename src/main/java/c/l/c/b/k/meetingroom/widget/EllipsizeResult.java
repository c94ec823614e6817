package c.l.c.b.k.meetingroom.widget;

import android.text.TextUtils;

/**
 * Records the start and end offsets that TextUtils reports through its ellipsize callback; both
 * stay 0 if the callback never fires.
 */
public class EllipsizeResult implements TextUtils.EllipsizeCallback {
    public int start = 0;
    public int end = 0;

    public EllipsizeResult(EllipsizeHolder ellipsizeHolder) {
    }

    @Override
    public void ellipsized(int start, int end) {
        this.start = start;
        this.end = end;
    }

}
