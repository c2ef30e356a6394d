/*
 * Preference screen whose creation immediately opens MainActivity. It adds no preferences and does
 * not finish itself, so it stays beneath MainActivity in the back stack.
 */
package com.Taltador.countdown;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

public class SettingsActivity extends PreferenceActivity {
    public final static String DISPLAY_HAND_SEC_KEY = "displayHandSec";
    private Preference displayHandSecPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startActivity(new Intent(this, MainActivity.class));
    }
}
