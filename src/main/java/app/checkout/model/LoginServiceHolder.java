package app.checkout.model;

/**
 * Class to hold the login service connection.
 */
public class LoginServiceHolder {
    public final LoginServiceConnection loginConnection;

    /**
     * Set as the service's j while login waits; the callbacks reach the activity through it.
     */
    public LoginServiceHolder(LoginServiceConnection loginConnection) {
        this.loginConnection = loginConnection;
    }
}
