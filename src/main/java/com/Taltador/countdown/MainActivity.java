/*
 * Lets the user configure a countdown live wallpaper, then opens the system wallpaper picker for
 * ClockWallpaperService. onCreate binds the controls, restores the last saved target date into the
 * calendar, and wires colour, image and visibility listeners that only update fields on the
 * activity. Nothing is persisted until the button runs setClockLw, which writes every setting into
 * the "colours" SharedPreferences file and then launches the picker. The colour fields and
 * imageUri are the state shared between the listeners and setClockLw, and a colour of 0 is read as
 * not yet chosen.
 */
package com.Taltador.countdown;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.applandeo.materialcalendarview.CalendarView;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.material.slider.Slider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import yuku.ambilwarna.AmbilWarnaDialog;

public class MainActivity extends AppCompatActivity {
    private static final String TAG = "MainActivity";
    SharedPreferences prem;
    FrameLayout adView;
    FrameLayout adView2;
    TextView interstitialAd;
    TextView interstitialAd2;
    private static Button buyPremium;
    Intent intent;
    Boolean bool = false;
    /**
     * Last saved target date as read back in onCreate, in dd-MM-yyyy form; empty when nothing has
     * been saved yet.
     */
    private String date;
    /**
     * Image returned by ImagePicker, or null. setClockLw saves it as text, so null is stored as
     * the string "null".
     */
    private Uri imageUri;
    private static CheckBox checkBox, textFill, textFill2, seconds;
    private CheckBox includeDay, battery, time, uptime;
    private boolean boo = false;
    private TextView textView;
    private View view;
    private static CalendarView calendarView;
    /**
     * Text, background and second-text colours, saved under colour1, colour2 and colour3. Each
     * stays 0 until its dialog is confirmed, and 0 makes the dialog fall back to a default start
     * colour.
     */
    private int colour, colour3, colour2;
    private static TimePicker timePicker;
    private static Slider slider, slider2, align1, align2;
    private static Button imagePicker, button, TxtColorPicker, bgColorPicker, colorPicker2, removeImage;
    Spinner fontSpinner;
    FontAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        calendarView = findViewById(R.id.calendar);
        imagePicker = findViewById(R.id.Image);
        button = findViewById(R.id.button);
        bgColorPicker = findViewById(R.id.BgColor);
        TxtColorPicker = findViewById(R.id.TxtColor);
        colorPicker2 = findViewById(R.id.TxtColor2);
        textFill = findViewById(R.id.textFill);
        slider = findViewById(R.id.seekBar);
        slider2 = findViewById(R.id.seekBar2);
        seconds = findViewById(R.id.seconds);
        timePicker = findViewById(R.id.timePicker);
        textView = findViewById(R.id.textView2);
        removeImage = findViewById(R.id.removeImage);
        view = findViewById(R.id.view2);
        textFill2 = findViewById(R.id.textFill2);
        includeDay = findViewById(R.id.includeDay);
        battery = findViewById(R.id.battery);

        time = findViewById(R.id.clock);
        uptime = findViewById(R.id.countUp);
        align1 = findViewById(R.id.align1);
        align2 = findViewById(R.id.align2);
        fontSpinner = findViewById(R.id.fontSpinner);
        // The adapter gets its own copy of the font list, and setClockLw later builds another and
        // indexes it by spinner position. This works only because both copies have the same order.
        adapter = new FontAdapter(this, Data.getFontList());
        fontSpinner.setAdapter(adapter);

        uptime.setOnClickListener(v -> {
            if (boo) {
                boo = true;
            } else {
                boo = false;
            }
        });

