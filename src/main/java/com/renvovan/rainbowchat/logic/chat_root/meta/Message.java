/*
 * Holds one chat message: the sender, a timestamp, a text body, a numeric type, the protocol
 * fingerprint and its send and download progress. For some types the body is JSON, which
 * getTextObject turns into FileMeta, ContactMeta or LocationMeta objects. isOutgoing compares the
 * sender with the SDK's logged-in user. The nested interfaces hold the int codes for sendStatus
 * and sendStatusSecondary. DownloadStatus is a mutable holder, and each message owns its own
 * instance.
 */
package com.renvovan.rainbowchat.logic.chat_root.meta;

import com.renvovan.rainbowchat.http.logic.dto.TimeToolKit;

import net.x52im.mobileimsdk.android.ClientCoreSDK;

/**
 * 即时通讯单个聊天信息实体。
 */
public class Message {

  /** 二级发送状态的常量 */
  public static interface SendStatusSecondary {
    /**
     * Default value: both the field initializer and the five-argument constructor start a message
     * here.
     */
    int none = 0;
    /** 二级发送状态处理等待中 */
    int pending = 1;
    /** 二级发送状态正在处理中 */
    int processing = 2;
    /** 二级该发送状态发已成功处理 */
    int processOk = 3;
    /** 二级该发送状态处理失败 */
    int processFaild = 4;
  }

  /***
   * 二级发送状态的处理结果回调接口，使用者可按需实现。
   * */
  public interface SendStatusSecondaryResult {
    /** 处理中 */
    void processing();
    /** 处理成功 */
    void processOk();
    /** 处理失败 */
    void processFaild();
  }


  /**
   * Compared by equals in isOutgoing; a null id makes a message count as incoming.
   */
  private String senderId;

  // 发送者显示名称
  private String senderDisplayName;
  /**
   * Epoch milliseconds as produced by System.currentTimeMillis(); the MessageExt builders use that
   * value when they are given a date of zero or less.
   */
  private long date;
  /**
   * The raw body: plain text for most types, but JSON for types 5, 6, 7 and 8, and a file name for
   * the image builders (type 1) and the voice builders (type 2).
   */
  private String text;

  // 消息类型
  private int msgType = 0;
  /** 此消息的指纹，用于ack机制 */
  private String fingerPrintOfProtocal = null;
  /** 发送者的头像文件名 */
  private String userAvatarFileNameForBBSCome = null;

  /***
   * 发送状态，取值请参考{@link SendStatus}中的常量定义。
   * */
  private int sendStatus = SendStatus.sending;

  /***
   * 二级发送状态，取值请参考{@link SendStatusSecondary}中的常量定义。
   *
   * @see #sendStatus
   * */
  private int sendStatusSecondary = SendStatusSecondary.none;
  /** 二级发送的进度。0 - 100 */
  private int sendStatusSecondaryProgress = 0;

  /** 资源文件的下载状态 */
  private DownloadStatus downloadStatus = new DownloadStatus();

  /** 保证不会被序列化 */
  private transient boolean showTopTime = false;

  /**
   * Leaves every field at its initializer: type 0, sendStatus sending, secondary none, no
   * fingerprint and a fresh DownloadStatus.
   */
  public Message() {}

  /**
   * 创建一个任意类型的聊天信息实体对象，二级发送状态为{@link SendStatusSecondary#none}。
   *
   * @param senderId - 本消息发送者的一个唯一标识，不可为空
   * @param senderDisplayName - 用于本消息第一行要显示的名称
   * @param date - 本消息的发送时间或收到时间
   * @param text - 本消息中的文本内容
   * @param msgType - 本消息的类型
   */
  public Message(String senderId, String senderDisplayName, long date, String text, int msgType) {
    this(senderId, senderDisplayName, date, text, msgType, SendStatusSecondary.none);
  }

  /**
   * 创建一个任意类型的聊天信息实体对象。
   *
   * @param senderId - 本消息发送者的一个唯一标识，不可为空
   * @param senderDisplayName - 用于本消息第一行要显示的名称
   * @param date - 本消息的发送时间或收到时间
   * @param text - 本消息中的文本内容
   * @param msgType - 本消息的类型
   * @param sendStatusSecondary - 二级发送状态
   */
  public Message(String senderId, String senderDisplayName, long date, String text, int msgType, int sendStatusSecondary) {
    // Neither fingerprint nor sendStatus is set here, so sendStatus stays sending until a caller
    // changes it.
    super();
    this.senderId = senderId;
    this.senderDisplayName = senderDisplayName;
    this.date = date;
    this.text = text;
    this.msgType = msgType;
    this.sendStatusSecondary = sendStatusSecondary;
  }

  public long getDate() {
    return date;
  }

  public String getDateHuman() {
    return TimeToolKit.getTimeStringAutoShort2(TimeToolKit.getDateTime(date), true, true);
  }

  public DownloadStatus getDownloadStatus() {
    return downloadStatus;
  }

  public String getFingerPrintOfProtocal() {
    return fingerPrintOfProtocal;
  }

