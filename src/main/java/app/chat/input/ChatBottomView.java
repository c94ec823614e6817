/*
 * Drives the bottom input bar of a chat screen: it switches among text typing, voice recording, an
 * emoji grid and a grid of extra actions, and sends what the user produces to the current chat
 * target. The constructor finds every control in the given root view and wires the click, touch,
 * text and item listeners. The tags "0" and "1" on the voice and emoji buttons record which mode
 * each button is in. Actions that open other screens (file picker, short video recorder, contact
 * chooser, location picker) return through handleActivityResult, which the hosting activity must
 * call with the same request codes. The helper tasks and callbacks in this package read this
 * object's public fields directly.
 */
package app.chat.input;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.album.picker.AlbumPicker;
import app.chat.bigfile.BigFileSender;
import app.chat.bigfile.FileMd5Task;
import app.chat.group.send.GroupMessageSender;
import app.chat.message.EmojiItem;
import app.chat.message.MoreMenuItem;
import app.chat.panel.ChatDataProvider;
import app.chat.send.FriendMessageSender;
import app.chat.temp.send.TempChatSender;
import app.chat.ui.input.VoiceRecordButton;
import app.chat.recording.VoiceSender;
import app.im.StatusCodes;
import app.permission.PermissionHelper;
import app.shortvideo.upload.DeleteFileClickListener;
import app.shortvideo.upload.SendVideoClickListener;
import app.shortvideo.upload.ShortVideoSender;
import app.shortvideo.upload.VideoThumbPaths;
import app.text.TextHelper;
import app.ui.common.OnViewItemClickListener;
import app.ui.dialog.CustomAlertDialog;
import app.util.CommonUtils;
import app.util.log.Logger2;
import app.voice.recorder.EmojiSpanner;
import personal.enterprise.api.ViewModelFactories;

import com.selsatec.android.shortvideo.ShortVideoRecordActivity;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.AlertController;
import com.leon.lfilepickerlibrary.model.ParamEntity;
import com.leon.lfilepickerlibrary.ui.LFilePickerActivity;
import com.megvii.common.base.activity.BaseCameraActivity;
import com.megvii.modcom.R;
import com.megvii.modcom.chat.service.view.adapter.EmojiAdapter;
import com.megvii.modcom.chat.service.view.adapter.MoreDataAdapter;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.logic.chat_root.UserChooseActivity;
import com.renvovan.rainbowchat.logic.chat_root.meta.ContactMeta;
import com.renvovan.rainbowchat.logic.chat_root.meta.LocationMeta;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.GetLocationActivity;

import java.io.File;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 聊天界面的底部输入视图
 * 处理录音、聊天表情、聊天更多、软键盘等的切换
 */
public class ChatBottomView implements View.OnClickListener, View.OnTouchListener {
    public String targetId;  //聊天对象
    public String targetName;  //聊天对象昵称
    /**
     * Compared with StatusCodes.ZERO, ONE and TWO to pick a sender; any other value makes text and
     * location sends do nothing.
     */
    public String chatType;  //聊天类型
    public ImageView voiceButton;  //语音录制
    public EditText inputEditText;  //聊天输入
    public ImageView smellButton;  //表情开关
    /**
     * Made into a voice-record button in the constructor; it is visible only in voice mode, shown
     * in place of the input field.
     */
    public Button recordButton;  //录制按钮
    public Button sendButton;  //发送按钮
    public ImageView addButton;  //聊天更多按钮
    public FrameLayout moreLayout, emojiLayout;  //更多布局、表情布局
    public RecyclerView emojiRecycler, moreRecycler;  //表情、更多内容
    public EmojiAdapter emojiAdapter;  //表情内容适配器
    public MoreDataAdapter moreAdapter;  //更多内容适配器
    public ImageView emojiDeleteButton;  //emoji删除按钮
    /**
     * new Handler() binds to the looper of the thread running the constructor, so that thread must
     * have one; the delayed panel-switch tasks run there.
     */
    public Handler handler;
    /**
     * Cast to Activity in several branches, and to BaseCameraActivity for album and camera, so it
     * must be such an activity or those actions throw ClassCastException.
     */
    public Context context;

