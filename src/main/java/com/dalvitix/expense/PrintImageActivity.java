package com.dalvitix.expense;

import android.os.Bundle;

import app.database.LayoutResources;

/**
 * Shows the printImage layout and nothing else; it holds no state and sets no listeners.
 */
public class PrintImageActivity extends androidx.appcompat.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.printImage);
    }
}
