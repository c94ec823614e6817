/*
 * Voice message row that shows the clip's duration and plays it when the voice bubble is tapped.
 * showData stores the bound message so the click handler can pass it, together with the voice icon
 * view, to the shared VoicePlayer.
 */
package com.megvii.modcom.chat.service.view.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.CommonUtils;
import app.chat.message.AudioMessage;
import app.chat.ui.input.VoicePlayer;

import com.megvii.common.base.adapter.BaseAdapter;
import com.megvii.modcom.R;

public class MessageVoiceVH extends BaseMessageVH<AudioMessage> implements View.OnClickListener {

    private LinearLayout ll_voice;
    private ImageView iv_voice, iv_head;
    /**
     * Replaced on every bind, so a tap always plays the message this holder currently shows.
     */
    private AudioMessage curMessageVoice;
    private TextView tv_duration;

    public MessageVoiceVH(BaseAdapter adapter, @NonNull View itemView) {
        super(adapter, itemView);
        ll_voice = (LinearLayout) findViewById(R.id.ll_voice);
        iv_voice = (ImageView) findViewById(R.id.iv_voice);
        tv_duration = (TextView) findViewById(R.id.tv_duration);
        ll_voice.setOnClickListener(this);
        if (findViewById(R.id.iv_head) != null) {
            iv_head = (ImageView) findViewById(R.id.iv_head);
        }
    }

    @Override
    public void onClick(View v) {
        // Fast repeat taps are ignored so that playback is not started twice.
        if (CommonUtils.isFastClick())
            return;

        // The icon view goes to the player along with the message, and the player is obtained
        // through VoicePlayer.getInstance with this context.
        VoicePlayer.getInstance(context).playVoice(iv_voice, curMessageVoice);
    }

    @Override
    public void showData(AudioMessage data) {
        super.showData(data);
        curMessageVoice = data;
        // The duration label uses the message's own text formatting from getDurationTxt.
        tv_duration.setText(data.getDurationTxt());
    }

}
