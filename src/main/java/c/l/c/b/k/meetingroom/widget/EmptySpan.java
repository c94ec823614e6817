package c.l.c.b.k.meetingroom.widget;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;

/**
 * Metric-affecting span whose two update methods are empty, so it leaves measurement and drawing
 * unchanged; INSTANCE is one shared, stateless span.
 */
public class EmptySpan extends MetricAffectingSpan {

    public static final EmptySpan INSTANCE = new EmptySpan();

    @Override
    public void updateMeasureState(@NonNull TextPaint tp) {
    }

    @Override
    public void updateDrawState(TextPaint tp) {
    }

}
