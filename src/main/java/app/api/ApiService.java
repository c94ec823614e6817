/*
 * Declares the Retrofit contract for the app's backend calls: home cards, banners and notices,
 * alarm work orders, maintenance and inspection tasks, patrol tasks, device control, parking,
 * meeting rooms, users and favourites, circle posts, comments, votes and activities, and resource
 * bookings. Retrofit builds the implementation at runtime. Each method pairs an HTTP verb with a
 * relative path, fills {placeholders} from @Path arguments, adds @Query arguments to the query
 * string, and serializes @Body objects with the configured converter. Every method returns an
 * RxJava Observable of BaseResponse, so nothing is sent until a caller subscribes, and each
 * subscription sends its own request. Listings the server pages come wrapped in PageData.
 */
package app.api;

import app.message.net.body.MessageIdBody;
import app.product.model.ProductSummary;
import app.data.paging.PageRequest;
import app.task.model.ApplyForm;
import app.task.model.ApprovalResult;
import app.task.model.BannerRequest;
import app.task.model.BookNumRequest;
import app.task.model.BookingRequest;
import app.task.model.CancelPrebookRequest;
import app.task.model.CarInfo;
import app.task.model.CarTradeRequest;
import app.task.model.Comment2;
import app.task.model.ContentDetail;
import app.task.model.DeviceBinding;
import app.task.model.EmptyDataResponse;
import app.task.model.FavoriteRequest;
import app.task.model.FeedbackInfo;
import app.task.model.FragmentStatusResponse;
import app.task.model.IdResponse;
import app.task.model.InspectionPlan;
import app.task.model.KeywordQuery;
import app.task.model.LabelTypeResponse;
import app.task.model.LikeRequest;
import app.task.model.MasterFlag;
import app.task.model.MeetingRequest;
import app.task.model.MeetingUserRequest;
import app.task.model.ModuleResult;
import app.task.model.ModuleTaskRequest;
import app.task.model.NamedItem;
import app.task.model.ObjectRequest;
import app.task.model.ParkingSpaceUpdate;
import app.task.model.PermissionUser;
import app.task.model.QrCodeResponse;
import app.task.model.QrcodeTaskRequest;
import app.task.model.QueryResponse;
import app.task.model.SignInRequest;
import app.task.model.TaskChangeRequest;
import app.task.model.TaskRecord;
import app.task.model.TaskTypeResponse;
import app.task.model.TimeRange;
import app.task.model.TypeStatusResponse;
import app.task.model.UserProfile;
import app.task.model.UserRef;
import app.task.model.VoteDetail;
import app.task.model.VoteRequest;
import app.model.device.DeviceItem;
import app.model.device.IdRef;
import app.model.device.SimpleId;
import app.model.device.StandardItem;
import app.model.device.TaskItemFile;
import app.model.device.UserInfo;
import app.model.home.AppGroup;
import app.model.home.HomeBanner;
import app.model.home.NoticeMessage;
import circle.model.Activity2;
import circle.model.ButtonInfo;
import circle.model.CircleVote;
import circle.model.LabelGroup;
import circle.model.LabelItem;
import circle.model.Post;
import circle.model.SignInInfo;
import circle.model.SignSummary;
import circle.model.UserAccount;
import app.model.device2.AreaNode;
import app.model.device2.DeviceDetail;
import app.model.control.AreaControlRequest;
import app.model.control.AttrValue;
import app.model.control.DevicePropertyBody;
import c.l.c.b.k.context.model.BookingSummary;
import c.l.c.b.k.context.model.MeetingRoomBrief;
import c.l.c.b.k.context.model.MeetingRoomDetail;
import c.l.c.b.k.context.model.MeetingUser;
import home.parking.model.CarUserInfo;
import home.parking.model.LongRentInfo;
import home.parking.model.ParkingPayInfo;
import home.parking.model.VisitBookInfo;
import app.appoint.model.AppointOrder;
import app.appoint.model.ResourceAppoint;
import app.appoint.model.ResourceDetail;
import app.appoint.model.ResourceInfo;
import app.showroom.reserve.model.ReserveKey;
import app.showroom.reserve.model.ReserveOrder;
import app.showroom.reserve.model.ReserveRecord;

