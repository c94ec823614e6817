/*
 * Names voice files, locates the voice directory and uploads voice messages. A recorded file is
 * named from its duration in milliseconds and its MD5, and parseDurationSeconds reads the duration
 * back from that name. sendVoice turns a name or absolute path into a file, rejects files over 1
 * MiB, looks up the signed-in user and runs VoiceUploadTask against one of two upload URLs. It
 * reports the outcome through a SendStatusSecondaryResult callback. VoiceUploadTask uploads the
 * file with the user uid and file name as extra parameters and maps its boolean result onto two
 * abstract callbacks.
 */
package app.chat.recording;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.profile.media.voice.VoicePathUtils;
import app.upload.FileUploader;
import app.ui.BaseAsyncTask;

import com.selsatec.android.widget.WidgetUtils;
import com.megvii.common.data.PathInfo;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_root.meta.Message;

import java.io.File;
import java.util.HashMap;

/**
 * 语音留言文件的工具类：文件命名、语音目录，以及语音留言的上传。
 *
 * 录制好的语音留言会被命名为“时长毫秒数_文件MD5码.amr”的形式。
 */
public class VoiceFileUtils {

    public static final String TAG = "a";

    /**
     * Produces duration_md5.amr; for example, 3500 and "abc" give "3500_abc.amr".
     * parseDurationSeconds relies on the first underscore to split the duration back out.
     */
    public static String buildFileName(long duration, String fileMD5) {
        //命名方案：long类型的时长加下划线再加md5码
        return String.valueOf(duration) + "_" + fileMD5 + ".amr";
    }

    /**
     * Appends ".amr" to the given name; a null input is logged and returns null rather than
     * producing "null.amr".
     */
    public static String withAmrExtension(String filePath)
    {
        if(filePath==null)
        {
            Log.w(TAG, "\u65e0\u6548\u7684\u53c2\u6570\uff1afileNameNoExt == null!");
            return null;
        }

        return filePath + ".amr";
    }

    /**
     * Reads the text before the first underscore as milliseconds and converts it to whole seconds,
     * truncating, so "3500_abc.amr" yields 3. A null name, a name without an underscore, or a
     * non-numeric prefix yields 0, because the parse error is swallowed.
     */
    public static int parseDurationSeconds(String voiceFileName)
    {
        int duration2 = 0;

        //命名方案：long类型的时长加下划线再加md5码
        if(voiceFileName!=null && voiceFileName.contains("_"))
        {
            String duration = voiceFileName.substring(0,voiceFileName.indexOf("_"));

            try
            {
                duration2 = (int)(Long.parseLong(duration) / 1000L);
            }
            catch (Exception e)
            {
                // ignore
            }
        }

        return duration2;
    }


    public static String getVoiceDir(Context context)
    {
        // Built from the project path given by PathInfo with a fixed hidden subfolder appended;
        // the result has no trailing separator.
        return PathInfo.getInstance(context).getProjectPath() + "/.rainbowchatx_pro/voice";
    }
    public static String getVoiceDirWithSeparator(Context context)
    {
        String dir = getVoiceDir(context);
        // Adds the trailing "/" so callers can append a bare file name directly.
        return dir == null ? null : dir + "/";
    }

