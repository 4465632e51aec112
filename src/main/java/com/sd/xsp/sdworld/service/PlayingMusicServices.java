/*
 * A started service that owns one looping MediaPlayer for the bg_music track. Each start command
 * reads the int extra type and either plays, pauses or stops. The player is created lazily on the
 * first play and released on stop. mediaPlayer is the only state: null before the first play and
 * after a stop.
 */
package com.sd.xsp.sdworld.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.sd.xsp.sdworld.MainActivity;
import com.sd.xsp.sdworld.R;
import com.sd.xsp.sdworld.activity.Myapplication;

/**
 * Background music. The "type" extra: MainActivity.PLAT_MUSIC plays (looping), PAUSE_MUSIC pauses,
 * STOP_MUSIC stops.
 */
public class PlayingMusicServices extends Service {
    private MediaPlayer mediaPlayer;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; commands arrive only through start intents.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // An intent without type yields -1, and a value matching no case changes nothing.
        switch (intent.getIntExtra("type", -1)) {
            case MainActivity.PLAT_MUSIC://播放
                // The player is made once and then reused, so a play command after a pause resumes
                // the track rather than restarting it.
                if (mediaPlayer == null) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.bg_music);
                    mediaPlayer.setLooping(true);
                }
                // Skipping start while already playing means a repeated play command leaves
                // playback undisturbed.
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
                // The flag is set on every play command, even when nothing new starts.
                Myapplication.music = true;
                break;
            case MainActivity.PAUSE_MUSIC://暂停
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                break;
            case MainActivity.STOP_MUSIC://停止
                // release frees the player, and nulling it lets a later play command create a
                // fresh one.
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                stopSelf();
                break;
        }
        // START_NOT_STICKY: if the process is killed, the system does not restart the service with
        // a null intent.
        return START_NOT_STICKY;
    }
}
