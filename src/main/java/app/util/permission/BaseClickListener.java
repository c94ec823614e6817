package app.util.permission;

/**
 * What to do once the user has agreed: granted the permissions asked for, or confirmed a prompt.
 */
public abstract class BaseClickListener {

    public abstract void onAgreen();
}
