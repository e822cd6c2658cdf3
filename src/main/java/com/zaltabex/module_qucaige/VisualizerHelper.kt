package com.zaltabex.module_qucaige

import android.content.Context
import android.media.MediaPlayer
import android.media.audiofx.Visualizer

import com.blankj.utilcode.util.LogUtils

class VisualizerHelper {
    private var visualizer: Visualizer? = null
    private var mediaPlayer: MediaPlayer? = null
    private var isPause = false

    /**
     * Plays a raw resource; the player is released and cleared when playback completes, which does
     * not happen while looping.
     */
    fun playMusic(
        context: Context,
        pathResid: Int,
        isLooper: Boolean = true,
        onCompletionListener: MediaPlayer.OnCompletionListener? = null,
        onDataCaptureListener: Visualizer.OnDataCaptureListener? = null,
    ) {
        // An earlier player is stopped and released first, with its Visualizer.
        stopMusic()
        // create() prepares synchronously, so start() can follow at once.
        MediaPlayer.create(context, pathResid).apply {
            // Stored before the Visualizer is set up, so it binds to this player's session.
            mediaPlayer = this
            isLooping = isLooper

            setOnCompletionListener {
                onCompletionListener?.onCompletion(it)
                release()
                releaseVisualizer()
                mediaPlayer = null
            }
            start()

            onDataCaptureListener?.run {
                initVisualizer(this)
            }
        }
    }

    fun playMusic(
        path: String,
        isLooper: Boolean = true,
        onCompletionListener: MediaPlayer.OnCompletionListener? = null,
        onErrorListener: MediaPlayer.OnErrorListener? = null,
        onDataCaptureListener: Visualizer.OnDataCaptureListener? = null,
    ) {
        LogUtils.d("$isPause" + "播放音乐" + path)
        //暂停后重新开始
        if (isPause) {
            mediaPlayer?.start()
            isPause = false
            return
        }

        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }

        mediaPlayer?.run {
            // Back to the idle state, where a player that is still loading an earlier song can
            // take a new source.
            reset()
            isLooping = isLooper
            // A source that cannot be opened is reported as an error and not prepared.
            runCatching {
                setDataSource(path)
            }.onFailure {
                onErrorListener?.onError(this, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO)
                return
            }
            // Preparing is async, so playback starts in the prepared listener, not here.
            prepareAsync()
            setOnCompletionListener {
                // A looping player never completes, so with isLooper it is never released here.
                if (!isLooper) {
                    isPause = false
                    onCompletionListener?.onCompletion(it)
                    release()
                    releaseVisualizer()
                    mediaPlayer = null
                }
            }
            setOnPreparedListener {
                this.start()
            }
            onDataCaptureListener?.run {
                initVisualizer(this)
            }
            onErrorListener?.run {
                setOnErrorListener(this)
            }
        }
    }

    fun stopMusic() {
        LogUtils.d("停止音乐")
        isPause = false
        mediaPlayer?.run {
            stop()
            release()
        }
        mediaPlayer = null
        releaseVisualizer()
    }

    fun pauseMusic() {
        LogUtils.d("暂停音乐")
        // Only a player that exists is paused; with none, the next play starts a new one.
        isPause = mediaPlayer != null
        mediaPlayer?.run {
            pause()
        }
    }

    fun getCurrentPosition(): Long {
       // Milliseconds to whole seconds, e.g. 2750 ms gives 2; 0 when there is no player.
       return (mediaPlayer?.currentPosition ?: 0) / 1000L
    }

    val isPlaying:Boolean
        get() = mediaPlayer?.run {
            isPlaying
        } ?: kotlin.run {
            false
        }

    /**
     * 初始化 Visualizer
     */
    private fun initVisualizer(dataCaptureListener: Visualizer.OnDataCaptureListener) {
        // An existing Visualizer is only re-enabled and keeps its first listener; a new listener
        // is ignored.
        if (visualizer != null) {
            visualizer?.enabled = true
            return
        }

        // Falls back to session 0 when there is no player.
        visualizer = Visualizer(mediaPlayer?.audioSessionId ?: 0)
        visualizer?.run {
            //设置需要转换的音乐内容长度
            this.captureSize = Visualizer.getCaptureSizeRange()[1]
            //四个参数的注释
            //1.Visualizer.OnDataCaptureListener： 用来 Visualizer 录制到的音乐数据，第一个回调是表示波形，第二个是表示快速傅里叶转换，通过这个类可以的到当前播放音乐的数据
            //2.采集速率：这里取最大采集速率的一半
            //3.waveForm：是否回调波形数据，这里为假
            //4.fft：是否回调快速傅里叶转换数据，这里为真
            this.setDataCaptureListener(
                dataCaptureListener,
                Visualizer.getMaxCaptureRate() / 2,
                false,
                true
            )
            //设置启用频谱能量线的更新
            this.enabled = true
        }
    }

    /**
     * 释放 Visualizer
     */
    private fun releaseVisualizer() {
        // Disabled before release; the field is cleared so the next capture request builds a new
        // one.
        visualizer?.run {
            enabled = false
            release()
        }
        visualizer = null
    }

}
