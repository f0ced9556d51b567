// Stand-in for the Hyphenate/Easemob chat SDK (com.hyphenate.chat.EMMessageBody); written from the app's callers.
package com.hyphenate.chat;

/**
 * Content of a message; one subclass per message type.
 */
public abstract class EMMessageBody {
}
