/*
 * Media completion listener for the chat history screen: when playback ends while the static
 * playing flag is set, it resets that shared playing state through resetPlaying.
 */
package com.solderia.smile;

import android.media.MediaPlayer;

final class AutoPlayCompletionListener implements MediaPlayer.OnCompletionListener {
    final ChatMsgHistoryActivity activity;

    AutoPlayCompletionListener(ChatMsgHistoryActivity chatMsgHistoryActivity) {
        this.activity = chatMsgHistoryActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        if (ChatMsgHistoryActivity.playing)
            ChatMsgHistoryActivity.resetPlaying();
    }
}
