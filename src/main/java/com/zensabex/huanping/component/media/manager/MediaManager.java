/*
 * Plays one audio source at a time through a single static MediaPlayer shared by all callers.
 * Either playAudio variant creates the player or resets the existing one, then prepares and starts
 * it. The path variant prepares synchronously and releases the player on completion; the Context
 * variant prepares asynchronously and starts in onPrepared. pause, resume, stop and release act on
 * whichever player is current, and the getters return 0 when there is none.
 */
package com.zensabex.huanping.component.media.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.zensabex.huanping.common.utils.ArithUtils;

import java.io.IOException;

/**
 * @describe  音频工具类
 */
public class MediaManager {
    /**
     * Null until the first playAudio and again after release; every static method checks it before
     * use.
     */
    private static MediaPlayer mp;
    /**
     * Set only by pause and cleared only by resume, so resume restarts playback only after a pause
     * made through this class.
     */
    private static boolean isPause;

    /**
     * 播放声音
     */
    public static void playAudio(String path, final onPlayingListener listener) {
        if (mp == null) {
            mp = new MediaPlayer();
            mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mp.reset();
                    // Returning false makes MediaPlayer call the OnCompletionListener next, which
                    // in this variant also releases the player.
                    return false;
                }
            });
        } else {
            // reset returns a reused player to the idle state, which setDataSource requires.
            mp.reset();
        }
        // prepare blocks the calling thread until the source is ready; an IOException is only
        // printed, so playback silently does not start.
        try {
            // 设置音频文件类型
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // 设置监听回调
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The player is released and the field nulled before the listener runs, so
                    // getDuration and getCurrentPosition return 0 inside the callback.
                    release();
                    listener.onCompletion(mp);
                }
            });
            mp.setOnBufferingUpdateListener(listener);
            // 设置数据源
            mp.setDataSource(path);
            // 准备播放
            mp.prepare();
            // 开始播放
            mp.start();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /*
     * 播放声音
     */
    public static void playAudio(Context context, String path, final onPlayingListener listener) {
        if (mp == null) {
            // A new player starts in the idle state, ready for setDataSource.
            mp = new MediaPlayer();
            mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mp.reset();
                    // 如果方法回调执行true 则表示该error事件已经被处理
                    // 如果方法回调执行false或者没有注册该error事件监听器,会调用OnCompletionListener
                    return false;
                }
            });
        } else {
            mp.reset();
        }
        try {
            // 设置音频文件的类型,此处是音乐
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //播放设置本地资源播放
            mp.setDataSource(context, Uri.parse(path));
            // Unlike the path variant, completion goes straight to the listener without releasing,
            // so the player stays allocated until release is called.
            mp.setOnCompletionListener(listener);
            mp.setOnBufferingUpdateListener(listener);
            // start runs once asynchronous preparation has finished.
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    player.start();
                }
            });
            //异步进行资源准备
            mp.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /*
     * 停止当前播放
     */
    public static void stop() {
        if (mp != null) {
            // Leaves the player in the stopped state; a later playAudio resets it before reuse.
            // isPause is not cleared here.
            mp.stop();
        }
    }

    /**
     * 暂停播放
     */
    public static void pause() {
        // The isPlaying check keeps pause from being called on a player that is idle or already
        // paused.
        if (mp != null && mp.isPlaying()) {
            mp.pause();
            isPause = true;
        }
    }

    /**
     * 恢复播放
     */
    public static void resume() {
        if (mp != null && isPause) {
            mp.start();
            isPause = false;
        }
    }

    /**
     * 释放资源
     */
    public static void release() {
        if (mp != null) {
            // Resetting before release stops any playback; nulling the field makes the next
            // playAudio build a new player.
            mp.reset();
            mp.release();
            mp = null;
        }
    }

    /**
     * Bundles the MediaPlayer callbacks with onTimeChange; the playAudio methods register only its
     * completion and buffering callbacks.
     */
    public interface onPlayingListener extends
            MediaPlayer.OnCompletionListener,
            MediaPlayer.OnBufferingUpdateListener,
            MediaPlayer.OnPreparedListener,
            MediaPlayer.OnErrorListener {
        void onTimeChange(MediaPlayer player);
    }

    public static int getDuration() {
        // Milliseconds from MediaPlayer, or 0 when no player exists.
        return mp != null ? mp.getDuration() : 0;
    }

    public static int getCurrentPosition() {
        return mp != null ? mp.getCurrentPosition() : 0;
    }

    public static double getCurrentProgress() {
        // Returns a percentage built from the ratio given by ArithUtils.div times 100; a duration
        // of 0 or -1 (unknown) gives 0.00, so no division is attempted.
        return (mp != null && mp.getDuration() > 0) ? ArithUtils.div(mp.getCurrentPosition(), mp.getDuration()) * 100 : 0.00;
    }
}
