/*
 * Backs the contacts screens: it loads the friend list and the new-friend roster, answers friend
 * requests, and builds the fixed notification entries. It also creates groups, lists their members
 * and invites friends into them. Blocking work goes through runThread and results come back
 * through runOnMainThread, both inherited from MainPresenter; server contacts instead go through
 * an RxJava chain observed on the main thread. Each friend gets an index letter taken from the
 * first character of the nickname, using PinyinHelper's collator and table. Group creation is
 * handed to CreateGroupRunnable, which calls back into constructMembersForCreateGroup and
 * runOnMainThread here.
 */
package app.chat.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.util2.BroadcastUtils;
import app.chat.groupcache.GroupListCache;
import app.im.contact.RecentChatItem;
import app.chat.event.MessageSender;
import app.callback.SuccessCallback;
import app.interceptor.ApiConfig;
import app.interceptor.HttpClientFactory;
import app.prefs.PrefsHelper;
import app.presenter.view.PresenterView;
import app.im.contact.ContactItem;
import app.im.contact.FriendItem;
import app.im.contact.UserProfile;
import app.voice.recorder.PinyinHelper;
import app.main.presenter.MainPresenter;
import personal.enterprise.api.ViewModelFactories;
import app.roster.ContextHolder;
import app.roster.RosterLoader;
import app.contact.api.ContactApi;
import app.im.session.IMContextHolder;
import app.text.TextHelper;
import app.util3.StringUtils;