        try {
            SharedPreferences preferences = getSharedPreferences("colours", MODE_PRIVATE);
            // The date is read back with the same pattern setClockLw writes. On first run the
            // string is empty, so parsing fails and d stays null; anything setDate throws for that
            // is swallowed by the outer catch.
            date = preferences.getString("calendar", "");

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            Date d = null;
            try {
                d = sdf.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            calendarView.setDate(d);
        } catch (Exception ignored) {

        }
        // Any exception from setClockLw is dropped without a message. Settings are committed
        // before the picker is launched, so a picker failure does not undo them.
        button.setOnClickListener(v -> {
            try {
                setClockLw(v);
            } catch (Exception ignored) {
            }
        });

        // After clearing, the next save stores the string "null", since setClockLw writes
        // String.valueOf(imageUri).
        removeImage.setOnClickListener(view -> imageUri = null);

        // Opens the picker with a 2:3 crop; the chosen image comes back through onActivityResult.
        imagePicker.setOnClickListener(view1 ->
                ImagePicker.with(this).crop(2f, 3f).start());

        bgColorPicker.setOnClickListener(view1 -> {
            // The background dialog starts at the previous choice, or at black when none has been
            // confirmed. Cancelling leaves colour2 unchanged.
            if (colour2 != 0) {
                AmbilWarnaDialog dialog = new AmbilWarnaDialog(MainActivity.this, colour2, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {

                    }

                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        colour2 = color;
                    }
                });
                dialog.show();
            } else {
                AmbilWarnaDialog dialog = new AmbilWarnaDialog(MainActivity.this, Color.BLACK, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {

                    }

                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        colour2 = color;
                    }
                });
                dialog.show();
            }
        });

        colorPicker2.setOnClickListener(view1 -> {
            // The second-text dialog starts at its own previous choice, otherwise at the current
            // text colour, which may itself still be 0.
            if (colour3 != 0) {
                AmbilWarnaDialog dialog = new AmbilWarnaDialog(MainActivity.this, colour3, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {

                    }

                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        colour3 = color;
                    }
                });
                dialog.show();
            } else {
                AmbilWarnaDialog dialog = new AmbilWarnaDialog(MainActivity.this, colour, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {

                    }

                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        colour3 = color;
                    }
                });
                dialog.show();
            }
        });
        TxtColorPicker.setOnClickListener(view -> {
            // The text dialog falls back to the white colour resource when no text colour has been
            // confirmed.
            if (colour != 0) {
                AmbilWarnaDialog dialog = new AmbilWarnaDialog(MainActivity.this, colour, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {

                    }

                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        colour = color;
                    }
                });
                dialog.show();
            } else {
                AmbilWarnaDialog dialog = new AmbilWarnaDialog(MainActivity.this, ContextCompat.getColor(MainActivity.this, R.color.white), new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {

                    }

                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        colour = color;
                    }
                });
                dialog.show();
            }
        });

        checkBox = findViewById(R.id.ToS);
        // Shows or hides, together, the time picker, second slider, second fill box, second colour
        // button, seconds box and two views, following the check state. The listener runs only
        // when the state changes, so the starting visibility comes from the layout.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    timePicker.setVisibility(View.VISIBLE);
                    slider2.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.VISIBLE);
                    textFill2.setVisibility(View.VISIBLE);
                    colorPicker2.setVisibility(View.VISIBLE);
                    seconds.setVisibility(View.VISIBLE);
                } else {
                    timePicker.setVisibility(View.GONE);
                    slider2.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                    textView.setVisibility(View.GONE);
                    textFill2.setVisibility(View.GONE);
                    colorPicker2.setVisibility(View.GONE);
                    seconds.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results tagged with ImagePicker's request code are taken; the returned Intent's
        // data Uri replaces imageUri.
        if (requestCode == ImagePicker.REQUEST_CODE) {
            imageUri = data.getData();
        }
    }

    /**
     * Saves every setting, then opens the wallpaper picker. Colours are written as they stand, so
     * a colour never chosen is saved as 0.
     */
    public void setClockLw(View view) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        // The selected day as a Date, which the includeDay branch shifts in place before it is
        // formatted.
        Date d = calendarView.getSelectedDate().getTime();
        SharedPreferences preferences = getSharedPreferences("colours", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("colour1", colour);
        editor.putInt("colour2", colour2);
        editor.putInt("colour3", colour3);

        if (includeDay.isChecked()) {
            // Moves the saved date one day later. Date normalises the overflow, so the last day of
            // a month becomes the 1st of the next month.
            d.setDate(d.getDate() + 1);
            editor.putString("calendar", sdf.format(d));
        } else {
            editor.putString("calendar", sdf.format(d));
        }


        editor.putInt("timeH", timePicker.getHour());
        editor.putInt("timeM", timePicker.getMinute());
        // Slider floats are truncated toward zero by the int cast, so 12.7 is saved as 12.
        editor.putInt("slider1", (int) slider.getValue());
        editor.putInt("slider2", (int) slider2.getValue());
        editor.putInt("align1", (int) align1.getValue());
        editor.putInt("align2", (int) align2.getValue());
        // Saves the resource id of the chosen font rather than the spinner position, with 0 for
        // the default entry. The fresh list from Data must match the adapter's order.
        editor.putInt("font", Data.getFontList().get(fontSpinner.getSelectedItemPosition()).getTypeface());

        editor.putBoolean("checkBox", checkBox.isChecked());
        editor.putBoolean("textFill", textFill.isChecked());
        editor.putBoolean("textFill2", textFill2.isChecked());
        editor.putBoolean("seconds", seconds.isChecked());
        editor.putBoolean("battery", battery.isChecked());
        editor.putBoolean("time", time.isChecked());
        editor.putBoolean("uptime", uptime.isChecked());
        editor.putString("Uri", String.valueOf(imageUri));
        // commit writes synchronously and returns only after the file is updated, so the settings
        // are on disk before the picker opens.
        editor.commit();

        try {
            // The first attempt names ClockWallpaperService directly so the picker opens on this
            // wallpaper. Each fallback runs only when no activity handles the previous intent.
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, ClockWallpaperService.class));
            startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            try {
                // fall back to the generic live wallpaper chooser
                intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                try {
                    // last resort: the Nook wallpaper action
                    intent = new Intent();
                    intent.setAction("com.bn.nook.CHANGE_WALLPAPER");
                    startActivity(intent);
                } catch (ActivityNotFoundException er) {
                    // Reached only when none of the three intents has a handler; the saved
                    // settings stay committed.
                    Toast.makeText(this, "App ain't working!",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
