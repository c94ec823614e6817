/*
 * Runs a chat screen with one peer whose uid, nickname and a max-friend count arrive as intent
 * extras. initDataFromIntent must fill mTempChatUIDForInit before initViews, which builds the
 * avatar loader, the list adapter and the bottom input view, then subscribes to the client
 * manager's cached message list for that uid and creates a wake lock. While resumed, the activity
 * marks that uid as the current chat, installs a big-file observer and holds the wake lock;
 * onPause undoes all three. The inner adapter reads the shared chattingDatas field and resends
 * outgoing messages by picking a sender for each message type.
 */
package com.renvovan.rainbowchat.logic.chat_guest;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.ui.ContextUtils;
import app.ui.CancelClickListener;
import app.ui.ConfirmClickListener;
import app.ui.DialogCallback;
import app.ui.dialog.CustomAlertDialog;
import app.im.StatusCodes;
import app.chat.input.ChatBottomView;
import app.chat.ui.message.ChattingAdapterBase;
import app.chat.notify.AvatarLoader;
import app.chat.badge.UnreadBadge;
import app.chat.bigfile.BigFileSender;
import app.shortvideo.upload.ShortVideoSender;
import app.chat.recording.VoiceSender;
import app.chat.temp.send.ForwardingObserverC;
import app.chat.temp.send.ForwardingObserverD;
import app.chat.temp.send.TempChatSender;
import personal.enterprise.api.ViewModelFactories;
import app.ui.floatmenu.FloatMenu;
import app.ui.floatmenu.MenuItem;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selsatec.android.ArrayListObservable;
import com.selsatec.android.DataLoadableActivity;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_root.meta.ContactMeta;
import com.renvovan.rainbowchat.logic.chat_root.meta.FileMeta;
import com.renvovan.rainbowchat.logic.chat_root.meta.LocationMeta;
import com.renvovan.rainbowchat.logic.chat_root.meta.Message;
import com.renvovan.rainbowchat.logic.chat_root.sendimg.PreviewAndSendActivity;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class TempChattingActivity extends DataLoadableActivity {
    private static final String TAG = TempChattingActivity.class.getSimpleName();
    private final int CONTEXT_MENU_ID_COPY = 1;
    /**
     * Observable message list for the peer uid, taken from the client manager's message cache; the
     * adapter reads it through getChattingDatas, and its dataList becomes the adapter's messages.
     */
    private ArrayListObservable<Message> chattingDatas;
    /**
     * Added to chattingDatas in initToGuest and removed in deInitToGuest; removal works only
     * because this same instance is kept here.
     */
    private Observer chattingDatasObserver;
    private LinearLayout layoutChattingRoot;
    private AvatarLoader mAvatarGetWrapper;
    private ChatBottomView mChatFunctionsBottomView;
    /**
     * Raw screen coordinates of the latest touch-down, written by dispatchTouchEvent and used to
     * place the long-press float menu.
     */
    private Point mFloatMenuShowPoint;
    /**
     * Set as the big-file upload manager's observer only between onResume and onPause.
     */
    private Observer mFileStatusChangedObserver;
    private ListView mListView;
    private TempChatMessageAdapter mListViewAdapter;
    private String mTempChatFriendName;
    /**
     * Read from the intent with a default of 0 and only stored.
     */
    private int mTempChatMaxFriendForInit;
    /**
     * Peer uid that keys the message cache lookup, the unread count reset, the current-chat marker
     * and every send call.
     */
    private String mTempChatUIDForInit;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    /**
     * Badge that counts incoming messages added while the list is scrolled away from the bottom.
     */
    private UnreadBadge unreadMessageBallonWrapper;


    /**
     * Every view and data field starts null and is filled in initViews; only the file-status
     * observer is built here, so it already exists when onResume installs it.
     */
    public TempChattingActivity() {
        this.mFloatMenuShowPoint = new Point();
        this.powerManager = null;
        this.wakeLock = null;
        this.unreadMessageBallonWrapper = null;
        this.layoutChattingRoot = null;
        this.chattingDatas = null;
        this.chattingDatasObserver = null;
        this.mTempChatUIDForInit = null;
        this.mTempChatFriendName = null;
        this.mTempChatMaxFriendForInit = 0;
        this.mAvatarGetWrapper = null;
        this.mFileStatusChangedObserver = createFileStatusChangedObserver();
    }

    /**
     * The returned observer reads mListViewAdapter when it fires, which works because initViews
     * sets the adapter before onResume installs this observer.
     */
    private Observer createFileStatusChangedObserver() {
        return new Observer() {
            @Override
            public void update(Observable observable, Object data) {
                TempChattingActivity.this.mListViewAdapter.notifyDataSetChanged();
            }
        };
    }

    /**
     * Detaches chattingDatasObserver from the cached list for the given uid; if the cache returns
     * null or no observer was created, nothing is removed.
     */
    private void deInitToGuest(String withUserUid) {
        // The list is fetched from the cache again rather than reusing the field, so the observer
        // is removed from whatever list the cache now holds for this uid.
        this.chattingDatas = IMApplication.getInstance(this).getIMClientManager().chatMessageCache.getMessageList(this, withUserUid);
        ArrayListObservable<Message> arrayListObservable = this.chattingDatas;
        if (arrayListObservable != null) {
            Observer observer = this.chattingDatasObserver;
            if (observer != null) {
                arrayListObservable.observers.remove(observer);
            }
        }
    }

    @Override
    public void initDataFromIntent() {
        // Uid and nickname are cast to String, so a missing extra leaves them null; a missing
        // max-friend extra gives 0.
        Intent intent = getIntent();
        List<Object> params = new ArrayList<>();
        params.add(intent.getSerializableExtra("__fromUserUid__"));
        params.add(intent.getSerializableExtra("__fromUserNickName__"));
        params.add(Integer.valueOf(intent.getIntExtra("__maxFriend__", 0)));
        this.mTempChatUIDForInit = (String) params.get(0);
        this.mTempChatFriendName = (String) params.get(1);
        this.mTempChatMaxFriendForInit = ((Integer) params.get(2)).intValue();
    }

    @Override
    public void initListeners() {
        ((Button) findViewById(R.id.temp_chatting_list_view_hint_addFriendBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uid = TempChattingActivity.this.mTempChatUIDForInit;
                ARouter.getInstance().build("/message/FriendAddApplyActivity").withString("imUserId", uid).navigation();
            }
        });
        // Also installs the list touch listener that hides the soft keyboard.
        initChatFunctionsLisnter();
        // Long-press opens the float menu only for positions the adapter allows; true is returned
        // on every path, so the long click is always consumed.
        this.mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int pos, long id) {
                if (TempChattingActivity.this.mListViewAdapter.canOpenMenu(pos)) {
                    final Message message = TempChattingActivity.this.mListViewAdapter.messages.get(pos);
                    if (message != null) {
                        List<MenuItem> menuItems = new ArrayList<>();
                        // Only type 0, the type resendMessage sends through sendText, gets the
                        // copy item; for any other type the menu is shown with no items.
                        if (message.getMsgType() == 0) {
                            MenuItem mi_copy = new MenuItem();
                            mi_copy.title = "复制内容";
                            mi_copy.code = 1;
                            menuItems.add(mi_copy);
                        }
                        FloatMenu fm = new FloatMenu(TempChattingActivity.this);
                        fm.setItems(menuItems);
                        fm.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
                            @Override
                            public void onItemClick(View contentView, int index) {
                                // The index is a position in menuItems, and code 1 marks the copy
                                // item, which puts the message text on the clipboard and shows a
                                // toast.
                                MenuItem selectedItem = (MenuItem) menuItems.get(index);
                                if (selectedItem != null && selectedItem.code == 1) {
                                    ContextUtils.copyToClipboard(TempChattingActivity.this, message.getText());
                                    WidgetUtils.showShortToast(TempChattingActivity.this, "复制成功", WidgetUtils.ToastType.OK);
                                }
                            }
                        });
                        // Placed at the point dispatchTouchEvent stored for the touch-down that
                        // began this long-press.
                        fm.showAtPoint(TempChattingActivity.this.mFloatMenuShowPoint);
                    }
                    return true;
                }
                return true;
            }
        });
    }

    private void initChatFunctionsLisnter() {
        this.mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Actions 0, 1 and 2 are MotionEvent down, up and move; each hides the keyboard,
                // and false is returned so the list still scrolls and handles clicks.
                int act = event.getAction();
                if (act == 0 || act == 1 || act == 2) {
                    ContextUtils.hideSoftInput(TempChattingActivity.this, TempChattingActivity.this.mChatFunctionsBottomView.inputEditText);
                    return false;
                }
                return false;
            }
        });
    }

    private void initListViewAndAdapter() {
        // Gives the adapter a non-null empty list until initToGuest swaps in the cached one.
        if (this.chattingDatas == null) {
            this.chattingDatas = new ArrayListObservable<>();
        }
        // Clicking the badge scrolls to the bottom, and reaching the bottom triggers
        // onListScrolledToBottom, which resets the count.
        this.unreadMessageBallonWrapper = new UnreadBadge(this, R.id.temp_chatting_list_view_unreadBallonBtn) {
            @Override
            public void onBadgeClick() {
                if (TempChattingActivity.this.mListViewAdapter != null) {
                    TempChattingActivity.this.mListViewAdapter.scrollToBottom();
                }
            }
        };
        // Must exist before initToGuest, which assigns the adapter's messages and scrolls it.
        this.mListViewAdapter = new TempChatMessageAdapter(this, this.mListView, this.mTempChatUIDForInit);
        this.mListView.setAdapter(this.mListViewAdapter);
    }

    private void initToGuest() {
        setTitle(this.mTempChatFriendName);
        // Each list change refreshes the adapter; with change data, an outgoing message always
        // scrolls to the bottom. An incoming one, or a change without a message, scrolls only if
        // the list is already at the bottom; otherwise an add raises the badge by 1 and other
        // update types do nothing. Example: the user has scrolled up and two incoming messages are
        // added, so the badge reaches 2.
        this.chattingDatasObserver = new Observer() {
            @Override
            public void update(Observable observable, Object data) {
                TempChattingActivity.this.mListViewAdapter.notifyDataSetChanged();
                if (data != null) {
                    ArrayListObservable.UpdateDataToObserver change = (ArrayListObservable.UpdateDataToObserver) data;
                    if (change.extraData == null || !((Message) change.extraData).isOutgoing()) {
                        if (!TempChattingActivity.this.mListViewAdapter.atBottom) {
                            if (change.updateType == ArrayListObservable.UpdateTypeToObserver.add && TempChattingActivity.this.unreadMessageBallonWrapper != null) {
                                TempChattingActivity.this.unreadMessageBallonWrapper.addCount(1);
                                return;
                            }
                            return;
                        }
                        if (TempChattingActivity.this.mListViewAdapter != null) {
                            TempChattingActivity.this.mListViewAdapter.scrollToBottom();
                        }
                    } else if (TempChattingActivity.this.mListViewAdapter != null) {
                        TempChattingActivity.this.mListViewAdapter.scrollToBottom();
                    }
                }
            }
        };
        // Replaces the placeholder list from initListViewAndAdapter; the observer is attached
        // after this, so it sees only later changes.
        this.chattingDatas = IMApplication.getInstance(this).getIMClientManager().chatMessageCache.getMessageList(this, this.mTempChatUIDForInit);
        this.chattingDatas.observers.add(this.chattingDatasObserver);
        // The adapter shares the cached list's dataList, so cache changes appear on the next
        // notifyDataSetChanged.
        this.mListViewAdapter.messages = this.chattingDatas.dataList;
        this.mListViewAdapter.notifyDataSetChanged();
        this.mListViewAdapter.notifyDataSetChanged();
        this.mListViewAdapter.scrollToBottom();
    }

    private boolean isMyFriend() {
        // True when the peer uid is in the roster; checkIsMyFriend uses this.
        return IMApplication.getInstance(this).getIMClientManager().rosterManager.containsUid(this.mTempChatUIDForInit);
    }

    @Override
    public void onPause() {
        // Undoes onResume: clears the current-chat marker and the upload observer, stops audio
        // playback in the adapter, and releases the wake lock acquired in onResume.
        super.onPause();
        IMApplication.getInstance(this).getIMClientManager().currentChattingUserUid = null;
        IMApplication.getInstance(this).getBigFileUploadManager().observer = null;
        this.mListViewAdapter.stopPlaying();
        this.wakeLock.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks this uid as the open chat, routes big-file status changes to the list refresh, and
        // acquires the wake lock created in initViews.
        IMApplication.getInstance(this).getIMClientManager().currentChattingUserUid = this.mTempChatUIDForInit;
        IMApplication.getInstance(this).getBigFileUploadManager().observer = this.mFileStatusChangedObserver;
        this.wakeLock.acquire();
        // Sets the unread count for this uid to 0 while the screen is shown.
        IMApplication.getInstance(this).getIMClientManager().alarmManager.updateUnreadCount(8, this.mTempChatUIDForInit, 0, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every result, with its request code and data but not the result code, to the
        // bottom input view.
        this.mChatFunctionsBottomView.handleActivityResult(requestCode, data);
    }

    @Override
    public void onDestroy() {
        // mAvatarGetWrapper is set in initViews and is used here without a null check; the
        // observer is detached before super.onDestroy.
        this.mAvatarGetWrapper.recycleBitmaps();
        if (this.mListViewAdapter != null) {
            this.mListViewAdapter.release();
        }
        deInitToGuest(this.mTempChatUIDForInit);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means Android shows no options menu for this screen.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.temp_chatting_list_view_new;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Uses the uid from initDataFromIntent, so initDataFromIntent has to run first.
        this.mAvatarGetWrapper = new AvatarLoader(this, this.mTempChatUIDForInit);
        this.mAvatarGetWrapper.loadAvatars(true);
        // The list view must be found before initListViewAndAdapter, which attaches the adapter to
        // it.
        this.mListView = (ListView) findViewById(R.id.temp_chatting_list_view_listView);
        initListViewAndAdapter();
        this.layoutChattingRoot = (LinearLayout) findViewById(R.id.chatting_list_view_rootLL);
        initChatFunctionsUI();
        initToGuest();
        // "power" is the PowerManager system service name.
        this.powerManager = (PowerManager) getSystemService("power");
        // full wake lock keeps the screen on while this chat is in front
        this.wakeLock = this.powerManager.newWakeLock(26, "RainbowChat:MyLockTempchat");
        // queryData returns null and refreshToView is empty, so the messages come only from the
        // message cache.
        setLoadDataOnCreate(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Action 0 is touch-down; the raw coordinates are stored before super dispatches the
        // event, so a later long-press sees this point.
        if (ev.getAction() == 0) {
            this.mFloatMenuShowPoint.x = (int) ev.getRawX();
            this.mFloatMenuShowPoint.y = (int) ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    private void initChatFunctionsUI() {
        // The bottom view gets the peer uid, nickname and StatusCodes.ONE, the same code
        // resendMessage passes to the image, voice, file and video senders.
        this.mChatFunctionsBottomView = new ChatBottomView(mContext, findViewById(R.id.view_botton), this.mTempChatUIDForInit, this.mTempChatFriendName, StatusCodes.ONE);
    }

    @Override
    public void initView() {
        setRightImage(R.mipmap.icon_right_more);
        findViewById(R.id.iv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String uid = TempChattingActivity.this.mTempChatUIDForInit;
                ARouter.getInstance().build("/message/ChatSettingActivity").withString("imUserId", uid).navigation();
            }
        });
    }

    @Override
    public DataFromServer queryData(String... params) {
        return null;
    }

    @Override
    public void refreshToView(Object result) {
    }

    public void sendPlainTextMessage(Observer sendOKObserver) {
        // The current input text is passed on as is, even when empty.
        String inputText = this.mChatFunctionsBottomView.inputEditText.getText().toString();
        sendPlainTextMessage(inputText, sendOKObserver);
    }

    public void sendPlainTextMessage(String inputText, Observer sendOKObserver) {
        // Sends to the peer uid and nickname and hands sendOKObserver to TempChatSender.
        TempChatSender.sendText(this, this.mTempChatUIDForInit, this.mTempChatFriendName, inputText, sendOKObserver);
    }

    /**
     * If the peer is on the roster, hides the keyboard and shows a dialog that cannot be dismissed
     * by tapping outside; OK opens the normal chat and finishes this screen, Cancel does nothing.
     * Returns true only when the dialog was shown.
     */
    private boolean checkIsMyFriend() {
        if (isMyFriend()) {
            ContextUtils.hideSoftInput(this, this.mChatFunctionsBottomView.inputEditText);
            // MessageFormat fills the nickname into the resource pattern.
            String confirmInfo = MessageFormat.format($$(R.string.temp_chat_has_already_be_friend_confirm), this.mTempChatFriendName);
            String title = $$(R.string.temp_chat_has_already_be_friend_confirm_title);
            DialogCallback ok = new DialogCallback() {
                @Override
                public void onResult(Object o) {
                    TempChattingActivity.this.gotoFriendChatting();
                    TempChattingActivity.this.finish();
                }
            };
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
            builder.params.title = title;
            String message = "" + confirmInfo;
            builder.params.message = message;
            builder.setPositiveButtonText(getResources().getString(R.string.general_ok), new ConfirmClickListener(ok));
            builder.setNegativeButtonText(getResources().getString(R.string.general_cancel), new CancelClickListener(null));
            CustomAlertDialog alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            return true;
        }
        return false;
    }

    private void gotoFriendChatting() {
        // Builds the regular chat intent for the same uid.
        startActivity(ViewModelFactories.createChattingIntent(this, this.mTempChatUIDForInit));
    }


    /**
     * Chat list adapter bound to the peer uid; its data is the outer activity's chattingDatas.
     */
    public class TempChatMessageAdapter extends ChattingAdapterBase {
        public TempChatMessageAdapter(Activity context, ListView listView, String uid) {
            super(context, listView, uid, true, false);
        }

        @Override
        public ArrayListObservable<Message> getChattingDatas() {
            // Returns the field's current value, so after initToGuest it is the cached list rather
            // than the placeholder.
            return TempChattingActivity.this.chattingDatas;
        }

        @Override
        public void onListScrolledToBottom() {
            // Reaching the bottom sets the unread badge back to 0.
            if (TempChattingActivity.this.unreadMessageBallonWrapper != null) {
                TempChattingActivity.this.unreadMessageBallonWrapper.showCount(0);
            }
        }

        @Override
        public void resendMessage(Message message) {
            Activity ctx = (Activity) context;
            String to_temp_chat_user_uid = TempChattingActivity.this.mTempChatUIDForInit;
            String to_temp_chat_user_nickname = TempChattingActivity.this.mTempChatFriendName;
            if (message == null || !message.isOutgoing()) {
                WidgetUtils.showAlertDialog(ctx, ctx.getResources().getString(R.string.general_prompt), "数据不完整，无法进行消息重发！");
                return;
            }
            switch (message.getMsgType()) {
                case 0:
                    // Resent with no observer, unlike sendPlainTextMessage, which forwards one.
                    TempChatSender.sendText(ctx, to_temp_chat_user_uid, to_temp_chat_user_nickname, message.getText(), null);
                    return;
                case 1:
                    PreviewAndSendActivity.doSendLogic(ctx, to_temp_chat_user_uid, StatusCodes.ONE, message.getText());
                    return;
                case 2:
                    VoiceSender.sendVoiceMessage(ctx, to_temp_chat_user_uid, StatusCodes.ONE, message.getText());
                    return;
                case 3:
                case 4:
                default:
                    WidgetUtils.showAlertDialog(ctx, ctx.getResources().getString(R.string.general_prompt), "暂时不支持重发类型为" + message.getMsgType() + "的消息！");
                    return;
                case 5:
                    // The message's text object is cast to FileMeta, and its MD5 is used as the
                    // file id for the upload.
                    FileMeta fileMeta = (FileMeta) message.getTextObject();
                    String fileLocalPath = fileMeta.getFilePath();
                    String fileID = fileMeta.getFileMd5();
                    BigFileSender.sendBigFile(ctx, to_temp_chat_user_uid, to_temp_chat_user_nickname, StatusCodes.ONE, fileLocalPath, fileID);
                    return;
                case 6:
                    FileMeta fileMeta2 = (FileMeta) message.getTextObject();
                    String fileLocalPath2 = fileMeta2.getFilePath();
                    String fileID2 = fileMeta2.getFileMd5();
                    ShortVideoSender.send(ctx, to_temp_chat_user_uid, to_temp_chat_user_nickname, StatusCodes.ONE, fileLocalPath2, fileID2);
                    return;
                case 7:
                    TempChatSender.sendContactCard(ctx, to_temp_chat_user_uid, to_temp_chat_user_nickname, (ContactMeta) message.getTextObject(), null);
                    return;
                case 8:
                    TempChatSender.sendLocation(ctx, to_temp_chat_user_uid, to_temp_chat_user_nickname, (LocationMeta) message.getTextObject(), null);
                    return;
            }
        }

        /**
         * Does nothing when isImage is false or chatType is neither 1 nor 2.
         */
        @Override
        public void onSendResult(int chatType, boolean isImage, String thumbPath, String originalFilePath) {
            // Called once an image (type 1) or voice (type 2) upload ends; only a successful
            // upload sends the message, other types are ignored.
            if (isImage) {
                // chatType is passed to sendGuestMessage as its type argument, with a separate
                // forwarding observer class for each type; thumbPath and originalFilePath pass
                // through unchanged.
                switch (chatType) {
                    case 1:
                        TempChatSender.sendGuestMessage((Activity) context, 1, TempChattingActivity.this.mTempChatUIDForInit, TempChattingActivity.this.mTempChatFriendName, thumbPath, originalFilePath, new ForwardingObserverC(null));
                        return;
                    case 2:
                        TempChatSender.sendGuestMessage((Activity) context, 2, TempChattingActivity.this.mTempChatUIDForInit, TempChattingActivity.this.mTempChatFriendName, thumbPath, originalFilePath, new ForwardingObserverD(null));
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
