/*
 * Observer that takes gift metadata as its update argument, finds the gift by its ident and draws
 * the gift image into the row's content view. For show type 4 it also sets the gift's dialogue
 * text.
 */
package app.chat.ui.message;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvovan.rainbowchat.logic.chat_friend.gift.meta.Gift;
import com.renvovan.rainbowchat.logic.chat_friend.gift.meta.GiftsMeta;

import java.util.Observable;
import java.util.Observer;

/**
 * 礼物消息中礼物图片及文本的展示。
 */
public final class GiftDrawableObserver implements Observer {
    public final String giftIdent;
    public final Context context;
    public final ChatItemViewHolder holder;
    public final int showType;

    public GiftDrawableObserver(String giftIdent, Context context, ChatItemViewHolder holder, int showType) {
        this.giftIdent = giftIdent;
        this.context = context;
        this.holder = holder;
        this.showType = showType;
    }

    @Override
    public void update(Observable o, Object arg) {
        // arg must be a GiftsMeta; any other object throws ClassCastException.
        GiftsMeta gm = (GiftsMeta) arg;
        Gift g = gm.getGift(this.giftIdent);
        if (g != null) {
            GiftsMeta.showGiftDrawable(this.context, (ImageView) this.holder.contentView, g.getRes_drawable_id());

            TextView dialogueView = this.holder.dialogueView;
            // The text is set only when the row has a dialogue view and showType is 4; other show
            // types get the image alone.
            if(dialogueView != null && this.showType == 4) {
                dialogueView.setText(g.getRes_dialogue());
            }
        } else
            Log.w(PicLoader.TAG, "gm.getGift(giftIdent) is null!!!!");
    }
}
