/*
 * Drives a customer-service chat that answers keyword queries with article lists or a single
 * article, and can also look up a customer id and fetch online-consulting details. Every reply is
 * wrapped into a one-element ChatMessage list and pushed to the MessageReceiver given to
 * setCustomServiceView. That receiver has to be set before onCreate, because onCreate immediately
 * requests the first page with an empty keyword. pageNo and pageSize, 1 and 6 by default, feed the
 * one-argument sendMessageToServer, while the three-argument form takes them explicitly.
 */
package app.chat.presenter;

import android.text.TextUtils;

import app.presenter.view.PresenterView;
import app.callback.SuccessCallback;
import app.interceptor.ApiConfig;
import app.interceptor.HttpClientFactory;
import app.chat.message.ArticleDetail;
import app.chat.message.ArticleItem;
import app.chat.message.ArticleMessage;
import app.chat.message.ChatMessage;
import app.chat.message.PagedMessage;
import app.chat.message.TextMessage;
import app.chat.message.UserMessage;
import app.chat.ui.input.MessageReceiver;
import app.roster.ContextWrapper;
import app.contact.api.ContactApi;
import app.text.TextHelper;

import com.megvii.common.data.IMCustomer;
import com.megvii.common.data.PageData;
import com.megvii.message.model.OnlineConsultingSubscriber;
import com.megvii.modcom.R;
import com.megvii.modcom.chat.service.model.CustomServiceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 咨询客服消息
 */
public class CustomServicePresenter extends BaseChatPresenter {
        private CustomServiceModel customServiceModel;
        private MessageReceiver customServiceView;
        /**
         * Holds the id string returned by searchCustomerID; it is set only in the callback inside
         * hxinKefuConnect.
         */
        private String curKefu;
        public int pageNo = 1;
        public int pageSize = 6;
        private ContextWrapper messageModel;

        public CustomServicePresenter(PresenterView view) {
                super(view);
                this.customServiceModel = new CustomServiceModel(view.getContext());
                messageModel = new ContextWrapper(view.getContext());
        }

        public void setCustomServiceView(MessageReceiver customServiceView) {
                this.customServiceView = customServiceView;
        }

        @Override
        public void onReceivedMessage(List<ChatMessage> messages) {
                // Null or empty batches are dropped, so the receiver only ever sees non-empty
                // lists.
                if (messages == null || messages.size() == 0) return;
                customServiceView.onReceivedMessage(messages);
        }

        public void sendMessageToCustomer(ChatMessage message) {
                // Delegates to the inherited sendMessage with notifyMessage false and a null
                // callback, so no completion result comes back to this presenter.
                sendMessage(message, false, null);
        }

        public void hxinKefuConnect() {
                // A text message from the home_msg_returning resource is shown first, before the
                // asynchronous id lookup replies; the id then arrives as a separate UserMessage
                // built with curKefu for both arguments.
                List<ChatMessage> messages = new ArrayList<>();
                TextMessage textMessage = new TextMessage("0", view.getContext().getString(R.string.home_msg_returning));
                messages.add(textMessage);
                customServiceView.onReceivedMessage(messages);
                customServiceModel.searchCustomerID(new SuccessCallback() {
                        @Override
                        public void onSuccess(Object result) {
                                curKefu = (String) result;
                                UserMessage userMessage = new UserMessage(curKefu, curKefu);
                                List<ChatMessage> messages = new ArrayList<>();
                                messages.add(userMessage);
                                customServiceView.onReceivedMessage(messages);
                        }
                });
        }

        public void sendMessageToServer(String keyword) {
                sendMessageToServer(pageNo, pageSize, keyword);
        }

        public void sendMessageToServer(final int pageNo, final int pageSize, final String keyword) {
                // A null keyword sends nothing and posts nothing, while an empty keyword is still
                // sent and is the case onCreate uses.
                if (keyword == null) {
                        return;
                }
                customServiceModel.sendMessage(pageNo, pageSize, keyword, new SuccessCallback() {
                        @Override
                        public void onSuccess(Object result) {
                                PageData<List<ArticleItem>> pageData = (PageData) result;
                                List<ArticleItem> list = null;
                                ChatMessage message = null;
                                // Reply selection: a null page or null records gives the apology
                                // text, and an empty keyword gives a PagedMessage even for an
                                // empty list. Otherwise one record starts searchDetailMessage with
                                // its id and leaves message null, two or more give a PagedMessage,
                                // and zero give the apology. For keyword "fee" with three records,
                                // the view receives PagedMessage(pages, current, size, "fee",
                                // list).
                                if (pageData == null || pageData.records == null) {
                                        message =
                                                new TextMessage("0", "很抱歉亲，目前我暂时无法理解您的问题，请您输入关键词～");
                                } else {
                                        int pages = pageData.pages;
                                        int current = pageData.current;
                                        int size = pageData.size;
                                        list = pageData.records;
                                        if (TextUtils.isEmpty(keyword)) {
                                                message =
                                                    new PagedMessage(pages, current, size, keyword, list);
                                        } else if (list.size() == 1) {
                                                // The single match is not posted here; its
                                                // ArticleMessage arrives later from the
                                                // searchDetailMessage callback, which is why the
                                                // null check below skips posting.
                                                searchDetailMessage("" + list.get(0).id);
                                        } else if (list.size() > 1) {
                                                message =
                                                    new PagedMessage(pages, current, size, keyword, list);
                                        } else {
                                                message =
                                                    new TextMessage("0",
                                                        "很抱歉亲，目前我暂时无法理解您的问题，请您输入关键词～");
                                        }
                                }
                                if (message != null) {
                                        List<ChatMessage> messages = new ArrayList<>();
                                        messages.add(message);
                                        customServiceView.onReceivedMessage(messages);
                                }
                        }
                });
        }

        @Override
        public void onCreate() {
            super.onCreate();
            // Uses the field values, 1 and 6 unless changed, to show the first page of articles
            // without a keyword.
            sendMessageToServer(pageNo, pageSize, "");
        }

        /**
         * Fetches one article by id, casts the model's result to ArticleDetail and posts it to the
         * view as a single ArticleMessage.
         */
        public void searchDetailMessage(String id) {
                customServiceModel.searchMessageDetail(id, new SuccessCallback() {
                        @Override
                        public void onSuccess(Object result) {
                                ArticleDetail articleDetail = (ArticleDetail) result;
                                ArticleMessage articleMessage = new ArticleMessage(articleDetail);
                                List<ChatMessage> messages = new ArrayList<>();
                                messages.add(articleMessage);
                                customServiceView.onReceivedMessage(messages);
                        }
                });
        }
        /**
         * Builds a ContactApi client on the main API URL, passes getOnlineConsulting through
         * TextHelper.applyMapper, subscribes on the RxJava io scheduler and observes on the
         * Android main thread, so OnlineConsultingSubscriber receives its events on the main
         * thread.
         */
        public void searchCustomer(SuccessCallback<IMCustomer> onSuccess) {
            // The customer is fetched through MessageApi and handed to onSuccess by
            // OnlineConsultingSubscriber, built from messageModel and its context.
            TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ContactApi.class).getOnlineConsulting())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new OnlineConsultingSubscriber(messageModel, messageModel.context, onSuccess));
        }
}
