/*
 * Abstract subtype of AbstractMoreUIWrapper for the guest chat package, with no members of its
 * own.
 */
package com.renvovan.rainbowchat.logic.chat_guest;

import com.renvovan.rainbowchat.logic.chat_root.impl.AbstractMoreUIWrapper;

public abstract class TMoreUIWrapperX extends AbstractMoreUIWrapper {
}
