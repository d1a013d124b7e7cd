/*
 * Checks the two print screens end to end: a record is stored, the screen is launched with its id,
 * and the HTML handed to its WebView is checked for the company header and the record's wording
 * before the print button is pressed. The @Before hook saves company details with a PNG logo and
 * no contact number. Every page must therefore embed the logo as base64 and leave out the contact
 * line.
 */
package com.dalvitix.expense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;

import app.database.DatabaseHelper;
import app.database.DatabaseHelperTest;
import app.database.IdResources;
import model.CompanyDetails;

/**
 * Runs with native graphics, so Bitmap.compress produces an actual PNG for the logo.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintActivitiesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final DatabaseHelper db = new DatabaseHelper(context);

    @Before
    public void storeCompany() {
        // Starting from the stored details keeps the fields not set here, such as the contact
        // number, as empty strings.
        CompanyDetails cd = db.getCompanyDetails();
        cd.setCompanyName("Acme Ltd");
        cd.setAddress("1 Road");
        cd.setEmailId("info@acme.test");
        cd.setTaxId("T-9");
        Bitmap logo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        logo.compress(Bitmap.CompressFormat.PNG, 100, png);
        cd.setLogo(png.toByteArray());
        db.updateCompanyDetails(cd);
    }

    /** Opens the screen for the record, checks the header and presses print; returns the page. */
    private String printPage(Class<? extends Activity> screen, long id) {
        // The id is sent as a String extra named "id", not as a long.
        Activity activity = Robolectric.buildActivity(screen,
                new Intent(context, screen).putExtra("id", String.valueOf(id))).setup().get();
        WebView webView = activity.findViewById(IdResources.webView);
        // The shadow records the last loadDataWithBaseURL call, which is how the page reaches the
        // WebView.
        String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        // (?s) lets the dot match across newlines; the logo must appear inline as a base64 PNG
        // data URI.
        assertTrue(html.matches("(?s).*src='data:image/png;base64,[A-Za-z0-9+/=]+'.*"));
        assertTrue(html.contains("<b>Acme Ltd</b>"));
        assertTrue(html.contains("Address: 1 Road"));
        assertTrue(html.contains("Email: info@acme.test"));
        assertTrue(html.contains("VAT/TAX/GST/BIN: T-9"));
        assertFalse(html.contains("Contact: "));

        // Clearing the log first means the check below only sees messages produced by the click.
        ShadowLog.clear();
        activity.findViewById(IdResources.printButton).performClick();
        // Pressing print is expected to log a message naming the android.software.print feature.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("android.software.print")));
        return html;
    }

    @Test
    public void printsTheReceiptOfTheGivenId() {
        db.insertReceipt(DatabaseHelperTest.receipt("First", "Clerk", "5.0", "Other", "2026-01-01"));
        // A first record is stored beforehand, so the target gets id 2 and the page shows that the
        // screen loaded it by id rather than taking the first row.
        long id = db.insertReceipt(DatabaseHelperTest.receipt("Alice", "Bob", "12.5", "Invoice 7", "2026-01-05"));

        String html = printPage(PrintHtmlActivity.class, id);
        assertTrue(html.contains("Cash Receipt"));
        assertTrue(html.contains("No: " + id));
        assertTrue(html.contains("Date: 2026-01-05"));
        // Amount and currency are joined by one space, so "12.5" and "USD" give "12.5 USD".
        assertTrue(html.contains("Received with thanks from <b>Alice</b> amount of <b>12.5 USD</b> for Payment of"
                + " <b>Invoice 7</b> on 2026-01-05 at 10:15"));
        assertTrue(html.contains("Method of Payment: <b>Cash</b>"));
        assertTrue(html.contains("Received by: <b>Bob"));
    }

    @Test
    public void printsThePaymentVoucherOfTheGivenId() {
        db.insertPaymentVoucher(DatabaseHelperTest.voucher("First", "Clerk", "5.0", "Other", "2026-01-01"));
        long id = db.insertPaymentVoucher(DatabaseHelperTest.voucher("Shop", "Ann", "20.5", "Paper", "2026-01-10"));

        String html = printPage(PrintHtmlPaymentVoucherActivity.class, id);
        assertTrue(html.contains("Expense"));
        assertTrue(html.contains("No: " + id));
        assertTrue(html.contains("Paid to <b>Shop</b> amount of <b>20.5 EUR</b> for Payment of <b>Paper</b>"
                + " on 2026-01-10 at 09:30"));
        assertTrue(html.contains("Method of Payment: <b>Card</b>"));
        assertTrue(html.contains("Paid by: <b>Ann"));
    }

    @Test
    public void printImageScreenShowsItsLayout() {
        // Launched with no extras; only its layout root is checked.
        Activity activity = Robolectric.buildActivity(PrintImageActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof FrameLayout);
    }
}
