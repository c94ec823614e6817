/*
 * Supplies the fixed data behind the chat input panels. It builds emoji items from EmojiData's
 * icon and code arrays and builds the six "more" menu entries with icons and string-resource
 * labels. Each call returns a new list.
 */
package app.chat.panel;

import android.content.Context;

import app.chat.message.EmojiData;
import app.chat.message.EmojiItem;
import app.chat.message.MoreMenuItem;
import app.presenter.context.ContextHolder;

import com.megvii.modcom.R;

import java.util.ArrayList;
import java.util.List;

public class ChatDataProvider extends ContextHolder {

    public ChatDataProvider(Context context) {
        super(context);
    }

    public static List<EmojiItem> getEmojiData() {
        List<EmojiItem> datas = new ArrayList<>();
        // Loops over the length of emojis and reads icons at the same index, so icons needs at
        // least as many entries as emojis.
        for (int i = 0; i < EmojiData.emojis.length; i++) {
            datas.add(new EmojiItem(EmojiData.icons[i], EmojiData.emojis[i]));
        }
        return datas;
    }

    /**
     * List order is album, camera, video, file, card, location, which differs from the numeric id
     * order because video is 6.
     */
    public static List<MoreMenuItem> getMoreData(Context context) {
        List<MoreMenuItem> datas = new ArrayList<>();
        datas.add(new MoreMenuItem(MoreMenuItem.album, R.mipmap.icon_msg_image, context.getResources().getString(R.string.home_msg_album)));
        datas.add(new MoreMenuItem(MoreMenuItem.camera, R.mipmap.icon_msg_camera, context.getResources().getString(R.string.home_msg_camera)));
        datas.add(new MoreMenuItem(MoreMenuItem.video, R.mipmap.icon_msg_video, context.getResources().getString(R.string.home_msg_video)));
        datas.add(new MoreMenuItem(MoreMenuItem.file, R.mipmap.icon_msg_file, context.getResources().getString(R.string.home_msg_file)));
        datas.add(new MoreMenuItem(MoreMenuItem.card, R.mipmap.icon_msg_card, context.getResources().getString(R.string.home_msg_card)));
        datas.add(new MoreMenuItem(MoreMenuItem.location, R.mipmap.icon_msg_location, context.getResources().getString(R.string.home_msg_location)));
        return datas;
    }
}
