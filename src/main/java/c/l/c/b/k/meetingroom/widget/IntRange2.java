package c.l.c.b.k.meetingroom.widget;

import java.util.Locale;

/**
 * Immutable closed int range whose constructor enforces start <= end; equals compares both bounds
 * and toString prints "[3..7]".
 */
public class IntRange2 {

    public final int start;
    public final int end;

    public IntRange2(int start, int end) {
        // Equal bounds are allowed, as in (4, 4); only start greater than end, such as (5, 2),
        // throws IllegalArgumentException.
        if (start > end) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH,
                    "Start (%d) cannot be greater than end (%d)", start, end));
        }
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean equals(Object obj) {
        return obj != null
                && obj instanceof IntRange2
                && ((IntRange2) obj).start == start
                && ((IntRange2) obj).end == end;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "[%d..%d]", start, end);
    }
}
