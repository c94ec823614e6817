/*
 * Handles a denied runtime-permission request for the incoming-call dialog. It warns the user,
 * then rejects the call through the dialog's own reject button.
 */
package app.chat.input;

import com.selsatec.android.widget.WidgetUtils;
import com.renvovan.rainbowchat.R;

import java.text.MessageFormat;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import app.text.TextHelper;

public class PermissionDeniedObserver implements Observer {

    public final RequestComeDialog dialog;
    public PermissionDeniedObserver(final RequestComeDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void update(Observable o, Object arg) {
        // The observable must pass a List of permission names as the argument.
        List<String> getDeniedPermission = (List<String>) arg;

        // The whole list is the single format argument, so {0} becomes its toString, for example
        // [A, B].
        String deniedPermissionMsg = MessageFormat.format(dialog.activity.getResources().getString(R.string.rb_permission_fail_to_cancel),getDeniedPermission);
        TextHelper.logWarn("[动态权限onDenied]", deniedPermissionMsg, RequestComeDialog.TAG);
        WidgetUtils.showLongToast(dialog.activity,deniedPermissionMsg, WidgetUtils.ToastType.WARN);
        // performClick goes through RejectClickListener, so the peer is sent a rejection when
        // online.
        dialog.rejectBtn.performClick();
    }
}
