/*
 * Declares an empty abstract subtype of AbstractMoreUIWrapper for concrete classes to extend.
 */
package com.renvovan.rainbowchat.logic.chat_friend.impl;

import com.renvovan.rainbowchat.logic.chat_root.impl.AbstractMoreUIWrapper;

public abstract class MoreUIWrapperX extends AbstractMoreUIWrapper
{}
