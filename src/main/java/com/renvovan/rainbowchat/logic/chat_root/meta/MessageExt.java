package com.renvovan.rainbowchat.logic.chat_root.meta;

import android.content.Context;

import java.io.File;

import com.google.gson.Gson;
import com.renvovan.rainbowchat.R;

import app.shortvideo.upload.VideoThumbPaths;
import personal.enterprise.api.ViewModelFactories;
import net.x52im.mobileimsdk.android.ClientCoreSDK;
import app.util3.StringUtils;

/**
 * 即时通讯单个聊天信息实体扩展类，用于对{@link Message}实体扩展一些方法，保持{@link Message}本类
 * 的代码清洁度。
 *
 * 本类实现了各种消息类型实体的封装过程。
 *
 */
public class MessageExt {

  /**
   * （名片消息）生成一条名片信息的{@link Message}实体消息对象,
   * 此方法用于收到一条名片信息时使用，本方法的生成的msgType取
   * 值为：7
   * date不大于0时使用本地当前时间。
   *
   * @param senderId 消息发送者的一个唯一标识，不可为空
   * @param senderDisplayName 消息第一行显示的名称
   * @param contact 名片信息对象
   * @param date 本消息的发送时间
   * @return 一个{@link Message}实体的对象实例
   */
  public static Message createChatMsgEntity_INCOME_CONTACT(String senderId, String senderDisplayName, ContactMeta contact, long date) {
    if(date <= 0)
      date = System.currentTimeMillis();
    // Gson writes the whole ContactMeta, and getTextObject() reads it back with
    // ContactMeta.fromJSON for type 7.
    String json = new Gson().toJson(contact);
    return new Message(senderId, senderDisplayName, date, json, 7);
  }

  /**
   * （大文件消息）生成一条文件信息的{@link Message}实体消息对象,
   * 此方法用于收到一条大文件信息时使用，本方法的生成的msgType取
   * 值为：5
   * date不大于0时使用本地当前时间。
   *
   * @param senderId 消息发送者的一个唯一标识，不可为空
   * @param senderDisplayName 消息第一行显示的名称
   * @param meta 文件信息对象
   * @param date 本消息的发送时间
   * @return 一个{@link Message}实体的对象实例
   */
  public static Message createChatMsgEntity_INCOME_FILE(String senderId, String senderDisplayName, FileMeta meta, long date) {
    // 在文件名前补上本地文件目录
    String fileDir = ViewModelFactories.getFileDir();
    // Sets the local path on meta before it is serialized below, so the stored JSON carries it.
    // Only the last name segment is joined to the directory with a "/" between: fileDir
    // "/data/files" and file name "a/b/report.pdf" give "/data/files/report.pdf". meta is changed
    // in place when not null; with no directory the path is set to null.
    if (meta != null)
      meta.setFilePath(fileDir == null ? null : new StringBuilder().append(fileDir + "/").append(localFileNameOf(meta.getFileName())).toString());

    if(date <= 0)
      date = System.currentTimeMillis();
    String json = new Gson().toJson(meta);
    return new Message(senderId, senderDisplayName, date, json, 5);
  }

  /**
   * （礼品消息）生成一条收到礼品的{@link Message}实体消息对象,
   * 本方法的生成的msgType取值为：4
   * date不大于0时使用本地当前时间。
   *
   * @param senderId 消息发送者的一个唯一标识，不可为空
   * @param senderDisplayName 消息第一行显示的名称
   * @param sendedGiftLovely 礼品信息
   * @param date 本消息的发送时间
   * @return 一个{@link Message}实体的对象实例
   */
  public static Message createChatMsgEntity_INCOME_GIFT$FOR$GET(String senderId, String senderDisplayName, String sendedGiftLovely, long date) {
    if(date <= 0)
      date = System.currentTimeMillis();
    return new Message(senderId, senderDisplayName, date, sendedGiftLovely, 4);
  }

