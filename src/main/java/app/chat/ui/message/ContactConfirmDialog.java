/*
 * Builds and shows, from its constructor, a confirm dialog for sending a contact card. It shows
 * the receiver's avatar, name and ID plus the card's nickname, and takes an optional note. On
 * send, the note is wrapped in a SendTextOnUpdateObserver and the card goes through the friend,
 * temporary or group sender chosen by the owner's chat type. Both buttons then hide the soft
 * keyboard.
 */
package app.chat.ui.message;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.ContextUtils;
import app.ui.dialog.CustomAlertDialog;
import app.im.StatusCodes;
import app.avatar.AvatarLoader;
import app.chat.input.SendTextOnUpdateObserver;
import app.chat.input.VoiceRequestContext;
import app.chat.send.FriendMessageSender;
import app.chat.group.send.GroupMessageSender;
import app.chat.temp.send.TempChatSender;

import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_root.meta.ContactMeta;

/**
 * 发送名片消息前的确认弹窗，可填写附言。
 */
public abstract class ContactConfirmDialog {

    public ContactConfirmDialog(final Activity activity, String contactOwnerUserName, String contactOwnerUid, ContactMeta contact) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.chatting_send_contact_confirm_form, (LinearLayout) activity.findViewById(R.id.chatting_send_contact_confirm_form_LL));

        // 本弹窗总以其子类实例创建，聊天界面等信息取自该子类
        final VoiceRequestContext requestContext = (VoiceRequestContext) this;

        // 目标朋友头像
        ImageView toAvatarView = layout.findViewById(R.id.chatting_send_contact_confirm_form_toImageView);
        // 头像加载: activity and contactOwnerUid are the owner's context and target, which the
        // subclass can only set after this constructor
        AvatarLoader al_of = new AvatarLoader(activity, contactOwnerUid, toAvatarView, true, 90, 90);
        al_of.load();

        final TextView toNameView = layout.findViewById(R.id.chatting_send_contact_confirm_form_toNameView);
        toNameView.setText(contactOwnerUserName);

        final TextView toIdView = layout.findViewById(R.id.chatting_send_contact_confirm_form_toIdView);
        // For uid "10086" this shows "ID: 10086".
        toIdView.setText("ID: " + contactOwnerUid);

        TextView bizCareviewView = layout.findViewById(R.id.chatting_send_contact_confirm_form_contactNickNameView);
        // Shows the nickname of the contact argument, while the send button sends
        // requestContext.contact instead.
        bizCareviewView.setText(contact.getNickName());

        final EditText messageEdit = layout.findViewById(R.id.chatting_send_contact_confirm_form_toSayEdit);

        DialogInterface.OnClickListener okBtnListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // 用户填写的真实要发送的文本内容
                String realText = messageEdit.getText().toString();

                // The note text goes only into this observer; the sender calls receive the card
                // itself.
                final SendTextOnUpdateObserver sendResultObs = new SendTextOnUpdateObserver(requestContext, realText);

                // 单聊
                if (requestContext.owner.chatType.equals(StatusCodes.ZERO)) {
                    FriendMessageSender.sendContactCard((Activity) requestContext.owner.context, requestContext.owner.targetId, requestContext.contact, sendResultObs);
                }
                // 临时会话
                else if (requestContext.owner.chatType.equals((StatusCodes.ONE))) {
                    // Unlike the friend and group senders, the temporary chat sender also takes
                    // the target's name.
                    TempChatSender.sendContactCard((Activity) requestContext.owner.context, requestContext.owner.targetId, requestContext.owner.targetName, requestContext.contact, sendResultObs);
                }
                // 群聊
                else if (requestContext.owner.chatType.equals((StatusCodes.TWO))) {
                    GroupMessageSender.sendContactCard((Activity) requestContext.owner.context, requestContext.owner.targetId, requestContext.contact, sendResultObs);
                }

                // 强制关闭输入法
                ContextUtils.hideSoftInput((Activity) requestContext.owner.context, messageEdit);
            }
        };

        DialogInterface.OnClickListener cancelBtnListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // 强制关闭输入法
                ContextUtils.hideSoftInput((Activity) requestContext.owner.context, messageEdit);
            }
        };

        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(activity);
        // setCanceledOnTouchOutside(false) keeps a tap outside from closing the dialog, so it is
        // closed through one of the two buttons, each of which hides the keyboard.
        builder.setTitle(null).setContentView(layout).setPositiveButton("发送", okBtnListener).setNegativeButtonText(activity.getResources().getString(R.string.general_cancel), cancelBtnListener).show2().setCanceledOnTouchOutside(false);
    }
}
