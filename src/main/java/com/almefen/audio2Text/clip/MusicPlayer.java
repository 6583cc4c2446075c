/*
 * Wraps one shared static MediaPlayer so callers can play an audio file from a millisecond offset,
 * pause, resume and stop it, and receive progress and completion callbacks. Both play methods
 * prepare the file asynchronously. Once it is prepared, they seek to the offset, start playback
 * and begin progress reporting. The static progressFlag is the shared switch that keeps the
 * progress loops running. The run task, when a caller posts it with endProgress set, checks the
 * position every 300 ms and ends playback once it reaches endProgress.
 */
package com.almefen.audio2Text.clip;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

public class MusicPlayer {
	/**
	 * Position in milliseconds at which run ends playback. A value of 0 turns the check off and
	 * stops run from posting itself again.
	 */
	public static long endProgress;
	private static onCompletionListener mOnCompletionListener;
	private static OnProgressListener mProgressListener;
	private static MediaPlayer mediaPlayer;
	private static boolean progressFlag = true;
	/**
	 * Declared volatile so that the loop in mProgressRun sees a newer thread replace it and exits.
	 * Only the most recently assigned thread keeps reporting.
	 */
	private static volatile Thread mProgressThread;
	public static Handler handler = new Handler();
	public static Runnable run = new Runnable() {

		@Override
		public void run() {
			// While endProgress is nonzero, run posts itself again every 300 ms. For example, with
			// endProgress 5000 and a position of 5100, run resets the player and fires the
			// completion listener.
			if (MusicPlayer.endProgress != 0) {
				if (MusicPlayer.getMediaPlayer() != null && MusicPlayer.getMediaPlayer().isPlaying()) {
					if (MusicPlayer.getMediaPlayer().getCurrentPosition() >= MusicPlayer.endProgress) {
						MusicPlayer.reset();
						if (MusicPlayer.mOnCompletionListener != null) {
							MusicPlayer.mOnCompletionListener.onCompletion();
						}
						handler.removeCallbacks(run);
					}
				}
				handler.postDelayed(run, 300);
			}
		}
	};

	/**
	 * Posted through handler, so the progress callback runs on the handler's thread rather than on
	 * the posting thread.
	 */
	private static Runnable mProgressRunable = new Runnable() {
		public void run() {
			if (mProgressListener != null && mediaPlayer != null) {
				mProgressListener.onProgress(mediaPlayer.getCurrentPosition());
			}
		}
	};

	private static Runnable mProgressRun = new Runnable() {
		public void run() {
			// The loop ends when progressFlag is cleared or when play2 has assigned a different
			// thread to mProgressThread.
			while (progressFlag && Thread.currentThread() == mProgressThread) {
				try {
					Thread.sleep(300);
					if (mProgressListener != null && mediaPlayer != null) {
						mProgressListener.onProgress(mediaPlayer.getCurrentPosition());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
	};

	public static MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}

	public static void setMediaPlayer(MediaPlayer mediaPlayer) {
		MusicPlayer.mediaPlayer = mediaPlayer;
	}

	/**
	 * Reuses any existing player and resets it first, because setDataSource needs a player in the
	 * idle state.
	 */
	public static void play(Context context, String filePath, final int progress) {
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
		mediaPlayer.reset();
		try {
			mediaPlayer.setDataSource(filePath);
			mediaPlayer.prepareAsync();
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				public void onPrepared(MediaPlayer mp) {
					if (progress != 0) {
						mediaPlayer.seekTo(progress);
					}
					mediaPlayer.start();
					mediaPlayer.setLooping(false);
					new Thread() {
						public void run() {
							// Keeps posting mProgressRunable with a 1000 ms delay for as long as
							// progressFlag stays true and a listener is set.
							while (MusicPlayer.progressFlag) {
								if (mProgressListener != null) {
									handler.postDelayed(mProgressRunable, 1000);
								}
							}
						}
					}.start();
				}
			});

			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer arg0) {
					MusicPlayer.stop();
					if (mOnCompletionListener != null) {
						mOnCompletionListener.onCompletion();
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void play2(Context context, String filePath, final int progress) {
		// Clearing the flag briefly, together with the new mProgressThread assigned in onPrepared,
		// makes any earlier progress loop stop at its next check.
		progressFlag = false;
		try {
			Thread.sleep(100);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		progressFlag = true;
		// play2 always releases the previous player and builds a fresh one.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		mediaPlayer = null;
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.reset();
		}
		try {
			mediaPlayer.setDataSource(filePath);
			mediaPlayer.prepareAsync();
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				public void onPrepared(MediaPlayer mp) {
					if (progress != 0) {
						mediaPlayer.seekTo(progress);
					}
					mediaPlayer.start();
					mediaPlayer.setLooping(false);
					mProgressThread = new Thread(mProgressRun);
					mProgressThread.start();
				}
			});

			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer arg0) {
					MusicPlayer.reset();
					if (mOnCompletionListener != null) {
						mOnCompletionListener.onCompletion();
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setOnCompletionListener(onCompletionListener onCompletionListener) {
		MusicPlayer.mOnCompletionListener = onCompletionListener;
	}

	public static void setProgressListener(OnProgressListener progressListener) {
		MusicPlayer.mProgressListener = progressListener;
	}

	public static void reStart() {
		progressFlag = true;
		if (mediaPlayer != null) {
			mediaPlayer.start();
		}
	};

	public static void pause() {
		progressFlag = false;
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	};

	/**
	 * Releases the player and sets it to null so the next play call creates a new one. Listeners
	 * receive a progress of 0, and progressFlag is set back to true only when a listener is set.
	 */
	public static void stop() {
		progressFlag = false;
		if (handler != null) {
			handler.removeCallbacks(run);
		}
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (mProgressListener != null) {
			mProgressListener.onProgress(0);
			progressFlag = true;
		}
	}

	/**
	 * Sets the flag and returns the player to idle only when it is playing. The player object
	 * itself is kept for reuse.
	 */
	public static void reset() {
		progressFlag = true;
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.reset();
		}
	}

	public static void resetFlag(boolean progressFlag) {
		MusicPlayer.progressFlag = progressFlag;
	}

	public interface OnProgressListener {
		void onProgress(long progress);
	}

	public interface onCompletionListener {
		void onCompletion();
	}
}
