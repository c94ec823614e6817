/*
 * Receives the outcome of each network request the dispatcher runs and writes it into the
 * PayPalService's session state and payment result. Requests chain: a successful access token
 * submits a device check, and a card payment by a signed-in user submits a card-vault request
 * whose success or failure then releases the payment result. Login results go to a waiting
 * LoginServiceConnection through the service's j holder, or are parked in its d flag and e error
 * code until one connects. Payment failures go to PayPalService.j, and token and device-check
 * failures go to PayPalService.f.
 */
package app.checkout.model;

import app.checkout.AccessTokenRequest;
import app.checkout.CreditCardPaymentRequest;
import app.checkout.DeviceCheckRequest;
import app.checkout.Environments;
import app.checkout.HandlerRef;
import app.checkout.HandlerRegistry;
import app.checkout.HashUtil;
import app.checkout.LocaleHelper;
import app.checkout.LoginRequest;
import app.checkout.PayRequest;
import app.checkout.RequestDispatcher;
import app.checkout.RequestHandler;
import app.checkout.SdkContext;
import app.checkout.ui.SessionState;
import app.checkout.TokenCache;
import app.checkout.UserStore;
import app.checkout.VaultCardRequest;

import com.paypal.android.sdk.aJ;
import com.paypal.android.sdk.aR;
import com.paypal.android.sdk.aT;
import com.paypal.android.sdk.aV;
import com.paypal.android.sdk.aY;
import com.paypal.android.sdk.payments.LoginActivity;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.ProofOfAdaptivePayment;
import com.paypal.android.sdk.payments.ProofOfRestPayment;

import java.util.List;

/**
 * Includes the required callbacks to control the state of the SDK.
 */
public final class PayPalServiceCallbacks extends RequestHandler {
    public PayPalService payPalService;

    /**
     * Registers this instance with the dispatcher's handler registry so it receives callbacks. The
     * scan and the add run under the lock on the entries list, and an instance already present,
     * compared by identity, is not added a second time.
     */
    public PayPalServiceCallbacks(PayPalService payPalService, RequestDispatcher requestDispatcher) {
        super(requestDispatcher);
        this.payPalService = payPalService;
        HandlerRegistry registry = dispatcher.registry;
        synchronized (registry.entries) {
            for (HandlerRef ref : (List<HandlerRef>) registry.entries) {
                if (ref.handler == this) {
                    String message = "Ignoring attempt to re-register interface " + this;
                    return;
                }
            }
            registry.entries.add(new HandlerRef(this));
            return;
        }
    }

    @Override
    public final void onPayRequestSuccess(PayRequest request) {
        String tag = PayPalService.m;
        String tag2 = PayPalService.m;
        PayPalService service = this.payPalService;
        // When the session has no user id, k() is called before the proof is stored.
        if (service.b.userId == null) {
            service.k();
        }
        // The proof combines the session's app id with the pay key, status and timestamp from the
        // response; notifyResult then reports it.
        this.payPalService.f.proof = new ProofOfAdaptivePayment(this.payPalService.b.appId, request.payKey, request.status, request.timestamp);
        this.payPalService.f.notifyResult();
    }

