package app.cache;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

@Entity
public class ServerEntity {
    /**
     * 自动生成主键id
     */
    @PrimaryKey(autoGenerate = true)
    public int recordId;
    @ColumnInfo
    public String sessionId;//会话id
    /**
     * 标题
     */
    @ColumnInfo
    public String title;

    /**
     * 内容
     */
    @ColumnInfo
    public String content;

    /**
     * 发送者id
     */
    @ColumnInfo
    public String senderId;

    /**
     * 接收者id
     */
    @ColumnInfo
    public String receiverId;

    /**
     * 发送时间
     */
    @ColumnInfo
    public String sendTime;

    /**
     * 消息类型
     */
    @ColumnInfo
    public String msgType;

    /**
     * 扩展字段
     */
    @ColumnInfo
    public String extra;

    /**
     * 消息处理状态
     */
    @ColumnInfo
    public String status;

    /**
     * Compares by value with an exact class match, so a subclass instance never equals a
     * ServerEntity; recordId takes no part, so a stored row and an unsaved copy of the same
     * message can compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ServerEntity.class != o.getClass()) return false;
        ServerEntity that = (ServerEntity) o;
        return
                Objects.equals(title, that.title) &&
                Objects.equals(content, that.content) &&
                Objects.equals(senderId, that.senderId) &&
                Objects.equals(receiverId, that.receiverId) &&
                Objects.equals(sendTime, that.sendTime) &&
                Objects.equals(msgType, that.msgType) &&
                Objects.equals(extra, that.extra) &&
                Objects.equals(status, that.status);
    }

    /**
     * Objects.hash accepts null fields; recordId is left out here as well.
     */
    @Override
    public int hashCode() {
        return Objects.hash(sessionId, title, content, senderId, receiverId,
                sendTime, msgType, extra, status);
    }

    public ServerEntity(String sessionId, String title, String content, String senderId,
                        String receiverId, String sendTime, String msgType, String extra,
                        String status) {
        this.sessionId = sessionId;
        this.title = title;
        this.content = content;
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.sendTime = sendTime;
        this.msgType = msgType;
        this.extra = extra;
        this.status = status;
    }

    public ServerEntity() {
    }
}
