/*
 * Feeds the chat message list. getItemViewType picks a view type from each message's class and,
 * for most kinds, from whether the message is mine; getItemLayoutId and getViewHolderClass then
 * map that type to the layout and holder class the base adapter uses. Every add goes through
 * addDataToSlef, which gives a message a createDate only when at least five minutes have passed
 * since the last stamped time kept in lastDateStr. Paged messages are found and updated in place
 * by searchKey, and a blacklist flag is stored for callers.
 */
package com.megvii.modcom.chat.service.view.adapter;

import android.content.Context;

import app.util.CommonUtils;
import app.chat.message.ArticleMessage;
import app.chat.message.AudioMessage;
import app.chat.message.ChatMessage;
import app.chat.message.ImageMessage;
import app.chat.message.PagedMessage;
import app.chat.message.TextMessage;
import app.chat.message.UserMessage;
import app.chat.message.VoiceMessage;

import com.megvii.common.base.adapter.BaseAdapter;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.modcom.R;
import com.megvii.modcom.chat.service.view.adapter.viewholder.MessageCustomerVH;
import com.megvii.modcom.chat.service.view.adapter.viewholder.MessageImageVH;
import com.megvii.modcom.chat.service.view.adapter.viewholder.MessageLinksImageVH;
import com.megvii.modcom.chat.service.view.adapter.viewholder.MessageLinksLinkVH;
import com.megvii.modcom.chat.service.view.adapter.viewholder.MessageLinksVH;
import com.megvii.modcom.chat.service.view.adapter.viewholder.MessageTextVH;
import com.megvii.modcom.chat.service.view.adapter.viewholder.MessageVideoVH;
import com.megvii.modcom.chat.service.view.adapter.viewholder.MessageVoiceVH;

import java.util.List;

public class MessageAdapter  extends BaseAdapter<BaseViewHolder<ChatMessage>,ChatMessage> {

    /**
     * 链接样式
     */
    public static final int VIEWTYPE_LINKS = 0;
    /**
     * 链接样式(一个链接)
     */
    public static final int VIEWTYPE_LINKS_LINK = 1;
    /**
     * 链接样式(图片+链接)
     */
    public static final int VIEWTYPE_LINKS_LINK_IMAGE = 2;
    /**
     * 客服提示语
     */
    public static final int VIEWTYPE_CUSTOMER_TIP = 3;
    /**
     *  文字（自己）
     */
    public static final int VIEWTYPE_TEXT_LOCAL = 4;
    /**
     *  文字（客人）
     */
    public static final int VIEWTYPE_TEXT_REMOTE = 5;
    /**
     * 图片（自己）
     */
    public static final int VIEWTYPE_IMAGE_LOCAL = 6;
    /**
     * 图片（客人）
     */
    public static final int VIEWTYPE_IMAGE_REMOTE = 7;
    /**
     * 语音（自己）
     */
    public static final int VIEWTYPE_VOICE_LOCAL = 8;
    /**
     * 语音（客人）
     */
    public static final int VIEWTYPE_VOICE_REMOTE = 9;
    /**
     * 视频（自己）
     */
    public static final int VIEWTYPE_VIDEO_LOCAL = 10;
    /**
     * 视频（客人）
     */
    public static final int VIEWTYPE_VIDEO_REMOTE = 11;
    /**上一条消息的日期*/
    private String lastDateStr;

    /**是否已把用户加到黑名单*/
    private boolean isAddToBlackList;

