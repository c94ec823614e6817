/*
 * A PoiItem subclass that also carries a ready-made location text in the public locationContent
 * field; the list adapter shows and returns that text instead of joining the province, city, area
 * and snippet.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendlocation.impl;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

/**
 * 附加了位置内容的PoiItem子类实现.
 * <p>
 * 说明：此类只为位置消息服务，其内部冗余定义了位置文本内容（经纬度和名称等信息全是PoiItem类中已有属性，
 * 此处无需赘余），使用者不必自己再用"拼接"的方式去组织位置文本内容，直接读取此类的字段即可.
 */
public class GetLocationPOIEntity extends PoiItem
{
    /**
     * 经纬度地址文本内容（纯文本）。
     */
    public String locationContent = null;

    /**
     * Passes all four values unchanged to PoiItem and leaves locationContent null until a caller
     * sets it.
     */
    public GetLocationPOIEntity(String poiId, LatLonPoint point, String title,
                                String snippet) {
        super(poiId, point, title, snippet);
    }
}
