package app.checkout.model;

/**
 * Callback reporting success or an error code.
 */
public interface PaymentCallback {
    /**
     * onDeviceCheckSuccess calls this at most once, then drops the service's reference.
     */
    public void onSuccess();

    public void onError(String error);
}