  /**
   * （礼品消息）生成一条赠送礼品的{@link Message}实体消息对象,
   * 本方法的生成的msgType取值为：3
   * date不大于0时使用本地当前时间。
   *
   * @param senderId 消息发送者的一个唯一标识，不可为空
   * @param senderDisplayName 消息第一行显示的名称
   * @param giftJSON 礼品信息
   * @param date 本消息的发送时间
   * @return 一个{@link Message}实体的对象实例
   */
  public static Message createChatMsgEntity_INCOME_GIFT$FOR$SEND(String senderId, String senderDisplayName, String giftJSON, long date) {
    if(date <= 0)
      date = System.currentTimeMillis();
    return new Message(senderId, senderDisplayName, date, giftJSON, 3);
  }

  /**
   * （图片消息）生成一条图片消息的{@link Message}实体消息对象,
   * 此方法用于收到一条图片信息时使用，本方法的生成的msgType取
   * 值为：1
   * date不大于0时使用本地当前时间。
   *
   * @param senderId 消息发送者的一个唯一标识，不可为空
   * @param senderDisplayName 消息第一行显示的名称
   * @param fileName 图片文件名字符串
   * @param date 本消息的发送时间
   * @return 一个{@link Message}实体的对象实例
   */
  public static Message createChatMsgEntity_INCOME_IMAGE(String senderId, String senderDisplayName, String fileName, long date) {
    if(date <= 0)
      date = System.currentTimeMillis();
    // Only the file name is stored as text. Unlike types 5 and 6, no local path is added here.
    return new Message(senderId, senderDisplayName, date, fileName, 1);
  }

  /**
   * （位置消息）生成一条消息分享位置信息的{@link Message}实体消息对象,
   * 此方法用于收到一条消息分享位置信息时使用，本方法的生成的msgType取
   * 值为：8
   * date不大于0时使用本地当前时间。
   *
   * @param senderId 消息发送者的一个唯一标识，不可为空
   * @param senderDisplayName 消息第一行显示的名称
   * @param meta 位置信息对象
   * @param date 本消息的发送时间
   * @return 一个{@link Message}实体的对象实例
   */
  public static Message createChatMsgEntity_INCOME_LOCATION(String senderId, String senderDisplayName, LocationMeta meta, long date) {
    if(date <= 0)
      date = System.currentTimeMillis();
    String json = new Gson().toJson(meta);
    return new Message(senderId, senderDisplayName, date, json, 8);
  }

  /**
   * （短视频消息）生成一条短视频信息的{@link Message}实体消息对象,
   * 此方法用于收到一条短视频信息时使用，本方法的生成的msgType取
   * 值为：6
   * date不大于0时使用本地当前时间。
   *
   * @param senderId 消息发送者的一个唯一标识，不可为空
   * @param senderDisplayName 消息第一行显示的名称
   * @param meta 短视频文件信息对象
   * @param date 本消息的发送时间
   * @return 一个{@link Message}实体的对象实例
   */
  public static Message createChatMsgEntity_INCOME_SHORTVIDEO(String senderId, String senderDisplayName, FileMeta meta, long date) {
    // 在文件名前补上本地短视频目录
    if (meta != null)
      meta.setFilePath(VideoThumbPaths.getVideoDirPath() + localFileNameOf(meta.getFileName()));
    if(date <= 0)
      date = System.currentTimeMillis();
    // The path set above reaches the JSON only because it is assigned first.
    // VideoThumbPaths.getVideoDirPath() is joined with no separator added, so it has to end with one.
    String json = new Gson().toJson(meta);
    return new Message(senderId, senderDisplayName, date, json, 6);
  }

  /**
   * 取文件名中的最后一段（不含任何目录部分），用于拼接本地保存路径。
   */
  private static String localFileNameOf(String fileName) {
    // Null in gives null out. File.getName() keeps only the text after the last separator, so
    // "x/y/clip.mp4" gives "clip.mp4", and a name with no separator comes back unchanged.
    if (fileName == null)
      return null;
    return new File(fileName).getName();
  }

