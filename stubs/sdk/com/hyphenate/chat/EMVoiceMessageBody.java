// Stand-in for the Hyphenate/Easemob chat SDK (com.hyphenate.chat.EMVoiceMessageBody); written from the app's callers.
package com.hyphenate.chat;

import java.io.File;

/**
 * Body of a voice message; the length is in seconds.
 */
public class EMVoiceMessageBody extends EMFileMessageBody {

    private final int length;

    public EMVoiceMessageBody(File voiceFile, int length) {
        super(voiceFile == null ? null : voiceFile.getPath());
        this.length = length;
    }

    public int getLength() {
        return length;
    }
}
