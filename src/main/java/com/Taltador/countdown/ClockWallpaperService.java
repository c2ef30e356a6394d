/*
 * Runs the live wallpaper as a self-rescheduling draw loop on a main-looper Handler. Surface
 * callbacks keep the holder field current, and visibility changes start or cancel the loop. Each
 * draw locks the surface, rebuilds the clock's configuration from stored preferences, draws,
 * posts, and then queues the next frame one second later. Preferences are read again on every
 * frame, so a change saved elsewhere appears on the next frame without recreating the engine.
 */
package com.Taltador.countdown;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The live wallpaper. Each frame reads the "colours" preferences that MainActivity.setClockLw
 * writes, hands them to one AnalogClock and draws it on the wallpaper surface, about once a
 * second while the wallpaper is visible.
 */
public class ClockWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        // Each engine gets its own handler, clock and paint; only the stored preferences are
        // shared between engines.
        return new ClockWallpaperEngine();
    }

    private class ClockWallpaperEngine extends Engine {
        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * One fixed Runnable instance, so removeCallbacks can find and cancel the frame already
         * queued; a fresh lambda on each post would never match.
         */
        private final Runnable drawRunner = this::draw;
        /**
         * A single clock is reused for every frame and reconfigured by configure just before each
         * draw.
         */
        private final AnalogClock clock = new AnalogClock(ClockWallpaperService.this);
        private final Paint paint = new Paint();
        private SurfaceHolder holder;
        private boolean visible;

        @Override
        public void onVisibilityChanged(boolean visible) {
            // The flag is stored before draw runs because draw checks it to decide whether to
            // queue the next frame.
            this.visible = visible;
            if (visible) {
                draw();
            } else {
                handler.removeCallbacks(drawRunner);
            }
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            this.holder = holder;
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            this.holder = holder;
            draw();
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // With a null holder, draw skips locking a canvas but can still reschedule, so visible
            // is cleared as well.
            this.holder = null;
            visible = false;
            handler.removeCallbacks(drawRunner);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            handler.removeCallbacks(drawRunner);
        }

        private void draw() {
            // Cancelling first keeps at most one frame queued, even when draw is triggered both by
            // visibility and by a surface change.
            handler.removeCallbacks(drawRunner);
            // lockCanvas can return null; the frame is then skipped, but the loop still continues
            // while visible.
            Canvas canvas = holder == null ? null : holder.lockCanvas();
            if (canvas != null) {
                try {
                    configure(canvas.getWidth(), canvas.getHeight());
                    clock.draw(canvas);
                } finally {
                    // Done in finally so the surface is posted and unlocked even if configuring or
                    // drawing throws.
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            if (visible) {
                handler.postDelayed(drawRunner, 1000);
            }
        }

        private void configure(int width, int height) {
            // A key that was never saved reads as 0 here, so the clock can still draw before
            // anything is set.
            SharedPreferences prefs = getSharedPreferences("colours", MODE_PRIVATE);
            int colour1 = prefs.getInt("colour1", 0);
            int colour2 = prefs.getInt("colour2", 0);
            int colour3 = prefs.getInt("colour3", 0);
            boolean displayHandSec = PreferenceManager.getDefaultSharedPreferences(ClockWallpaperService.this)
                    .getBoolean(SettingsActivity.DISPLAY_HAND_SEC_KEY, true);
            // Today's date in the same dd-MM-yyyy form that is stored under "calendar" is used as
            // the fallback target date.
            String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
            // The centre is half of each side and the size is the shorter side: on a 400x600
            // canvas the centre is (200, 300) and the size is 400. The slider defaults 150 and 80
            // and the align defaults 50 and 50 are the same values that saving an untouched screen
            // stores.
            clock.config(width / 2f, height / 2f, Math.min(width, height), new Date(), paint,
                    new int[]{colour1, colour2, colour3}, displayHandSec, colour1, colour2,
                    prefs.getString("Uri", ""), colour3, prefs.getInt("font", 0),
                    prefs.getString("calendar", today), prefs.getInt("timeH", 0), prefs.getInt("timeM", 0),
                    prefs.getInt("slider1", 150), prefs.getInt("slider2", 80),
                    prefs.getInt("align1", 50), prefs.getInt("align2", 50),
                    prefs.getBoolean("checkBox", false), prefs.getBoolean("textFill", false),
                    prefs.getBoolean("textFill2", false), prefs.getBoolean("seconds", false),
                    prefs.getBoolean("battery", false), prefs.getBoolean("time", false),
                    prefs.getBoolean("uptime", false));
        }
    }
}
