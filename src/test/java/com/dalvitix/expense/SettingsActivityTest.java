/*
 * Checks the settings screen, whose currency spinner lists the currencies array in order. The
 * selected currency and the default name are both written straight to default SharedPreferences
 * under "Currency" and "DefaultByName" with no save step, then restored when the screen opens
 * again. The profile button and the profile link each start ProfileActivity.
 */
package com.dalvitix.expense;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.database.ArrayResources;
import app.database.IdResources;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

    private static SettingsActivity open() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Idling the main looper runs posted work, such as the spinner's selection callback,
        // before the test reads any state.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void currencyAndDefaultNameAreSavedAndShownAgain() {
        SettingsActivity activity = open();
        Spinner spinner = activity.findViewById(IdResources.currencySpinner);
        List<String> listed = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            listed.add(spinner.getItemAtPosition(i).toString());
        }
        List<String> currencies = Arrays.asList(context.getResources().getStringArray(ArrayResources.currencies));
        assertEquals(currencies, listed);

        spinner.setSelection(2);
        // The selection listener only fires once the looper runs, so the preference is checked
        // after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(currencies.get(2), preferences.getString("Currency", ""));
        ((EditText) activity.findViewById(IdResources.defaultName)).setText("Ann");
        // The name is stored as soon as the text is set, with no looper idle needed.
        assertEquals("Ann", preferences.getString("DefaultByName", ""));

        SettingsActivity again = open();
        // The reopened screen selects the stored currency's index, 2.
        assertEquals(2, ((Spinner) again.findViewById(IdResources.currencySpinner)).getSelectedItemPosition());
        assertEquals("Ann", ((EditText) again.findViewById(IdResources.defaultName)).getText().toString());
        assertEquals(currencies.get(2), preferences.getString("Currency", ""));
    }

    @Test
    public void profileButtonAndLinkOpenTheProfile() {
        for (int view : new int[]{IdResources.profileButton, IdResources.profileLink}) {
            // A fresh screen is opened for each view, since getNextStartedActivity consumes the
            // started intent.
            SettingsActivity activity = open();
            activity.findViewById(view).performClick();
            assertEquals(ProfileActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
