/*
 * Draws a bitmap onto a new canvas of the same size, clipped to a rounded rectangle, and
 * optionally strokes a border inside its edge before showing it. A resource image is decoded
 * first, and the border colour is resolved as either a colour resource or a plain ARGB value.
 */
package app.base.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

/**
 * Shows pictures with rounded corners and a thin border, as the chat's message images are drawn.
 */
public class RoundedImageUtils {

    /**
     * Shows the bitmap in the view with corners of the radius (px) and a border of the thickness
     * (px) in the colour (a colour resource, or a colour value).
     */
    public static void setRoundedBitmap(Context context, Bitmap bitmap, ImageView imageView, int radius,
                                        int borderThickness, int borderColor) {
        // A null bitmap or view means nothing is shown, and the view keeps its current image.
        if (bitmap == null || imageView == null) {
            return;
        }
        imageView.setImageBitmap(toRounded(bitmap, radius, borderThickness, resolveColor(context, borderColor)));
    }

    public static void setRoundedResource(Context context, int resId, ImageView imageView, int radius,
                                          int borderThickness, int borderColor) {
        // A resource that BitmapFactory cannot decode, such as a vector drawable, yields null. It
        // is then shown as is, without rounding.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap == null) {
            imageView.setImageResource(resId);
            return;
        }
        setRoundedBitmap(context, bitmap, imageView, radius, borderThickness, borderColor);
    }

    /**
     * The value is first tried as a resource id. When it is not one, getColor throws, and the same
     * number is used as a colour instead, so 0xFFCCCCCC is taken literally.
     */
    private static int resolveColor(Context context, int color) {
        try {
            return context.getResources().getColor(color);
        } catch (Exception e) {
            return color;
        }
    }

    private static Bitmap toRounded(Bitmap source, int radius, int borderThickness, int borderColor) {
        int width = source.getWidth();
        int height = source.getHeight();
        // The output uses ARGB_8888 so that the areas outside the rounded corners stay
        // transparent.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (borderThickness > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderThickness);
            border.setColor(borderColor);
            // A stroke is centred on its path, so insetting by half the thickness keeps the whole
            // border inside the bitmap. A thickness of 4 is drawn along a rectangle inset by 2.
            float half = borderThickness / 2f;
            canvas.drawRoundRect(new RectF(half, half, width - half, height - half), radius, radius, border);
        }
        return output;
    }
}
