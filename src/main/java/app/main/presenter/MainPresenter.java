/*
 * Exposes the main screen's actions as thin wrappers over CommonModel, for messages, IM token,
 * user lookup, version, sign-in, alias and partner-account calls, and over FileUploadModel, for
 * image and video uploads. Where a model answers with a raw Map, the wrapper unpacks it into a
 * typed value and turns errors into fixed fallback values passed to onSuccess rather than into
 * failures. Image uploads keep their LoadingDialog in the shared loadingDialog field, which
 * UploadProgressRunnable reads to show the percentage. Videos upload one after another, collecting
 * results in the shared videos field. getHomePark builds its page locally and answers
 * synchronously.
 */
package app.main.presenter;

import android.text.TextUtils;
import android.util.Base64;

import app.callback.FailableCallback;
import app.callback.SuccessCallback;
import app.im.contact.UserProfile;
import app.message.net.body.MessageDoneBody;
import app.presenter.base.BasePresenter;
import app.presenter.view.PresenterView;
import app.product.model.FileItem;
import app.product.model.ProductItem;
import app.product.model.VideoItem;
import app.text.TextHelper;
import app.ui.dialog2.LoadingDialog;
import app.util.CommonUtils;
import app.util.log.Logger2;

import com.megvii.common.data.AppData;
import com.megvii.common.data.IMToken;
import com.megvii.common.data.PageData;
import com.megvii.common.data.message.MessageItem;
import com.megvii.common.data.message.MessageList;
import com.megvii.modcom.CommonModel;
import com.megvii.modcom.FileUploadModel;
import com.megvii.modcom.R;
import com.megvii.modcom.version.bean.VersionInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MainPresenter extends BasePresenter {
    public CommonModel commonModel;
    public FileUploadModel fileUploadModel;
    /**
     * Holds the dialog of the most recent upload started with showLoading. UploadProgressRunnable
     * reads it on the main thread to write the percentage, so it is set before the upload starts.
     */
    public LoadingDialog loadingDialog = null;
    public MainPresenter(PresenterView view) {
        super(view);
        // Both models are built from the view's context, so the view must be able to supply one
        // when the presenter is created.
        fileUploadModel = new FileUploadModel(view.getContext());
        commonModel = new CommonModel(view.getContext());
    }

    public void getUnreadMsg(SuccessCallback<MessageList> callback) {
        commonModel.requestMessageList(callback);
    }

    /**
     * Builds the page locally instead of calling a model. Each of the size items repeats one of
     * three fixed templates chosen by i % 3, so size 5 gives templates 1, 2, 3, 1, 2.
     */
    public void getHomePark(int page, int size, FailableCallback<PageData<List<ProductItem>>> callback) {
        PageData<List<ProductItem>> pageData = new PageData<>();
        pageData.records = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            if (i % 3 == 0) {
                pageData.records.add(new ProductItem(R.mipmap.bg_park_1, "瘦成一道闪电套餐,瘦成一道闪电套餐,瘦成一道闪电套餐,瘦成一道闪电套餐", 234, 100, "15.3", "23.8"));
            } else if (i % 3 == 1) {
                pageData.records.add(new ProductItem(R.mipmap.bg_park_2, "特别好吃的一道椰子鸡套餐，回味无穷，现在", 2234, 98, "18.5", "23.8"));
            } else {
                pageData.records.add(new ProductItem(R.mipmap.bg_park_3, "超级营养补充一天…", 24, 99, "22.5", "35.8"));
            }
        }
        // Reports a single page whose current index echoes the requested page, and the callback
        // runs before this method returns.
        pageData.size = size;
        pageData.pages = 1;
        pageData.current = page;
        callback.onSuccess(pageData);
    }

    /**
     * Marks a message done on the server for the logged-in user. The caller's callback receives
     * null rather than the server response.
     */
    private void readMessageByMsgId(String msgId, SuccessCallback callback) {
        // An empty id is logged and dropped, and the callback is then never called.
        if (TextUtils.isEmpty(msgId)) {
            Logger2.log("msgId is null, dont read msg", 2);
            return;
        }

        MessageDoneBody body = new MessageDoneBody();
        body.msgId = msgId;
        body.recId = AppData.getInstance().getUser().userId;
        commonModel.markMessageDone(body, new SuccessCallback() {
            @Override
            public void onSuccess(Object response) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });

    }


    /**
     * Maps a tag id to a message id through the cached message list. When no message matches, it
     * returns silently without calling the callback.
     */
    public void readMessageByMessageId(int messageId, SuccessCallback callback) {
        MessageList messageList = AppData.getInstance().getMessageListLiveData().getValue();
        String msgId = messageList.geMessageIdByTagId(messageId);
        if (TextUtils.isEmpty(msgId)) {
            return;
        }

        readMessageByMsgId(msgId, new SuccessCallback() {
            @Override
            public void onSuccess(Object response) {
                // The local unread count for this tag is cleared only after the server marks the
                // message done.
                AppData.getInstance().getMessageListLiveData().getValue().clearMsgCountByTagId(messageId);
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }


    public void getMsgDetail(String messageId, SuccessCallback<List<MessageItem>> callback) {
        // When offline, the callback gets null at once instead of a list, so callers must handle a
        // null result.
        if (!CommonUtils.isNetworkAvailable(view.getContext())) {
            callback.onSuccess(null);
            return;
        }
        commonModel.getMessageDetail(messageId, callback);
    }

    public void getIMUserInfo(SuccessCallback<IMToken> callback) {
        commonModel.getIMToken( callback);
    }

    public void activitySignIn(String activityId, SuccessCallback callback) {
        commonModel.signInConfirm(activityId, callback);
    }

    public void deleteAlias( String alias, SuccessCallback callback) {
        // The header value is the literal prefix followed by the Base64 of the credentials.
        // NO_WRAP keeps the encoded text on one line, as a header value needs.
        StringBuilder builder = TextHelper.newBuilder("Basic ");
        // Basic auth credentials in the form appKey:secret
        byte[] credentials = Base64.encode("YOUR_APP_KEY:YOUR_APP_SECRET".getBytes(), Base64.NO_WRAP);
        String authorization = builder.append(new String(credentials)).toString();
        Logger2.log("deleteAlias authorization : ***", 2);
        // Passes the raw response through and guards against a null callback.
        commonModel.deleteAlias(alias, authorization, new SuccessCallback() {
            @Override
            public void onSuccess(Object response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        });
    }

    public void getUser(String imUserId, SuccessCallback<UserProfile> callback) {

        commonModel.getUserByImUserId(imUserId, callback);
    }

    public void getHaoFanBalance(String memberId, String name, SuccessCallback<String> callback) {
        commonModel.memberSync(memberId, name, new SuccessCallback() {
            @Override
            public void onSuccess(Object response) {
                Map map = (Map) response;
                try {
                    // Reads result.balance_info.balance, so {result:{balance_info:{balance:12.5}}}
                    // yields "12.5". A missing result key gives "0". A missing inner map or a cast
                    // error lands in the catch and gives "0.0", so callers can see two different
                    // zero strings.
                    String balance = map != null && map.containsKey("result")
                            ? ((Map) ((Map) map.get("result")).get("balance_info")).get("balance").toString() : "0";
                    callback.onSuccess(balance);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onSuccess("0.0");
                }
            }
        });
    }

    public void garsavioCheckUserRegist(SuccessCallback<Boolean> callback) {
        commonModel.checkRegister(new SuccessCallback() {
            @Override
            public void onSuccess(Object response) {
                Map map = (Map) response;
                Boolean notRegistered = Boolean.FALSE;
                TextHelper.logWithCode(TextHelper.newBuilder("garsavioRegistOrLogin  "), map != null ? map.toString() : "null", 2);
                try {
                    // Wrapping the Map in a JSONObject lets getInt demand a numeric code. A
                    // missing code throws, and the catch then reports not registered.
                    JSONObject object = new JSONObject(map);
                    if (object.getInt("code") == 0) {
                        // optBoolean returns false when data has no registered key, so only an
                        // explicit true reports a registered user.
                        boolean registered = object.getJSONObject("data").optBoolean("registered");
                        callback.onSuccess(registered);
                    } else {
                        callback.onSuccess(notRegistered);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onSuccess(notRegistered);
                }
            }
        });
    }

    public void garsavioRegistOrLogin(String targetUrl, SuccessCallback<String> callback) {
        commonModel.registOrLogin(targetUrl, new SuccessCallback() {
            @Override
            public void onSuccess(Object response) {
                Map map = (Map) response;
                TextHelper.logWithCode(TextHelper.newBuilder("garsavioRegistOrLogin  "), map != null ? map.toString() : "null", 2);
                try {
                    JSONObject object = new JSONObject(map);
                    // Only code 0 yields the url from data. Any other code, or a parse error,
                    // reports an empty string, which callers must treat as failure.
                    if (object.getInt("code") == 0) {
                        String url = object.getJSONObject("data").getString("url");
                        callback.onSuccess(url);
                    } else {
                        callback.onSuccess("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onSuccess("");
                }
            }
        });
    }

    public void getAppVersion(SuccessCallback<VersionInfo> callback) {
        commonModel.getVersionInfo(callback);
    }




    // 上传图片
    public void uploadImage(String path, FailableCallback<String> callback) {
        // Defaults to compressing and to showing a loading dialog.
        uploadImage(path, true, callback);
    }
    public void uploadImage(String path, boolean compress, FailableCallback<String> callback) {
        uploadImage(path, compress, true ,callback);
    }
    // 上传图片
    public void uploadImage(String path, boolean compress, boolean showLoading, FailableCallback<String> callback) {
        // The dialog is also stored in the shared field so that progress updates posted by
        // ImageUploadListener can reach it.
        final LoadingDialog dialog = showLoading ? LoadingDialog.show(view.getContext()) : null;
        if (showLoading) {
            loadingDialog = dialog;
        }

        // The listener carries showLoading so that progress text is written only for uploads that
        // opened a dialog.
        fileUploadModel.uploadImage(path, compress, new ImageUploadListener(this, showLoading), new FailableCallback<FileItem>() {

            @Override
            public void onSuccess(FileItem fileItem) {
                // Dismisses the local dialog, not the field, so a later upload that replaces the
                // field does not change which dialog this upload closes.
                if (null != dialog && showLoading) {
                    dialog.dismiss();
                }
                if (null != callback) {
                    // Only the uploaded file's path goes back to the caller.
                    callback.onSuccess(fileItem.path);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (null != dialog && showLoading) {
                    dialog.dismiss();
                }
               if (null != callback) {
                   // The model's failure message is dropped, and the caller receives an empty
                   // string.
                   callback.onFailure("");
               }
            }
        });
    }


    // 上传多张图片
    public void uploadImges(List<String> images, FailableCallback<List<String>> callback) {
            // Hands the whole list to the model in one call, then maps the returned items to their
            // paths in the order the model returns them.
            fileUploadModel.uploadImages(images, 0, new FailableCallback<List<FileItem>>() {
                @Override
                public void onFailure(String msg) {
                   callback.onFailure(msg);
                }

                @Override
                public void onSuccess(List<FileItem> fileItems) {
                    List<String> images = new ArrayList<>();

                    for (int i = 0; i < fileItems.size(); i++) {
                        images.add(fileItems.get(i).path);
                    }
                    callback.onSuccess(images);
                }
            });
    }


    /**
     * Results gathered by uploadVideos across its recursive calls. It is reset only when a chain
     * starts at index 0.
     */
    public List<VideoItem> videos;
    /**
     * Uploads videos one at a time. Each success appends to videos and starts the next index, and
     * the last success reports the whole list. For three uris, the calls run with index 0, 1 and
     * 2, and the callback gets three items. A chain must start at index 0 with a non-empty list,
     * since get(index) runs before any check.
     */
    public void uploadVideos(List<String> videoUris, int index, FailableCallback<List<VideoItem>> callback) {
        if (index == 0) {
            videos = new ArrayList<>();
        }

        Logger2.log(TextHelper.newBuilder("上传视频 :").append(index + 1).append("开始...").toString(), 2);

        uploadVideo(videoUris.get(index), new FailableCallback<VideoItem>() {

            @Override
            public void onSuccess(VideoItem videoItem) {


                videos.add(videoItem);

                // Every index except the last recurses. A failure at index k stops the chain and
                // reports only the message, leaving items 0 to k-1 in videos.
                if (index != videoUris.size() - 1) {
                    Logger2.log(TextHelper.newBuilder("上传视频成功 :").append(index  + 1).toString(), 2);
                    uploadVideos(videoUris, index + 1, callback);
                } else {
                    callback.onSuccess(videos);
                    Logger2.log("全部上传视频成功 videoSize:" + videos.size(), 2);
                }
            }

            @Override
            public void onFailure(String msg) {
                callback.onFailure(msg);
            }
        });
    }
    // 上传视频
    public void uploadVideo(String videoUri, FailableCallback<VideoItem> callback) {
        // Forwards to the model with fixed arguments and relays success and failure unchanged.
        fileUploadModel.uploadVideo(videoUri, false, null, new FailableCallback<VideoItem>() {
            @Override
            public void onFailure(String msg) {
               callback.onFailure(msg);
            }

            @Override
            public void onSuccess(VideoItem fileItem) {

                callback.onSuccess(fileItem);
            }
        });
    }
}