  public int getMsgType() {
    return msgType;
  }

  public int getSendStatus() {
    return sendStatus;
  }

  public int getSendStatusSecondary() {
    return sendStatusSecondary;
  }

  public int getSendStatusSecondaryProgress() {
    return sendStatusSecondaryProgress;
  }

  public String getSenderDisplayName() {
    return senderDisplayName;
  }

  public String getSenderId() {
    return senderId;
  }

  public String getText() {
    return text;
  }

  /**
   * 返回本消息内容，返回的对象视msgType类型取值而定：
   *
   * 5、6：FileMeta
   * 7：ContactMeta
   * 8：LocationMeta
   * 其它类型：返回string，通过getText()获得
   * */
  public Object getTextObject() {
    // The result depends on msgType, so callers must cast to match it. For example, type 7 yields
    // a ContactMeta parsed from text, while type 90 or 0 yields the text String itself.
    Object text = null;
    if (getMsgType() == 5) {
      text = FileMeta.fromJSON(getText());
    } else if (getMsgType() == 6){
      text = FileMeta.fromJSON(getText());
    } else if (getMsgType() == 7) {
      text = ContactMeta.fromJSON(getText());
    } else if (getMsgType() == 8) {
      text = LocationMeta.fromJSON(getText());
    } else {
      text = getText();
    }

    return text;
  }

  /** 发送者的头像文件名 */
  public String getUserAvatarFileNameForBBSCome() {
    return userAvatarFileNameForBBSCome;
  }

  /**
   * Returns false, rather than throwing, when senderId is null.
   */
  public boolean isOutgoing() {
    boolean ret = false;
    try {
      ret = this.senderId != null && this.senderId.equals(ClientCoreSDK.getInstance().getCurrentLoginUserId());
    } catch (Exception e) {
      e.printStackTrace();
    }

    return ret;
  }

  /**
   * 本实体是否应该显示顶部的时间栏。
   *
   * 注意：该属性的取值是需要实现代码中特别设定的，而非自动计算而来！
   */
  public boolean isShowTopTime() {
    // Nothing in this class computes this flag; it stays false until setShowTopTime is called.
    // Because the field is transient, it is skipped by Java serialization and by Gson's default
    // settings.
    return showTopTime;
  }

  public void setDate(long date) {
    this.date = date;
  }

  /**
   * Unlike the other setters, this one returns this, so it can be chained right after
   * construction.
   */
  public Message setFingerPrintOfProtocal(String fingerPrintOfProtocal) {
    this.fingerPrintOfProtocal = fingerPrintOfProtocal;
    return this;
  }

  public void setMsgType(int msgType) {
    this.msgType = msgType;
  }

  public void setSendStatus(int sendStatus) {
    this.sendStatus = sendStatus;
  }

  public void setSendStatusSecondary(int sendStatusSecondary) {
    this.sendStatusSecondary = sendStatusSecondary;
  }

  /**
   * The 0–100 range noted on the field is not checked here.
   */
  public void setSendStatusSecondaryProgress(int sendStatusSecondaryProgress) {
    this.sendStatusSecondaryProgress = sendStatusSecondaryProgress;
  }

  public void setSenderDisplayName(String senderDisplayName) {
    this.senderDisplayName = senderDisplayName;
  }

  public void setSenderId(String senderId) {
    this.senderId = senderId;
  }

  /**
   * 见本属性 getter 方法的注释。
   */
  public void setShowTopTime(boolean showTopTime) {
    this.showTopTime = showTopTime;
  }

  public void setText(String text) {
    this.text = text;
  }

  /** 发送者的头像文件名 */
  public void setUserAvatarFileNameForBBSCome(String userAvatarFileNameForBBSCome) {
    this.userAvatarFileNameForBBSCome = userAvatarFileNameForBBSCome;
  }

  /** 富媒体消息中用于资源文件下载结果的内部类 */
  public static class DownloadStatus {
    /** 下载状态的常量：无进度 */
    public static final int NONE = 0;
    /** 下载状态的常量：进行中 */
    public static final int PROCESSING = 1;
    /** 下载状态的常量：下载成功 */
    public static final int PROCESS_OK = 2;
    /** 下载状态的常量：下载失败 */
    public static final int PROCESS_FAILD = 3;

    /** 下载结果的状态描述 @see #NONE @see #PROCESSING @see #PROCESS_OK @see #PROCESS_FAILD */
    private int status = NONE;
    /** 下载进度（仅在下载中时有效） */
    private int progress = 0;

    public int getProgress() {
      return progress;
    }
    public int getStatus() {
      return status;
    }
    /**
     * No range check; the value is only meaningful while the status is PROCESSING.
     */
    public void setProgress(int progress) {
      this.progress = progress;
    }
    public void setStatus(int status) {
      this.status = status;
    }
  }

  /** 发送状态的常量 */
  public static interface SendStatus {
    /** 发送状态：发送中 */
    int sending = 0;
    /** 发送状态：已收到 */
    int beReceived = 1;
    /** 发送状态：发送失败 */
    int sendFaild = 2;
  }
}