  /**
   * （纯文本消息）生成一条纯文本聊天信息的{@link Message}实体消息对象,
   * 此方法用于收到一条纯文本聊天信息时使用，本方法生成的msgType取
   * 值为：0
   * date不大于0时使用本地当前时间。
   *
   * @param senderId 消息发送者的一个唯一标识，不可为空
   * @param senderDisplayName 消息第一行显示的名称
   * @param text 聊天消息的文本内容
   * @param date 本消息的发送时间
   * @return 一个{@link Message}实体的对象实例
   */
  public static Message createChatMsgEntity_INCOME_TEXT(String senderId, String senderDisplayName, String text, long date) {
    if(date <= 0)
      date = System.currentTimeMillis();
    return new Message(senderId, senderDisplayName, date, text, 0);
  }

  /**
   * （语音消息）生成一条语音消息的{@link Message}实体消息对象,
   * 此方法用于收到一条语音消息时使用，本方法的生成的msgType取
   * 值为：2
   * date不大于0时使用本地当前时间。
   *
   * @param senderId 消息发送者的一个唯一标识，不可为空
   * @param senderDisplayName 消息第一行显示的名称
   * @param fileName 语音文件名字符串
   * @param date 本消息的发送时间
   * @return 一个{@link Message}实体的对象实例
   */
  public static Message createChatMsgEntity_INCOME_VOICE(String senderId, String senderDisplayName, String fileName, long date) {
    if(date <= 0)
      date = System.currentTimeMillis();
    return new Message(senderId, senderDisplayName, date, fileName, 2);
  }

  /**
   * （名片消息）生成一条消息的{@link Message}实体消息对象,
   * 此方法用于发送每条消息时生成{@link Message}实体对象使用，
   * 本方法生成的msgType取值为：7
   *
   * @param contact 要发送的名片信息
   * @param fingerPrintOfProtocal 本条消息的指纹
   * @return 一个{@link Message}实体的对象实例
   */
  public static Message createChatMsgEntity_OUTGO_CONTACT(ContactMeta contact, String fingerPrintOfProtocal) {
    // Outgoing builders use the local user id as senderId, which makes isOutgoing() true, plus a
    // fixed display name literal and the current time. They take no date parameter.
    Message entity = new Message(ClientCoreSDK.getInstance().getCurrentLoginUserId(), "\u6211", System.currentTimeMillis(), new Gson().toJson(contact), 7);
    entity.setFingerPrintOfProtocal(fingerPrintOfProtocal);
    return entity;
  }

  /**
   * （大文件消息）生成一条消息的{@link Message}实体消息对象,
   * 此方法用于发送每条消息时生成{@link Message}实体对象使用，
   * 本方法生成的msgType取值为：5
   *
   * @param meta 文件信息对象
   * @param fingerPrintOfProtocal 本条消息的指纹
   * @return 一个{@link Message}实体的对象实例
   */
  public static Message createChatMsgEntity_OUTGO_FILE(FileMeta meta, String fingerPrintOfProtocal) {
    // File, image, short video and voice messages start at secondary status pending. Text,
    // contact, location and gift messages keep none, so only these four are created with a
    // secondary stage still open.
    Message entity = new Message(ClientCoreSDK.getInstance().getCurrentLoginUserId(), "\u6211", System.currentTimeMillis(), new Gson().toJson(meta), 5, Message.SendStatusSecondary.pending);
    entity.setFingerPrintOfProtocal(fingerPrintOfProtocal);
    return entity;
  }

  /**
   * （礼品消息）生成一条收取礼品消息的{@link Message}实体消息对象,
   * 此方法用于发送每条消息时生成{@link Message}实体对象使用，
   * 本方法生成的msgType取值为：4
   *
   * @param sendedGiftLovely 要发送的礼品信息
   * @param fingerPrintOfProtocal 本条消息的指纹
   * @return 一个{@link Message}实体的对象实例
   */
  public static Message createChatMsgEntity_OUTGO_GIFT$FOR$GET(String sendedGiftLovely, String fingerPrintOfProtocal) {
    Message entity = new Message(ClientCoreSDK.getInstance().getCurrentLoginUserId(), "\u6211", System.currentTimeMillis(), sendedGiftLovely, 4);
    entity.setFingerPrintOfProtocal(fingerPrintOfProtocal);
    return entity;
  }

