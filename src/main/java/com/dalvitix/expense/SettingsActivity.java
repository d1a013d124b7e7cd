/*
 * Edits two app-wide preferences in the default SharedPreferences: a currency under "Currency" and
 * a default name under "DefaultByName". onCreate reads both values, puts the name into a text
 * field and selects the saved currency in a spinner filled from the currencies array. It then
 * attaches listeners that write each change back immediately, so the screen has no save step. The
 * profile button and the profile link both open ProfileActivity.
 */
package com.dalvitix.expense;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.database.IdResources;
import app.database.LayoutResources;
import app.database.ArrayResources;

public class SettingsActivity extends androidx.appcompat.app.AppCompatActivity {
    Spinner currencySpinner;
    ArrayAdapter currencyAdapter;
    TextView profileLink;
    Button profileButton;
    EditText defaultNameEdit;
    String defaultName;
    String currency;
    /**
     * Returns the stored currency, or "" when none has been saved; an empty stored value also
     * gives "".
     */
    private String loadCurrency(){
        String savedCurrency="";
        SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(this);
        savedCurrency=sharedPreferences.getString("Currency", "");

        if(!savedCurrency.equalsIgnoreCase("")){
            return savedCurrency;
        }
        else{
            return "";
        }
    }

    /**
     * Items come from the currencies array, and onCreate later matches the saved string against
     * them with getPosition.
     */
    private void setupCurrencySpinner(){
        currencyAdapter = ArrayAdapter.createFromResource(this, ArrayResources.currencies, android.R.layout.simple_spinner_item);
        currencyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        currencySpinner.setAdapter(currencyAdapter);
    }
    /**
     * apply writes in the background; loadCurrency reads the value back under the same key.
     */
    private void saveCurrency(String currentCurrency){
        SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString("Currency", String.valueOf(currentCurrency));
        editor.apply();

    }
    private void saveDefaultName(String newDefaultName){
        SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString("DefaultByName", String.valueOf(newDefaultName));
        editor.apply();

    }
    /**
     * Returns the saved default name, or "" when the key is missing or empty.
     */
    public String loadDefaultName(){
        String savedDefaultName="";
        SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(this);
        savedDefaultName=sharedPreferences.getString("DefaultByName", "");

        if(!savedDefaultName.equalsIgnoreCase("")){
            return savedDefaultName;
        }
        else{
            return "";
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.settings);
        currencySpinner = findViewById(IdResources.currencySpinner);
        defaultNameEdit = findViewById(IdResources.defaultName);
        profileButton = findViewById(IdResources.profileButton);
        profileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent profileIntent=new Intent(getApplicationContext(), ProfileActivity.class);
                startActivity(profileIntent);
            }

        });

        profileLink = findViewById(IdResources.profileLink);
        profileLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent profileIntent=new Intent(getApplicationContext(), ProfileActivity.class);
                startActivity(profileIntent);
            }

        });

        // Both values are read before any listener exists, so loading them triggers no write.
        currency = loadCurrency();
        defaultName =loadDefaultName();
        defaultNameEdit.setText(defaultName);
        // The watcher is added after setText, so the initial fill is not saved again; every later
        // edit is written as soon as the text changes.
        defaultNameEdit.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

                saveDefaultName(defaultNameEdit.getText().toString());
            }
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        setupCurrencySpinner();

        // Only a non-empty saved currency selects an item; getPosition compares it with the
        // adapter items to find the index.
        if(!currency.equalsIgnoreCase("")){
            int spinnerPosition = currencyAdapter.getPosition(currency);
            currencySpinner.setSelection(spinnerPosition);
        }


       // Spinner also reports its first selection to this listener once laid out, so the shown
       // currency is written back; on a first run with nothing saved, that is the first array
       // item.
       currencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected item's text is stored, which is the same form that getPosition
                // matches on the next load.
                saveCurrency(currencySpinner.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



    }



}
