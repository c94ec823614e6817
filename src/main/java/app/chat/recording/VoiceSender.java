/*
 * Sends a recorded voice file as a chat message. send() first runs prepareVoiceFile, which checks
 * that the file exists and lasts at least one second. It then renames the file to the
 * duration_md5.amr form through renameByMd5, and the new absolute path comes back through an
 * Observer that stores it in fileName. Only when preparation succeeds does sendVoiceMessage build
 * an outgoing voice message and route it by chat type to one of three senders. Failures are shown
 * to the user as short toasts and logged.
 */
package app.chat.recording;

import android.content.Context;
import android.util.Log;

import app.util3.StringUtils;
import personal.enterprise.api.ViewModelFactories;
import app.im.StatusCodes;
import app.chat.temp.send.GuestMessageHandler;
import app.chat.send.MessageDispatcher;
import app.util2.PrefsUtils;
import app.kit.SoundPlayer;

import com.selsatec.android.widget.WidgetUtils;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_root.meta.MessageExt;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

import net.x52im.mobileimsdk.server.protocal.Protocal;

/**
 * 发送语音（文件）的App端工具类。
 *
 * <p>
 * 发送前先检查语音文件并按“时长_MD5”重命名，然后按聊天类型发送语音消息。
 * </p>
 */
public class VoiceSender
{
    public static final String TAG = "b";

    public Context context = null;
    /** 文件路径，为绝对路径 */
    public String filePath = null;
    /**
     * Target uid, passed unchanged to whichever sender the chat type selects.
     */
    public String toUserUid = null;
    /** 聊天类型标识，取值为 StatusCodes.ZERO、StatusCodes.ONE 或 StatusCodes.TWO **/
    public String chatType = "";
    /**
     * Recorded length in milliseconds; it drives the minimum-length check and becomes the first
     * part of the new file name.
     */
    public long durationMillis = 0L;
    /**
     * Set only by the rename callback inside send(); it holds the renamed file's absolute path,
     * not a bare name.
     */
    public String fileName = null;

    /**
     * 构造函数。
     *
     * @param context 本地context（Activity）
     * @param chatType 聊天类型标识，取值为 StatusCodes.ZERO、StatusCodes.ONE 或 StatusCodes.TWO
     * @param toUserUid 目标uid
     * @param filePath
     * @param durationMillis
     */
    public VoiceSender(Context context, String chatType, String toUserUid, String filePath, long durationMillis)
    {
        this.context = context;
        this.chatType = chatType;
        this.toUserUid = toUserUid;
        this.filePath = filePath;
        this.durationMillis = durationMillis;
    }

    /**
     * The minimum is 1 second. Because the check divides milliseconds by 1000, a 999 ms recording
     * gives 0 and is rejected, while 1000 ms or 1999 ms give 1 and pass.
     */
    public void send()
    {
        // 发送前本地处理
        if(prepareVoiceFile(context, filePath, durationMillis, 1L
                // 重命名完成后回调
                , new Observer() {
                    @Override
                    public void update(Observable observable, Object o) {
                        // renameByMd5 calls update synchronously, with a null Observable and the
                        // new absolute path, before prepareVoiceFile returns, so fileName is set
                        // before sendVoiceMessage reads it.
                        VoiceSender.this.fileName = (String)o;
                    }
                })
        )
        {
            // 发送语音留言消息
            sendVoiceMessage(this.context, this.toUserUid, this.chatType, this.fileName);
        }
    }

