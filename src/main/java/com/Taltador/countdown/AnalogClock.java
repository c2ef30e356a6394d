/*
 * Draws one text readout per frame over an optional background picture. The readout is days and
 * time since a configured date, the current clock time, the battery percentage, or by default days
 * and time left until the configured date. config stores the caller's Paint, colours, sizes, flags
 * and date. onDraw reads these on every redraw, so config must run first. onDraw tests uptime,
 * then time, then battery, and the first true flag picks the branch. Each branch styles the shared
 * Paint, tints or clears the canvas, draws the image named by uri if there is one, and draws its
 * text at align1 × width, align2 × height.
 */
package com.Taltador.countdown;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.BatteryManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * A custom View with no drawing state of its own beyond what config stores. The Paint belongs to
 * the caller, and onDraw changes its colour, size, alignment, typeface and style on each redraw.
 */
public class AnalogClock extends View {


    private Calendar calendar;

    private Paint paint;


    /**
     * Decoded once, when the view is constructed, from a drawable resource. It is only the source
     * that config scales into clockDialScaled.
     */
    private Bitmap clockDial = BitmapFactory.decodeResource(getResources(), R.drawable.back);
    /**
     * Set by config to the scaled dial. Any branch of onDraw that loads a uri image replaces it
     * with that scaled image.
     */
    private Bitmap clockDialScaled;
    private int[] colors;
    private boolean displayHandSec;
    /**
     * colour1 colours the main line, colour2 tints the background and colour3 colours the hours
     * line. A value of 0 counts as unset in each case.
     */
    private int colour1;
    private int colour2;
    private int colour3;
    private int timeH;
    private int timeM;
    private TimePicker tp;


    /**
     * Mode flags tested by onDraw in the order uptime, time, battery. When none is set, the
     * countdown is drawn.
     */
    private boolean time;
    private boolean battery;
    private boolean uptime;
    /**
     * When true, the day count is measured to or from the date at timeH:timeM, and a second H:MM
     * or H:MM:SS line is drawn under it.
     */
    private boolean checkBox;

    /**
     * A content uri string for a background picture. It is read through MediaStore on each redraw.
     */
    private String uri;
    /**
     * textFill styles the main line and textFill2 the hours line: true draws filled text, false
     * draws only outlines.
     */
    private boolean textFill;
    private boolean textFill2;
    private boolean seconds;
    /**
     * Text sizes in pixels: slider1 for the main line, slider2 for the hours line. slider1 also
     * sets the hours line's vertical offset.
     */
    private int slider1;
    private int slider2;
    /**
     * Fractions of the canvas width and height that give the text anchor, after config divides by
     * 100.
     */
    private float align1;
    private float align2;

    /**
     * A font resource id. 0 leaves the Paint's current typeface unchanged.
     */
    private int font;




    /**
     * Starts at -1, which matches no real size, so the first config call always builds the scaled
     * dial and sets radius.
     */
    private int sizeScaled = -1;
    private int size;
    private int radius;

    public AnalogClock(Context context) {
        super(context);
    }

    private Calendar cal = Calendar.getInstance();
    private float x;
    private float y;



