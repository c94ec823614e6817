/*
 * Retrofit declarations of the contact and notice HTTP endpoints. Each method returns an RxJava
 * Observable that wraps the server's BaseResponse. The POST methods send a request object from the
 * body package as the request body. The user lookups answer with a list of UserProfile, while the
 * publication search answers with one PageData of NoticeInfo, paged through
 * PublicationPageRequest.
 */
package app.contact.api;

import app.im.contact.UserProfile;
import app.contact.api.body.EnterpriseUserRequest;
import app.contact.api.body.ParkUserRequest;
import app.contact.api.body.PublicationPageRequest;
import app.contact.api.body.UserSearchRequest;
import app.notice.model.NoticeInfo;

import com.megvii.common.data.IMCustomer;
import com.megvii.common.data.PageData;
import com.megvii.common.http.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ContactApi {

    @GET("v1/auth/user/im/contacts/users")
    Observable<BaseResponse<List<UserProfile>>> getImContacts();


    @POST("v1/auth/user/park/user/aggregate/list")
    Observable<BaseResponse<List<UserProfile>>> getParkAggregateUsers(@Body UserSearchRequest userSearchDto);


    @POST("v1/auth/user/park/user/list")
    Observable<BaseResponse<List<UserProfile>>> getParkUsers(@Body ParkUserRequest userSearchDto);

    @GET("v1/auth/user/get/online/consulting")
    Observable<BaseResponse<IMCustomer>> getOnlineConsulting();


    @POST("v1/notice/publication/page")
    Observable<BaseResponse<PageData<List<NoticeInfo>>>> searchPublications(@Body PublicationPageRequest userSearchDto);


    @POST("v1/auth/user/enterprise/user/list")
    Observable<BaseResponse<List<UserProfile>>> getEnterpriseUsers(@Body EnterpriseUserRequest userSearchDto);
}
