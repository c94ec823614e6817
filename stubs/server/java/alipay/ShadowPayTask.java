package alipay;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for Alipay's side of an H5 payment, on the host. The real Alipay SDK (alipaysdk-android)
 * is on the class path and runs: PayTask.payInterceptorWithUrl tells an Alipay pay link from other
 * URLs, makes the order of it and starts the payment on a thread of its own (this runnable), which
 * hands the result to the app's H5PayCallback. The payment itself is done by the Alipay app or on
 * Alipay's servers, which can't be had here and must not be called. So the runnable is answered
 * here, as by a billing stand-in: Alipay answers unpaid (status 6001, the user left the cashier),
 * and the page to go back to is the one the SDK picks for that answer (its own PayTask code).
 */
@Implements(className = "com.alipay.sdk.app.PayTask$a", isInAndroidSdk = false)
public class ShadowPayTask {

    /** The orders the app handed to Alipay, in order. */
    public static final List<String> orders = new CopyOnWriteArrayList<>();

    @RealObject
    private Object payment;

    /** The payment of the order: Alipay answers unpaid; the result goes to the app's callback. */
    @Implementation
    protected void run() throws ReflectiveOperationException {
        String order = (String) field("a");
        orders.add(order);
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", "6001");
        answer.put("memo", "用户中途取消");
        answer.put("result", "");
        Method returnUrl = PayTask.class.getDeclaredMethod("a", String.class, Map.class);
        returnUrl.setAccessible(true);
        H5PayResultModel result = new H5PayResultModel();
        result.setResultCode(answer.get("resultStatus"));
        result.setReturnUrl((String) returnUrl.invoke(field("d"), order, answer));
        ((H5PayCallback) field("c")).onPayResult(result);
    }

    private Object field(String name) throws ReflectiveOperationException {
        Field field = payment.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(payment);
    }
}
