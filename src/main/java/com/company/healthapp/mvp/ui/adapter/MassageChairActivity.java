/*
 * Screen that sets the massage chair layout as its content and adds no behaviour of its own.
 */
package com.company.healthapp.mvp.ui.adapter;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.company.healthapp.R;

public class MassageChairActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_massage_chair);
    }
}
