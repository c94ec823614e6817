/*
 * Supplies the chat input panel with its emoji list and its "more" menu items, both taken from
 * ChatDataProvider. The constructor builds a CustomServiceModel from the view's context, and
 * getMoreData passes that model's context field to the provider.
 */
package app.chat.presenter2;

import app.presenter.view.PresenterView;
import app.chat.panel.ChatDataProvider;
import app.chat.message.EmojiItem;
import app.chat.message.MoreMenuItem;
import app.main.presenter.MainPresenter;

import com.megvii.modcom.chat.service.model.CustomServiceModel;

import java.util.List;

public class ChatFunctionPresenter extends MainPresenter {
    private CustomServiceModel customServiceModel;

    public ChatFunctionPresenter(PresenterView presenterView) {
        super(presenterView);
        customServiceModel = new CustomServiceModel(presenterView.getContext());
    }

    public List<EmojiItem> getEmojiData() {
        return ChatDataProvider.getEmojiData();
    }

    public List<MoreMenuItem> getMoreData() {
        return ChatDataProvider.getMoreData(customServiceModel.context);
    }
}