  /**
   * （礼品消息）生成一条赠送礼品消息的{@link Message}实体消息对象,
   * 此方法用于发送每条消息时生成{@link Message}实体对象使用，
   * 本方法生成的msgType取值为：3
   *
   * @param giftJSON 要发送的礼品信息
   * @param fingerPrintOfProtocal 本条消息的指纹
   * @return 一个{@link Message}实体的对象实例
   */
  public static Message createChatMsgEntity_OUTGO_GIFT$FOR$SEND(String giftJSON, String fingerPrintOfProtocal) {
    Message entity = new Message(ClientCoreSDK.getInstance().getCurrentLoginUserId(), "\u6211", System.currentTimeMillis(), giftJSON, 3);
    entity.setFingerPrintOfProtocal(fingerPrintOfProtocal);
    return entity;
  }

  /**
   * （图片消息）生成一条消息的{@link Message}实体消息对象,
   * 此方法用于发送每条消息时生成{@link Message}实体对象使用，
   * 本方法生成的msgType取值为：1
   *
   * @param fileName 要发送的图片文件名
   * @param fingerPrintOfProtocal 本条消息的指纹
   * @return 一个{@link Message}实体的对象实例
   */
  public static Message createChatMsgEntity_OUTGO_IMAGE(String fileName, String fingerPrintOfProtocal) {
    Message entity = new Message(ClientCoreSDK.getInstance().getCurrentLoginUserId(), "\u6211", System.currentTimeMillis(), fileName, 1, Message.SendStatusSecondary.pending);
    entity.setFingerPrintOfProtocal(fingerPrintOfProtocal);
    return entity;
  }

  /**
   * （位置消息）生成一条消息分享位置的{@link Message}实体消息对象,
   * 此方法用于发送每条消息时生成{@link Message}实体对象使用，
   * 本方法生成的msgType取值为：8
   *
   * @param loc 要分享的位置信息
   * @param fingerPrintOfProtocal 本条消息的指纹
   * @return 一个{@link Message}实体的对象实例
   */
  public static Message createChatMsgEntity_OUTGO_LOCATION(LocationMeta loc, String fingerPrintOfProtocal) {
    Message entity = new Message(ClientCoreSDK.getInstance().getCurrentLoginUserId(), "\u6211", System.currentTimeMillis(), new Gson().toJson(loc), 8);
    entity.setFingerPrintOfProtocal(fingerPrintOfProtocal);
    return entity;
  }

  /**
   * （短视频消息）生成一条短视频的{@link Message}实体消息对象,
   * 此方法用于发送每条消息时生成{@link Message}实体对象使用，
   * 本方法生成的msgType取值为：6
   *
   * @param shortVideoFileName 短视频文件信息对象
   * @param fingerPrintOfProtocal 本条消息的指纹
   * @return 一个{@link Message}实体的对象实例
   */
  public static Message createChatMsgEntity_OUTGO_SHORTVIDEO(FileMeta shortVideoFileName, String fingerPrintOfProtocal) {
    Message entity = new Message(ClientCoreSDK.getInstance().getCurrentLoginUserId(), "\u6211", System.currentTimeMillis(), new Gson().toJson(shortVideoFileName), 6, Message.SendStatusSecondary.pending);
    entity.setFingerPrintOfProtocal(fingerPrintOfProtocal);
    return entity;
  }

  /**
   * （纯文本消息）生成一条纯文本消息的{@link Message}实体消息对象,
   * 此方法用于发送每条消息时生成{@link Message}实体对象使用，
   * 本方法生成的msgType取值为：0
   *
   * @param text 要发送的文本消息
   * @param fingerPrintOfProtocal 本条消息的指纹
   * @return 一个{@link Message}实体的对象实例
   */
  public static Message createChatMsgEntity_OUTGO_TEXT(String text, String fingerPrintOfProtocal) {
    Message entity = new Message(ClientCoreSDK.getInstance().getCurrentLoginUserId(), "\u6211", System.currentTimeMillis(), text, 0);
    entity.setFingerPrintOfProtocal(fingerPrintOfProtocal);
    return entity;
  }

