/*
 * Drives the chat input bar. It switches among the text field, a voice-record button, an emoji
 * grid and a grid of extra actions, and turns what the user enters into ChatMessage objects handed
 * to the SendCallback. The constructor looks up every view, wires both grids and registers this
 * object as click and touch listener, so later behaviour comes from onClick, onTouch and the two
 * item-click listeners. Panel state lives in the views themselves: tags "0" and "1" on the voice
 * and emoji icons record which mode is on, and ll_more is the shared container of the emoji and
 * more grids. Every message carries the current user's imUserId from AppData.
 */
package app.chat.ui.input;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.message.AudioMessage;
import app.chat.message.ChatMessage;
import app.chat.message.ImageMessage;
import app.chat.message.TextMessage;
import app.chat.message.EmojiItem;
import app.chat.panel.ChatDataProvider;
import app.text.TextHelper;
import app.ui.common.OnViewItemClickListener;
import app.util.CommonUtils;
import app.util.log.Logger2;
import app.voice.recorder.EmojiSpanner;

import com.megvii.common.base.activity.BaseCameraActivity;
import com.megvii.common.data.AppData;
import com.megvii.modcom.R;
import com.megvii.modcom.chat.service.view.adapter.EmojiAdapter;
import com.megvii.modcom.chat.service.view.adapter.MoreDataAdapter;

/**
 * 功能：聊天输入框UI
 */
public class ChatInputView implements View.OnClickListener, View.OnTouchListener {
    private ImageView iv_voice;
    private EditText et_content;
    private ImageView iv_smell;
    private Button btn_send;
    private ImageView iv_add;
    private Button btn_recording;
    private VoiceRecordButton recordView;

    private FrameLayout ll_more;
    private FrameLayout fl_emoji;
    private RecyclerView rv_emoji;
    private ImageView iv_emoji_delete;
    private EmojiAdapter emojiAdapter;
    private RecyclerView rv_more;
    private MoreDataAdapter moreDataAdapter;

    private Context context;
    private String toUserId;
    private SendCallback callback;
    private Handler handler;

