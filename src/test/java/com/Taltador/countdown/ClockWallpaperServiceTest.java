/*
 * Drives the real settings screen to store preferences, then has the wallpaper engine draw frames
 * onto a proxy surface and reads back the strings the clock drew. Each lockCanvas call creates a
 * fresh 400x600 bitmap canvas and records it in frames, so the size of that list counts the draws.
 * Expected values that depend on the current time are computed both before and after the draw, and
 * either one is accepted.
 */
package com.Taltador.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.BatteryManager;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.widget.CheckBox;
import android.widget.TimePicker;

import com.applandeo.materialcalendarview.CalendarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClockWallpaperServiceTest {
    /**
     * One canvas per lockCanvas call, kept in draw order.
     */
    private final List<Canvas> frames = new ArrayList<>();
    /**
     * Only lockCanvas is answered; every other call on the holder, such as unlockCanvasAndPost,
     * returns null.
     */
    private final SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{SurfaceHolder.class}, (proxy, method, args) -> {
                if (method.getName().equals("lockCanvas")) {
                    frames.add(new Canvas(Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888)));
                    return frames.get(frames.size() - 1);
                }
                return null;
            });
    private WallpaperService.Engine engine;

    @Before
    public void startWallpaper() {
        // The engine starts out not visible, so nothing is drawn or queued until a surface change
        // or a visibility change.
        engine = Robolectric.setupService(ClockWallpaperService.class).onCreateEngine();
        // Supplies the holder without drawing; onSurfaceCreated does not trigger a frame.
        engine.onSurfaceCreated(holder);
    }

    /** Picks the date, 23:59 and the given boxes on the settings screen, then presses Set. */
    private static void set(int daysFromToday, int... boxes) throws Exception {
        // Each call builds a new activity, but the saved values persist in shared preferences, so
        // a later set replaces an earlier one.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, daysFromToday);
        ((CalendarView) activity.findViewById(R.id.calendar)).setDate(date);
        TimePicker timePicker = activity.findViewById(R.id.timePicker);
        timePicker.setHour(23);
        timePicker.setMinute(59);
        for (int box : boxes) {
            ((CheckBox) activity.findViewById(box)).setChecked(true);
        }
        // Pressing Set stores every value that the wallpaper reads.
        activity.findViewById(R.id.button).performClick();
    }

    /** Draws one frame and returns the texts on it. */
    private List<String> draw() {
        // onSurfaceChanged draws exactly one frame at once; while the engine is not visible, no
        // further frame is queued.
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 400, 600);
        return texts(frames.get(frames.size() - 1));
    }

    private static List<String> texts(Canvas canvas) {
        ShadowCanvas shadow = shadowOf(canvas);
        List<String> texts = new ArrayList<>();
        // The text history lists every drawText call on that canvas, in order.
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
            texts.add(shadow.getDrawnTextEvent(i).text);
        }
        return texts;
    }

    private static ZonedDateTime target(int daysFromToday) {
        // 23:59 on the chosen day, matching the time the set helper puts on the picker.
        return LocalDate.now().plusDays(daysFromToday).atTime(23, 59).atZone(ZoneId.systemDefault());
    }

    /** The days and the time left until 23:59 on the given day, drawn as the wallpaper does. */
    private static List<String> timeLeft(int daysFromToday, boolean seconds) {
        ZonedDateTime now = ZonedDateTime.now();
        ZonedDateTime target = target(daysFromToday);
        // Worked example: at 10:00, a target ten days ahead at 23:59 is 10 days 13h59m away,
        // giving "10" and "13:59"; a target three days back is 2 days 10h01m behind, giving "-2"
        // and "-10:01".
        Duration left = Duration.between(now, target);
        String sign = left.isNegative() ? "-" : "";
        left = left.abs();
        // Hours are taken modulo 24 because whole days are shown as a separate string.
        String time = sign + (left.toHours() % 24) + ":" + String.format("%02d", left.toMinutesPart());
        if (seconds) {
            time += ":" + String.format("%02d", left.toSecondsPart());
        }
        return List.of(String.valueOf(ChronoUnit.DAYS.between(now, target)), time);
    }

    private static void assertDrawnWhileNowIs(Object before, Object drawn, Object after) {
        // A second or minute boundary passing between the two reads cannot fail the check, since
        // the drawn value may match either side.
        assertTrue(drawn + " not between " + before + " and " + after, drawn.equals(before) || drawn.equals(after));
    }

    @Test
    public void countdownShowsTheDaysLeftAndTheTimeLine() throws Exception {
        set(10);
        // With only a date chosen, a single string is drawn, and for a date ten days ahead it is
        // 9.
        assertEquals(List.of("9"), draw());

        set(10, R.id.ToS);
        List<String> before = timeLeft(10, false);
        assertDrawnWhileNowIs(before, draw(), timeLeft(10, false));

        set(10, R.id.ToS, R.id.seconds);
        before = timeLeft(10, true);
        assertDrawnWhileNowIs(before, draw(), timeLeft(10, true));

        set(-3, R.id.ToS, R.id.seconds);
        before = timeLeft(-3, true);
        assertDrawnWhileNowIs(before, draw(), timeLeft(-3, true));
    }

    @Test
    public void countUpShowsTheDaysSinceTheDate() throws Exception {
        set(-5, R.id.countUp);
        // Count-up draws the days since the date, so five days back gives 5.
        assertEquals(List.of("5"), draw());

        set(-1, R.id.countUp, R.id.ToS);
        // Only the first drawn string, the day count, is compared; for yesterday at 23:59 it is
        // usually 0.
        String before = String.valueOf(ChronoUnit.DAYS.between(target(-1), ZonedDateTime.now()));
        assertDrawnWhileNowIs(before, draw().get(0), String.valueOf(ChronoUnit.DAYS.between(target(-1), ZonedDateTime.now())));
    }

    @Test
    public void clockShowsTheTimeNow() throws Exception {
        set(0, R.id.clock);
        DateTimeFormatter format = DateTimeFormatter.ofPattern("HH:mm:ss");
        String before = LocalTime.now().format(format);
        String drawn = draw().get(0);
        assertDrawnWhileNowIs(before, drawn, LocalTime.now().format(format));
    }

    @Test
    public void batteryShowsThePercentageOfTheStickyBatteryIntent() throws Exception {
        // Level 45 out of scale 50 is 45/50, which is drawn as 90%.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50));
        set(0, R.id.battery);
        assertEquals(List.of("90%"), draw());
    }

    @Test
    public void drawsBeforeAnythingIsSaved() throws Exception {
        // With no preferences stored at all, every default applies and the frame shows a single 0.
        assertEquals(List.of("0"), draw());
    }

    @Test
    public void redrawsEverySecondWhileVisibleWithTheLatestSet() throws Exception {
        set(10);
        // Becoming visible draws at once, so one frame exists before any time passes.
        engine.onVisibilityChanged(true);
        assertEquals(1, frames.size());
        set(-5, R.id.countUp);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, frames.size());
        assertEquals(List.of("5"), texts(frames.get(1)));

        engine.onVisibilityChanged(false);
        // Hiding the wallpaper cancels the queued frame, so no frames appear over five seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2, frames.size());

        engine.onVisibilityChanged(true);
        // Becoming visible draws frame three, then destroying the surface cancels the queued frame
        // and clears visible, so no more follow.
        engine.onSurfaceDestroyed(holder);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(3, frames.size());
    }
}
