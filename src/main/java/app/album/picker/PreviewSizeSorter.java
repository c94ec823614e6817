/*
 * Supplies a comparator that orders Camera.Size objects by width from smallest to largest,
 * ignoring height.
 */
package app.album.picker;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * 持有按宽度比较相机尺寸的比较器
 */
public class PreviewSizeSorter {

    public static PreviewSizeSorter instance;

    public SizeComparator comparator = new SizeComparator();

    /**
     * 按宽度比较相机尺寸
     */
    public class SizeComparator implements Comparator {

        //从小到大
        @Override
        public int compare(Object obj, Object obj2) {
            Camera.Size size = (Camera.Size) obj;
            Camera.Size size2 = (Camera.Size) obj2;
            // Sizes of equal width compare as equal whatever their height, so 1280x720 and
            // 1280x960 tie; otherwise a 640-wide size sorts before a 1280-wide one.
            if (size.width == size2.width) {
                return 0;
            }
            return size.width > size2.width ? 1 : -1;
        }
    }


}