    /**
     * rootView must contain every id looked up below; a missing id leaves a null field, and the
     * listener setup after it throws. Field initializers such as voiceRecordListener and
     * inputWatcher run before this body, so they are already non-null when registered here.
     */
    public ChatBottomView(Context context, View rootView, String targetId, String targetName, String chatType) {
        this.context = context;
        this.targetId = targetId;
        this.targetName = targetName;
        this.chatType = chatType;
        this.handler = new Handler();
        voiceButton = rootView.findViewById(R.id.iv_voice);
        inputEditText = rootView.findViewById(R.id.et_content);
        smellButton = rootView.findViewById(R.id.iv_smell);
        sendButton = rootView.findViewById(R.id.btn_send);
        addButton = rootView.findViewById(R.id.iv_add);
        recordButton = rootView.findViewById(R.id.btn_recording);
        // The wrapper is not kept in a field; finished recordings reach this class only through
        // voiceRecordListener.
        new VoiceRecordButton(context, recordButton, false, voiceRecordListener);  //语音按钮
        moreLayout = rootView.findViewById(R.id.ll_more);
        emojiLayout = rootView.findViewById(R.id.fl_emoji);
        emojiRecycler = rootView.findViewById(R.id.rv_emoji);
        emojiDeleteButton = rootView.findViewById(R.id.iv_emoji_delete);
        emojiDeleteButton.setOnClickListener(ChatBottomView.this);
        // Seven emoji per row; the action grid below uses four per row.
        emojiRecycler.setLayoutManager(new GridLayoutManager(context, 7));
        emojiAdapter = new EmojiAdapter(context);
        emojiRecycler.setAdapter(emojiAdapter);
        emojiAdapter.setOnItemClickListener(emojiItemClickListener);
        emojiAdapter.setDataList(ChatDataProvider.getEmojiData());
        moreRecycler = rootView.findViewById(R.id.rv_more);
        moreRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        moreAdapter = new MoreDataAdapter(context);
        moreRecycler.setAdapter(moreAdapter);
        moreAdapter.setOnItemClickListener(moreItemClickListener);
        moreAdapter.setDataList(ChatDataProvider.getMoreData(context));
        inputEditText.addTextChangedListener(inputWatcher);
        // Touching the input field also closes the more panel, through onTouch.
        inputEditText.setOnTouchListener(this);

        voiceButton.setOnClickListener(ChatBottomView.this);
        smellButton.setOnClickListener(ChatBottomView.this);
        sendButton.setOnClickListener(ChatBottomView.this);
        addButton.setOnClickListener(ChatBottomView.this);
    }