import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.megvii.common.data.AppData;
import com.megvii.common.data.User;
import com.megvii.message.R;
import com.megvii.message.model.ImContactsSubscriber;
import com.megvii.modcom.CommonModel;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.http.logic.dto.GroupMemberEntity;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.im.dto.CMDBody4ProcessFriendRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class ContactsPresenter extends MainPresenter {
    /**
     * Supplies the roster for loaNewFriendList and the context whose preferences loadNotifyList
     * reads.
     */
    private RosterLoader contactsModel;
    /**
     * Context holder given to the ImContactsSubscriber used by loaFriendListFromServer.
     */
    private ContextHolder companyUserModel;
    private CommonModel commonModel;

    public ContactsPresenter(PresenterView view) {
        super(view);
        contactsModel = new RosterLoader(view.getContext());
        companyUserModel = new ContextHolder(view.getContext());
        commonModel = new CommonModel(view.getContext());
    }

    /**
     * Converts every selected friend in order, then appends the given user last when it is
     * non-null. CreateGroupRunnable passes the current user so the creator is in the create
     * request, while CreateGroupDoneRunnable passes null so only the friends are saved locally.
     * Example: three friends and a user yield four members, with the user at index 3.
     */
    final ArrayList<GroupMemberEntity> constructMembersForCreateGroup(List<FriendItem> list, User user) {
        ArrayList<GroupMemberEntity> members = new ArrayList<>();
        for (FriendItem friendItem : list) {
            members.add(convert(friendItem));
        }
        if (user != null) {
            members.add(convert(user));
        }
        return members;
    }

    private GroupMemberEntity convert(FriendItem friendItem) {
        GroupMemberEntity groupMemberEntity = new GroupMemberEntity();
        // No group id exists yet when members are built for a new group, so the id is left null.
        groupMemberEntity.setG_id(null);
        groupMemberEntity.setUser_uid(friendItem.imUserId);
        groupMemberEntity.setNickname(friendItem.getNickName());
        groupMemberEntity.setSelected(true);
        groupMemberEntity.setUserAvatarFileName(friendItem.headUrl);
        return groupMemberEntity;
    }

    /**
     * Builds the process-friend-request body from the local roster element on the calling thread,
     * then sends it on a worker thread. A send result of 0 reports true and any other value
     * reports false, always on the main thread. It differs from refuseFriendRequest only in the
     * last argument to sendMessage, 8 here and 9 there.
     */
    public void acceptFriendRequest(final String srcUserUid, final SuccessCallback<Boolean> successCallback) {
        RosterElementEntity rosterElementEntity = IMApplication.getInstance(this.view.getContext()).getIMClientManager().rosterElement;
        final CMDBody4ProcessFriendRequest request = new CMDBody4ProcessFriendRequest();
        request.setLocalUserUid(rosterElementEntity.getUser_uid());
        request.setSrcUserUid(srcUserUid);
        request.setLocalUserNickName(rosterElementEntity.getNickname());
        runThread(new Runnable() {
            public void run() {
                Context context = ContactsPresenter.this.view.getContext();
                // The request is serialized with Gson and sent with "0" as the first id argument;
                // the returned code is kept for the main-thread callback.
                final int sendResult = MessageSender.sendMessage(context, "0", new Gson().toJson(request), true, 8);
                ContactsPresenter.this.runOnMainThread(new Runnable() {
                    public void run() {
                        if (sendResult == 0) {
                            successCallback.onSuccess(true);
                        } else {
                            successCallback.onSuccess(false);
                        }
                    }
                });
            }
        });
    }

    /**
     * Creation runs on a worker thread: CreateGroupRunnable builds the member list, calls the
     * server, caches the result and posts CreateGroupDoneRunnable, which reports the group or
     * null.
     */
    public void createGroup(List<FriendItem> list, final SuccessCallback<GroupEntity> successCallback) {
        CreateGroupRunnable createGroupRunnable = new CreateGroupRunnable(this, list, successCallback);
        runThread(createGroupRunnable);
    }

    public void getGroupMembers(final String groupId, final SuccessCallback<List<GroupMemberEntity>> successCallback) {
        runThread(new Runnable() {
            public void run() {
                // Members are fetched and parsed on a worker thread. The callback fires only when
                // a non-null response reports success; otherwise it is never invoked.
                DataFromServer response = ViewModelFactories.requestGroupMembers(groupId);
                if (response != null && response.isSuccess()) {
                    final List members = ViewModelFactories.parseGroupMembers(response.getReturnValue().toString());
                    ContactsPresenter.this.runOnMainThread(new Runnable() {
                        public void run() {
                            successCallback.onSuccess(members);
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends the invite, then, when it succeeded, updates the local member count and member
     * cache, all on a worker thread. doneCallback always receives null on the main thread when
     * this finishes.
     */
    public void inviteFriendToGroup(String groupId, List<FriendItem> friends, SuccessCallback callback) {
        final List<FriendItem> invitedFriends = friends;
        final SuccessCallback doneCallback = callback;
        final String targetGroupId = groupId;
        runThread(new Runnable() {
            public void run() {
                // Each row holds the group id, the friend's IM user id and the nickname, in that
                // order, with one row per invited friend.
                ArrayList<ArrayList> memberRows = new ArrayList<>();
                for (FriendItem friendItem : invitedFriends) {
                    ArrayList row = new ArrayList();
                    row.add(targetGroupId);
                    row.add(friendItem.imUserId);
                    row.add(friendItem.nickName);
                    memberRows.add(row);
                }
                IMContextHolder holder = IMContextHolder.getInstance();
                String inviteGroupId = targetGroupId;
                Objects.requireNonNull(holder);
                // The invite also carries the current user's IM id and the group's nickname as
                // stored in GroupListCache for this context.
                DataFromServer response = ViewModelFactories.inviteToGroup(AppData.getInstance().getUser().imUserId, GroupListCache.getGroupNickname(holder.context, inviteGroupId), inviteGroupId, memberRows);
                final boolean invited = response != null && response.isSuccess();
                IMContextHolder holder2 = IMContextHolder.getInstance();
                String saveGroupId = targetGroupId;
                List<FriendItem> friendsToSave = invitedFriends;
                Objects.requireNonNull(holder2);
                // Entities for the local member cache are built whatever the invite outcome, but
                // they are saved further down only if it succeeded. Both nickname fields take the
                // friend's nickname.
                ArrayList<GroupMemberEntity> newMembers = new ArrayList<>();
                for (FriendItem friendItem : friendsToSave) {
                    GroupMemberEntity groupMemberEntity = new GroupMemberEntity();
                    groupMemberEntity.setG_id(saveGroupId);
                    groupMemberEntity.setUser_uid(friendItem.imUserId);
                    groupMemberEntity.setNickname(friendItem.nickName);
                    groupMemberEntity.setNickname_ingroup(friendItem.nickName);
                    groupMemberEntity.setUserAvatarFileName(friendItem.headUrl);
                    groupMemberEntity.setSelected(true);
                    newMembers.add(groupMemberEntity);
                }
                int size = newMembers.size();
                GroupEntity group = IMApplication.getInstance2().getIMClientManager().groupListCache.findGroup(saveGroupId);
                if (invited && group != null) {
                    // The stored count is parsed with 1 as the fallback passed to toIntOrDefault,
                    // then the number invited is added; a result below 1 is stored as "1".
                    // Example: a stored "4" with two friends invited becomes "6".
                    int memberCount = StringUtils.toIntOrDefault(group.getG_member_count(), 1) + size;
                    group.setG_member_count(TextHelper.newBuilder("")
                            .append(memberCount < 1 ? "1" : (Object) Integer.valueOf(memberCount)).toString());
                }
                // Members are saved and the broadcast sent only when the invite succeeded and the
                // group is known locally.
                GroupEntity savedGroup = IMApplication.getInstance(holder2.context).getIMClientManager().groupListCache.findGroup(saveGroupId);
                if (invited && savedGroup != null) {
                    ViewModelFactories.saveGroupMembers(holder2.context, newMembers, saveGroupId, savedGroup.getG_name());
                    BroadcastUtils.send(holder2.context, saveGroupId);
                }
                ContactsPresenter.this.runOnMainThread(new Runnable() {
                    public void run() {
                        doneCallback.onSuccess(null);
                    }
                });
            }
        });
    }

    /**
     * Requests the IM contacts over RxJava and converts the profiles the subscriber delivers into
     * FriendItems, keeping their order. A null or empty list gives the caller an empty list. The
     * index letter starts as "#". It stays "#" when the nickname is empty, starts with a digit, or
     * yields no first token whose target begins with a letter from A to Z.
     */
    public <T extends ContactItem> void loaFriendListFromServer(final SuccessCallback<List<T>> successCallback) {
        ContextHolder contextHolder = this.companyUserModel;
        SuccessCallback<List<UserProfile>> profilesCallback = new SuccessCallback<List<UserProfile>>() {
            public void onSuccess(List<UserProfile> list) {
                ArrayList friendItems = new ArrayList();
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        UserProfile userProfile = list.get(i);
                        String portrait = userProfile.userPortrait;
                        String imUserId = userProfile.imUserId;
                        String nickName = userProfile.getNickName();
                        char[] sortedChars = PinyinHelper.sortedChars;
                        String letter = "#";
                        if (!TextUtils.isEmpty(nickName)) {
                            // A leading digit keeps "#" and skips the pinyin lookup entirely.
                            if (!Character.isDigit(nickName.toLowerCase().charAt(0))) {
                                PinyinHelper instance;
                                singletonLookup:
                                {
                                    // PinyinHelper.instance is created lazily under the class
                                    // lock, so concurrent callers share one instance. The labeled
                                    // block lets the collator scan jump past the fallback once an
                                    // instance is stored.
                                    synchronized (PinyinHelper.class) {
                                        instance = PinyinHelper.instance;
                                        if (instance == null) {
                                            // Scans for a Chinese collator. Only a found collator
                                            // creates an enabled instance; the fallback path logs
                                            // a warning and creates a disabled one.
                                            for (Locale locale : Collator.getAvailableLocales()) {
                                                if (locale.equals(Locale.CHINA) || locale.getLanguage().equals("zh")
                                                        && locale.getCountry().equals("HANS")) {
                                                    instance = new PinyinHelper(true);
                                                    PinyinHelper.instance = instance;
                                                    break singletonLookup;
                                                }
                                            }
                                            Log.w("HanziToPinyin",
                                                    "There is no Chinese collator, HanziToPinyin is disabled");
                                            instance = new PinyinHelper(false);
                                            PinyinHelper.instance = instance;
                                        }
                                    }
                                }
                                // Only the first character is tokenized, since only the index
                                // letter is needed, so the loop below runs once for a non-empty
                                // nickname.
                                String firstChar = nickName.substring(0, 1);
                                ArrayList<PinyinHelper.PinyinToken> tokens = new ArrayList<>();
                                if (instance.enabled && !TextUtils.isEmpty(firstChar)) {
                                    int length = firstChar.length();
                                    StringBuilder buffer = new StringBuilder();
                                    // Type 1 marks buffered characters below 256. flushBuffer
                                    // turns the buffer into a token of the given type before a
                                    // character of another type is appended.
                                    int bufferType = 1;
                                    for (int position = 0; position < length; position++) {
                                        char charAt = firstChar.charAt(position);
                                        // Spaces end the current run and are never buffered.
                                        if (charAt == ' ') {
                                            if (buffer.length() > 0) {
                                                instance.flushBuffer(buffer, tokens, bufferType);
                                            }
                                        } else if (charAt < 256) {
                                            if (bufferType != 1 && buffer.length() > 0) {
                                                instance.flushBuffer(buffer, tokens, bufferType);
                                            }
                                            buffer.append(charAt);
                                            bufferType = 1;
                                        } else {
                                            // Characters at or above 256 are classified with the
                                            // collator. One that sorts before '阿' or after the
                                            // upper bound becomes type 3 with itself as target.
                                            // One in between becomes type 2 with the pinyin read
                                            // from pinyinTable.
                                            char[] chars = PinyinHelper.sortedChars;
                                            PinyinHelper.PinyinToken token = new PinyinHelper.PinyinToken();
                                            String source = Character.toString(charAt);
                                            token.source = source;
                                            tokenLookup:
                                            {
                                                if (charAt < 256) {
                                                    token.type = 1;
                                                    token.target = source;
                                                } else {
                                                    Collator collator = PinyinHelper.collator;
                                                    int compare = collator.compare(source, "阿");
                                                    if (compare >= 0) {
                                                        int tableIndex;
                                                        // An exact match at either bound picks the first or
                                                        // last table row directly and skips the search.
                                                        if (compare == 0) {
                                                            token.type = 2;
                                                            tableIndex = 0;
                                                        } else {
                                                            compare = collator.compare(source, "\u9fff");
                                                            if (compare > 0) {
                                                                token.type = 3;
                                                                token.target = source;
                                                                break tokenLookup;
                                                            }
                                                            if (compare == 0) {
                                                                token.type = 2;
                                                                tableIndex = chars.length - 1;
                                                            } else {
                                                                tableIndex = -1;
                                                            }
                                                        }
                                                        token.type = 2;
                                                        if (tableIndex < 0) {
                                                            // Binary search over sortedChars with the collator.
                                                            // On an exact match it stops with compare 0;
                                                            // otherwise it ends on the last probed index. A
                                                            // negative final comparison then steps back one, so
                                                            // the index names the largest entry that sorts
                                                            // before the character. Example: if the search ends
                                                            // at index 5 with the character sorting before entry
                                                            // 5, row 4 is used.
                                                            int high = chars.length - 1;
                                                            int low = 0;
                                                            while (low <= high) {
                                                                tableIndex = (low + high) / 2;
                                                                compare = PinyinHelper.collator.compare(source, Character.toString(chars[tableIndex]));
                                                                if (compare == 0) {
                                                                    break;
                                                                }
                                                                if (compare > 0) {
                                                                    low = tableIndex + 1;
                                                                } else {
                                                                    high = tableIndex - 1;
                                                                }
                                                            }
                                                        }
                                                        if (compare < 0) {
                                                            tableIndex--;
                                                        }
                                                        StringBuilder pinyin = new StringBuilder();
                                                        // A table row is read up to its first zero value or
                                                        // its end, each value cast to a char; an empty
                                                        // result leaves the character untranslated as type
                                                        // 3.
                                                        for (int column = 0; column < PinyinHelper.pinyinTable[tableIndex].length && PinyinHelper.pinyinTable[tableIndex][column] != 0; column++) {
                                                            pinyin.append((char) PinyinHelper.pinyinTable[tableIndex][column]);
                                                        }
                                                        String target = pinyin.toString();
                                                        token.target = target;
                                                        if (TextUtils.isEmpty(target)) {
                                                            token.type = 3;
                                                            token.target = token.source;
                                                        }
                                                    } else {
                                                        token.type = 3;
                                                        token.target = source;
                                                    }
                                                }
                                            }
                                            int tokenType = token.type;
                                            // Type 2 tokens are added on their own after any
                                            // pending buffer is flushed; other types join the
                                            // buffer, which is flushed first when the type
                                            // changes.
                                            if (tokenType == 2) {
                                                if (buffer.length() > 0) {
                                                    instance.flushBuffer(buffer, tokens, bufferType);
                                                }
                                                tokens.add(token);
                                                bufferType = 2;
                                            } else {
                                                if (bufferType != tokenType && buffer.length() > 0) {
                                                    instance.flushBuffer(buffer, tokens, bufferType);
                                                }
                                                bufferType = token.type;
                                                buffer.append(charAt);
                                            }
                                        }
                                    }
                                    // Flushes whatever run is left at the end of the input.
                                    if (buffer.length() > 0) {
                                        instance.flushBuffer(buffer, tokens, bufferType);
                                    }
                                }
                                // The letter is the upper-cased first character of the first
                                // token's target. Anything outside A to Z, such as a character
                                // kept as itself, falls back to "#". With the helper disabled,
                                // tokens stay empty and "#" remains.
                                if (!tokens.isEmpty() && tokens.get(0).target.length() > 0) {
                                    letter = tokens.get(0).target.substring(0, 1).toUpperCase();
                                    char initial = letter.charAt(0);
                                    if (initial < 'A' || initial > 'Z') {
                                        letter = "#";
                                    }
                                }
                            }
                        }
                        friendItems.add(new FriendItem(portrait, imUserId, nickName, letter));
                    }
                }
                // The converted list is handed on within the subscriber's delivery, so it reaches
                // the caller on whichever thread the subscriber calls from.
                successCallback.onSuccess(friendItems);
            }
        };
        Objects.requireNonNull(contextHolder);
        // The service is built against the middle API base URL, called on the io scheduler and
        // observed on the main thread. ImContactsSubscriber receives the converting callback above
        // rather than the caller's.
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMiddleApiUrl(), ContactApi.class).getImContacts()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ImContactsSubscriber(contextHolder, contextHolder.context, profilesCallback));
    }

    public <T> void loaNewFriendList(final SuccessCallback<List<T>> successCallback) {
        runThread(new Runnable() {
            public void run() {
                // loadRoster runs on a worker thread, and its list is passed unchanged to the
                // callback on the main thread.
                final ArrayList newFriends = ContactsPresenter.this.contactsModel.loadRoster();
                ContactsPresenter.this.runOnMainThread(new Runnable() {
                    public void run() {
                        successCallback.onSuccess(newFriends);
                    }
                });
            }
        });
    }

    /**
     * Runs synchronously on the calling thread and always returns the same four entries in this
     * order.
     */
    public void loadNotifyList(SuccessCallback<List<RecentChatItem>> successCallback) {
        RosterLoader rosterLoader = this.contactsModel;
        Objects.requireNonNull(rosterLoader);
        ArrayList<RecentChatItem> notifyItems = new ArrayList<>();
        // The stored flag, false when absent, is passed only to the first entry; the other three
        // always pass false.
        boolean hasNewFriends = PrefsHelper.getInstance(rosterLoader.context).preferences.getBoolean("has_new_friends", false);
        notifyItems.add(new RecentChatItem(R.mipmap.icon_notify_new_friend, "新的朋友", "新朋友消息", hasNewFriends));
        notifyItems.add(new RecentChatItem(R.mipmap.icon_notify_bus, "企业通讯录", "已认证企业的员工名单", false));
        // The park directory, which ContactsActivity opens by this label.
        notifyItems.add(new RecentChatItem(R.mipmap.icon_notify_bus, "企业名录", "园区企业的员工名单", false));
        notifyItems.add(new RecentChatItem(R.mipmap.icon_notify_group, "群聊", "已创建的群聊列表", false));
        successCallback.onSuccess(notifyItems);
    }

    /**
     * Mirrors acceptFriendRequest with 9 as the last sendMessage argument; a send result of 0
     * reports true, anything else false.
     */
    public void refuseFriendRequest(final String srcUserUid, final SuccessCallback<Boolean> successCallback) {
        RosterElementEntity rosterElementEntity = IMApplication.getInstance(this.view.getContext()).getIMClientManager().rosterElement;
        final CMDBody4ProcessFriendRequest request = new CMDBody4ProcessFriendRequest();
        request.setLocalUserUid(rosterElementEntity.getUser_uid());
        request.setSrcUserUid(srcUserUid);
        request.setLocalUserNickName(rosterElementEntity.getNickname());
        runThread(new Runnable() {
            public void run() {
                Context context = ContactsPresenter.this.view.getContext();
                final int sendResult = MessageSender.sendMessage(context, "0", new Gson().toJson(request), true, 9);
                ContactsPresenter.this.runOnMainThread(new Runnable() {
                    public void run() {
                        if (sendResult == 0) {
                            successCallback.onSuccess(true);
                        } else {
                            successCallback.onSuccess(false);
                        }
                    }
                });
            }
        });
    }

    /**
     * Counterpart of the FriendItem overload for the current user: it takes the avatar from
     * portrait and leaves the group id null.
     */
    private GroupMemberEntity convert(User user) {
        GroupMemberEntity groupMemberEntity = new GroupMemberEntity();
        groupMemberEntity.setG_id(null);
        groupMemberEntity.setUser_uid(user.imUserId);
        groupMemberEntity.setNickname(user.getNickName());
        groupMemberEntity.setSelected(true);
        groupMemberEntity.setUserAvatarFileName(user.portrait);
        return groupMemberEntity;
    }
}