    /**
     * 待发送的语音文件发送前预处理。
     *
     * @param context activity
     * @param originVoiceFilePath 本地存在的原始语音文件路径。
     * @param durationMillis
     * @param minumSeconds
     * @param callback 语音文件将被重命名成加了md5值的新名称，此回调中将会传回这新名称
     * @return
     */
    public static boolean prepareVoiceFile(Context context, String originVoiceFilePath, long durationMillis, long minumSeconds, Observer callback)
    {
        // ret starts true and is cleared only when the rename fails or an exception is caught; the
        // existence and duration checks return false directly.
        boolean ret = true;

        //---------------------------------------------------------------------------- 1.0 各项检查
        try
        {
            //---------------------------------------------------------------------------- 1.1 本地文件存在性检查
            if(originVoiceFilePath == null || !new File(originVoiceFilePath).exists())
            {
                Log.w(TAG, "\u3010SendVoice\u3011\u8981\u53d1\u9001\u7684\u58f0\u97f3\u6587\u4ef6"+originVoiceFilePath+"\u4e0d\u5b58\u5728\uff0c\u672c\u5730\u53d1\u9001\u6ca1\u6709\u7ee7\u7eed\uff01");
                WidgetUtils.showShortToast(context, context.getString(R.string.chat_sendvoice_voice_file_not_exists), WidgetUtils.ToastType.INFO);
                return false;
            }
            //---------------------------------------------------------------------------- 1.2 本地文件演奏时长最小值检查
            if(durationMillis /1000L < minumSeconds)
            {
                Log.w(TAG, "\u3010SendVoice\u3011\u8981\u53d1\u9001\u7684\u58f0\u97f3\u6587\u4ef6"+originVoiceFilePath+"\u65f6\u957f\u592a\u77edduration=" + durationMillis + "\u6beb\u79d2(MIN=1\u79d2)\uff0c\u672c\u5730\u53d1\u9001\u6ca1\u6709\u7ee7\u7eed\uff01");
                WidgetUtils.showShortToast(context, context.getString(R.string.chat_sendvoice_voice_is_small), WidgetUtils.ToastType.INFO);
                return false;
            }

            //---------------------------------------------------------------------------- 2.0 文件重命名
            //重命名文件以使之包含文件时长信息以及文件md5信息
            File originVoiceFileObj = new File(originVoiceFilePath);
            // The rename moves the file in place, so after success the original path no longer
            // exists and only the path passed to the callback reaches the sender.
            if(renameByMd5(originVoiceFileObj, durationMillis, callback))
            {
                Log.d(TAG, "\u3010SendVoice\u3011\u8981\u53d1\u9001\u7684\u58f0\u97f3\u6587\u4ef6\u91cd\u547d\u540d\u5b8c\u6210.");
            }
            else
            {
                Log.e(TAG, "\u3010SendVoice\u3011\u8981\u53d1\u9001\u7684\u58f0\u97f3\u6587\u4ef6\u91cd\u547d\u540d\u5931\u8d25\uff01");
                WidgetUtils.showShortToast(context, context.getString(R.string.chat_sendvoice_voice_rename_faild), WidgetUtils.ToastType.INFO);
                ret = false;
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "\u3010SendVoice\u3011\u58f0\u97f3\u6587\u4ef6\u53d1\u9001\u524d\u5904\u7406\u7684\u8fc7\u7a0b\u4e2d\u51fa\u9519\u4e86\uff01", e);
            WidgetUtils.showShortToast(context, context.getString(R.string.chat_sendvoice_voice_send_faild), WidgetUtils.ToastType.INFO);
            ret = false;
        }

        return ret;
    }

    /**
     * 按聊天类型发送语音消息。
     *
     * @param context
     * @param toUserUid
     * @param chatType
     * @param voiceFileName
     */
    public static void sendVoiceMessage(final Context context, String toUserUid, String chatType, String voiceFileName)
    {
        // 开启提示音时播放发送提示音
        if (PrefsUtils.getBoolean2(context, "__app_m_t__", true))
        {
            SoundPlayer.getInstance(context).play(R.raw.audio_voice_send);
        }

        // One fingerprint from Protocal.genFingerPrint is generated per call and embedded in the
        // message entity built by the chosen branch.
        final String fp = Protocal.genFingerPrint();
        // ZERO goes through MessageDispatcher, ONE through GuestMessageHandler and TWO through
        // ViewModelFactories. Any other value, including null, sends nothing, though the send
        // sound has already played by then.
        if (StatusCodes.ZERO.equals(chatType))
            MessageDispatcher.storeOutgoingMessage(context, toUserUid, MessageExt.createChatMsgEntity_OUTGO_VOICE(voiceFileName, fp));
        else if (StatusCodes.ONE.equals(chatType))
            GuestMessageHandler.saveMessage(context, toUserUid
                    , MessageExt.createChatMsgEntity_OUTGO_VOICE(voiceFileName, fp));
        else if (StatusCodes.TWO.equals(chatType))
            ViewModelFactories.sendMessage(context
                    , toUserUid, MessageExt.createChatMsgEntity_OUTGO_VOICE(voiceFileName, fp));
    }

