/*
 * Lets the user edit the stored company details that the print screens use for their letterhead.
 * onCreate loads the current CompanyDetails from the database into six text fields and the logo
 * view, and shows a default logo when none is stored. Tapping the logo opens an image chooser, and
 * the picked image replaces the one in the logo view. save reads every field and the logo view's
 * current bitmap back, writes them with updateCompanyDetails and closes the screen. save runs from
 * the save button, from back and from the toolbar home item.
 */
package com.dalvitix.expense;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import app.database.IdResources;
import app.database.LayoutResources;
import app.database.DrawableResources;
import app.database.DatabaseHelper;

import model.CompanyDetails;

import java.io.ByteArrayOutputStream;

public class ProfileActivity extends androidx.appcompat.app.AppCompatActivity {
    EditText nameEdit;
    EditText detailEdit;
    EditText addressEdit;
    EditText binEdit;
    EditText emailEdit;
    EditText contactEdit;
    ImageView logoView;
    /**
     * Tags the chooser request so onActivityResult can recognise its result. Being final with a
     * literal value lets it serve as a switch case label.
     */
    final int pickRequestCode=200;

    Button saveButton;

    DatabaseHelper database;
    /**
     * Builds a fresh CompanyDetails from the form, writes it to the database and finishes the
     * activity.
     */
    private void save(){

        CompanyDetails details = new CompanyDetails();

        details.setCompanyName(nameEdit.getText().toString());
        details.setPersonName(detailEdit.getText().toString());
        details.setAddress(addressEdit.getText().toString());
        details.setTaxId(binEdit.getText().toString());
        details.setContactNumber(contactEdit.getText().toString());
        details.setEmailId(emailEdit.getText().toString());

        // convert image to byte array
        Drawable drawable = logoView.getDrawable();
        // The cast requires the logo view to hold a BitmapDrawable; the stored logo is taken from
        // whatever image the view currently shows.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The logo is stored as JPEG at quality 100, so transparency is lost; the print screens
        // later decode it and re-encode it as PNG.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] image = stream.toByteArray();

        details.setLogo(image);

        // Shows the decoded JPEG, so the view matches the stored bytes.
        logoView.setImageBitmap(decodeBitmap(details.getLogo()));
        database.updateCompanyDetails(details);
        Toast.makeText(getApplicationContext(), "Company Details has been saved.", Toast.LENGTH_SHORT).show();
        this.finish(); //kill activity
    }

    private Bitmap decodeBitmap(byte[] bytes) {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    void pickImage(){
        Intent intent = new Intent();
        // Setting intent type as image to select an image.
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Launching the Intent.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), pickRequestCode);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Result code is RESULT_OK only if the user selects an Image
        super.onActivityResult(requestCode, resultCode, data);
        // Only the chooser's request code is handled, and a result without a Uri leaves the
        // current logo unchanged.
        if (resultCode == RESULT_OK)

            switch (requestCode) {
                case pickRequestCode:
                    Uri selectedImageUri = data.getData();
                    if (null != selectedImageUri) {

                        // Only the view changes here; the picked image reaches the database when
                        // save reads the view's drawable.
                        logoView.setImageURI(selectedImageUri);
                    }

                    break;
            }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        save();
        Toast.makeText(getApplicationContext(), "save back.", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.profile);
        nameEdit = findViewById(IdResources.companyName);
        detailEdit = findViewById(IdResources.companyDetail);
        addressEdit = findViewById(IdResources.companyAddress);
        binEdit = findViewById(IdResources.companyTaxNumber);
        emailEdit = findViewById(IdResources.companyEmail);
        contactEdit = findViewById(IdResources.companyContact);
        logoView = findViewById(IdResources.companyLogo);
        database = new DatabaseHelper(this);
        // The returned details feed the text fields directly, so each getter's value becomes the
        // initial field text.
        CompanyDetails data = database.getCompanyDetails();

        nameEdit.setText(data.getCompanyName());
        detailEdit.setText(data.getPersonName());
        addressEdit.setText(data.getAddress());
        binEdit.setText(data.getTaxId());
        emailEdit.setText(data.getEmailId());
        contactEdit.setText(data.getContactNumber());

        // With no stored logo, the default drawable is shown, and save would then store that
        // image.
        if(data.getLogo()!=null) {
            logoView.setImageBitmap(decodeBitmap(data.getLogo()));
        }
        else{

            logoView.setImageResource(DrawableResources.defaultLogo);
        }


        saveButton = findViewById(IdResources.saveButton);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                save();
            }
        });


        logoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                pickImage();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:

                save();
                Toast.makeText(getApplicationContext(), "save back. up btutton", Toast.LENGTH_SHORT).show();
                return false;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
