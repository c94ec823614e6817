package c.l.c.b.k.meetingroom.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Replacement span that draws an Android View inline in text in place of the spanned characters.
 * It measures the view against the width the provider gives, reports that width to the text
 * layout, and sets font metrics so the view's baseline sits on the text baseline. draw and getSize
 * both call measureView first, so whichever the layout calls first leaves the view measured.
 */
public class ViewSpan extends ReplacementSpan {

    public MaxWidthProvider provider;
    /**
     * Starts at -1 so the first measureView call measures whenever the provider returns a
     * non-negative width.
     */
    public int lastWidth = -1;
    public View view;

    public ViewSpan(View view, MaxWidthProvider provider) {
        this.provider = provider;
        this.view = view;
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public final void measureView() {
        // Measures again only when the provider's width changed or the view asked for layout,
        // keeping repeated draw and getSize calls cheap.
        if (provider.getMaxViewSpanWidth() != lastWidth || view.isLayoutRequested()) {
            lastWidth = provider.getMaxViewSpanWidth();
            // A width of 0 is treated as no limit (UNSPECIFIED); any other width caps the view
            // with AT_MOST, while height is always unbounded.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(lastWidth,
                    lastWidth == 0 ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.AT_MOST);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(widthSpec, heightSpec);

            // Lays the view out at the origin, so getRight equals the measured width, which
            // getSize returns.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text,
                     @IntRange(from = 0) int start, @IntRange(from = 0) int end,
                     float x, int top, int y, int bottom, @NonNull Paint paint) {
        measureView();
        canvas.save();
        // Moves the canvas to the span's left edge and the line top, so the view draws from the
        // top of the line; save and restore keep the translation from reaching later text.
        canvas.translate(x, top);
        view.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text,
                       @IntRange(from = 0) int start, @IntRange(from = 0) int end,
                       @Nullable Paint.FontMetricsInt fm) {


        measureView();
        if (fm != null) {
            int height = view.getMeasuredHeight();
            int baseline = view.getBaseline();
            // A view without a baseline reports -1; using the full height then places the whole
            // view above the text baseline.
            if (baseline == -1) {
                baseline = height;
            }
            // With height 40 and baseline 30, ascent and top become -30 and descent and bottom
            // become 10, so the line grows to fit the view.
            fm.top = fm.ascent = -baseline;
            fm.bottom = fm.descent = height - baseline;
        }

        return view.getRight();
    }

    public interface MaxWidthProvider {
        int getMaxViewSpanWidth();
    }
}