    @Override
    public final void onLoginSuccess(LoginRequest request) {
        String tag = PayPalService.m;
        String tag2 = PayPalService.m;
        SessionState state = this.payPalService.b;
        state.authToken = request.authToken;
        state.authSecret = request.authSecret;
        String refreshToken = state.refreshToken = request.refreshToken;
        String userId = state.userId;
        String environment = state.environment;
        // The refresh token is cached under the session's environment name, alongside the current
        // user id.
        TokenCache.userId = userId;
        TokenCache.tokens.put(environment, refreshToken);

        PayPalService service;
        aY event;
        // A login id for which a() holds is handled as an email: its text becomes the login name
        // and the password event is reported. Otherwise the phone value c is formatted for the
        // current locale and the PIN event is used.
        if (request.loginId.a()) {
            service = this.payPalService;
            service.b.loginName = request.loginId.a;
            event = aY.LoginPassword;
        } else {
            this.payPalService.b.loginName = request.loginId.c.a(LocaleHelper.getLocale());
            service = this.payPalService;
            event = aY.LoginPIN;
        }

        service.d(event, request.keepLoggedIn);
        PayPalService service2 = this.payPalService;
        String savedUserId = service2.b.userId;
        // The login is remembered only when a user id is known; the stored record holds a hash of
        // that id, plus the email or phone and which of the two it is.
        if (savedUserId != null) {
            com.paypal.android.sdk.m loginId = request.loginId;
            aR login = new aR();
            login.a = HashUtil.hash(savedUserId);
            aT fieldType;
            if (loginId.a()) {
                login.c_4 = loginId.a;
                fieldType = aT.EMAIL;
            } else {
                login.b = loginId.c;
                fieldType = aT.PHONE;
            }

            login.d = fieldType;
            new UserStore(SdkContext.getInstance().storage, service2.b.environment).saveLogin(login);
        }

        PayPalService service3 = this.payPalService;
        LoginServiceHolder holder = service3.j;
        // If a LoginServiceConnection is waiting, its activity is told through g and the holder is
        // cleared; otherwise d is set so the next connection delivers the success itself.
        if (holder != null) {
            service3.d = false;
            LoginActivity.g(holder.loginConnection.activity);
            this.payPalService.j = null;
            return;
        }
        service3.d = true;

    }

    @Override
    public final void onDeviceCheckSuccess(DeviceCheckRequest request) {
        String tag = PayPalService.m;
        String tag2 = PayPalService.m;
        // The response is read first; the check id, check key, device id and both auth values are
        // then copied into the session.
        request.readResponse();
        PayPalService service = this.payPalService;
        SessionState state = service.b;
        state.checkResultId = request.checkResultId;
        state.checkResultKey = request.checkResultKey;
        state.deviceId = request.deviceId;
        state.authToken = request.authToken;
        state.authSecret = request.authSecret;
        service.c(aY.DeviceCheck);
        // A PaymentActivityCallback left by PaymentServiceConnection waits here; it is called once
        // and then cleared, so a later device check does not run it again.
        PaymentCallback callback = this.payPalService.i;
        if (callback != null) {
            callback.onSuccess();
            this.payPalService.i = null;
        }

        // c_4 is cleared whether or not a callback was waiting.
        this.payPalService.c_4 = false;

    }

    @Override
    public final void onPaymentSuccess(CreditCardPaymentRequest request) {
        String tag = PayPalService.m;
        String tag2 = PayPalService.m;
        ProofOfRestPayment payment = new ProofOfRestPayment(request.paymentId, request.paymentState);
        PayPalService service = this.payPalService;
        PaymentResult result = service.f;
        result.proof = payment;

        // a signed-in user also gets the card stored before the result is reported
        if (request.cardNumber != null && service.b.userId != null) {
            RequestDispatcher requestDispatcher = service.a();
            SessionState state = this.payPalService.b;
            String accessToken = state.accessToken.a;
            String userId = state.userId;
            String cardType = request.cardType;
            String cardNumber = request.cardNumber;
            String cvv = request.cvv;
            int expiryMonth = request.expiryMonth;
            int expiryYear = request.expiryYear;
            // This path returns without notifying; onVaultCardSuccess or onVaultCardFailure calls
            // notifyResult later, so the proof stored above is reported after the card is stored
            // or fails.
            requestDispatcher.submit(new VaultCardRequest(requestDispatcher.server, requestDispatcher, requestDispatcher.context, requestDispatcher.network,
                    accessToken, userId, cardType, cardNumber, cvv, expiryMonth, expiryYear));
            return;
        }
        result.notifyResult();
    }

