/*
 * Keeps one static MediaPlayer. play() releases it, prepares a new one asynchronously from the URL
 * and starts it once it is ready.
 */
package com.normeno.app.ykq.widget;

import android.media.MediaPlayer;

/**
 * Plays one voice note at a time from its URL. The listener hears when playback ends, fails or can't start.
 */
public class VoicePlayer {

    private static MediaPlayer player;

    public static void play(String url, MediaPlayer.OnCompletionListener listener) {
        // Any earlier player is released first, so only one plays at a time. Its completion
        // listener is not called.
        stop();
        MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        // Without an error listener a failed playback also ends here.
        mediaPlayer.setOnCompletionListener(mp -> {
            // Release is skipped if a newer play() has already replaced player, because that
            // call's stop() has already released this one.
            if (player == mp) {
                stop();
            }
            listener.onCompletion(mp);
        });
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // If setDataSource or prepareAsync throws, the player is released at once and the
            // failure is reported as a completion.
            stop();
            listener.onCompletion(mediaPlayer);
        }
    }

    public static void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
