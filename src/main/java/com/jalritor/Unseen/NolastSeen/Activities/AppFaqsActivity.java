package com.jalritor.Unseen.NolastSeen.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalritor.Unseen.NolastSeen.R;

import app.sheet.ClickAction;

/**
 * The FAQ screen: a static page of questions and answers; its back button finishes it.
 */
public class AppFaqsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_faqs);
        // ClickAction kind 1 holds this activity and finishes it when the back control is tapped.
        findViewById(R.id.faqs_back).setOnClickListener(new ClickAction(1, this));
    }
}
