package com.renvovan.rainbowchat.im.dto;

/**
 * 聊天消息的类型（消息体中的ty字段）。MsgTypeRegistry按声明顺序为每个常量编排列表的itemType，
 * 所以这里只放int常量。
 */
public interface MsgType
{
	/** 文本（含表情） */
	int TYPE_TEXT = 0;
	/** 图片 */
	int TYPE_IMAGE = 1;
	/** 语音留言 */
	int TYPE_VOICE = 2;
	/** 赠送礼物 */
	int TYPE_GIFT$SEND = 3;
	/** 索要礼物 */
	int TYPE_GIFT$GET = 4;
	/** 大文件 */
	int TYPE_FILE = 5;
	/** 短视频 */
	int TYPE_SHORTVIDEO = 6;
	/** 名片 */
	int TYPE_CONTACT = 7;
	/** 位置 */
	int TYPE_LOCATION = 8;
	/** 系统提示 */
	int TYPE_SYSTEAM$INFO = 90;
}