    public MessageAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        switch (viewType) {
            case VIEWTYPE_LINKS:
                return R.layout.adapter_message_links;
            case VIEWTYPE_LINKS_LINK:
                return R.layout.adapter_message_links_link;
            case VIEWTYPE_LINKS_LINK_IMAGE:
                return R.layout.adapter_message_links_image;
            case VIEWTYPE_CUSTOMER_TIP:
                return R.layout.adapter_message_customer;
            case VIEWTYPE_TEXT_LOCAL:
                return R.layout.adapter_message_text_local;
            case VIEWTYPE_TEXT_REMOTE:
                return R.layout.adapter_message_text_remote;
            case VIEWTYPE_IMAGE_LOCAL:
                return R.layout.adapter_message_image_local;
            case VIEWTYPE_IMAGE_REMOTE:
                return R.layout.adapter_message_image_remote;
            case VIEWTYPE_VOICE_LOCAL:
                return R.layout.adapter_message_voice_local;
            case VIEWTYPE_VOICE_REMOTE:
                return R.layout.adapter_message_voice_remote;
            case VIEWTYPE_VIDEO_LOCAL:
                return R.layout.adapter_message_links;
            default:
                return R.layout.adapter_message_links;
        }
    }

    /**
     * Returns the holder class the base adapter creates for a view type. Local and remote variants
     * share one class and differ only in the layout chosen above, and unknown types fall back to
     * MessageTextVH.
     */
    @Override
    public Class getViewHolderClass(int viewType) {
        switch (viewType) {
            case VIEWTYPE_LINKS:
                return MessageLinksVH.class;
            case VIEWTYPE_LINKS_LINK:
                return MessageLinksLinkVH.class;
            case VIEWTYPE_LINKS_LINK_IMAGE:
                return MessageLinksImageVH.class;
            case VIEWTYPE_CUSTOMER_TIP:
                return MessageCustomerVH.class;
            case VIEWTYPE_TEXT_LOCAL:
            case VIEWTYPE_TEXT_REMOTE:
                return MessageTextVH.class;
            case VIEWTYPE_IMAGE_LOCAL:
            case VIEWTYPE_IMAGE_REMOTE:
                return MessageImageVH.class;
            case VIEWTYPE_VOICE_LOCAL:
            case VIEWTYPE_VOICE_REMOTE:
                return MessageVoiceVH.class;
            case VIEWTYPE_VIDEO_LOCAL:
            case VIEWTYPE_VIDEO_REMOTE:
                return MessageVideoVH.class;
            default:
                return MessageTextVH.class;
        }
    }

    /**
     * The instanceof checks run in a fixed order, so a message that is an instance of several
     * checked classes gets the type of the first match. PagedMessage is tested first, and anything
     * unmatched gets VIEWTYPE_LINKS.
     */
    @Override
    public int getItemViewType(int position) {

        ChatMessage chatMessage = getItem(position);
        if (chatMessage instanceof PagedMessage) {
            return VIEWTYPE_LINKS;
        } else if (chatMessage instanceof ArticleMessage) {
            if (((ArticleMessage)chatMessage).hasImage()) {
                return VIEWTYPE_LINKS_LINK_IMAGE;
            } else {
                return VIEWTYPE_LINKS_LINK;
            }
        } else if (chatMessage instanceof UserMessage) {
            return VIEWTYPE_CUSTOMER_TIP;
        }else if (chatMessage instanceof TextMessage) {
            // isMine picks the local layout for the user's own messages and the remote one
            // otherwise; the same split repeats for images, audio and voice.
            if (chatMessage.isMine()) {
                return VIEWTYPE_TEXT_LOCAL;
            } else {
                return VIEWTYPE_TEXT_REMOTE;
            }
        } else if (chatMessage instanceof ImageMessage) {
            if (chatMessage.isMine()) {
                return VIEWTYPE_IMAGE_LOCAL;
            } else {
                return VIEWTYPE_IMAGE_REMOTE;
            }
        } else if (chatMessage instanceof AudioMessage) {
            if (chatMessage.isMine()) {
                return VIEWTYPE_VOICE_LOCAL;
            } else {
                return VIEWTYPE_VOICE_REMOTE;
            }
        }else if (chatMessage instanceof VoiceMessage) {
            // VoiceMessage maps to the VIDEO view types, while AudioMessage above maps to the
            // VOICE types.
            if (chatMessage.isMine()) {
                return VIEWTYPE_VIDEO_LOCAL;
            } else {
                return VIEWTYPE_VIDEO_REMOTE;
            }
        }
        return VIEWTYPE_LINKS;
    }

    /**
     * Because addDataToSlef has just appended the message, size minus one is its index; for
     * example, index 4 when the list now holds 5 items. The list overload does not set
     * messageIndex.
     */
    @Override
    public void addData(ChatMessage data) {
        addDataToSlef(data);
        data.messageIndex = mDataList.size() - 1;
        notifyDataSetChanged();
    }

    /**
     * Messages are added one by one in list order, so each one's time stamp is decided against the
     * stamp left by the previous one. A null list only triggers a refresh.
     */
    @Override
    public void addData(List<ChatMessage> msgList) {
        if (msgList != null) {
            int listSize = msgList.size();
            for (int i = 0; i < listSize; i++) {
                addDataToSlef(msgList.get(i));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The first message ever added always gets the current time. Later ones are stamped only after
     * a gap of five minutes or more, and lastDateStr moves only when a stamp is given, so gaps are
     * measured from the last stamped message. The gap is measured on the current clock, not on any
     * time the message carries.
     */
    private void addDataToSlef(ChatMessage data) {
        String date = CommonUtils.getCurrentTime();
        if (lastDateStr == null) {                //如果是第一条消息给个时间
            data.createDate = date;
            lastDateStr = date;
        } else {                                //计算时间段
            // Both time strings are split on colons and read as hours, minutes and seconds; each
            // needs at least three integer parts, or parsing throws.
            String[] dateArray1 = lastDateStr.split(":");
            String[] dateArray2 = date.split(":");
            int time1 = Integer.parseInt(dateArray1[0]) * 60 * 60 + Integer.parseInt(dateArray1[1]) * 60 + Integer.parseInt(dateArray1[2]);
            int time2 = Integer.parseInt(dateArray2[0]) * 60 * 60 + Integer.parseInt(dateArray2[1]) * 60 + Integer.parseInt(dateArray2[2]);
            int duration = time2 - time1;
            // With the last stamp at 10:00:00 (36000) and now 10:05:30 (36330), duration is 330 >=
            // 300, so this message is stamped and becomes the new reference. At 10:03:00 the gap
            // is 180, and createDate is left untouched.
            if (duration >= 5 * 60) {
                data.createDate = date;
                lastDateStr = date;
            }
        }
        mDataList.add(data);
        notifyDataSetChanged();
    }

    /**
     * 是否包换分页消息
     */
    public boolean hasData(PagedMessage pagedMessage){
        // A linear scan over all items that compares only PagedMessage entries, calling equals on
        // each stored entry's searchKey.
        for(int i=0;i<getItemCount();i++){
            if(getItem(i) instanceof PagedMessage){
                if(((PagedMessage)getItem(i)).searchKey.equals(pagedMessage.searchKey)){
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 刷新带分页的消息
     */
    public void refreshData(PagedMessage pagedMessage){
        // Copies the paging fields onto the first stored PagedMessage whose searchKey matches and
        // redraws only that row, keeping the stored instance. If nothing matches, nothing changes
        // and no refresh is sent.
        for(int i=0;i<getItemCount();i++){
            if(getItem(i) instanceof PagedMessage){
                if(((PagedMessage)getItem(i)).searchKey.equals(pagedMessage.searchKey)){
                    ((PagedMessage)getItem(i)).searchKey=pagedMessage.searchKey;
                    ((PagedMessage)getItem(i)).current=pagedMessage.current;
                    ((PagedMessage)getItem(i)).pages=pagedMessage.pages;
                    ((PagedMessage)getItem(i)).datas=pagedMessage.datas;
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Only stored here; the adapter's own typing and adding logic never reads it.
     */
    public boolean isAddToBlackList() {
        return isAddToBlackList;
    }

    public void setAddToBlackList(boolean addToBlackList) {
        isAddToBlackList = addToBlackList;
    }
}
