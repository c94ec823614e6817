/*
 * Inherits every GroupEntity field and accessor and adds only the inviter's nickname. That field
 * has no setter and is filled by parsing.
 */
package com.renvovan.rainbowchat.im.dto;

import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;

/**
 * 服务端通知“我被邀请进了群”的指令内容：群的信息（同GroupEntity的JSON字段）加上邀请人的昵称
 * initveBeNickName。
 */
public class CMDBody4MyselfBeInvitedGroupResponse extends GroupEntity
{
	private static final long serialVersionUID = 1L;

	/** 邀请人的昵称 */
	private String initveBeNickName = null;

	public String getInitveBeNickName() { return initveBeNickName; }
}
