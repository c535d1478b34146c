// Stand-in for the Hyphenate IM SDK 3.x (com.hyphenate.chat.EMMucSharedFile): a group shared file (the
// cloud stand-in has none; the type is needed by EMGroupChangeListener).
package com.hyphenate.chat;

public class EMMucSharedFile {
}
