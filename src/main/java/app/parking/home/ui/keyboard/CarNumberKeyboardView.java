/*
 * Draws a car-number keyboard: the constructor loads a province layout and a letter layout, shows
 * the province one and turns off key previews, and onDraw then repaints every key over the default
 * drawing. Each key gets an inset background chosen by its first code, a label sized from the key
 * height, and an optional icon. Display metrics taken in the constructor turn dp gaps into pixels,
 * and one Paint is created lazily and reused across draws.
 */
package app.parking.home.ui.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.megvii.home.R;

import java.util.Arrays;
import java.util.List;

public class CarNumberKeyboardView extends KeyboardView {
    /**
     * Filled only when the view is built with an Activity context; onDraw uses it to turn the 3 dp
     * and 6 dp gaps into pixels.
     */
    public DisplayMetrics dm;
    /**
     * Loaded in the constructor but not shown there; it appears only when passed to setKeyboard.
     */
    public Keyboard letterKeyboard;
    public Paint paint;
    public Keyboard provinceKeyboard;

    public CarNumberKeyboardView(Context context) {
        super(context, (AttributeSet) null);
        this.provinceKeyboard = new Keyboard(context, R.xml.keyboard_car_number_provinces);
        this.letterKeyboard = new Keyboard(context, R.xml.keyboard_car_number_letters);
        setKeyboard(this.provinceKeyboard);
        setPreviewEnabled(false);
        if (context instanceof Activity) {
            WindowManager wm = ((Activity) context).getWindowManager();
            this.dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(this.dm);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // super.onDraw runs first and everything below paints over it, starting with a full-view
        // background rect.
        super.onDraw(canvas);
        if (this.paint == null) {
            this.paint = new Paint();
        }
        Keyboard keyboard = getKeyboard();
        if (keyboard != null) {
            Rect mClipRegion = new Rect();
            getDrawingRect(mClipRegion);
            this.paint.setColor(ContextCompat.getColor(getContext(), R.color.keyboard_bg_color));
            canvas.drawRect(mClipRegion, this.paint);
            List<Keyboard.Key> keys = keyboard.getKeys();
            if (keys != null && keys.size() > 0) {
                this.paint.setTextAlign(Paint.Align.CENTER);
                Typeface font = Typeface.create(Typeface.SANS_SERIF, 0);
                this.paint.setTypeface(font);
                this.paint.setAntiAlias(true);
                for (Keyboard.Key key : keys) {
                    int left = key.x;
                    int top = key.y;
                    int right = left + key.width;
                    int bottom = top + key.height;
                    // Unit 1 is dp; at density 2, gap is 6 px and topGap 12 px, so a 100 by 120
                    // key at the origin gets the inset rect (6, 12, 94, 108).
                    int gap = (int) TypedValue.applyDimension(1, 3.0f, this.dm);
                    int topGap = (int) TypedValue.applyDimension(1, 6.0f, this.dm);
                    Rect rect = new Rect(left + gap, top + topGap, right - gap, bottom - topGap);
                    Drawable bg = null;
                    // Codes -3 and -5 match Keyboard's cancel and delete constants and get the
                    // gray background; 73 and 79 get the unclickable background; every other key
                    // is white.
                    if (Arrays.asList(new Integer[]{-3, -5}).contains(Integer.valueOf(key.codes[0]))) {
                        bg = getContext().getResources().getDrawable(R.drawable.btn_gray);
                    } else if (Arrays.asList(new Integer[]{73, 79}).contains(Integer.valueOf(key.codes[0]))) {
                        bg = getContext().getResources().getDrawable(R.drawable.btn_keybord_unclick);
                    } else {
                        bg = getContext().getResources().getDrawable(R.drawable.btn_white);
                    }
                    bg.setBounds(rect);
                    bg.draw(canvas);
                    if (key.label != null) {
                        // Codes 64578 and 1163658 get a smaller font: with the 96 px inset height
                        // and 12 px topGap above, text is 96 - 60 = 36 px instead of 96 - 48 = 48
                        // px.
                        if (Arrays.asList(new Integer[]{64578, 1163658}).contains(Integer.valueOf(key.codes[0]))) {
                            this.paint.setTextSize((float) (rect.height() - (topGap * 5)));
                        } else {
                            this.paint.setTextSize((float) (rect.height() - (topGap * 4)));
                        }
                        // Codes 73 and 79 use a translucent colour to match their unclickable
                        // background; every other label, code -4 included, is black.
                        if (key.codes[0] == -4) {
                            this.paint.setColor(getContext().getResources().getColor(R.color.black));
                        } else if (Arrays.asList(new Integer[]{73, 79}).contains(Integer.valueOf(key.codes[0]))) {
                            this.paint.setColor(getContext().getResources().getColor(R.color.color_80000000));
                        } else {
                            this.paint.setColor(getContext().getResources().getColor(R.color.black));
                        }
                        Rect keyBounds = new Rect(key.x, key.y, key.x + key.width, key.y + key.height);
                        // For a key at y = 100 with height 60 and font metrics top -30, bottom 8,
                        // the baseline is (260 - 8 + 30) / 2 = 141.
                        Paint.FontMetricsInt fontMetrics = this.paint.getFontMetricsInt();
                        // baseline that centers the text vertically in the key
                        int baseline = (((keyBounds.bottom + keyBounds.top) - fontMetrics.bottom) - fontMetrics.top) / 2;
                        this.paint.setTextAlign(Paint.Align.CENTER);
                        canvas.drawText(key.label.toString(), (float) keyBounds.centerX(), (float) baseline, this.paint);
                    }
                    if (key.icon != null) {
                        // Icons sit 2.5 topGaps inside the background rect, for example 30 px on
                        // each side when topGap is 12 px.
                        int gap2 = (topGap * 15) / 6;
                        Rect lTemp = new Rect(rect.left + gap2, rect.top + gap2, rect.right - gap2, rect.bottom - gap2);
                        key.icon.setBounds(lTemp);
                        key.icon.draw(canvas);
                    }
                }
            }
        }
    }
}