    /**
     * 上传指定的语音留言。
     *
     * @param context
     * @param VoiceFileName 文件名，也可以是文件的绝对路径
     * @param callback
     * @param isAtMoment 为true时使用个人语音的目录和上传地址
     */
    public static void sendVoice(final Context context, String VoiceFileName, final Message.SendStatusSecondaryResult callback, boolean isAtMoment)
    {
        // processing() is signalled before any check is made; each early exit below then reports
        // processFaild.
        callback.processing();

        if(VoiceFileName == null)
        {
            Log.d(TAG, "\u3010SendVoice\u3011\u8981\u4e0a\u4f20\u7684\u8bed\u97f3\u7559\u8a00\u6587\u4ef6\u540d\u5c45\u7136\u662fnull!");
            callback.processFaild();
            return;
        }
        //---------------------------------------------------------------------------- 1.0 开始上传
        try
        {
            File file;
            //传入的是已存在文件的绝对路径时直接使用
            if(new File(VoiceFileName).exists()){
                file = new File(VoiceFileName);
                VoiceFileName = file.getName();
            } else{
                String voiceDir;
                if(isAtMoment) {
                    voiceDir = VoicePathUtils.getVoiceDirWithSlash(context);
                }else{
                    voiceDir= VoiceFileUtils.getVoiceDirWithSeparator(context);
                }
                file= new File(voiceDir + VoiceFileName);
            }

            //--上传前的大小检查 ${START}---------------------
            try
            {
                // 1048576 bytes is 1 MiB; a larger file shows a warning toast and fails the
                // callback without uploading.
                if(file.length() > 1048576L)
                {
                    WidgetUtils.showShortToast(context, context.getString(R.string.chat_sendvoice_voice_is_so_big), WidgetUtils.ToastType.WARN);
                    Log.e(TAG, "\u3010SendVoice\u3011\u8981\u53d1\u9001\u7684\u8bed\u97f3\u7559\u8a00\u5927\u5c0f\u5927\u4e8e1048576\u5b57\u8282\uff0c\u4e0a\u4f20\uff08\u5230\u670d\u52a1\u7aef\uff09\u6ca1\u6709\u7ee7\u7eed\uff01");
                    callback.processFaild();
                    return;
                }
            }
            catch (Exception e)
            {
                Log.e(TAG, "\u3010SendVoice\u3011\u5c1d\u8bd5\u5c06\u97f3\u7559\u8a00\u4e34\u65f6\u6587\u4ef6\u6570\u636e\u8bfb\u53d6\u51fa\u6765\u65f6\u51fa\u9519\u4e86\uff0c"+e.getMessage()+"\uff0c\u4e0a\u4f20\u5c06\u4e0d\u80fd\u7ee7\u7eed\uff01", e);
            }
            //--上传前的大小检查 ${END}---------------------
            RosterElementEntity rosterElementEntity = IMApplication.getInstance(context).getIMClientManager().rosterElement;
            Log.d(TAG, "\u3010SendVoice\u3011========================filePath=" + file.getAbsolutePath());
            // Without a signed-in user entity there is no uid to upload under, so the send fails
            // at once.
            if (rosterElementEntity != null)
            {
                //实际的上传处理
                new VoiceUploadTask((Activity) context)
                {
                    @Override
                    public void onUploadSucceeded()
                    {
                        if(callback != null)
                            callback.processOk();
                    }

                    @Override
                    public void onUploadFailed()
                    {
                        if(callback != null)
                            callback.processFaild();
                    }
                }.execute(VoiceFileName, rosterElementEntity.getUser_uid(), file.getAbsolutePath()
                        , isAtMoment?IMApplication.MY$VOICE_UPLOAD_CONTROLLER_URL_ROOT:IMApplication.VOICE$MSG_UPLOAD_CONTROLLER_URL_ROOT);
            }
            else
            {
                Log.e(TAG, "[SendVoice] rosterElement == null");
                callback.processFaild();
            }
        }
        catch (Exception e)
        {
            callback.processFaild();
            Log.e(TAG, "\u3010SendVoice\u3011\u51fa\u9519\u4e86\u3002", e);
        }
    }

    /**
     * 专用的语音留言文件上传任务。
     *
     * <p>
     * 执行参数依次为：文件名、本地用户uid、文件路径、上传地址。
     * </p>
     */
    public static abstract class VoiceUploadTask extends BaseAsyncTask
    {
        public VoiceUploadTask(Activity context)
        {
            super(context, false);
        }

        @Override
        public Object doInBackground(Object[] params)
        {
            Boolean realRet = Boolean.FALSE;
            // Exactly four non-null strings are required, in that order. Any other count or a null
            // element is logged and leaves the result FALSE, so the failure callback runs.
            if(params != null && params.length ==4)
            {
                String fileName = (String)params[0];
                String localUserUid = (String)params[1];
                String filePath = (String)params[2];
                String serverURL = (String)params[3];

                if(fileName != null && localUserUid != null && filePath != null && serverURL != null)
                {
                    // The uploader receives the uid and the name under the keys user_uid and
                    // file_name, together with the file at filePath.
                    HashMap<String, String> uploadParams = new HashMap<>();
                    uploadParams.put("user_uid", localUserUid);
                    uploadParams.put("file_name", fileName);
                    realRet = FileUploader.uploadFile(filePath, fileName, serverURL, uploadParams);
                }
                else
                {
                    Log.e(VoiceUploadTask.class.getSimpleName(), "\u65e0\u6548\u7684\u53c2\u6570\uff1afileName=" + fileName + ", localUserUid=" + localUserUid + ", filePath=" + filePath + ", serverURL=" + serverURL);
                }
            }
            else
            {
                Log.e(VoiceUploadTask.class.getSimpleName(), "\u65e0\u6548\u7684\u53c2\u6570\u4e2a\u6570\uff1a" + (params != null? params.length: 0));
            }

            return realRet;
        }

        @Override
        public void onPostExecuteImpl(Object result)
        {
            // A null result fires neither callback; a Boolean result picks success or failure.
            if(result != null)
            {
                boolean ret = (Boolean)result;
                if(ret)
                {
                    onUploadSucceeded();
                }
                else
                {
                    onUploadFailed();
                }
            }
        }

        /**
         * 上传失败后的回调。
         */
        public abstract void onUploadFailed();
        /**
         * 上传成功后的回调。
         */
        public abstract void onUploadSucceeded();
    }

}
