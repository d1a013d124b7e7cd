/*
 * Drives the company profile screen, whose six text fields and logo view load from and save to the
 * stored CompanyDetails. Saving happens through the save button, the back key and the up arrow,
 * and each of them also finishes the screen. Tapping the logo opens an image chooser, and a picked
 * image is shown at once and stored on the next save. Logos are compared by their centre pixel:
 * exactly on screen, and within a small tolerance once stored, since the stored copy is
 * re-encoded.
 */
package com.dalvitix.expense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.database.DatabaseHelper;
import app.database.IdResources;
import model.CompanyDetails;

/**
 * Native graphics gives real pixel data for decoding and comparing logos.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileActivityTest {

    /**
     * Parallel to VALUES index for index, in the order the stored fields are checked below; the
     * second field, companyDetail, holds the person name.
     */
    private static final int[] FIELDS = {IdResources.companyName, IdResources.companyDetail, IdResources.companyAddress,
            IdResources.companyTaxNumber, IdResources.companyEmail, IdResources.companyContact};
    private static final String[] VALUES = {"Acme Ltd", "Jo Smith", "1 Road", "T-9", "info@acme.test", "555-0"};

    private final Context context = RuntimeEnvironment.getApplication();
    private final DatabaseHelper db = new DatabaseHelper(context);

    private static ProfileActivity open() {
        return Robolectric.buildActivity(ProfileActivity.class).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /**
     * Samples one pixel; the test logos are single colours, so the centre stands for the whole
     * image.
     */
    private static int centrePixel(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static int logoPixel(Activity activity) {
        ImageView logo = activity.findViewById(IdResources.companyLogo);
        // Assumes the view holds a BitmapDrawable, since any other drawable would fail the cast.
        return centrePixel(((BitmapDrawable) logo.getDrawable()).getBitmap());
    }

    private static int storedLogoPixel(CompanyDetails cd) {
        return centrePixel(BitmapFactory.decodeByteArray(cd.getLogo(), 0, cd.getLogo().length));
    }

    /** True when two colours differ by at most a few steps in each channel (the logo is kept as JPEG). */
    private static boolean near(int expected, int actual) {
        // Red, green and blue must each differ by less than 8, and alpha is ignored: 255 against
        // 250 passes, while 255 against 247 fails.
        return Math.abs(Color.red(expected) - Color.red(actual)) < 8
                && Math.abs(Color.green(expected) - Color.green(actual)) < 8
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 8;
    }

    @Test
    public void savesTheSixFieldsAndTheLogoAndShowsThemAgain() {
        ProfileActivity activity = open();
        for (int id : FIELDS) {
            // A fresh database leaves every field empty on first open.
            assertEquals("", text(activity, id));
        }
        int defaultLogo = logoPixel(activity);
        // With nothing stored, the screen shows the bundled default logo, pixel for pixel.
        assertEquals(defaultLogo, centrePixel(BitmapFactory.decodeResource(context.getResources(),
                app.database.DrawableResources.defaultLogo)));

        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) activity.findViewById(FIELDS[i])).setText(VALUES[i]);
        }
        activity.findViewById(IdResources.saveButton).performClick();
        // Saving confirms with a toast and closes the screen.
        assertEquals("Company Details has been saved.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        CompanyDetails stored = db.getCompanyDetails();
        assertEquals(VALUES[0], stored.getCompanyName());
        assertEquals(VALUES[1], stored.getPersonName());
        assertEquals(VALUES[2], stored.getAddress());
        assertEquals(VALUES[3], stored.getTaxId());
        assertEquals(VALUES[4], stored.getEmailId());
        assertEquals(VALUES[5], stored.getContactNumber());
        // Even without a picked image, a logo is stored (the default one), and it matches only
        // within the JPEG tolerance.
        assertTrue(near(defaultLogo, storedLogoPixel(stored)));

        // A second screen must read every value back from the database.
        ProfileActivity again = open();
        for (int i = 0; i < FIELDS.length; i++) {
            assertEquals(VALUES[i], text(again, FIELDS[i]));
        }
        assertTrue(near(defaultLogo, logoPixel(again)));
    }

    @Test
    public void backAndUpSaveToo() {
        ProfileActivity back = open();
        ((EditText) back.findViewById(IdResources.companyName)).setText("Back Co");
        back.onBackPressed();
        assertTrue(back.isFinishing());
        // The back key saves before finishing, so the typed name is already stored.
        assertEquals("Back Co", db.getCompanyDetails().getCompanyName());

        ProfileActivity up = open();
        ActionBar bar = up.getSupportActionBar();
        // The up arrow must be enabled in the action bar's display-options bitmask.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        ((EditText) up.findViewById(IdResources.companyEmail)).setText("up@co.test");
        // Selecting the home item is how a press of the up arrow reaches the screen.
        up.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(up.isFinishing());
        CompanyDetails stored = db.getCompanyDetails();
        // The name from the back-key step survives because this screen loaded it and saved it
        // again along with the new email.
        assertEquals("Back Co", stored.getCompanyName());
        assertEquals("up@co.test", stored.getEmailId());
    }

    @Test
    public void aPickedImageIsShownAndStoredOnSave() throws Exception {
        ProfileActivity activity = open();
        activity.findViewById(IdResources.companyLogo).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The chooser wraps a GET_CONTENT request for any image type, carried in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, request.intent.getAction());
        Intent get = request.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        assertEquals("image/*", get.getType());

        Bitmap picked = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.RED);
        // A 20x20 red PNG is written to the cache directory and returned as a file URI, as a
        // picker would return it.
        File file = new File(context.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The logo is shown exactly as picked, before any re-encoding; the stored copy below only
        // needs to be near red.
        assertEquals(Color.RED, logoPixel(activity));

        activity.findViewById(IdResources.saveButton).performClick();
        CompanyDetails stored = db.getCompanyDetails();
        assertNotNull(stored.getLogo());
        assertTrue(near(Color.RED, storedLogoPixel(stored)));
    }
}