    /**
     * Must be called before the view is drawn, since onDraw reads every field it sets. align1 and
     * align2 are percentages of the canvas width and height. dateText must match "dd-MM-yyyy".
     */
    public void config(float x, float y, int size, Date date, Paint paint, int[] colors, boolean displayHandSec, int colour1, int colour2,
                       String uri, int colour3, int font, String dateText, int timeH, int timeM, int slider1, int slider2, int align1, int align2, boolean checkBox,
                       boolean textFill, boolean textFill2, boolean seconds, boolean battery, boolean time, boolean uptime) {
        this.x = x;
        this.y = y;

        this.paint = paint;
        this.colors = colors;
        this.displayHandSec = displayHandSec;
        this.colour1 = colour1;
        this.colour2 = colour2;
        this.uri = uri;
        this.size = size;
        this.colour3 = colour3;
        this.font = font;
        this.checkBox = checkBox;
        this.textFill = textFill;
        this.textFill2 = textFill2;
        this.seconds = seconds;
        this.slider1 = slider1;
        this.slider2 = slider2;
        // Divides by a double so the result is not cut to an integer. For example, 50 gives 0.5,
        // which with centred text places it in the middle of the width.
        this.align1 = (float) (align1 / 100.0);
        this.align2 = (float) (align2 / 100.0);
        this.timeH = timeH;
        this.timeM = timeM;

        this.battery = battery;
        this.time = time;
        this.uptime = uptime;
        // The pattern is day, month, then a four-digit year. Parsing a date with no time fields
        // gives midnight of that day in the default zone.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        Date d = null;
        try {
            d = format.parse(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Each config call builds a new Calendar holding the parsed date, which both counting
        // branches turn into a Joda DateTime.
        calendar = Calendar.getInstance();

        calendar.setTime(d);

        // Scales the dial to a size×size square; the radius is half the side, e.g. size 400 gives
        // radius 200. Both are kept until the size changes, as config runs before every frame.
        if (size != this.sizeScaled) {
            this.clockDialScaled = Bitmap.createScaledBitmap(this.clockDial, size,
                    size, false);
            this.radius = size / 2;
            this.sizeScaled = size;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Branch choice: uptime counts up from the date, time shows the clock, battery shows the
        // charge, and anything else counts down to the date.
        super.onDraw(canvas);


        // Count-up mode draws nothing at all while paint is null.
        if (this.uptime) {
            if (paint != null) {

                DateTime now = new DateTime();
                DateTime dt = new DateTime(calendar);
                // The configured date at timeH:timeM:00 is the reference for the hours line, and
                // for the day count when that line is shown; otherwise the day count uses the date
                // alone.
                DateTime dt1 = new DateTime(dt.getYear(), dt.getMonthOfYear(), dt.getDayOfMonth(), timeH, timeM , 0);



                // daysBetween gives whole days, rounded toward zero. For example, 3 days and 5
                // hours after the start gives 3, and the count is negative while the start is
                // still ahead.
                int days = Days.daysBetween(checkBox ? dt1 : dt, now).getDays();

                // A colour of 0 is fully transparent, so it is treated as unset, and the app's own
                // colour resource is used instead.
                if (colour1 != 0) {
                    paint.setColor(colour1);
                } else
                    paint.setColor(ContextCompat.getColor(getContext(), R.color.whit));

                paint.setTextSize(slider1);
                // With CENTER alignment, the x passed to drawText is the middle of the text and
                // not its left edge.
                paint.setTextAlign(Paint.Align.CENTER);
                if (font != 0) {
                    Typeface typeface = ResourcesCompat.getFont(getContext(), font);
                    paint.setTypeface(typeface);
                }
                if (textFill) {
                    paint.setStyle(Paint.Style.FILL);
                } else {
                    paint.setStyle(Paint.Style.STROKE);
                }

                // A non-zero colour2 is added onto the existing pixels with ADD. Otherwise CLEAR
                // with TRANSPARENT sets every pixel to fully transparent before drawing.
                if (colour2 != 0)

                    canvas.drawColor(colour2, PorterDuff.Mode.ADD);
                else
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                // An empty uri means no background image.
                if (!"".equals(uri)) {
                    try {
                        // The picture is loaded again on every redraw. It is scaled to two-thirds
                        // of the canvas height wide and the full height tall, so a canvas 900 high
                        // gives a 600×900 image. It is then centred by halving the leftover width
                        // and height.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContext().getContentResolver(), Uri.parse(uri));
                        clockDialScaled = Bitmap.createScaledBitmap(bitmap, (canvas.getHeight() - canvas.getHeight() / 3), (canvas.getHeight()), false);
                        int centreX = (canvas.getWidth() - clockDialScaled.getWidth()) / 2;
                        int centreY = (canvas.getHeight() - clockDialScaled.getHeight()) / 2;
                        canvas.drawBitmap(clockDialScaled, centreX, centreY, null);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // The first line is the day count only, for example "12", with the Paint styled
                // above.
                canvas.drawText(String.valueOf(days), canvas.getWidth() * (align1), canvas.getHeight() * (align2), paint);

                // The hours line reuses the Paint. Its colour stays colour1 unless colour3 is set,
                // and its size switches to slider2.
                if (checkBox) {
                    long diffSeconds = 0;
                    long diffMinutes = 0;
                    long diffHours = 0;


                    // dt1 is the configured date at timeH:timeM, so the difference is positive
                    // once that moment has passed.
                    long diff = now.getMillis() - dt1.getMillis();
                    // Before the configured time, the time left until it is drawn with a minus.
                    String sign = diff < 0 ? "-" : "";
                    diff = Math.abs(diff);
                    // Splits the total into units, e.g. 90,061,000 ms (a day and 1:01:01) gives
                    // 25 % 24 = 1 hour, 1501 % 60 = 1 minute and 90061 % 60 = 1 second. Whole
                    // days are left out; they come from the first line.
                    diffHours = diff / (60 * 60 * 1000) % 24;
                    diffMinutes = diff / (60 * 1000) % 60;
                    diffSeconds = diff / 1000 % 60;
                    if (colour3 != 0) {
                        paint.setColor(colour3);

                    }

                    if (textFill2) {
                        paint.setStyle(Paint.Style.FILL);
                    } else {
                        paint.setStyle(Paint.Style.STROKE);
                    }
                    paint.setTextSize(slider2);
                    if (font != 0) {
                        Typeface typeface = ResourcesCompat.getFont(getContext(), font);
                        paint.setTypeface(typeface);
                    }
                    // Minutes and seconds get a leading zero below 10, but hours never do. For
                    // example, 1 h 5 min 7 s shows "1:05:07", or "1:05" without seconds.
                    if (seconds) {

                        if (diffMinutes < 10) {
                            if (diffSeconds < 10) {
                                // The baseline sits slider1 / 2 pixels below the first line's
                                // baseline, using integer division. For example, slider1 75 shifts
                                // it by 37.
                                canvas.drawText(sign + diffHours + ":0" + diffMinutes + ":0" + diffSeconds, canvas.getWidth() * (align1), (canvas.getHeight() * align2 + slider1 / 2), paint);
                            } else {
                                canvas.drawText(sign + diffHours + ":0" + diffMinutes + ":" + diffSeconds, canvas.getWidth() * (align1), (canvas.getHeight() * align2 + slider1 / 2), paint);
                            }
                        } else {
                            if (diffSeconds < 10) {
                                canvas.drawText(sign + diffHours + ":" + diffMinutes + ":0" + diffSeconds, canvas.getWidth() * (align1), (canvas.getHeight() * align2 + slider1 / 2), paint);
                            } else {
                                canvas.drawText(sign + diffHours + ":" + diffMinutes + ":" + diffSeconds, canvas.getWidth() * (align1), (canvas.getHeight() * align2 + slider1 / 2), paint);
                            }

                        }
                    } else {
                        if (diffMinutes < 10) {
                            canvas.drawText(sign + diffHours + ":0" + diffMinutes, canvas.getWidth() * (align1), (canvas.getHeight() * align2 + slider1 / 2), paint);

                        } else {
                            canvas.drawText(sign + diffHours + ":" + diffMinutes, canvas.getWidth() * (align1), (canvas.getHeight() * align2 + slider1 / 2), paint);
                        }
                    }
                }

            }
        } else if (this.time) {

            // The current time is read on each redraw, so the shown seconds only change when the
            // view is drawn again.
            Calendar rightNow = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            if (colour1 != 0) {
                paint.setColor(colour1);
            } else
                paint.setColor(ContextCompat.getColor(getContext(), R.color.whit));


            paint.setTextSize(slider1);
            paint.setTextAlign(Paint.Align.CENTER);
            if (font != 0) {
                Typeface typeface = ResourcesCompat.getFont(getContext(), font);
                paint.setTypeface(typeface);
            }
            if (textFill) {
                paint.setStyle(Paint.Style.FILL);
            } else {
                paint.setStyle(Paint.Style.STROKE);
            }
            if (colour2 != 0)

                canvas.drawColor(colour2, PorterDuff.Mode.ADD);
            else
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            if (!"".equals(uri)) {
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContext().getContentResolver(), Uri.parse(uri));
                    clockDialScaled = Bitmap.createScaledBitmap(bitmap, (canvas.getHeight() - canvas.getHeight() / 3), (canvas.getHeight()), false);
                    int centreX = (canvas.getWidth() - clockDialScaled.getWidth()) / 2;
                    int centreY = (canvas.getHeight() - clockDialScaled.getHeight()) / 2;
                    canvas.drawBitmap(clockDialScaled, centreX, centreY, null);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            canvas.drawText(sdf.format(rightNow.getTime()), canvas.getWidth() * (align1), canvas.getHeight() * (align2), paint);

        } else if (this.battery) {

            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // Passing a null receiver registers nothing. It returns the last sticky
            // ACTION_BATTERY_CHANGED intent, which holds the charge level and scale.
            Intent batteryStatus = this.getContext().registerReceiver(null, ifilter);

            int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

            // Integer arithmetic gives the percentage, truncated. For example, level 45 on scale
            // 50 gives 90, and level 1 on scale 3 gives 33.
            int batteryPct = level * 100 / scale;


            if (colour1 != 0) {
                paint.setColor(colour1);
            } else
                paint.setColor(ContextCompat.getColor(getContext(), R.color.whit));

            paint.setTextSize(slider1);
            paint.setTextAlign(Paint.Align.CENTER);
            if (font != 0) {
                Typeface typeface = ResourcesCompat.getFont(getContext(), font);
                paint.setTypeface(typeface);
            }
            if (textFill) {
                paint.setStyle(Paint.Style.FILL);
            } else {
                paint.setStyle(Paint.Style.STROKE);
            }
            if (colour2 != 0)

                canvas.drawColor(colour2, PorterDuff.Mode.ADD);
            else
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            if (!"".equals(uri)) {
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContext().getContentResolver(), Uri.parse(uri));
                    clockDialScaled = Bitmap.createScaledBitmap(bitmap, (canvas.getHeight() - canvas.getHeight() / 3), (canvas.getHeight()), false);
                    int centreX = (canvas.getWidth() - clockDialScaled.getWidth()) / 2;
                    int centreY = (canvas.getHeight() - clockDialScaled.getHeight()) / 2;
                    canvas.drawBitmap(clockDialScaled, centreX, centreY, null);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The percentage is drawn with a "%" suffix, for example "90%", at the same anchor as
            // the other modes.
            canvas.drawText(String.valueOf(batteryPct) + "%", canvas.getWidth() * (align1), canvas.getHeight() * (align2), paint);
        } else {

            // Countdown mode is the default when no mode flag is set. Like count-up mode, it draws
            // nothing while paint is null.
            if (paint != null) {
                DateTime now = new DateTime();
                DateTime dt = new DateTime(calendar);
                // The configured date at timeH:timeM:00, used for the day count when checkBox is
                // set and always for the hours line.
                DateTime dt1 = new DateTime(dt.getYear(), dt.getMonthOfYear(), dt.getDayOfMonth(), timeH, timeM, 0);



                // The arguments run from now to the date (at timeH:timeM when the hours line is
                // shown), so the count is positive while the date is still ahead.
                int days = Days.daysBetween(now, checkBox ? dt1 : dt).getDays();

                if (colour1 != 0) {
                    paint.setColor(colour1);
                } else
                    paint.setColor(ContextCompat.getColor(getContext(), R.color.whit));

                paint.setTextSize(slider1);
                paint.setTextAlign(Paint.Align.CENTER);
                if (font != 0) {
                    Typeface typeface = ResourcesCompat.getFont(getContext(), font);
                    paint.setTypeface(typeface);
                }
                if (textFill) {
                    paint.setStyle(Paint.Style.FILL);
                } else {
                    paint.setStyle(Paint.Style.STROKE);
                }
                if (colour2 != 0)

                    canvas.drawColor(colour2, PorterDuff.Mode.ADD);
                else
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                if (!"".equals(uri)) {
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContext().getContentResolver(), Uri.parse(uri));
                        clockDialScaled = Bitmap.createScaledBitmap(bitmap, (canvas.getHeight() - canvas.getHeight() / 3), (canvas.getHeight()), false);
                        int centreX = (canvas.getWidth() - clockDialScaled.getWidth()) / 2;
                        int centreY = (canvas.getHeight() - clockDialScaled.getHeight()) / 2;
                        canvas.drawBitmap(clockDialScaled, centreX, centreY, null);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // The first line shows the days left, for example "4". The hours line below adds
                // the remainder under a whole day.
                canvas.drawText(String.valueOf(days), canvas.getWidth() * (align1), canvas.getHeight() * (align2), paint);
                if (checkBox) {
                    long diffSeconds = 0;
                    long diffMinutes = 0;
                    long diffHours = 0;


                    // Target minus now, the reverse of count-up mode, so the value is positive
                    // while the target is still ahead.
                    long diff = dt1.getMillis() - now.getMillis();
                    // Once the configured time has passed, the time since it is drawn with a minus.
                    String sign = diff < 0 ? "-" : "";
                    diff = Math.abs(diff);
                    // The units are split the same way as in count-up mode. Dropping whole days
                    // with % 24 leaves only the remainder, since the first line already shows the
                    // days.
                    diffHours = diff / (60 * 60 * 1000) % 24;
                    diffMinutes = diff / (60 * 1000) % 60;
                    diffSeconds = diff / 1000 % 60;
                    // When colour3 is 0, the hours line keeps colour1 or the fallback colour set
                    // for the first line.
                    if (colour3 != 0) {
                        paint.setColor(colour3);

                    }

                    if (textFill2) {
                        paint.setStyle(Paint.Style.FILL);
                    } else {
                        paint.setStyle(Paint.Style.STROKE);
                    }
                    paint.setTextSize(slider2);
                    if (font != 0) {
                        Typeface typeface = ResourcesCompat.getFont(getContext(), font);
                        paint.setTypeface(typeface);
                    }
                    // This uses the same zero-padding as count-up mode. For example, 23 h 40 min 3
                    // s left shows "23:40:03", or "23:40" when seconds is false.
                    if (seconds) {

                        if (diffMinutes < 10) {
                            if (diffSeconds < 10) {
                                canvas.drawText(sign + diffHours + ":0" + diffMinutes + ":0" + diffSeconds, canvas.getWidth() * (align1), (canvas.getHeight() * align2 + slider1 / 2), paint);
                            } else {
                                canvas.drawText(sign + diffHours + ":0" + diffMinutes + ":" + diffSeconds, canvas.getWidth() * (align1), (canvas.getHeight() * align2 + slider1 / 2), paint);
                            }
                        } else {
                            if (diffSeconds < 10) {
                                canvas.drawText(sign + diffHours + ":" + diffMinutes + ":0" + diffSeconds, canvas.getWidth() * (align1), (canvas.getHeight() * align2 + slider1 / 2), paint);
                            } else {
                                canvas.drawText(sign + diffHours + ":" + diffMinutes + ":" + diffSeconds, canvas.getWidth() * (align1), (canvas.getHeight() * align2 + slider1 / 2), paint);
                            }

                        }
                    } else {
                        if (diffMinutes < 10) {
                            // Without seconds, only minutes get a leading zero. For example, 2 h 7
                            // min left shows "2:07" half of slider1 below the day count.
                            canvas.drawText(sign + diffHours + ":0" + diffMinutes, canvas.getWidth() * (align1), (canvas.getHeight() * align2 + slider1 / 2), paint);

                        } else {
                            canvas.drawText(sign + diffHours + ":" + diffMinutes, canvas.getWidth() * (align1), (canvas.getHeight() * align2 + slider1 / 2), paint);
                        }
                    }
                }

            }

        }
    }
}