    /**
     * 输入框文本字符变化监听器
     */
    public TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Whitespace-only text counts as empty: typing "  " keeps the add button and hides
            // send, and any visible character swaps them, so exactly one of the two shows after
            // each edit.
            if (TextUtils.isEmpty(inputEditText.getText().toString().trim())) {
                sendButton.setVisibility(View.GONE);
                addButton.setVisibility(View.VISIBLE);
            } else {
                sendButton.setVisibility(View.VISIBLE);
                addButton.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 语音录制完成监听器
     */
    public VoiceRecordButton.RecordCallback voiceRecordListener = new VoiceRecordButton.RecordCallback() {
        @Override
        public void onSuccess(long duration, String filePath) {
            // Each finished recording is sent at once, with no confirmation, to the target and
            // chat type of this bar.
            Logger2.logWithSource("IMBottomView", "send voice message :" + filePath + "  durationSeconds:" + duration);
            //发消息
            new VoiceSender(context, chatType, targetId, filePath, duration).send();
        }
    };

    /**
     * emoji表情选择监听器
     */
    public OnViewItemClickListener emojiItemClickListener = new OnViewItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            EmojiItem emojiItem = emojiAdapter.getItem(position);
            /* 先判断是不是删除键，是的话执行删除操作即可 */
            if (emojiItem.isDeleteKey()) {
                // A key-down DEL event sent to the field deletes like a hardware backspace and
                // fires inputWatcher.
                KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, 6);
                inputEditText.dispatchKeyEvent(event);
                return;
            }
            /* 普通表情图片 */
            Spannable spannable = EmojiSpanner.replaceEmoji(context, emojiItem.emoji);
            // append adds the emoji at the end of the text, not at the cursor position.
            inputEditText.append(spannable);
        }
    };

    /**
     * 更多模块菜单选择监听器
     */
    public OnViewItemClickListener moreItemClickListener = new OnViewItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            MoreMenuItem menuItem = moreAdapter.getItem(position);
            // Branches on the item's moreId, not on its grid position; ids outside 1 to 6 do
            // nothing.
            int id = menuItem.moreId;
            if (id == 1) {  //相册
                // Allows up to 9 images; the chosen paths arrive in ImageSelectCallback, which
                // sends each one.
                AlbumPicker.openAlbum((BaseCameraActivity) context, true, 9, new ImageSelectCallback(ChatBottomView.this));
            } else if (id == 2) {  //照相
                BaseCameraActivity baseActivity = (BaseCameraActivity) context;
                baseActivity.openSystemCamera(false, new BaseCameraActivity.PhotoPickCallback() {
                    @Override
                    public void onPhotoPickComplete(String p) {
                        Logger2.log("onPhotoPickComplete:" + p, 2);
                        // The captured photo opens a preview screen for this target instead of
                        // being sent directly.
                        context.startActivity(ViewModelFactories.buildPreviewIntent(context, 0, p, targetId, chatType));
                    }
                });
            } else if (id == 3) {  //文件
                Activity mActivity = (Activity) context;
                String uploadBasePath = ViewModelFactories.getDefaultDirectory();
                String filePathDefault = ViewModelFactories.getDefaultDirectory();
                // This request code must match the file branch of handleActivityResult.
                int mRequestCode = 1004;
                if (mActivity == null) {
                    throw new RuntimeException("You must pass Activity or Fragment by withActivity or withFragment or withSupportFragment method");
                }

                Intent intent;
                intent = new Intent(mActivity, LFilePickerActivity.class);
                ParamEntity paramEntity = new ParamEntity();
                paramEntity.setTitle(null);//设置标题名称
                paramEntity.setMutilyMode(false);//设置是否开启多选模式
                paramEntity.setAddText(null);//设置添加按钮名称
                paramEntity.setFileTypes(null);//过滤文件类型
                paramEntity.setNotFoundFiles(null);//设置在列表中不显示的文件夹路径
                paramEntity.setMaxNum(0);//设置最大选中文件数
                paramEntity.setChooseMode(true);//设置是否文件夹选择模式
                paramEntity.setFileSize(0L);//设置过滤文件的大小
                paramEntity.setGreater(true);//是否过滤大小之上的文件，false表示之下
                paramEntity.setMyDefaultDir(filePathDefault);//设置默认打开的文件夹

                Bundle bundle = new Bundle();
                bundle.putSerializable("param", paramEntity);
                intent.putExtras(bundle);
                // The picked paths come back under request code 1004 as the "paths" extra.
                mActivity.startActivityForResult(intent, mRequestCode);
            } else if (id == 4) {  //位置
                Activity activity = (Activity) context;
                // The result returns under 1012 as a LocationMeta in "selected_location".
                Intent intent = new Intent(activity, GetLocationActivity.class);
                ((Activity) context).startActivityForResult(intent, 1012);
            } else if (id == 6) {  //小视频
                // The recorder opens only when the permission helper calls update on this
                // observer; its result returns under 1005 with the "path", "duration" and
                // "reachedMaxRecordTime" extras.
                PermissionHelper.requestPermissionsWithFallback((Activity) context,
                        new Observer() {
                            @Override
                            public void update(Observable o, Object arg) {
                                Activity activity = (Activity) context;
                                Context context1 = context;
                                Intent intent = new Intent(context1, ShortVideoRecordActivity.class);
                                intent.putExtra("__saveDir__", VideoThumbPaths.getVideoDirPath());
                                activity.startActivityForResult(intent, 1005);

                            }
                        }, null);

            } else if (id == 5) {  //名片
                Context context1 = context;
                String chat_type = chatType;
                String to_id = targetId;
                // The chooser receives the chat type and the target; its pick returns under 1010
                // as "selected_user".
                Intent intent = new Intent(context1, UserChooseActivity.class);
                intent.putExtra("__usedFor__", 0);
                intent.putExtra("__chatType__", chat_type);
                intent.putExtra("__toId__", to_id);
                ((Activity) context).startActivityForResult(intent, 1010);
            }
        }
    };

    /**
     * 处理特定的onActivityResult事件
     */
    public void handleActivityResult(int requestCode, Intent data) {
        // 发送文件逻辑
        if (requestCode == 1004) {//1004：文件发送
            // Each branch only logs or returns on null data; a screen closed without setting a
            // result delivers null here.
            if (data != null) {
                List<String> setlist = data.getStringArrayListExtra("paths");
                if (setlist != null && setlist.size() > 0) {

                    ViewModelFactories.logWithTag("IMBottomView", "【文件选择】选中了发送的文件" + setlist.get(0));

                    // Only the first selected path is used, even if several come back.
                    BigFileSender sender = new BigFileSender(context, chatType, targetId, null, setlist.get(0));
                    /* 发送前检查文件是否存在、是否为文件以及大小是否合法 */
                    boolean canSend;
                    try {
                        // A null path makes this File constructor throw, which lands in the catch
                        // below and shows the retry toast.
                        File file = new File(sender.filePath);
                        if (sender.filePath != null && file.exists()) {
                            if (file.isDirectory()) {
                                Log.w(BigFileSender.TAG, "【SendFile】要发送的" + sender.filePath + "不是文件，本地发送没有继续！");
                                WidgetUtils.showShortToast(sender.context, "不是文件，发送已被取消！", WidgetUtils.ToastType.WARN);
                                canSend = false;
                            } else if (file.length() <= 26214400L && file.length() > 0L) {
                                canSend = true;
                            } else {
                                Log.w(BigFileSender.TAG, "【SendFile】要发送的文件" + sender.filePath + "大小非法，(MAX=26214400字节)，本地发送没有继续！");
                                WidgetUtils.showAlertDialog(sender.context, "文件超限提示", "文件过大，当前允许最大发送" + app.util3.StringUtils.formatFileSize(2.62144E7, 0) + "的文件，本次发送已取消！");
                                canSend = false;
                            }
                        } else {
                            Log.w(BigFileSender.TAG, "【SendFile】要发送的文件" + sender.filePath + "不存在，本地发送没有继续！");
                            WidgetUtils.showShortToast(sender.context, "文件不存在，发送已被取消！", WidgetUtils.ToastType.WARN);
                            canSend = false;
                        }
                    } catch (Exception e) {
                        Log.e(BigFileSender.TAG, "【SendFile】文件发送前的检查过程中出错了！", e);
                        WidgetUtils.showShortToast(sender.context, "文件发送失败，请重试！", WidgetUtils.ToastType.INFO);
                        canSend = false;
                    }
                    if (canSend) {
                        new File(sender.filePath);
                        // The actual send is handed to FileMd5Task together with the sender and a
                        // progress text; nothing in this method transmits the file.
                        new FileMd5Task(sender, sender.context, "文件准备中，请稍候..").execute();
                    }
                }
            } else {
                Log.w("IMBottomView", "没有选中有效的文件路径，发送没有继续！");
            }
        } else if (requestCode == 1005) {
            if (data != null) {
                // Missing extras default to a null path, 0 ms and false.
                String videoFilePath = data.getStringExtra("path");
                long mediaDuration = data.getLongExtra("duration", 0L);
                boolean reachedMaxRecordTime = data.getBooleanExtra("reachedMaxRecordTime", false);

                ViewModelFactories.logWithTag("IMBottomView", "【短视频录制完成回调】录制完成(时长：" + mediaDuration + "ms)，存放路径为：" + videoFilePath);

                /* 发送短视频逻辑 */
                ShortVideoSender videoSender = new ShortVideoSender(context, chatType, targetId, null, videoFilePath, mediaDuration, reachedMaxRecordTime);
                // A null path gets the invalid-parameter alert; a missing file or a directory gets
                // the not-found alert.
                if (videoSender.filePath != null) {
                    File file = new File(videoSender.filePath);
                    if (file.exists() && !file.isDirectory()) {
                        String fileSize = app.util3.StringUtils.formatFileSize(file.length(), 2);
                        // The two messages differ only in the 10-second-limit note; the size is
                        // formatted with 2 decimals in both.
                        String message = videoSender.reachedMaxRecordTime
                                ? "当前录制已达最大允许的10秒时长（视频文件大小为：" + fileSize + "），是否发送该短视频消息？"
                                : "视频文件大小为：" + fileSize + "，是否发送该短视频消息？";
                        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(videoSender.context);
                        String title = videoSender.context.getResources().getString(com.renvovan.rainbowchat.R.string.short_video_recording_complete_alert_title);
                        AlertController.AlertParams params = builder.params;
                        params.title = title;
                        params.message = message;
                        // Confirming hands videoSender to SendVideoClickListener; cancelling hands
                        // it to DeleteFileClickListener.
                        builder.setPositiveButton(videoSender.context.getResources().getString(com.renvovan.rainbowchat.R.string.general_ok), new SendVideoClickListener(videoSender));
                        String cancelText = videoSender.context.getResources().getString(com.renvovan.rainbowchat.R.string.general_cancel);
                        DeleteFileClickListener cancelListener = new DeleteFileClickListener(videoSender);
                        AlertController.AlertParams cancelParams = builder.params;
                        cancelParams.negativeButtonText = cancelText;
                        cancelParams.negativeButtonListener = cancelListener;
                        // Not cancelable, so the user must press one of the two buttons to leave
                        // the dialog.
                        cancelParams.cancelable = false;
                        builder.show();
                    } else {
                        WidgetUtils.showAlertDialog(videoSender.context, "友情提示", "要发送的短视频不存在，请稍后再试！");
                    }
                } else {
                    WidgetUtils.showAlertDialog(videoSender.context, "友情提示", "无效的参数，短视频发送没有继续！");
                }
            } else {
                Log.w("IMBottomView", "无效的回调数据，发送短视频没有继续！");
            }
        } else if (requestCode == 1010) {
            // In a friend chat whose target is no longer in the roster, the chosen card is dropped
            // without notice; temporary and group chats skip this check.
            if (data != null) {
                /* 检查聊天类型此时是否还是好友聊天 */
                if (chatType.equals(StatusCodes.ZERO)
                        && IMApplication.getInstance(context).getIMClientManager().rosterManager.findByUid(targetId) == null) {
                    return;
                }
                ContactMeta selectObj = (ContactMeta) data.getSerializableExtra("selected_user");
                // The selected ContactMeta and this view go to a new VoiceRequestContext, which is
                // not stored; the cast requires context to be an Activity.
                new VoiceRequestContext(this, (Activity) context, targetName, targetId, selectObj, selectObj);
            }
        } else if (requestCode == 1012) {
            if (data != null) {
                LocationMeta locationMeta = (LocationMeta) data.getSerializableExtra("selected_location");
                // A null location shows a prompt dialog instead of sending anything.
                if (locationMeta != null) {
                    Log.d("IMBottomView", "【好友聊天】马上发出位置消息指令：-> " + locationMeta.getLocationTitle() + " ," + locationMeta.getLocationContent() + " ,经度：" + locationMeta.getLongitude() + "，纬度：" + locationMeta.getLatitude() + ", 图片：" + locationMeta.getPrewviewImgFileName());

                    // Dispatches on chatType the same way text sends do; an unknown type sends
                    // nothing.
                    if (chatType.equals(StatusCodes.ZERO)) {  //个聊关系
                        FriendMessageSender.sendLocationCard((Activity) context, targetId, locationMeta, null);
                    } else if (chatType.equals(StatusCodes.ONE)) {  //临时聊天
                        TempChatSender.sendLocation((Activity) context, targetId, targetName, locationMeta, null);
                    } else if (chatType.equals(StatusCodes.TWO)) {  //群聊关系
                        GroupMessageSender.sendLocation((Activity) context, targetId, locationMeta, null);
                    }

                } else {
                    WidgetUtils.showAlertDialog(context, context.getString(com.renvovan.rainbowchat.R.string.general_prompt), context.getString(com.renvovan.rainbowchat.R.string.get_location_is_null));
                }
            }
        }
    }

    /**
     * One handler serves the four bar buttons and the emoji delete button, dispatched on view id.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_voice) {
            //根据tag标识语音图片切换
            if (voiceButton.getTag() == null || voiceButton.getTag().toString().equals("0")) {
                // A null tag counts as "0", so the first tap enters voice mode: tag "1", keyboard
                // icon, record button shown, keyboard hidden. The next tap reverses this.
                voiceButton.setTag("1");
                voiceButton.setImageResource(R.mipmap.icon_msg_keyboard);
                inputEditText.setVisibility(View.GONE);
                recordButton.setVisibility(View.VISIBLE);
                moreLayout.setVisibility(View.GONE);
                CommonUtils.hideSoftInput((Activity) context, inputEditText);
            } else {
                voiceButton.setTag("0");
                voiceButton.setImageResource(R.mipmap.icon_msg_voice);
                inputEditText.setVisibility(View.VISIBLE);
                recordButton.setVisibility(View.GONE);
                moreLayout.setVisibility(View.GONE);
                CommonUtils.showSoftInput(inputEditText, context);
            }
        } else if (v.getId() == R.id.iv_smell) {
            //根据tag标识表情图片切换
            if (smellButton.getTag() == null || smellButton.getTag().toString().equals("0")) {
                // Emoji panel closed: the keyboard is hidden first, and 100 ms later
                // ResetToKeyboardTask shows the emoji grid and sets the tag to "1".
                CommonUtils.hideSoftInput((Activity) context, inputEditText);
                handler.postDelayed(new ResetToKeyboardTask(this), 100);
            } else {
                // Emoji panel open: returns to typing, also leaving voice mode; the keyboard is
                // raised after 50 ms.
                smellButton.setTag("0");
                smellButton.setImageResource(R.mipmap.icon_smell);
                voiceButton.setTag("0");
                voiceButton.setImageResource(R.mipmap.icon_msg_voice);
                inputEditText.setVisibility(View.VISIBLE);
                recordButton.setVisibility(View.GONE);
                moreLayout.setVisibility(View.GONE);
                handler.postDelayed(new ShowSoftInputTask(this), 50);
            }
        } else if (v.getId() == R.id.iv_emoji_delete) {
            // Sends the same backspace event as the delete key inside the emoji grid.
            KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, 6);
            inputEditText.dispatchKeyEvent(event);
        } else if (v.getId() == R.id.iv_add) {//切换到聊天更多
            // moreLayout hosts both grids: here the action grid is shown and the emoji grid
            // hidden, and neither button's tag changes.
            moreLayout.setVisibility(View.VISIBLE);
            emojiLayout.setVisibility(View.GONE);
            moreRecycler.setVisibility(View.VISIBLE);
            CommonUtils.hideSoftInput((Activity) context, inputEditText);
        } else if (v.getId() == R.id.btn_send) {
            // Sends the raw, untrimmed text; the send button is only visible when the trimmed text
            // is non-empty.
            String msg = inputEditText.getText().toString();
            if (chatType.equals(StatusCodes.ZERO)) {  //好友
                FriendMessageSender.sendTextMessage(context, targetId, msg, null);
            } else if (chatType.equals(StatusCodes.ONE)) { //临时聊天
                TempChatSender.sendText((Activity) context, targetId, targetName, msg, null);
            } else if (chatType.equals(StatusCodes.TWO)) { //群聊
                GroupMessageSender.sendText((Activity) context, targetId, msg, null);
            }
            // Clearing runs inputWatcher, which hides send and shows add again.
            inputEditText.setText("");
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Any touch release on the input field closes the more panel; returning false lets the
        // field still handle the touch for focus and cursor.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            Logger2.log("Content TouchUp", 2);
            moreLayout.setVisibility(View.GONE);
        }
        return false;
    }
}
