/*
 * Shows one calculator on its own screen in the one-pane layout, titled with the name MainActivity
 * stored on the tap.
 */
package com.dradafen;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * One-pane screen of a calculator: hosts calculationFragment, titled with the calculator's name.
 */
public class calculation extends AppCompatActivity {
    public static Context ctx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculation);
        ctx = this;
        setTitle(MainActivity.calculationNameForTitle);
        // On re-creation the fragment manager restores the fragment itself; adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.calculationContainer, new calculationFragment()).commit();
        }
    }
}
