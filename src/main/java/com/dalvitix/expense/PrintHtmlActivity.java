/*
 * Shows one cash receipt as an HTML page in a WebView and sends that page to the Android print
 * framework on request. onCreate reads the record id from the launching intent and builds a
 * centered letterhead from the stored company details into bodyHtml. It then looks up the receipt
 * and calls loadReceiptHtml, which adds the receipt text, loads the whole page into the WebView
 * and keeps that view in printView. The print button passes printView to printWebView, which wraps
 * it in a print adapter and starts a print job. The fields are filled in onCreate and read by the
 * other methods, so onCreate must finish its setup before they run.
 */
package com.dalvitix.expense;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.util.Base64;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import app.database.IdResources;
import app.database.LayoutResources;
import app.database.StringResources;
import app.database.DatabaseHelper;

import model.CompanyDetails;
import model.CashReceipt;

import java.io.ByteArrayOutputStream;

public class PrintHtmlActivity extends androidx.appcompat.app.AppCompatActivity {

    DatabaseHelper database;
    Button printButton;
    WebView webView;


    String recordId;
    CompanyDetails company;
    /**
     * Receipt looked up by recordId; it stays null when the intent carried no id, and onCreate
     * then closes the activity.
     */
    CashReceipt receipt;
    /**
     * Letterhead markup built in onCreate; loadReceiptHtml puts it right after the opening body
     * tag, so it has to exist before that call.
     */
    StringBuilder bodyHtml;
    /**
     * Turns stored image bytes back into a Bitmap; BitmapFactory gives null for bytes it cannot
     * decode, and bitmapToBase64 turns that null into an empty string.
     */
    private Bitmap decodeBitmap(byte[] bytes) {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
    /**
     * Set by loadReceiptHtml to the WebView holding the finished page; the print button prints
     * from this reference.
     */
    private WebView printView;
    /**
     * The adapter's document name comes from the receipt id, so id 7 gives CashReceipts7, while
     * the job name is the app name followed by " Print Test". The empty PrintAttributes builder
     * sets no page size or margins of its own.
     */
    private void printWebView(WebView webView) {
        // Create object of PrintManager
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);

        // Create PrintDocumentAdapter object
        // to process print job
        PrintDocumentAdapter printAdapter
                = webView.createPrintDocumentAdapter("CashReceipts" + receipt.getId());
        // Start a print job, passing in a
        // PrintDocumentAdapter implementation
        // to handle the generation of a print
        // document and a print job name
        printManager.print(getString(StringResources.appName)+  " Print Test",
                printAdapter,
                new PrintAttributes
                        .Builder()
                        .build());
    }



    private void loadReceiptHtml(){
        webView = findViewById(IdResources.webView);
        // Returning false for every request lets the WebView load links itself rather than handing
        // them to another app.
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }

        });

        // pdf contents



        String pdfHtml = "";

        pdfHtml += "<html><body>";
        // Appending the StringBuilder uses its text, which places the letterhead above the
        // heading.
        pdfHtml += bodyHtml;

        pdfHtml += "<h2 style='text-align:center'>Cash Receipt</h2>";
        pdfHtml += "<br>No: " + receipt.getId();
        pdfHtml += "<br>Date: " + receipt.getDate();
        // The date is shown twice: on its own line above and again in this sentence, next to the
        // time.
        pdfHtml += "<br><p>Received with thanks from <b>" + receipt.getFrom() + "</b> amount of <b>" + receipt.getAmount() + " " + receipt.getCurrency() + "</b> for Payment of <b>" +  receipt.getFor() + "</b> on " + receipt.getDate() + " at " + receipt.getTime() + ". <br><br><p>Method of Payment: <b>" + receipt.getMethod() + "</b></p> <br> <p>Received by: <b>" + receipt.getBy() + "</p>";

        pdfHtml += "</body></html>";

        // The logo is embedded as a data URI, so the page needs no base URL to resolve it.
        webView.loadDataWithBaseURL(null, pdfHtml, "text/HTML", "UTF-8", null);

        printView = webView;
    }


    /**
     * Encodes the bitmap as PNG (the quality value 100 has no effect on PNG) and returns it as
     * Base64. NO_WRAP keeps the text on one line inside the img src attribute. A null bitmap gives
     * an empty string.
     */
    public String bitmapToBase64(Bitmap bitmap)
    {
        String encodedImage="";
        if (bitmap != null){

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] byteArrayImage = baos.toByteArray();

            encodedImage = Base64.encodeToString(byteArrayImage, Base64.NO_WRAP);
        }
        return encodedImage;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById can find the button and the WebView.
        setContentView(LayoutResources.printHtml);
        printButton = findViewById(IdResources.printButton);

        Intent intent=getIntent();
        // The extra may be absent, which leaves recordId null and skips the whole lookup below.
        recordId=intent.getStringExtra("id");
        database = new DatabaseHelper(this);

        if(recordId!=null){
            company = database.getCompanyDetails();
            bodyHtml = new StringBuilder("");

            // The logo block is added only when logo bytes are stored, and each text line below
            // only when its value is non-empty.
            if(company.getLogo()!=null) {
                String img = bitmapToBase64(decodeBitmap(company.getLogo()));
                bodyHtml.append("<div style='text-align:center'><img height='100px' src='data:image/png;base64," + img + "'/></div>");
                bodyHtml.append("<br>");
            }


            if(!company.getCompanyName().equals("")){
                bodyHtml.append("<div style='text-align:center'><b>"+company.getCompanyName()+"</b></div>");
            }
            if(!company.getAddress().equals("")){
                bodyHtml.append("<div style='text-align:center'>");
                bodyHtml.append("Address: "+company.getAddress());
                bodyHtml.append("</div>");
            }


            if(!company.getEmailId().equals("")){
                bodyHtml.append("<div style='text-align:center'>");
                bodyHtml.append("Email: "+company.getEmailId());
                bodyHtml.append("</div>");
            }

            if(!company.getContactNumber().equals("")){
                bodyHtml.append("<div style='text-align:center'>");
                bodyHtml.append("Contact: "+company.getContactNumber());
                bodyHtml.append("</div>");
            }

            if(!company.getTaxId().equals("")){
                bodyHtml.append("<div style='text-align:center'>");
                bodyHtml.append("VAT/TAX/GST/BIN: "+company.getTaxId());
                bodyHtml.append("</div>");
            }

            // getReceipt may leave receipt null; the check below then closes the activity before
            // any page is built.
            receipt = database.getReceipt(recordId);


        }


        // Without an id there is no receipt to show.
        if (receipt == null) {
            finish();
            return;
        }

        // The page is loaded before the button is wired, so printView is already set when a click
        // arrives.
        loadReceiptHtml();

        printButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                printWebView(printView);
            }
        });
    }

}
