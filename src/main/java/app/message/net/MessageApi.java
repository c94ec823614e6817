/*
 * Retrofit declarations for the message module's HTTP calls, each returning an RxJava Observable
 * that sends the request when subscribed. Paths without a scheme resolve against the base URL of
 * whichever service is built from this interface; the @Url methods take a full address per call,
 * and the alias deletion path is absolute, so it overrides the base. Every call is wrapped in
 * BaseResponse except postSignedRequest and postQueryMap, which yield a raw Map. The upload
 * methods put the filename into the part name: "file\"; filename=\"file.mp3" becomes name="file";
 * filename="file.mp3" in Content-Disposition, and audio and video uploads differ only in that
 * filename.
 */
package app.message.net;

import app.chat.message.ArticleDetail;
import app.chat.message.ArticleItem;
import app.im.contact.UserProfile;
import app.message.net.body.RalreLiaTokenBody;
import app.message.net.body.MessageDetailBody;
import app.message.net.body.MessageDoneBody;
import app.message.net.body.MessageFetchBody;
import app.message.net.body.MessageIdBody;
import app.message.net.body.PagedQueryBody;
import app.message.net.body.SignInConfirmBody;
import app.message.net.body.SignedRequest;
import app.product.model.FileItem;

import com.megvii.common.data.IMToken;
import com.megvii.common.data.PageData;
import com.megvii.common.data.User;
import com.megvii.common.data.message.MessageItem;
import com.megvii.common.data.message.MessageList;
import com.megvii.common.http.BaseResponse;
import com.megvii.modcom.version.bean.VersionInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 消息模块API
 */
public interface MessageApi {

    /**
     * 退出登录
     */
    @GET("system/logout")
    Observable<BaseResponse<Object>> logout();

    /**
     * 获取版本信息
     */
    @GET("v1/open/api/get/app/android/property")
    Observable<BaseResponse<VersionInfo>> getVersionInfo();

    /**
     * Trades the login token, wrapped as ralreLiaToken, for IM credentials; UserTokenFetcher calls
     * it against the middle API base URL.
     */
    @POST("v1/open/api/im/user/info")
    Observable<BaseResponse<IMToken>> getImUserInfo(@Body RalreLiaTokenBody body);

    /**
     * 拉取消息
     */
    @POST("v1/msg/fetch")
    Observable<BaseResponse<MessageList>> fetchMessages(@Body MessageFetchBody prams);

    /**
     * 获取消息详情
     */
    @POST("v1/msg/detail")
    Observable<BaseResponse<List<MessageItem>>> getMessageDetail(@Body MessageDetailBody params);

    /**
     * 消息消费
     */
    @POST("v1/msg/done")
    Observable<BaseResponse> markMessageDone(@Body MessageDoneBody messageDoneBody);

    /**
     * Looks up a user profile by IM user id, sent as the imUserId query parameter.
     */
    @GET("v1/auth/user/get/by/im/user/id")
    Observable<BaseResponse<UserProfile>> getUserByImId(@Query("imUserId") String imUserId);

    /**
     * 向指定地址发送签名请求
     */
    @POST
    Observable<Map> postSignedRequest(@Url String url, @Body SignedRequest signedRequest);


    /**
     * 以查询参数向指定地址发送请求
     */
    @POST
    Observable<Map> postQueryMap(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 删除极光推送的设备别名
     *
     * @param alias_value 设备别名
     */
    @DELETE("https://device.jpush.cn/v3/aliases/{alias_value}")
    Observable<BaseResponse> deleteAlias(@Path("alias_value") String alias_value, @Header("Authorization") String Authorization);


    /**
     * 获取分页文章列表
     */
    @POST("v1/onlineadvice/zhpage")
    Observable<BaseResponse<PageData<List<ArticleItem>>>> getOnlineAdvicePage(@Body PagedQueryBody params);

    /**
     * 获取文章详情
     */
    @POST("v1/onlineadvice/detail")
    Observable<BaseResponse<ArticleDetail>> getOnlineAdviceDetail(@Body MessageIdBody params);

    /**
     * 确认活动签到
     */
    @POST("v1/api/activity/sign_in/confirm")
    Observable<BaseResponse> confirmSignIn(@Body SignInConfirmBody params);

    /**
     * 上传文件
     */
    @Multipart
    @POST("v1/content/uploadfile")
    Observable<BaseResponse<FileItem>> uploadAudio(@Part("file\"; filename=\"file.mp3") RequestBody audioFile);

    /**
     * 上传文件
     */
    @Multipart
    @POST("v1/content/uploadimg")
    Observable<BaseResponse<FileItem>> uploadImage(@Part("file\"; filename=\"file.png") RequestBody imgFile);

    /**
     * 上传文件
     */
    @Multipart
    @POST("v1/content/uploadfile")
    Observable<BaseResponse<FileItem>> uploadVideo(@Part("file\"; filename=\"file.mp4") RequestBody videoFile);

    /**
     * 获取登录用户信息
     */
    @GET("login_info")
    Observable<BaseResponse<User>> getLoginInfo(@Header("Authorization") String authToken);
    /**
     * Same endpoint as getLoginInfo, but adds no Authorization header itself.
     */
    @GET("login_info")
    Observable<BaseResponse<User>> getCurrentLoginInfo();
}
