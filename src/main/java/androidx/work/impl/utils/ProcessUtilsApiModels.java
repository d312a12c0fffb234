/*
 * Holds static pass-throughs that build platform objects or forward one call with its arguments
 * unchanged, plus empty methods; no state is shared and no call order is needed.
 */
package androidx.work.impl.utils;

import android.app.Notification;
import android.app.job.JobInfo;
import android.media.MediaCodec;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;

import androidx.work.impl.foreground.SystemForegroundService;

import dalvik.system.DelegateLastClassLoader;

/**
 * Static wrappers that construct or call platform APIs which may be newer than the minimum SDK.
 */
public final class ProcessUtilsApiModels {
   public static JobInfo.TriggerContentUri newTriggerContentUri(Uri uri, int flags) {
      return new JobInfo.TriggerContentUri(uri, flags);
   }


   /**
    * Arguments give a repeating encryption pattern, for example (1, 9) encrypts one block and then
    * leaves nine clear before repeating.
    */
   public static MediaCodec.CryptoInfo.Pattern newPattern(int blocksToEncrypt, int blocksToSkip) {
      return new MediaCodec.CryptoInfo.Pattern(blocksToEncrypt, blocksToSkip);
   }


   public static PlaybackMetrics.Builder newPlaybackMetricsBuilder() {
      return new PlaybackMetrics.Builder();
   }


   /**
    * The type picks which kind of track changed (audio, video or text) and is fixed for the
    * builder.
    */
   public static TrackChangeEvent.Builder newTrackChangeEventBuilder(int type) {
      return new TrackChangeEvent.Builder(type);
   }


   /**
    * The returned loader searches dexPath before delegating to parent, the reverse of the usual
    * parent-first order.
    */
   public static DelegateLastClassLoader newDelegateLastClassLoader(String dexPath, ClassLoader parent) {
      return new DelegateLastClassLoader(dexPath, parent);
   }


   // Intentionally empty.
   public static void doNothing() {
   }


   /**
    * The type argument is a bitmask of foreground service type flags passed to the service as
    * given.
    */
   public static void startForeground(SystemForegroundService service, int id, Notification notification, int foregroundServiceType) {
      service.startForeground(id, notification, foregroundServiceType);
   }


   // Intentionally empty.
   public static void noOp() {
   }


   // Intentionally empty.
   public static void stub() {
   }
}