    @Override
    public final void onAccessTokenSuccess(AccessTokenRequest request) {
        String tag = PayPalService.m;
        String tag2 = PayPalService.m;
        String appId;
        SessionState state;
        // in this environment the fixed app id is stored whatever the response says
        if (Environments.isSandbox(this.payPalService.b.environment)) {
            String responseAppId = request.appId;
            appId = "APP-XXXXXXXXXXXXXXXXX";
            // Both branches end with the fixed id: when the response already matches it,
            // request.appId is that same value.
            if (!responseAppId.equals("APP-XXXXXXXXXXXXXXXXX")) {
                state = this.payPalService.b;
            } else {
                state = this.payPalService.b;
                appId = request.appId;
            }
        } else {
            state = this.payPalService.b;
            appId = request.appId;
        }
        state.appId = appId;
        SessionState tokenState = this.payPalService.b;
        String expiresIn = request.expiresIn;
        // expiresIn is in seconds: "3600" gives 3,600,000 ms, so the token expires one hour from
        // now. A null value gives 0, which puts the expiry at the current time, and a non-numeric
        // value makes Long.parseLong throw NumberFormatException.
        long lifetime = expiresIn == null ? 0L : Long.parseLong(expiresIn) * 1000L;
        long expiry = System.currentTimeMillis() + lifetime;
        tokenState.accessToken = new aJ(request.accessToken, expiry);
        RequestDispatcher requestDispatcher = this.payPalService.a();
        SessionState checkState = this.payPalService.b;
        String checkAppId = checkState.appId;
        String deviceId = checkState.deviceId;
        String authToken = checkState.authToken;
        String authSecret = checkState.authSecret;
        // With the access token stored, a device check is submitted using the app id just set and
        // the device and auth values already in the session; onDeviceCheckSuccess handles its
        // reply.
        requestDispatcher.submit(new DeviceCheckRequest(requestDispatcher.server, requestDispatcher, requestDispatcher.context, requestDispatcher.network,
                checkAppId, deviceId, authToken, authSecret));
    }

    @Override
    public final void onVaultCardSuccess(VaultCardRequest request) {
        String tag = PayPalService.m;
        String tag2 = PayPalService.m;
        // The stored card takes the session's user id and the vault's id, masked number, type and
        // validity, plus the expiry month and year from the request.
        aV card = new aV(request.cardId, this.payPalService.b.userId, request.maskedNumber, request.cardType, request.validUntil,
                request.expiryMonth, request.expiryYear);
        // The card is saved in the store for the current environment before the payment result is
        // reported.
        new UserStore(SdkContext.getInstance().storage, this.payPalService.b.environment).saveCard(card);
        this.payPalService.f.notifyResult();
    }

    @Override
    public final void onVaultCardFailure(VaultCardRequest request) {
        String errorCode = request.getError().code;
        String tag = PayPalService.m;
        String tag2 = PayPalService.m;
        // The payment result is still reported, so a failed card save does not hold back the
        // payment outcome.
        this.payPalService.f.notifyResult();
    }

    @Override
    public final void onPayRequestFailure(PayRequest request) {
        String tag = PayPalService.m;
        String tag2 = PayPalService.m;
        PayPalService.j(this.payPalService, request);
    }

    @Override
    public final void onDeviceCheckFailure(DeviceCheckRequest request) {
        PayPalService.f(this.payPalService, request);
    }

    @Override
    public final void onPaymentFailure(CreditCardPaymentRequest request) {
        String tag = PayPalService.m;
        String tag2 = PayPalService.m;
        PayPalService.j(this.payPalService, request);
    }

    @Override
    public final void onAccessTokenFailure(AccessTokenRequest request) {
        PayPalService.f(this.payPalService, request);
    }

    @Override
    public final void onLoginFailure(LoginRequest request) {
        String errorCode = request.getError().code;
        String tag = PayPalService.m;
        String tag2 = PayPalService.m;
        // k() runs before the failure event is reported with the error code and the keep-logged-in
        // flag.
        this.payPalService.k();
        com.paypal.android.sdk.m loginId = request.loginId;
        boolean keepLoggedIn = request.keepLoggedIn;
        PayPalService service;
        aY event;
        if (loginId.a()) {
            service = this.payPalService;
            event = aY.LoginPassword;
        } else {
            service = this.payPalService;
            event = aY.LoginPIN;
        }
        service.e(event, keepLoggedIn, errorCode);

        // The saved login for this environment is replaced by a new, empty record.
        new UserStore(SdkContext.getInstance().storage, this.payPalService.b.environment).saveLogin(new aR());
        PayPalService service1 = this.payPalService;
        LoginServiceHolder holder = service1.j;
        // A waiting LoginServiceConnection gets the error through LoginActivity.a; otherwise the d
        // flag and the code in e hold it until one connects.
        if (holder != null) {
            service1.d = false;
            LoginActivity.a(holder.loginConnection.activity, errorCode);
            return;
        }
        service1.d = true;
        service1.e = errorCode;
    }
}
