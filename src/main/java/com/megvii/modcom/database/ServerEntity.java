/*
 * Room maps each instance to a row of the Server table holding eight addresses. equals and
 * hashCode use only those eight URL fields, so two rows that differ only in id or serverName count
 * as equal.
 */
package com.megvii.modcom.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * 服务器环境（表Server）：一组接口地址，设置界面可切换到其中一个。
 */
@Entity(tableName = "Server")
public class ServerEntity {
    /** 自动生成的主键id，0表示尚未分配 */
    @PrimaryKey(autoGenerate = true)
    public int id;
    /** 环境名称 */
    public String serverName;
    public String middleUrl;
    public String jinyuUrl;
    public String messageBoxUrl;
    public String abstractDeviceUrl;
    public String imageUrl;
    public String webUrl;
    public String imUrl;
    public String imTCPUrl;

    /**
     * Room builds rows through this no-argument constructor and then fills the public fields.
     */
    public ServerEntity() {
    }

    /**
     * Leaves id at 0, so inserting the object lets Room assign a fresh key.
     */
    public ServerEntity(String serverName, String middleUrl, String jinyuUrl, String messageBoxUrl,
                        String abstractDeviceUrl, String imageUrl, String webUrl, String imUrl,
                        String imTCPUrl) {
        this.serverName = serverName;
        this.middleUrl = middleUrl;
        this.jinyuUrl = jinyuUrl;
        this.messageBoxUrl = messageBoxUrl;
        this.abstractDeviceUrl = abstractDeviceUrl;
        this.imageUrl = imageUrl;
        this.webUrl = webUrl;
        this.imUrl = imUrl;
        this.imTCPUrl = imTCPUrl;
    }

    /** 同一组接口地址即同一环境（名称与id不计），列表据此标出当前环境。 */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the classes must match exactly, a subclass instance is never equal to a
        // ServerEntity.
        if (o == null || ServerEntity.class != o.getClass()) return false;
        ServerEntity that = (ServerEntity) o;
        return Objects.equals(middleUrl, that.middleUrl) &&
                Objects.equals(jinyuUrl, that.jinyuUrl) &&
                Objects.equals(messageBoxUrl, that.messageBoxUrl) &&
                Objects.equals(abstractDeviceUrl, that.abstractDeviceUrl) &&
                Objects.equals(imageUrl, that.imageUrl) &&
                Objects.equals(webUrl, that.webUrl) &&
                Objects.equals(imUrl, that.imUrl) &&
                Objects.equals(imTCPUrl, that.imTCPUrl);
    }

    @Override
    public int hashCode() {
        // Uses the same eight fields as equals, so equal environments hash alike: id 1 named test
        // and id 7 named prod with identical URLs give the same hash.
        return Objects.hash(middleUrl, jinyuUrl, messageBoxUrl, abstractDeviceUrl, imageUrl, webUrl, imUrl, imTCPUrl);
    }
}