  /**
   * （语音消息）生成一条语音消息的{@link Message}实体消息对象,
   * 此方法用于发送每条消息时生成{@link Message}实体对象使用，
   * 本方法生成的msgType取值为：2
   *
   * @param fileName 要发送的语音文件名
   * @param fingerPrintOfProtocal 本条消息的指纹
   * @return 一个{@link Message}实体的对象实例
   */
  public static Message createChatMsgEntity_OUTGO_VOICE(String fileName, String fingerPrintOfProtocal) {
    Message entity = new Message(ClientCoreSDK.getInstance().getCurrentLoginUserId(), "\u6211", System.currentTimeMillis(), fileName, 2, Message.SendStatusSecondary.pending);
    entity.setFingerPrintOfProtocal(fingerPrintOfProtocal);
    return entity;
  }

  /**
   * （系统文本提示消息）生成一条系统的{@link Message}实体消息对象,
   * 本方法生成的msgType取值为：90
   *
   * @param senderDisplayName 用作本消息的发送者标识
   * @param text 系统消息的文本内容
   * @param date 本消息的发送时间，不大于0时使用本地当前时间
   * @return 一个{@link Message}实体的对象实例
   */
  public static Message createSystemMsgEntity_TEXT(String senderDisplayName, String text,
                                                   long date) {
    if(date <= 0)
      date = System.currentTimeMillis();
    // The given display name is stored as senderId and the display name is left empty. Type 90 has
    // no case in parseMessageContentPreview, so its text is previewed unchanged.
    return new Message(senderDisplayName, "", date, text, 90);
  }

  /***
   * 返回指定消息类型在消息列表界面显示的最终消息内容预览。
   *
   * @param content 原始的消息内容
   * @param msgType 消息类型
   * @return 返回指定消息类型在消息列表界面显示的最终消息内容预览
   * */
  public static String parseMessageContentPreview(Context ctx, String content, int msgType) {
    // Null content gives an empty preview. Type 0 and any type without a case, such as 90, return
    // content as is; the other types replace it with a bracketed resource label.
    if (content == null)
      return "";
    String s = content;
    switch (msgType) {
      case 0: {
        break;
      }
      case 1: {
        s = new StringBuilder()
            .append("[").append(ctx.getString(R.string.general_image_desc)).append("]")
            .toString();
        break;
      }
      case 2: {
        s = new StringBuilder()
            .append("[").append(ctx.getString(R.string.general_voice_desc)).append("]")
            .toString();
        break;
      }
      case 5: {
        // The file name is appended after a space, and only when the JSON parses to a FileMeta;
        // otherwise the label stands alone.
        FileMeta fm = FileMeta.fromJSON(content);
        StringBuilder sb = new StringBuilder();
        sb.append("[").append(ctx.getString(R.string.general_bigfile_desc)).append("]");
        if(fm != null) {
          sb.append(" ").append(fm.getFileName());
        }
        s = sb.toString();
        break;
      }

      case 6: {
        s = new StringBuilder()
            .append("[").append(ctx.getString(R.string.general_shortvideo_desc)).append("]")
            .toString();
        break;
      }

      case 8: {
        // The title follows the label with no space between. It is left out when the parse fails
        // or StringUtils.isEmptyString(..., true) reports it empty.
        String locTitle = "";
        LocationMeta locMeta = LocationMeta.fromJSON(content);
        if(locMeta != null) {
          if(!StringUtils.isEmptyString(locMeta.getLocationTitle(), true))
            locTitle = locMeta.getLocationTitle();
        }
        s = new StringBuilder()
            .append("[").append(ctx.getString(R.string.general_location_desc)).append("]")
            .append(locTitle)
            .toString();
        break;
      }

      case 7: {
        s = new StringBuilder()
            .append("[").append(ctx.getString(R.string.general_contact_desc)).append("]")
            .toString();
        break;
      }
      case 4 : {
        s = new StringBuilder()
            .append("[").append(ctx.getString(R.string.general_gift_get_desc)).append("]")
            .toString();
        break;
      }
      case 3: {
        s = new StringBuilder()
            .append("[").append(ctx.getString(R.string.general_gift_send_desc)).append("]")
            .toString();
        break;
      }
    }
    return s;
  }

