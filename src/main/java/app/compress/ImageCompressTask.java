/*
 * Runnable that shrinks an image file before use. A file over 1 MiB is decoded scaled toward 1080
 * by 1920, written to a temporary file from PathInfo, and that file's path is reported; a smaller
 * file reports its original path. Every branch ends in callback.onSuccess with a path string, so a
 * failed compression also reaches the caller as success, carrying the original path. Size and
 * dimensions are logged before and after.
 */
package app.compress;

import android.graphics.Bitmap;

import app.callback.SuccessCallback;
import app.text.TextHelper;
import app.util.CommonUtils;
import app.util.log.Logger2;

import com.megvii.common.BaseApplcation;
import com.megvii.common.data.PathInfo;

public final class ImageCompressTask implements Runnable {

    public final String path;

    public final SuccessCallback callback;

    public ImageCompressTask(String path, SuccessCallback callback) {
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void run() {
        TextHelper.logWithCode(TextHelper.newBuilder("正在尝试压缩文件："), path, 2);

        boolean canCompress = false;
        long fsize = CommonUtils.getFileSize(path);
        String sizeString = CommonUtils.getFormattedFileSize(path);

        // 获取文件属性
        int[] widthHeight = CommonUtils.getImageSize(path);

        Logger2.log("文件大小：" + fsize + "  = " + sizeString + "  width:" + widthHeight[0] + "  height:" + widthHeight[1], 2);

        // The threshold is strictly above 1048576 bytes: a file of exactly 1 MiB stays as is,
        // while 2,000,000 bytes is compressed.
        if(fsize > 1024 * 1024 ) {
            Logger2.log("文件大于1M 需要压缩", 2);
            canCompress = true;
        }
        if(canCompress) {
            //先按尺寸解码并保存到临时文件
            //保存后需要release bitmap
            Bitmap bitmap = CommonUtils.decodeScaledBitmap(path, 1080, 1920);
            // Defaults to the source path; if decoding returns null, nothing is written, the
            // existence check below finds the original file, and the original path is what gets
            // reported.
            String compressPath = path;
            if(bitmap != null) {
                PathInfo pathInfo = PathInfo.getInstance(BaseApplcation.myApp);
                compressPath = pathInfo.getTempFile();

                CommonUtils.saveBitmap(bitmap, compressPath);
            }

            boolean success;
            success = CommonUtils.fileExists(compressPath);
            // The bitmap is recycled only after saveBitmap has written it out.
            if (success) {
                // 释放图片内存
                if(bitmap != null)
                    bitmap.recycle();

                // 输出计算后的信息
                sizeString = CommonUtils.getFormattedFileSize(compressPath);
                widthHeight = CommonUtils.getImageSize(compressPath);
                Logger2.log(TextHelper.newBuilderWithThreeStrings("压缩后的文件大小 = ", sizeString, "  width:")
                                .append(widthHeight[0]).append("  height:").append(widthHeight[1]).toString(),
                        2);

                callback.onSuccess(compressPath);
            } else {
                Logger2.log("文件压缩失败，原文件返回", 2);
                callback.onSuccess(path);
            }
        } else {
            // 不需要压缩
            Logger2.log("文件小于1M 不需要压缩，原文件返回", 2);
            callback.onSuccess(path);
        }
    }
}