    private TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
        }
        // Shows the send button only while the field holds non-blank text, and the add button
        // otherwise, so exactly one of the two is visible.
        @Override
        public void afterTextChanged(Editable text) {
            // The text is trimmed before the check, so whitespace-only input such as "   " counts
            // as empty and keeps the add button shown.
            if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
                btn_send.setVisibility(View.GONE);
                iv_add.setVisibility(View.VISIBLE);
            } else {
                btn_send.setVisibility(View.VISIBLE);
                iv_add.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Receives finished recordings from the VoiceRecordButton built in the constructor and sends
     * each at once as an AudioMessage; with the rounding below, a recording under 500 ms, such as
     * 499 ms, gets a length of 0 seconds.
     */
    private VoiceRecordButton.RecordCallback recordCallback = new VoiceRecordButton.RecordCallback() {
        @Override
        public void onSuccess(long duration, String path) {
            // duration is in milliseconds and is rounded to the nearest second: 2999 ms
            // gives 3 seconds.
            AudioMessage audioMessage = new AudioMessage(AppData.getInstance().getUser().imUserId, path, (int) Math.round(duration / 1000d));
            callback.onSendMessage(audioMessage);
        }
    };

    /**
     * The layout must contain every id looked up here. The context is later cast to Activity, and
     * for the more grid to BaseCameraActivity. new Handler() binds to the calling thread's Looper,
     * so construction needs a thread that has one, normally the main thread.
     */
    public ChatInputView(Context context, View layout, String toUserId) {
        this.context = context;
        this.toUserId = toUserId;
        handler = new Handler();
        iv_voice = (ImageView)layout.findViewById(R.id.iv_voice);
        et_content = (EditText) layout.findViewById(R.id.et_content);
        iv_smell = (ImageView)layout.findViewById(R.id.iv_smell);
        btn_send = (Button) layout.findViewById(R.id.btn_send);
        iv_add= (ImageView)layout.findViewById(R.id.iv_add);
        btn_recording = (Button) layout.findViewById(R.id.btn_recording);
        recordView = new VoiceRecordButton(context, btn_recording, false, recordCallback);

        ll_more = (FrameLayout) layout.findViewById(R.id.ll_more);
        fl_emoji = (FrameLayout) layout.findViewById(R.id.fl_emoji);
        rv_emoji = (RecyclerView)layout.findViewById(R.id.rv_emoji);
        iv_emoji_delete= (ImageView)layout.findViewById(R.id.iv_emoji_delete);
        iv_emoji_delete.setOnClickListener(this);
        rv_emoji.setLayoutManager(new GridLayoutManager(context,7));
        emojiAdapter = new EmojiAdapter(context);
        rv_emoji.setAdapter(emojiAdapter);
        emojiAdapter.setOnItemClickListener(emojiClick);
        // The emoji list comes from ChatDataProvider; an item flagged as delete key acts as
        // backspace instead of inserting text (see emojiClick).
        emojiAdapter.setDataList(ChatDataProvider.getEmojiData());

        rv_more = (RecyclerView) layout.findViewById(R.id.rv_more);
        rv_more.setLayoutManager(new GridLayoutManager(context, 4));
        moreDataAdapter = new MoreDataAdapter(context);
        rv_more.setAdapter(moreDataAdapter);
        moreDataAdapter.setOnItemClickListener(moreClick);
        // Each item carries a moreId; moreClick acts only on 1 and 2, and any other id does
        // nothing.
        moreDataAdapter.setDataList(ChatDataProvider.getMoreData(context));

        et_content.addTextChangedListener(contentWatcher);
        // Touching the text field closes the bottom panel through onTouch.
        et_content.setOnTouchListener(this);
        iv_voice.setOnClickListener(this);
        iv_smell.setOnClickListener(this);
        btn_send.setOnClickListener(this);
        iv_add.setOnClickListener(this);
    }

    /**
     * Single dispatcher, chosen by view id, for the five views registered with this listener:
     * voice, emoji, emoji delete, add and send.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_voice) {
            clickVoiceDo();
        } else if (v.getId() == R.id.iv_smell) {
            clickSmell();
        } else if (v.getId() == R.id.iv_emoji_delete) {
            // Dispatches a synthetic delete key to the field, so it removes the character before
            // the cursor just as the keyboard's backspace would.
            KeyEvent backEvent = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, 6);
            et_content.dispatchKeyEvent(backEvent);
        } else if (v.getId() == R.id.iv_add) {
            // Opens the more grid inside ll_more and hides the emoji frame; the emoji icon's tag
            // is left unchanged.
            ll_more.setVisibility(View.VISIBLE);
            fl_emoji.setVisibility(View.GONE);
            rv_more.setVisibility(View.VISIBLE);
            CommonUtils.hideSoftKeyboard((Activity) context, et_content);
        } else if (v.getId() == R.id.btn_send) {
            // The raw text is sent, including any surrounding spaces, even though the visibility
            // check trims it. With no callback set, nothing is sent and the text stays in the
            // field.
            String content = et_content.getText().toString();
            if (this.callback != null) {
                TextMessage chatMessage = new TextMessage(AppData.getInstance().getUser().imUserId, content);
                this.callback.onSendMessage(chatMessage);
                this.clearText();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        // Closes the bottom panel on finger-up only. Returning false lets the EditText still
        // handle the touch itself, such as focus and cursor placement.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            Logger2.log("Content TouchUp", 2);
            ll_more.setVisibility(View.GONE);
        }
        return false;
    }

    private OnViewItemClickListener emojiClick = new OnViewItemClickListener() {
        @Override
        public void onItemClick(View itemView, int pos) {
            // The delete item reuses the same synthetic backspace as iv_emoji_delete. Other items
            // are turned into a Spannable by EmojiSpanner and appended to the end of the text, not
            // inserted at the cursor.
            EmojiItem emojiItem = emojiAdapter.getItem(pos);
            if (emojiItem.isDeleteKey()) {
                KeyEvent backEvent = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, 6);
                et_content.dispatchKeyEvent(backEvent);
            } else {
                Spannable smEmoji = EmojiSpanner.replaceEmoji(context, emojiItem.emoji);
                et_content.append(smEmoji);
            }
        }
    };

    private OnViewItemClickListener moreClick = new OnViewItemClickListener() {
        @Override
        public void onItemClick(View itemView, int pos) {
            // moreId 1 opens the album picker and 2 the camera; both callbacks build an
            // ImageMessage with the picture's size from getImageSize.
            int moreId = moreDataAdapter.getItem(pos).moreId;
            if (moreId == 1) {
                ((BaseCameraActivity)context).openSystemAlbum(false, new BaseCameraActivity.PhotoPickCallback(){
                    @Override
                    public void onPhotoPickComplete(String pickedPhotoPath) {
                        Logger2.log("onPhotoPickComplete:" + pickedPhotoPath, 2);
                        // The limit is 3,145,728 bytes. A 4,000,000-byte pick is compressed with
                        // 1080 and 1920 as limits, and the returned path replaces the picked one;
                        // camera shots below are sent without this check.
                        if (CommonUtils.getFileSize(pickedPhotoPath) > 3*1024*1024) {
                        	//大于3M的图片需要压缩后发送
                        	pickedPhotoPath = CommonUtils.compressImage(pickedPhotoPath, 1080, 1920);
                        }
                        int[] imageWH = CommonUtils.getImageSize(pickedPhotoPath);
                        ImageMessage imageMessage = new ImageMessage(AppData.getInstance().getUser().imUserId, pickedPhotoPath, imageWH[0], imageWH[1]);
                        callback.onSendMessage(imageMessage);
                    }
                });
            } else if (moreId == 2) {
                ((BaseCameraActivity)context).openSystemCamera(false, new BaseCameraActivity.PhotoPickCallback(){
                    @Override
                    public void onPhotoPickComplete(String pickedPhotoPath) {
                        Logger2.log("onPhotoPickComplete:" + pickedPhotoPath, 2);
                        int[] imageWH = CommonUtils.getImageSize(pickedPhotoPath);
                        ImageMessage imageMessage = new ImageMessage(AppData.getInstance().getUser().imUserId, pickedPhotoPath, imageWH[0], imageWH[1]);
                        callback.onSendMessage(imageMessage);
                    }
                });
            }
        }
    };

    /**
     * Toggles between emoji panel and keyboard using the tag on iv_smell, with a null tag treated
     * like "0". Opening the emoji panel also leaves voice mode: the voice tag goes back to "0" and
     * the text field is shown.
     */
    private void clickSmell() {
        if (iv_smell.getTag() == null || iv_smell.getTag().toString().equals("0")) {
            CommonUtils.hideSoftKeyboard((Activity)context, et_content);
            // The switch, including the tag change, runs 100 ms after the keyboard is asked to
            // hide. A second tap within those 100 ms still sees tag "0" and posts the switch
            // again.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    iv_smell.setTag("1");
                    iv_smell.setImageResource(R.mipmap.icon_msg_keyboard);
                    iv_voice.setTag("0");
                    iv_voice.setImageResource(R.mipmap.icon_msg_voice);
                    et_content.setVisibility(View.VISIBLE);
                    btn_recording.setVisibility(View.GONE);
                    ll_more.setVisibility(View.VISIBLE);
                    rv_more.setVisibility(View.GONE);
                    fl_emoji.setVisibility(View.VISIBLE);
                }
            }, 100);
        } else {
            iv_smell.setTag("0");
            iv_smell.setImageResource(R.mipmap.icon_smell);
            iv_voice.setTag("0");
            iv_voice.setImageResource(R.mipmap.icon_msg_voice);
            et_content.setVisibility(View.VISIBLE);
            btn_recording.setVisibility(View.GONE);
            ll_more.setVisibility(View.GONE);
            // The keyboard is requested 50 ms after the field is made visible and the panel
            // hidden.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CommonUtils.showSoftKeyboard(et_content, context);
                }
            }, 50);
        }
    }

    /**
     * Toggles voice mode with the tag on iv_voice, null counting as "0". Voice mode swaps the text
     * field for the record button and hides the keyboard; leaving it restores the field and shows
     * the keyboard. Both branches close ll_more, but neither resets the emoji icon's tag.
     */
    private void clickVoiceDo() {
        if (iv_voice.getTag() == null || iv_voice.getTag().toString().equals("0")) {
            iv_voice.setTag("1");
            iv_voice.setImageResource(R.mipmap.icon_msg_keyboard);
            et_content.setVisibility(View.GONE);
            btn_recording.setVisibility(View.VISIBLE);
            ll_more.setVisibility(View.GONE);
            CommonUtils.hideSoftKeyboard((Activity)context, et_content);
        } else {
            iv_voice.setTag("0");
            iv_voice.setImageResource(R.mipmap.icon_msg_voice);
            et_content.setVisibility(View.VISIBLE);
            btn_recording.setVisibility(View.GONE);
            ll_more.setVisibility(View.GONE);
            CommonUtils.showSoftKeyboard(et_content, context);
        }
    }

    /**
     * Emptying the field also fires contentWatcher, which swaps the send button back to the add
     * button.
     */
    public void clearText() {
        et_content.setText("");
    }

    public String getSendText() {
        return TextHelper.editTextValue(et_content);
    }

    /**
     * Closes both grids at once because they share ll_more. The icon tags keep their values, so if
     * the emoji panel was open, the next tap on iv_smell takes the keyboard branch.
     */
    public void hideBottomView() {
        ll_more.setVisibility(View.GONE);
    }

    /**
     * Used for text, audio and image messages; of these, only the text path checks it for null.
     */
    public void setCallback(SendCallback callback) {
        this.callback = callback;
    }

    public interface SendCallback {
        void onSendMessage(ChatMessage chatMessage);
    }
}