  /**
   * 根据接收到的消息的相关数据创建{@link Message}实体实例对象并返回（收消息专用）.
   *
   * @param senderId 消息发送者的用户id
   * @param senderDisplayName 消息第一行显示的名称
   * @param messageContent 消息正文内容（根据msgType不同，此内容可能还需要进一步使用Meta类解析）
   * @param msgDatetime 消息的发送时间
   * @param msgType 消息类型
   * @return {@link Message}实体实例对象
   */
  public static Message prepareChatMessageData_incoming(String senderId, String senderDisplayName
                                                          , String messageContent, Context ctx
                                                          , long msgDatetime, int msgType) {
    // Dispatches on msgType to the INCOME builders. Any type not listed, 0 included, is built as
    // plain text with type 0, so an unknown type number is not kept.
    Message chatMessageEntity = null;
    // 系统消息
    if (msgType == 90) {
      // For type 90, senderId becomes the display name and senderDisplayName is ignored.
      chatMessageEntity = MessageExt.createSystemMsgEntity_TEXT(senderId, messageContent, msgDatetime);
    }
    // 图片消息
    else if (msgType == 1) {
      chatMessageEntity = MessageExt.createChatMsgEntity_INCOME_IMAGE(senderId, senderDisplayName
          , messageContent, msgDatetime);
    }
    // 语音消息
    else if (msgType == 2) {
      chatMessageEntity = MessageExt.createChatMsgEntity_INCOME_VOICE(senderId, senderDisplayName
          , messageContent, msgDatetime);
    }
    // 赠送礼品消息
    else if (msgType == 3) {
      chatMessageEntity = MessageExt.createChatMsgEntity_INCOME_GIFT$FOR$SEND(senderId, senderDisplayName
          , messageContent, msgDatetime);
    }
    // 收取礼品消息
    else if (msgType == 4) {
      chatMessageEntity = MessageExt.createChatMsgEntity_INCOME_GIFT$FOR$GET(senderId, senderDisplayName
          , messageContent, msgDatetime);
    }
    // 大文件消息
    else if (msgType == 5) {
      // If messageContent does not parse, the builder gets a null FileMeta and writes no local
      // path into it. The same holds for type 6.
      chatMessageEntity = MessageExt.createChatMsgEntity_INCOME_FILE(senderId, senderDisplayName
          , FileMeta.fromJSON(messageContent), msgDatetime);
    }
    // 短视频消息(结构跟文件数据结构一样)
    else if (msgType == 6) {
      chatMessageEntity = MessageExt.createChatMsgEntity_INCOME_SHORTVIDEO(senderId, senderDisplayName
          , FileMeta.fromJSON(messageContent), msgDatetime);
    }
    // 名片消息
    else if (msgType == 7) {
      // A null ContactMeta still serializes, since Gson writes it as the text null.
      chatMessageEntity = MessageExt.createChatMsgEntity_INCOME_CONTACT(senderId, senderDisplayName
          , ContactMeta.fromJSON(messageContent), msgDatetime);
    }
    // 位置消息
    else if (msgType == 8) {
      chatMessageEntity = MessageExt.createChatMsgEntity_INCOME_LOCATION(senderId, senderDisplayName
          , LocationMeta.fromJSON(messageContent), msgDatetime);
    }
    // 纯文本信息类型
    else
    {
      chatMessageEntity = MessageExt.createChatMsgEntity_INCOME_TEXT(senderId, senderDisplayName
          , messageContent, msgDatetime);
    }

    return chatMessageEntity;
  }
}
