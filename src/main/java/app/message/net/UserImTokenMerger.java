/*
 * Rx map step that copies imToken and imUserId from an IM token response into the User inside the
 * held profile response. It then returns that same profile response, now mutated, so the chain
 * emits the login user with IM credentials filled in.
 */
package app.message.net;

import com.megvii.common.data.IMToken;
import com.megvii.common.data.User;
import com.megvii.common.http.BaseResponse;

import io.reactivex.functions.Function;

public final class UserImTokenMerger implements Function {
    public final BaseResponse profileResponse;

    public UserImTokenMerger(BaseResponse profileResponse) {
        this.profileResponse = profileResponse;
    }

    @Override
    public final Object apply(Object imTokenResponse) {
        BaseResponse response = (BaseResponse) imTokenResponse;
        ((User) this.profileResponse.getData()).imToken = ((IMToken) response.getData()).imToken;
        ((User) this.profileResponse.getData()).imUserId = ((IMToken) response.getData()).imUserId;
        return this.profileResponse;
    }
}
