/*
 * Opens the settings screen under Robolectric, works its widgets, presses Set and checks what
 * lands in the "colours" preferences, or which dialog, intent or toast follows. Preferences
 * written in one step of a test stay in place for its later steps, which is how each check reads
 * what Set stored. The wallpaper picker and settings entry tests look only at the intent that was
 * started, never at a real wallpaper.
 */
package com.Taltador.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.applandeo.materialcalendarview.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    private MainActivity open() {
        // setup runs create, start and resume, so the layout and its listeners are ready; the
        // field keeps the activity for click.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private static SharedPreferences prefs() {
        // The same preference file the wallpaper reads on every frame.
        return RuntimeEnvironment.getApplication().getSharedPreferences("colours", Context.MODE_PRIVATE);
    }

    @Test
    public void opensWithTheSavedDateSelected() {
        // Written before the activity opens so its startup reads it; commit writes synchronously.
        prefs().edit().putString("calendar", "24-12-2027").commit();
        CalendarView calendar = open().findViewById(R.id.calendar);
        assertEquals("24-12-2027", new SimpleDateFormat("dd-MM-yyyy").format(calendar.getSelectedDate().getTime()));
    }

    @Test
    public void timeOfDayBoxShowsAndHidesTheTimeControls() {
        open();
        // The controls that belong to the time-of-day box.
        int[] timeControls = {R.id.timePicker, R.id.seekBar2, R.id.view2, R.id.textView2, R.id.textFill2,
                R.id.TxtColor2, R.id.seconds};
        CheckBox timeOfDay = activity.findViewById(R.id.ToS);
        // The first pass leaves the box unchecked on a fresh screen and so checks the starting
        // state; the next two passes check showing and hiding again.
        for (int visibility : new int[]{View.GONE, View.VISIBLE, View.GONE}) {
            timeOfDay.setChecked(visibility == View.VISIBLE);
            for (int id : timeControls) {
                assertEquals(visibility, activity.findViewById(id).getVisibility());
            }
        }
    }

    @Test
    public void colourKeptWithOkIsWhatSetSaves() {
        open();
        click(R.id.TxtColor);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        click(R.id.BgColor);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the dialog callbacks still queued on the main looper before Set reads the colours.
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.button);
        assertEquals(0xFFFFFFFF, prefs().getInt("colour1", 0));
        // The fallback of 1 proves that a 0 was actually written.
        assertEquals(0, prefs().getInt("colour2", 1));
    }

    @Test
    public void pickedImageIsSavedUntilRemoved() {
        open();
        click(R.id.Image);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // 2404 is the ImagePicker request code, so the result is routed back under it.
        assertEquals(2404, pick.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        Uri image = Uri.parse("content://media/external/images/media/7");
        // Returns a content Uri, just as an image picker would.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        click(R.id.button);
        assertEquals(image.toString(), prefs().getString("Uri", ""));

        click(R.id.removeImage);
        click(R.id.button);
        // After removal, Set stores the text "null", not an empty string or a missing key.
        assertEquals("null", prefs().getString("Uri", ""));
    }

    @Test
    public void spinnerPreviewsEachFontAndSetSavesItsId() {
        Spinner fonts = open().findViewById(R.id.fontSpinner);
        // 39 fonts; each item view previews the digits in its own typeface.
        assertEquals(39, fonts.getAdapter().getCount());
        TextView plain = (TextView) fonts.getAdapter().getView(0, null, fonts);
        TextView chonk = (TextView) fonts.getAdapter().getView(10, null, fonts);
        assertEquals("1234567890", chonk.getText().toString());
        assertNotEquals(plain.getTypeface(), chonk.getTypeface());

        fonts.setSelection(10);
        click(R.id.button);
        // Set stores the font resource id of the selected position, and 0 for the first entry; the
        // fallback of -1 proves the value was written.
        assertEquals(R.font.chonk, prefs().getInt("font", -1));
        fonts.setSelection(0);
        click(R.id.button);
        assertEquals(0, prefs().getInt("font", -1));
    }

    @Test
    public void setSavesEverySettingAndOpensThePickerPresetToTheWallpaper() throws Exception {
        open();
        Calendar lastDay = Calendar.getInstance();
        // With includeDay checked, Set stores the day after the one picked: 31-12-2026 is saved as
        // 01-01-2027.
        lastDay.set(2026, Calendar.DECEMBER, 31);
        ((CalendarView) activity.findViewById(R.id.calendar)).setDate(lastDay);
        for (int box : new int[]{R.id.includeDay, R.id.ToS, R.id.textFill, R.id.seconds, R.id.clock}) {
            ((CheckBox) activity.findViewById(box)).setChecked(true);
        }
        TimePicker timePicker = activity.findViewById(R.id.timePicker);
        timePicker.setHour(18);
        timePicker.setMinute(45);
        click(R.id.button);

        SharedPreferences saved = prefs();
        assertEquals("01-01-2027", saved.getString("calendar", ""));
        assertEquals(18, saved.getInt("timeH", -1));
        assertEquals(45, saved.getInt("timeM", -1));
        // Sliders and alignments that were never touched are still saved, at 150, 80, 50 and 50.
        assertEquals(150, saved.getInt("slider1", -1));
        assertEquals(80, saved.getInt("slider2", -1));
        assertEquals(50, saved.getInt("align1", -1));
        assertEquals(50, saved.getInt("align2", -1));
        // The boxes checked above come out as these four true flags.
        for (String key : new String[]{"checkBox", "textFill", "seconds", "time"}) {
            assertTrue(key, saved.getBoolean(key, false));
        }
        for (String key : new String[]{"textFill2", "battery", "uptime"}) {
            // Unchecked boxes must still be written as false, so the test checks contains as well
            // as the value.
            assertTrue(key, saved.contains(key) && !saved.getBoolean(key, true));
        }
        // These keys are written even when no colour, font or image was chosen.
        for (String key : new String[]{"colour1", "colour2", "colour3", "font", "Uri"}) {
            assertTrue(key, saved.contains(key));
        }

        // After saving, Set opens the live wallpaper picker preset to ClockWallpaperService.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        assertEquals(new ComponentName(activity, ClockWallpaperService.class),
                picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void setFallsBackToTheChooserThenTheToast() {
        // With activity checking on, starting an intent that nothing resolves throws, so neither
        // picker can open and the toast is shown.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        open();
        click(R.id.button);
        assertEquals("App ain't working!", ShadowToast.getTextOfLatestToast());

        Intent chooser = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "android";
        info.activityInfo.name = "Chooser";
        // Registering the older chooser action makes the second press fall back to it.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(chooser, info);
        click(R.id.button);
        assertEquals(chooser.getAction(), shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void wallpaperSettingsEntryOpensTheScreen() {
        SettingsActivity entry = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Opening the wallpaper settings entry immediately starts the main screen.
        assertEquals(new ComponentName(entry, MainActivity.class),
                shadowOf(entry).getNextStartedActivity().getComponent());
    }

    @Test
    public void settingsShowsItsLayout() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        ViewGroup content = settings.findViewById(android.R.id.content);
        // The screen sets exactly one content view.
        assertEquals(1, content.getChildCount());
    }
}
