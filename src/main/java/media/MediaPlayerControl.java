/*
 * Contract for a media player. It covers transport control, playback flags and state queries,
 * choosing a source and a track, prepare and release, and the renderer and image target it draws
 * to. Nested listener interfaces carry playback, buffer, size and volume events.
 */
package media;

import render.Renderer;
import source.MediaSource;

public interface MediaPlayerControl {

    void start();

    void pause();

    void seekTo(long positionMs);

    void seekOffset(long deltaMs);

    void setRepeatMode(boolean enableRepeat, int repeatType);

    void setLooping(boolean looping);

    void setMuted(boolean muted);

    void setVolume(boolean on);

    void setSpeed(long speed);

    void setPlayWhenReady(boolean ready);

    boolean isPlaying();

    boolean isPrepared();

    boolean isBuffering();

    boolean isEnded();

    boolean isSeeking();

    long getPosition();

    long getDuration();

    long getBufferedPosition();

    long getVolume();

    int getState();

    void setSource(MediaSource source);

    boolean setTrack(MediaSource track);

    int getCurrentIndex();

    void prepare();

    void release();

    void setPrepared(boolean prepared);

    Renderer getRenderer();

    ImageTarget getTarget();

    void addSizeListener(SizeChangeListener listener);

    void addVolumeListener(VolumeListener listener);

    void addBufferListener(BufferListener listener);

    /**
     * Add methods are declared here for size, volume and buffer listeners, but none for this one.
     */
    interface PlaybackListener {
        void onStart();
        void onPause();
        void onResume();
        void onStop();
        void onProgress(long currentMs, long totalMs);
    }

    interface BufferListener {
        void onBufferStart();
        void onBufferUpdate(long bufferedMs, int partialPercent);
        void onBufferRange(long begin, long end);
        void onBufferChunk(long timeMs, int offset);
    }

    interface SizeChangeListener {
        void onSizeChanged(int previous, int position);
    }

    interface VolumeListener {
        void onToggle(boolean on);
    }
}
