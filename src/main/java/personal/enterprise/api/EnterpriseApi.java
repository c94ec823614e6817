/*
 * Declares the Retrofit endpoints for parks, enterprises, enterprise certification, SMS codes,
 * account changes, a QR code parameter and payment codes. Each method returns an RxJava Observable
 * wrapping a BaseResponse, so a request runs only when subscribed and callers read the typed
 * payload from that wrapper. Path arguments fill the {id} segment, Query arguments are appended as
 * URL parameters, and Body arguments are serialized from the request classes. Listing enterprises
 * is paged: a PageRequest body goes out and a PageData of EnterpriseInfo comes back.
 */
package personal.enterprise.api;

import app.data.paging.PageRequest;

import com.megvii.common.data.PageData;
import com.megvii.common.http.BaseResponse;
import com.megvii.personal.model.bean.Company;
import com.megvii.personal.model.bean.Park;

import io.reactivex.Observable;

import java.util.List;

import personal.enterprise.api.request.DefaultFlagRequest;
import personal.enterprise.api.request.EnterpriseApplyRequest;
import personal.enterprise.api.request.MobileChangeRequest;
import personal.enterprise.api.request.PasswordChangeRequest;
import personal.enterprise.api.request.SmsCodeRequest;
import personal.enterprise.api.request.UserUpdateRequest;
import personal.enterprise.model.EnterpriseInfo;
import personal.enterprise.model.PayBoothInfo;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 企业与用户信息接口
 */
public interface EnterpriseApi {
    /**
     * 查询园区列表
     */
    @GET("v1/auth/area/group/park_list")
    Observable<BaseResponse<List<Park>>> listParks();

    /**
     * 查询园区企业
     */
    @GET("v1/auth/area/enterprise/park/get_park_enterprise")
    Observable<BaseResponse<List<Company>>> getParkEnterprises(@Query("parkId") String parkId);

    /**
     * 查询企业列表
     */
    @POST("v1/api/enterprise/list")
    Observable<BaseResponse<PageData<List<EnterpriseInfo>>>> listEnterprises(@Body PageRequest request);

    /**
     * 获取企业详情
     */
    @GET("v1/api/enterprise/detail/{id}")
    Observable<BaseResponse<EnterpriseInfo>> getEnterpriseDetail(@Path("id") String enterpriseId);

    /**
     * 删除企业
     */
    @POST("v1/api/enterprise/delete/{id}")
    Observable<BaseResponse<Object>> deleteEnterprise(@Path("id") String enterpriseId);

    /**
     * 设置默认企业
     */
    @POST("v1/api/enterprise/update/{id}")
    Observable<BaseResponse<Object>> updateEnterprise(@Path("id") String enterpriseId, @Body DefaultFlagRequest request);

    /**
     * 提交企业认证
     */
    @POST("v1/api/enterprise/apply")
    Observable<BaseResponse<Object>> applyEnterprise(@Body EnterpriseApplyRequest request);

    /**
     * 重新提交企业认证
     */
    @POST("v1/api/enterprise/reapply/{id}")
    Observable<BaseResponse<Object>> reapplyEnterprise(@Path("id") String enterpriseId);

    /**
     * 发送短信验证码
     */
    @POST("v1/sms/send/code")
    Observable<BaseResponse<String>> sendSmsCode(@Body SmsCodeRequest request);

    /**
     * 修改密码
     */
    @POST("v1/app/auth/user/change/password")
    Observable<BaseResponse<Object>> changePassword(@Body PasswordChangeRequest request);

    /**
     * 修改手机号码
     */
    @POST("v1/app/auth/user/change/mobile")
    Observable<BaseResponse<Object>> changeMobile(@Body MobileChangeRequest request);

    /**
     * 修改用户信息
     */
    @POST("v1/app/auth/user/update")
    Observable<BaseResponse<Object>> updateUser(@Body UserUpdateRequest request);

    //获取二维码参数
    @GET("v1/pangu/get_qr_code")
    Observable<BaseResponse<String>> getQrCode();

    /**
     * Fetches a payment code; the payload is typed only as Object, so callers must cast or convert
     * it themselves.
     */
    @GET("v1/haofan/get_code")
    Observable<BaseResponse<Object>> getPayCode();

    /**
     * Looks up booth name and amount for the given member code, sent as the memberCode query
     * parameter.
     */
    @GET("v1/haofan/get_pay")
    Observable<BaseResponse<PayBoothInfo>> getPayInfo(@Query("memberCode") String memberCode);
}