    /**
     * Returns the hex MD5 from StringUtils.md5Hex, or null if that throws; renameByMd5 treats null
     * as a failed rename.
     */
    public static String computeMd5(byte[] data)
    {
        try
        {
            return StringUtils.md5Hex(data);
        }
        catch (Exception e)
        {
            Log.w(TAG, "\u3010SendVoice\u3011\u8ba1\u7b97MD5\u7801\u65f6\u51fa\u9519\u4e86\uff0c" + e.getMessage(), e);
        }
        return null;
    }

    /**
     * 将声音文件按“时长_md5码”方式重命名。
     *
     * @param voiceFile
     * @param duration
     * @param callback 重命名后的文件绝对路径将通过它回调出去
     * @return 重命名完成返回true，否则返回false
     */
    public static boolean renameByMd5(File file, long duration, Observer callback)
    {
        try
        {
            // readFileBytes returning null counts as a failure before any hashing is attempted.
            byte[] voiceFileData = StringUtils.readFileBytes(file);
            if(voiceFileData == null)
                return false;

            String fileMD5 = computeMd5(voiceFileData);
            if(fileMD5 == null)
                return false;

            // For example, 3500 ms and hash "abc" give a target of "3500_abc.amr" in the same
            // directory as the source.
            String newFileName = VoiceFileUtils.buildFileName(duration, fileMD5);
            File targetFile = null;
            try
            {
                targetFile = new File(file.getParent()+"/"+newFileName);
                // renameTo reports failure by returning false rather than throwing; the callback
                // fires only after a successful rename, with the new absolute path.
                if(!file.renameTo(targetFile))
                    return false;
                if(callback != null)
                    callback.update(null, targetFile.getAbsolutePath());
                return true;
            }
            catch (Exception e)
            {
                Log.e(TAG, "\u3010SendVoice\u3011\u5c06\u4e34\u65f6\u6587\u4ef6"+file+"\u91cd\u547d\u540d\u5931\u8d25\u4e86\uff0c\u4e0a\u4f20\u5c06\u4e0d\u80fd\u7ee7\u7eed\uff01", e);
                // 重命名失败时删除目标文件
                try
                {
                    targetFile.delete();
                }
                catch (Exception e2)
                {
                    // ignore
                }
                return false;
            }
        }
        catch (OutOfMemoryError e)
        {
            Log.e(TAG, "\u3010SendVoice\u3011\u5c06\u58f0\u97f3\u6587\u4ef6\u6570\u636e\u8bfb\u53d6\u5230\u5185\u5b58\u65f6\u5185\u5b58\u6ea2\u51fa\u4e86\uff0c\u4e0a\u4f20\u6ca1\u6709\u7ee7\u7eed\uff01", e);
        }
        catch (Exception e)
        {
            Log.e(TAG, "\u3010SendVoice\u3011\u5c1d\u8bd5\u5c06\u58f0\u97f3\u4e34\u65f6\u6587\u4ef6\u6570\u636e\u8bfb\u53d6\u51fa\u6765\u65f6\u51fa\u9519\u4e86\uff0c" + e.getMessage() + "\uff0c\u4e0a\u4f20\u5c06\u4e0d\u80fd\u7ee7\u7eed\uff01", e);
        }
        return false;
    }
}
