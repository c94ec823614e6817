/*
 * Shows a picked image full screen and, when the function button is pressed, sends it as an
 * outgoing image message and closes. The static helpers prepare the image file beforehand.
 * decreaseAndRenameSize writes the bitmap at the given quality to the file behind a path or
 * content uri. renameUseMD5 then reads that file back, hashes its bytes, renames it within the
 * same directory to a name built from the hash, and hands the bare new name to an Observer.
 * doSendLogic wraps an image name in a message with a fresh fingerprint and routes it by chatType
 * to one of three senders; any other chatType sends nothing.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendimg;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.im.StatusCodes;
import app.chat.temp.send.GuestMessageHandler;
import core.chat.app.logic.misc.image.PicNameGenerator;
import app.chat.send.MessageDispatcher;
import app.util3.StringUtils;
import app.graphics.BitmapUtils;
import core.graphics.image.FileHelper;
import personal.enterprise.api.ViewModelFactories;

import com.selsatec.android.widget.ImageViewActivity;
import com.selsatec.android.widget.WidgetUtils;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_root.meta.MessageExt;

import java.io.File;
import java.util.Observer;

import net.x52im.mobileimsdk.server.protocal.Protocal;

/**
 * 图片预览并发送界面。
 */
public class PreviewAndSendActivity extends ImageViewActivity {
    private static final String TAG = PreviewAndSendActivity.class.getSimpleName();
    private final int COMPRESS_QUALITY = 75;


    /** 重命名后将要上传的图片文件名称（不带路径） */
    private String processedFileName = null;

    /**
     * 消息发送的业务逻辑统一处理。
     *
     * @param fromContext 父界面上下文
     * @param toId 发给谁？
     * @param chatType 聊天类型
     * @param msg 图片资源的名称（而非图片数据本身）
     */
    public static void doSendLogic(Context fromContext, String toId, String chatType, String msg) {
        // 发前必须生成消息指纹码
        String fingerPrint = Protocal.genFingerPrint();

        // 发消息
        if(StatusCodes.ZERO.equals(chatType))
            MessageDispatcher.storeOutgoingMessage(fromContext,toId, MessageExt.createChatMsgEntity_OUTGO_IMAGE(msg, fingerPrint));
        else if(StatusCodes.ONE.equals(chatType))
            GuestMessageHandler.saveMessage(fromContext,toId, MessageExt.createChatMsgEntity_OUTGO_IMAGE(msg, fingerPrint));
        else if(StatusCodes.TWO.equals(chatType))
            ViewModelFactories.sendOutgoingMessage(fromContext,toId, MessageExt.createChatMsgEntity_OUTGO_IMAGE(msg, fingerPrint));
    }

    /**
     * 按照指定的质量将bitmap压缩保存为指定的文件，并用文件内容的MD5重新命名。
     *
     * @param context 上下文
     * @param originFilePathType 原始文件路径类型（0表示文件路径，1表示uri）
     * @param originFilePath 原始文件路径值
     * @param originBitmap 原始文件bitmap对象，为null时直接返回false
     * @param quality 图片质量[0,100]
     * @param observer 图片保存成功后的回调。在本回调中，调用者可以获取保存后的新文件的文件名（不包含路径）
     * @return true表示压缩和重命名都成功，否则返回false
     */
    public static boolean decreaseAndRenameSize(Context context, int originFilePathType, String originFilePath, Bitmap originBitmap, int quality, Observer observer) {
        // A null bitmap fails at once, before any path is resolved or any file is touched.
        if (originBitmap == null) return false;

        // Stays false unless both the compressed save and the rename succeed, so every failure
        // path below returns false.
        boolean success = false;

        File savedPath = null;
        try {
            // Type 0 treats the string as a file path and type 1 parses it as a uri and resolves
            // it to a file; any other type only logs, leaving savedPath null for the error branch
            // below.
            if (originFilePathType == 0)   // 文件路径
                savedPath = new File(originFilePath);
            else if (originFilePathType == 1) {   // 真实uri路径
                // A uri that cannot be resolved yields null here, which the check below reports as
                // an error.
                savedPath = FileHelper.resolveUriToFile(context, Uri.parse(originFilePath));
            }
            else
                Log.w(TAG, "无效的imageDataType="+originFilePathType);

            if(savedPath != null) {
                // 【真正】保存压缩后的文件（此文件就是还没有重新命名的临时文件）
                if(BitmapUtils.saveBitmapToFile(originBitmap, quality, savedPath)) {
                    // The compressed data now sits at the original location under its old name; it
                    // only gets its final name after renameUseMD5.
                    Log.d(TAG, "【SendPic】质量压缩完成，压缩质量为："+quality+", 临时文件保存路径是："+savedPath);

                    // 保存成功后就可以执行新文件的重命名了（即md5加密）
                    success = PreviewAndSendActivity.renameUseMD5(context, savedPath, observer);
                    if(success) {
                        Log.d(TAG, "【SendPic】要发送的图片重命名完成.");
                    } else {
                        Log.e(TAG, "【SendPic】要发送的图片重命名失败！");
                    }
                }
                else {
                    Log.w(TAG, "【SendPic】质量压缩失败！！！压缩质量为："+quality+", 将要保存路径是："+savedPath);
                }
            }
            else {
                Log.e(TAG, "【SendPic】质量压缩时，压缩完成后将要保存的路径居然是null ？！savedPath="+savedPath);
            }
        } catch (Exception e) {
            // This catch covers resolving, saving and renaming, so a thrown exception ends in
            // false. The OutOfMemoryError while reading the file is handled inside renameUseMD5
            // instead.
            Log.e(TAG, "【SendPic】降低图片质量的过程中出错了！", e);
        }
        return success;
    }

