/*
 * Stand-in for com.github.dhaval2404:imagepicker, which no registry serves. It keeps only what
 * MainActivity calls: start() asks Android for an image with ACTION_GET_CONTENT and the chosen
 * Uri comes back to the activity's onActivityResult under REQUEST_CODE. crop() cuts nothing:
 * AnalogClock stretches the image to the same 2:3 shape when it draws it.
 */
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;

public class ImagePicker {
    public static final int REQUEST_CODE = 2404;

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder crop(float x, float y) {
            return this;
        }

        public void start() {
            activity.startActivityForResult(
                    new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_CODE);
        }
    }
}
