/*
 * Stand-in for AndEngine's Engine: no renderer, only the update loop. A Handler on the main Looper
 * posts itself every 1/60 s while the engine runs, so the host's clock drives the frames.
 */
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class Engine {
	private static final long FRAME_MILLIS = 1000 / 60;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final ConcurrentLinkedQueue<Runnable> mUpdateThreadRunnables = new ConcurrentLinkedQueue<Runnable>();
	private final IUpdateHandler mUpdateHandler;
	private boolean mRunning;
	private long mLastTick;

	/**
	 * @param pUpdateHandler what each frame runs, after the queued update-thread runnables
	 */
	public Engine(IUpdateHandler pUpdateHandler) {
		mUpdateHandler = pUpdateHandler;
	}

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			if (!mRunning) {
				return;
			}
			long now = SystemClock.uptimeMillis();
			float secondsElapsed = (now - mLastTick) / 1000f;
			mLastTick = now;
			Runnable runnable;
			while ((runnable = mUpdateThreadRunnables.poll()) != null) {
				runnable.run();
			}
			mUpdateHandler.onUpdate(secondsElapsed);
			if (mRunning) {
				mHandler.postDelayed(this, FRAME_MILLIS);
			}
		}
	};

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTick = SystemClock.uptimeMillis();
			mHandler.postDelayed(mTick, FRAME_MILLIS);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	public void runOnUpdateThread(Runnable pRunnable) {
		mUpdateThreadRunnables.add(pRunnable);
	}
}
