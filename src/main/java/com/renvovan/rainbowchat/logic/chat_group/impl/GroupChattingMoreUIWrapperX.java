/*
 * Abstract subtype of AbstractMoreUIWrapper for group chat that adds no members of its own.
 */
package com.renvovan.rainbowchat.logic.chat_group.impl;

import com.renvovan.rainbowchat.logic.chat_root.impl.AbstractMoreUIWrapper;

public abstract class GroupChattingMoreUIWrapperX extends AbstractMoreUIWrapper {
}
