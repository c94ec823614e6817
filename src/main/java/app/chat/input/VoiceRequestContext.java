/*
 * ContactConfirmDialog subclass that forwards the activity, message, peer and local_user_uid to
 * its parent. It also keeps the ChatBottomView owner and param_user_uid, stored as contact.
 */
package app.chat.input;

import android.app.Activity;

import com.renvovan.rainbowchat.logic.chat_root.meta.ContactMeta;

import app.chat.ui.message.ContactConfirmDialog;

public class VoiceRequestContext extends ContactConfirmDialog {
    public final ChatBottomView owner;
    public final ContactMeta contact;

    public VoiceRequestContext(
            final ChatBottomView owner,
            final Activity context,
            final String message,
            final String peer,
            final ContactMeta local_user_uid,
            final ContactMeta param_user_uid) {

        super(context, message, peer, local_user_uid);
        this.owner = owner;
        this.contact = param_user_uid;
    }
}