    /**
     * 将压缩后的临时文件的文件名用文件的内容（的MD5字符串）重新命名。
     *
     * @param context 上下文
     * @param tempFile 将要被重命名的临时文件
     * @param observer 图片保存成功后的回调。在本回调中，调用者可以获取保存后的新文件的文件名（不包含路径）
     * @return true表示重命名文件命名成功，否则返回false
     */
    private static boolean renameUseMD5(Context context, File tempFile, Observer observer) {
        // Each early return below (unreadable file, failed hash, failed renameTo) yields false,
        // and the observer is called only after the rename has succeeded.
        boolean success = false;

        String actualSavePath = null;

        try {
            // 读取新建的临时图片文件到内存
            byte[] tempFileBytes = StringUtils.readFileBytes(tempFile);
            // Reads the whole compressed file into memory, which is why OutOfMemoryError is caught
            // below.
            if(tempFileBytes == null)
                return false;

            // 取文件的md5摘要字符串
            String tempContentToMD5 = getTempFileMD5(tempFileBytes);
            if(tempContentToMD5 == null)
                return false;

            // 按照md5字符串文件命名规则进行命名
            String tempContentToMD5rename = PicNameGenerator.generateFileName(tempContentToMD5);
            // 用MD5的新名字保存该文件
            File newFile = null;
            try {
                // The new name is placed in the temp file's own directory, so renameTo only
                // renames and never moves. For example, /a/b/IMG_1.jpg with generated name N
                // becomes /a/b/N.
                newFile = new File(tempFile.getParent() + "/" + tempContentToMD5rename);
                if(!tempFile.renameTo(newFile))
                    return false;
                // Only the bare name, without its directory, is reported to the caller.
                actualSavePath = newFile.getName();
                // The Observable argument is null; callers get the new file name as the update's
                // data argument.
                if(observer != null)
                    // 把已经保存在sbdcard中的文件名告诉调用者
                    observer.update(null, actualSavePath);
                success = true;
            }catch (Exception e) {
                // This also runs when observer.update throws after a successful rename, in which
                // case the renamed file is deleted below. Any error from that delete is ignored.
                Log.e(TAG, "【SendPic】将临时文件"+tempFile+"重命名失败了，上传将不能继续！", e);

                // 删除重命名后的文件
                try {
                    newFile.delete();
                } catch (Exception e1) {}
            }
        } catch (Exception e) {
            Log.e(TAG, "【SendPic】尝试将图片临时文件数据读取出来时出错了，"+e.getMessage()+"，上传将不能继续！", e);
            success = false;
        } catch (OutOfMemoryError e) {
            // OutOfMemoryError is an Error, not an Exception, so the catch above would miss it. A
            // warning toast tells the user why the send stopped.
            WidgetUtils.showShortToast(context, context.getString(R.string.chat_sendpic_preview_and_send_oom), WidgetUtils.ToastType.WARN);
            Log.e(TAG, "【SendPic】将图片文件数据读取到内存时内存溢出了，上传没有继续！", e);
            success = false;
        }
        return success;
    }

    /**
     * 计算指定的文件字节内容的md5值。
     *
     * @param fileBytes 文件字节内容
     * @return 计算成功后的文件内容的MD5摘要，出错时返回null
     */
    private static String getTempFileMD5(byte[] fileBytes){
        // Returns null when hashing throws, and renameUseMD5 treats null as failure.
        String tempContentToMD5 = null;
        try {
            tempContentToMD5 = StringUtils.md5Hex(fileBytes);
        } catch (Exception e) {
            Log.w(TAG, "【SendPic】计算MD5码时出错了，"+e.getMessage(), e);
        }
        return tempContentToMD5;
    }

    /**
     * Super runs first so the inherited function bar and buttons exist before they are shown,
     * labelled for sending, and the save-to-gallery button is hidden.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        setTitle($$(R.string.chat_sendpic_preview_and_send_title));

        getFunctionBarLayout().setVisibility(View.VISIBLE);
        getFunctionButton1().setVisibility(View.VISIBLE);
        getFunctionButton1().setText(getString(R.string.chat_sendpic_image_view_sendpic));
        mBtnSavePicToGalery.setVisibility(View.GONE);
    }

    /**
     * Uses the inherited extras as the recipient id (mExData1) and the chat type (mExData2), with
     * mImageDataSrc as the image name. The screen finishes as soon as doSendLogic returns.
     */
    @Override
    public void fireOpr() {
        // 发消息逻辑
        doSendLogic(this, mExData1, mExData2, mImageDataSrc);
        // 本activity就完成使命了，直接关闭之
        this.finish();
    }
}