import com.megvii.common.data.PageData;
import com.megvii.common.http.BaseResponse;
import com.megvii.home.model.bean.home.AppEntity;
import com.megvii.home.model.bean.realty.DeviceCheckTask;
import com.megvii.home.model.bean.realty.TaskDetail;
import com.megvii.home.model.http.body.BodyTaskConfirm;
import com.megvii.home.view.circle.model.bean.CircleAllPage;
import com.megvii.home.view.circle.model.bean.Comment;
import com.megvii.home.view.meeting.model.bean.MyMeeting;
import com.megvii.home.view.patrol.model.bean.PatrolTask;
import com.megvii.home.view.patrol.model.bean.PatrolTaskDetail;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    // 获取App卡片
    @GET("app/get_routers")
    Observable<BaseResponse<List<AppGroup>>> getRouters();

    // 获取Banner
    @POST("v1/banner/app/list")
    Observable<BaseResponse<List<HomeBanner>>> listBanners(@Body BannerRequest bannerRequest);

    // 获取消息通知
    @GET("v1/web/app/msg/notification/{userId}")
    Observable<BaseResponse<List<NoticeMessage>>> getNotifications(@Path("userId") String userId);

    // 异常维修
    @POST("v1/alarm/alarm_work_order/feedback")
    Observable<BaseResponse> feedbackAlarm(@Body FeedbackInfo body);

    /**
     * Sends a UserRef to transfer an alarm work order. The reply is declared as BaseResponse with
     * no type argument, so callers read only the response envelope.
     */
    @POST("v1/alarm/alarm_work_order/transfer_order")
    Observable<BaseResponse> transferAlarmOrder(@Body UserRef body);

    // 个人常用操作
    @GET("v1/auth/user/favourite/personal")
    Observable<BaseResponse<List<AppEntity>>> getPersonalFavourites();

    // 维修
    // 维修任务列表
    @POST("v1/web/maintenance/task/list")
    Observable<BaseResponse<PageData<List<DeviceCheckTask>>>> listMaintenanceTasks(@Body TypeStatusResponse body);

    // 任务详情
    @GET("v1/web/maintenance/task/detail/{taskId}")
    Observable<BaseResponse<TaskDetail>> getMaintenanceTaskDetail(@Path("taskId") String taskId);

    // 开始维修
    @POST("v1/web/maintenance/task/start/{taskId}")
    Observable<BaseResponse> startMaintenanceTask(@Path("taskId") String taskId);

    // 任务确认
    @POST("v1/web/maintenance/task/confirm")
    Observable<BaseResponse> confirmMaintenanceTask(@Body BodyTaskConfirm body);

    // 维修任务变更
    @POST("v1/web/maintenance/task/change")
    Observable<BaseResponse> changeMaintenanceTask(@Body TaskChangeRequest body);

    // 查询任务的设备项列表
    @GET("v1/web/maintenance/device/list/{standardId}")
    Observable<BaseResponse<List<DeviceItem>>> listMaintenanceDevices(@Path("standardId") String standardId);

    // 查询维修标准列表
    @POST("v1/web/maintenance/standard/list")
    Observable<BaseResponse<PageData<List<StandardItem>>>> listMaintenanceStandards(@Body PageRequest reqeust);

    // 添加巡检维修项
    @POST("v1/web/maintenance/task/save")
    Observable<BaseResponse<SimpleId>> saveMaintenanceTask(@Body DeviceBinding body);

    // 查询任务项的图片列表
    @POST("v1/web/maintenance/task/item/pics/{taskItemId}")
    Observable<BaseResponse<List<TaskItemFile>>> listMaintenancePics(@Path("taskItemId") String taskItemId);

    // 巡更
    // 扫码查询巡更任务列表
    @POST("v1/patrol/task/app/qrCode/page")
    Observable<BaseResponse<PageData<List<PatrolTask>>>> pageQrPatrolTasks(@Body QrCodeResponse body);

    // app查询巡更任务列表
    @POST("v1/patrol/task/app/page")
    Observable<BaseResponse<PageData<List<PatrolTask>>>> pagePatrolTasks(@Body TaskTypeResponse body);

    // app审核巡更任务
    @POST("v1/patrol/task/app/approval")
    Observable<BaseResponse> approvePatrolTask(@Body ApprovalResult body);

    // app查询巡更任务详情
    @GET("v1/patrol/task/app/detail/{taskId}")
    Observable<BaseResponse<PatrolTaskDetail>> getPatrolTaskDetail(@Path("taskId") String taskId);

    // app查询缓存巡更任务详情
    @POST("v1/patrol/task/app/cache")
    Observable<BaseResponse<List<PatrolTask>>> getPatrolTaskCache(@Body List<String> ids);

    // app开始巡更任务
    @POST("v1/patrol/task/app/start/{taskId}")
    Observable<BaseResponse> startPatrolTask(@Path("taskId") String taskId);

    // 提交巡更记录
    @POST("v1/patrol/task/app/submit")
    Observable<BaseResponse> submitPatrolTask(@Body List<TaskRecord> body);

    // 查询设备操作列表
    @POST("v1/provider/deviceOperation/app/list")
    Observable<BaseResponse<List<DeviceDetail>>> listDeviceOperations(@Body AreaControlRequest body);

    /**
     * Takes the same AreaControlRequest and returns the same DeviceDetail list as
     * listDeviceOperations. Only the path differs, by its abs segment.
     */
    @POST("v1/provider/deviceOperation/app/abs/list")
    Observable<BaseResponse<List<DeviceDetail>>> listDeviceAbsOperations(@Body AreaControlRequest body);

    // 设备控制
    @POST("v1/provider/deviceOperation/device_control")
    Observable<BaseResponse<DeviceDetail>> deviceControl(@Body List<AttrValue> bodies);

    // 批量设备控制
    @POST("v1/template/device/batch_control/{apiKey}")
    Observable<BaseResponse<DeviceDetail>> batchControlDevices(@Path("apiKey") String apiKey, @Body List<DevicePropertyBody> controls);

    /**
     * A GET with the area id in the query string. For example, areaId "12" requests
     * v1/auth/area/park/app/list?areaId=12.
     */
    @GET("v1/auth/area/park/app/list")
    Observable<BaseResponse<List<AreaNode>>> listParkAreaApps(@Query("areaId") String areaId);

    // 获取任务二维码
    @POST("v1/istmtn/task/qrcode")
    Observable<BaseResponse<IdRef>> getIstmtnQrcode(@Body QrcodeTaskRequest body);

    // 查询缓存任务详情
    @POST("v1/istmtn/task/cache/detail")
    Observable<BaseResponse<TaskDetail>> getTaskCacheDetail(@Body ModuleTaskRequest body);

    // 业务窗口
    @POST("v1/app/HFBusiness/getBusinessMes")
    Observable<BaseResponse<PageData<List<ProductSummary>>>> getBusinessMessages(@Body PageRequest request);

    // 车场---------------------------------------------------------------------
    // 车位申请
    @POST("v1/provider/parking/parkingSpaceApply/save")
    Observable<BaseResponse<LongRentInfo>> saveParkingSpaceApply(@Body ApplyForm body);

    /**
     * Pages the user's parking space applications using the filters in QueryResponse. The PageData
     * wrapper carries the LongRentInfo rows.
     */
    @POST("v1/provider/parking/parkingSpaceApply/page")
    Observable<BaseResponse<PageData<List<LongRentInfo>>>> pageParkingSpaceApply(@Body QueryResponse body);

    /**
     * Sends the changed fields of an application and receives the updated application back as
     * LongRentInfo.
     */
    @POST("v1/provider/parking/parkingSpaceApply/update")
    Observable<BaseResponse<LongRentInfo>> updateParkingSpaceApply(@Body ParkingSpaceUpdate body);

    /**
     * The applyId fills the path segment. The reply lists the car-user entries linked to that
     * application.
     */
    @GET("v1/provider/parking/parkingSpaceApply/car_relation/{applyId}")
    Observable<BaseResponse<List<CarUserInfo>>> listParkingCarRelations(@Path("applyId") String applyId);

    /**
     * The body is app.task.model.CarInfo, while listParkingCarRelationsAll returns
     * home.parking.model.CarInfo, so the sent and received car types are separate classes.
     */
    @POST("v1/provider/parking/parkingCarRelation/save")
    Observable<BaseResponse> saveParkingCarRelation(@Body CarInfo body);

    /**
     * Takes no arguments and returns every car relation of the current user, typed with the fully
     * qualified parking CarInfo.
     */
    @GET("v1/provider/parking/parkingCarRelation/list")
    Observable<BaseResponse<List<home.parking.model.CarInfo>>> listParkingCarRelationsAll();

    /**
     * A DELETE whose id goes in the query string. For example, id 5 becomes remove?id=5.
     */
    @DELETE("v1/provider/parking/parkingCarRelation/remove")
    Observable<BaseResponse> removeParkingCarRelation(@Query("id") int id);

    // 缴费记录
    @POST("v1/provider/parking/parkingPayRecord/save")
    Observable<BaseResponse<LongRentInfo>> saveParkingPayRecord(@Body CarTradeRequest body);

    /**
     * Looks up a payment record by plate number. Retrofit URL-encodes query values, so non-ASCII
     * plate characters are percent-encoded in the request.
     */
    @GET("v1/provider/parking/parkingPayRecord/get")
    Observable<BaseResponse<ParkingPayInfo>> getParkingPayRecord(@Query("carNum") String carNum);

    // 车位预约
    @POST("v1/app/parking/parkingBook/page")
    Observable<BaseResponse<PageData<List<VisitBookInfo>>>> pageParkingBooks(@Body FragmentStatusResponse body);

    /**
     * Saves a visitor parking booking from a BookingRequest. The reply carries no typed data.
     */
    @POST("v1/app/parking/parkingBook/save")
    Observable<BaseResponse> saveParkingBook(@Body BookingRequest body);

    /**
     * Cancels a parking booking identified by the booking number in BookNumRequest. Unlike most
     * actions here, the reply data is typed as a String.
     */
    @POST("v1/app/parking/parkingBook/cancel")
    Observable<BaseResponse<String>> cancelParkingBook(@Body BookNumRequest body);

    // 主车切换
    @PUT("v1/provider/parking/parkingCarRelation/update_master_car")
    Observable<BaseResponse> updateMasterCar(@Body MasterFlag body);

    // 会议预约
    // 获取会议室列表
    @GET("v1/meeting/room/list")
    Observable<BaseResponse<List<MeetingRoomBrief>>> listMeetingRooms();

    // 查询会议室详情
    @GET("v1/meeting/room/get/{id}")
    Observable<BaseResponse<MeetingRoomDetail>> getMeetingRoom(@Path("id") String roomId);

    // 会议预约 --查询可预约会议室
    @POST("v1/meeting/prebook/get_meeting_room")
    Observable<BaseResponse<List<MeetingRoomBrief>>> getMeetingRooms(@Body TimeRange body);

    // 会议预约 -- 获取与会人员列表
    @POST("v1/meeting/prebook/get_meeting_user")
    Observable<BaseResponse<List<MeetingUser>>> getMeetingUsers(@Body MeetingUserRequest body);

    // 我的会议
    @POST("v1/meeting/prebook/my_meeting")
    Observable<BaseResponse<PageData<List<MyMeeting>>>> listMyMeetings(@Body EmptyDataResponse body);

    // 预约会议 --保存会议
    @POST("v1/meeting/prebook/save")
    Observable<BaseResponse> saveMeetingPrebook(@Body MeetingRequest body);

    // 预约会议 --查看一条会议预约
    @GET("v1/meeting/prebook/get/{id}")
    Observable<BaseResponse<Object>> getMeetingPrebook(@Path("id") String id);

    // 预约会议 --取消会议预约
    @POST("v1/meeting/prebook/cancel")
    Observable<BaseResponse> cancelMeetingPrebook(@Body CancelPrebookRequest body);

    // 预约会议 --查询当月预约时段列表
    @GET("v1/meeting/prebook/month/meeting/{month}/{roomId}")
    Observable<BaseResponse<List<BookingSummary>>> listMonthMeetings(@Path("roomId") String roomId, @Path("month") String month);

    /**
     * Posts a SignInRequest to sign in to a booked meeting.
     */
    @POST("v1/meeting/prebook/sign")
    Observable<BaseResponse> signInMeetingRoom(@Body SignInRequest body);


    /**
     * The body is app.task.model.UserInfo, written fully qualified, while the reply uses the
     * imported app.model.device.UserInfo, so query and result are different classes.
     */
    @POST("v1/auth/user/get_user")
    Observable<BaseResponse<List<UserInfo>>> getUsers(@Body app.task.model.UserInfo body);

    /**
     * Both ids go in the query string. Retrofit drops a query parameter whose value is null, so
     * passing only userId sends just that one.
     */
    @GET("v1/auth/user/get/by/user/id")
    Observable<BaseResponse<UserAccount>> getUserById(@Query("postId") String postId, @Query("userId") String userId);

    /**
     * Adds a favourite app entry. It shares the PermissionUser body and the untyped Object reply
     * with the remove and visit calls below.
     */
    @POST("v1/auth/user/favourite/add")
    Observable<BaseResponse<Object>> addFavourite(@Body PermissionUser permissionUser);

    /**
     * Removes a favourite app entry using the same PermissionUser shape as the add call.
     */
    @POST("v1/auth/user/favourite/remove")
    Observable<BaseResponse<Object>> removeFavourite(@Body PermissionUser permissionUser);

    /**
     * Reports a visit to a favourite entry with the same PermissionUser body.
     */
    @POST("v1/auth/user/favourite/visit")
    Observable<BaseResponse<Object>> visitFavourite(@Body PermissionUser permissionUser);

    // 获取租户下所有员工
    @GET("v1/auth/org/user/get_org_user_by_cur_user")
    Observable<BaseResponse<List<UserInfo>>> getOrgUsers();

    // 巡检-----------

    // 巡检任务变更
    @POST("v1/web/inspection/task/change")
    Observable<BaseResponse> changeInspectionTask(@Body TaskChangeRequest body);

    // 查询巡检标准列表
    @POST("v1/web/inspection/standard/list")
    Observable<BaseResponse<PageData<List<StandardItem>>>> listInspectionStandards(@Body PageRequest reqeust);

    // 查询巡检任务的设备项列表
    @GET("v1/web/inspection/device/list/{standardId}")
    Observable<BaseResponse<List<DeviceItem>>> listInspectionDevices(@Path("standardId") String standardId);

    // 查询任务项的图片列表
    @POST("v1/web/inspection/task/item/pics/{taskItemId}")
    Observable<BaseResponse<List<TaskItemFile>>> listTaskItemPics(@Path("taskItemId") String taskItemId);

    // 添加巡检维修项
    @POST("v1/web/inspection/task/save")
    Observable<BaseResponse<SimpleId>> saveInspectionTask(@Body DeviceBinding body);

    // 巡检任务列表
    @POST("v1/web/inspection/task/list")
    Observable<BaseResponse<PageData<List<DeviceCheckTask>>>> listInspectionTasks(@Body TypeStatusResponse body);

    // 查询巡检任务详情
    @GET("v1/web/inspection/task/detail/{taskId}")
    Observable<BaseResponse<TaskDetail>> getInspectionTaskDetail(@Path("taskId") String taskId);

    // 开始巡检
    @POST("v1/web/inspection/task/start/{taskId}")
    Observable<BaseResponse> startInspectionTask(@Path("taskId") String taskId);

    // 任务确认
    @POST("v1/web/inspection/task/confirm")
    Observable<BaseResponse> confirmInspectionTask(@Body BodyTaskConfirm body);

    // 查询全部动态
    @POST("v1/api/common/all/page")
    Observable<BaseResponse<PageData<List<CircleAllPage>>>> pageAll(@Body LabelTypeResponse labelTypeResponse);

    // 查询发布内容
    @POST("v1/api/common/publish/page")
    Observable<BaseResponse<PageData<List<CircleAllPage>>>> pagePublish(@Body LabelTypeResponse labelTypeResponse);

    //获取圈子路由
    @GET("app/get_circle_routers")
    Observable<BaseResponse<List<ButtonInfo>>> getCircleRouters();

    // 获取收藏列表
    @POST("v1/api/favorite/page")
    Observable<BaseResponse<PageData<List<CircleAllPage>>>> pageFavourites(@Body LabelTypeResponse labelTypeResponse);

    // 保存收藏
    @POST("v1/api/favorite/save")
    Observable<BaseResponse> saveFavorite(@Body FavoriteRequest favoriteRequest);

    // 删除专题
    @POST("v1/api/topic/delete/{id}")
    Observable<BaseResponse> deleteTopic(@Path("id") int id);

    // 点赞
    @POST("v1/api/common/like")
    Observable<BaseResponse> likeCommon(@Body LikeRequest likeRequest);

    // 获取标签
    @GET("v1/api/label/list/{postType}")
    Observable<BaseResponse<LabelGroup>> getLabelList(@Path("postType") String postType);

    // 查询专题内容
    @GET("v1/api/topic/detail/{id}")
    Observable<BaseResponse<Post>> getTopicDetail(@Path("id") String id);

    // 删除标签
    @POST("v1/api/label/delete/{id}")
    Observable<BaseResponse> deleteLabel(@Path("id") String id);

    // 举报
    @POST("v1/api/common/report")
    Observable<BaseResponse> reportCommon(@Body ObjectRequest objectRequest);

    // 查询评论列表
    @POST("v1/api/common/comment")
    Observable<BaseResponse<PageData<List<Comment>>>> pageComments(@Body IdResponse idResponse);

    // 按内容ID查询评论列表
    @POST("v1/api/common/comment/{id}")
    Observable<BaseResponse<PageData<List<Comment>>>> pagePostComments(@Path("id") String id, @Body PageRequest request);

    // 添加评论
    @POST("v1/api/common/comment/add")
    Observable<BaseResponse<Comment>> addComment(@Body Comment2 commentBody);

    // 删除评论
    @POST("v1/api/common/comment/delete/{postId}/{id}")
    Observable<BaseResponse> deleteComment(@Path("postId") String postId, @Path("id") String id);

    // 保存标签
    @POST("v1/api/label/add")
    Observable<BaseResponse> addLabel(@Body NamedItem namedItem);

    // 查询标签
    @POST("v1/api/label/query")
    Observable<BaseResponse<List<LabelItem>>> queryLabels(@Body KeywordQuery keywordQuery);

    /**
     * Saves a circle topic from a ContentDetail body. The reply holds no typed data.
     */
    @POST("v1/api/topic/save")
    Observable<BaseResponse> saveTopic(@Body ContentDetail post);

    // 发起投票
    @POST("v1/api/vote/save")
    Observable<BaseResponse> saveVote(@Body VoteDetail vote);

    // 取消投票
    @POST("v1/api/vote/cancel/{id}")
    Observable<BaseResponse> cancelVote(@Path("id") int id);

    // 查询投票详情
    @GET("v1/api/vote/detail/{id}")
    Observable<BaseResponse<CircleVote>> getVoteDetail(@Path("id") String id);

    // 提交投票
    @POST("v1/api/vote/result")
    Observable<BaseResponse> submitVote(@Body VoteRequest voteRequest);

    // 保存活动
    @POST("v1/api/activity/save")
    Observable<BaseResponse> saveActivity(@Body app.task.model.Activity2 activity);

    /**
     * The activity id here is an int placed in the path, so id 7 requests
     * v1/api/activity/cancel/7. The detail and sign-up calls take the id as a String.
     */
    @POST("v1/api/activity/cancel/{id}")
    Observable<BaseResponse> cancelActivity(@Path("id") int id);

    // 活动列表
    @POST("v1/api/activity/sign_up/page")
    Observable<BaseResponse<PageData<List<CircleAllPage>>>> pageSignUpActivities(@Body LabelTypeResponse request);

    // 获取活动详情
    @GET("v1/api/activity/detail/{id}")
    Observable<BaseResponse<Activity2>> getActivityDetail(@Path("id") String id);

    /**
     * Signs the user up for an activity with the details held in UserProfile.
     */
    @POST("v1/api/activity/sign_up/save")
    Observable<BaseResponse> signUpActivity(@Body UserProfile userProfile);

    // 撤销报名
    @POST("v1/api/activity/sign_up/cancel/{id}")
    Observable<BaseResponse> cancelSignUp(@Path("id") String id);

    /**
     * Fetches the sign-up overview for one activity, returned as SignInInfo.
     */
    @GET("v1/api/activity/sign_up/all/{id}")
    Observable<BaseResponse<SignInInfo>> getSignUpAll(@Path("id") String id);

    // 生成二维码
    @POST("v1/api/activity/sign_in/qrcode/{id}")
    Observable<BaseResponse<SignSummary>> getSignInQrcode(@Path("id") String id);


    /**
     * Submits a resource reservation order and receives the resulting appointment as
     * ResourceAppoint.
     */
    @POST("v1/resource/order/save")
    Observable<BaseResponse<ResourceAppoint>> saveOrder(@Body ReserveOrder resourceAppoint);

    /**
     * Asks about order times for the resource and slot described by ReserveKey. It returns the
     * same ResourceAppoint type as saveOrder.
     */
    @POST("v1/resource/order/query/time")
    Observable<BaseResponse<ResourceAppoint>> queryOrderTime(@Body ReserveKey reserveKey);

    /**
     * Pages the shared resources filtered by ReserveRecord, even though the parameter is named
     * reserveKey.
     */
    @POST("v1/resource/share/page")
    Observable<BaseResponse<PageData<List<ResourceDetail>>>> listSharePages(@Body ReserveRecord reserveKey);

    /**
     * Fetches one shared resource, with its id passed as the id query parameter.
     */
    @GET("v1/resource/share/detail")
    Observable<BaseResponse<ResourceInfo>> getShareDetail(@Query("id") String id);

    /**
     * Pages the current user's resource orders. Only the PageRequest paging fields are sent.
     */
    @POST("v1/resource/order/app/page")
    Observable<BaseResponse<PageData<List<AppointOrder>>>> listOrderPages(@Body PageRequest pageRequest);

    /**
     * Cancels a resource order whose id travels in a MessageIdBody.
     */
    @POST("v1/resource/order/cancel")
    Observable<BaseResponse> cancelOrder(@Body MessageIdBody body);

    /**
     * Submits an InspectionPlan to the istmtn task endpoint. The reply carries no typed data.
     */
    @POST("v1/istmtn/task/submit")
    Observable<BaseResponse> submitIstmtnTask(@Body InspectionPlan plan);

    /**
     * Sends a ModuleResult as the review of an istmtn task.
     */
    @POST("v1/istmtn/task/review")
    Observable<BaseResponse> reviewIstmtnTask(@Body ModuleResult plan);
}
