/*
 * Computes the urine anion gap (sodium plus potassium minus chloride) as the user types and shows
 * a positive, negative or neutral interpretation. calculationLogic binds the static view fields
 * from calculationFragment.view, wires the unit switch and three text watchers, and must run
 * before UrineGAP or refreshLabel, since both read those fields. The unit switch stores "SIUnits"
 * in calculationFragment.prefs, copies it into MainActivity.unitBoolean, and changes only the
 * labels; the arithmetic is the same in both units. Every keystroke and every unit change ends in
 * UrineGAP, which reads the inputs and rewrites the two result views.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class urineaniongap {
    private static Context mCtx;
    private static SwitchCompat mUnitSwitch;
    /**
     * Labels for the three inputs, plus mTVpoints for the numeric gap and mTVresult for the
     * interpretation text.
     */
    private static TextView mTVsodium, mTVpotash, mTVchloride, mTVpoints, mTVresult;
    private static EditText mEDTsodium, mEDTpotash, mEDTchloride;


    /**
     * Binds every field from calculationFragment.view, which must already hold the inflated
     * calculator layout; the listeners registered here read the same static fields, so later calls
     * use whichever view was bound last.
     */
    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mTVsodium = (TextView) calculationFragment.view.findViewById(R.id.act_UOG_TVsodium);
        mEDTsodium = (EditText) calculationFragment.view.findViewById(R.id.act_UOG_EDTsodium);
        mTVpotash = (TextView) calculationFragment.view.findViewById(R.id.act_UOG_TVpotash);
        mEDTpotash = (EditText) calculationFragment.view.findViewById(R.id.act_UOG_EDTpotash);
        mTVchloride = (TextView) calculationFragment.view.findViewById(R.id.act_UOG_TVchloride);
        mEDTchloride = (EditText) calculationFragment.view.findViewById(R.id.act_UOG_EDTchloride);
        mTVpoints = (TextView) calculationFragment.view.findViewById(R.id.act_UOG_TVpoints);
        mTVresult = (TextView) calculationFragment.view.findViewById(R.id.act_UOG_TVresult);
        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.act_UOG_Switch);

        // The listener writes the switch state to the shared "SIUnits" preference and reads it
        // back into MainActivity.unitBoolean, so refreshLabel, which keys off unitBoolean, sees
        // the new unit before it relabels and recomputes.
        mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton p1, boolean p2) {
                if (mUnitSwitch.isChecked()) {
                    calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                    mTVsodium.setText("Urine Sodium (mmol/L)");
                    mTVpotash.setText("Urine Potassium (mmol/L)");
                    mTVchloride.setText("Urine Chloride (mmol/L)");
                } else {
                    calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                    mTVsodium.setText("Urine Sodium (mEq/L)");
                    mTVpotash.setText("Urine Potassium (mEq/L)");
                    mTVchloride.setText("Urine Chloride(mEq/L)");
                }
                refreshLabel();
            }
        });
        // setChecked only fires the listener when the state actually changes, so refreshLabel is
        // called directly here to set the labels and compute once even when the switch already
        // matched the saved unit.
        if (MainActivity.unitBoolean == true) {
            mUnitSwitch.setText(R.string.SI);
            mUnitSwitch.setChecked(true);
            refreshLabel();
        } else {
            mUnitSwitch.setChecked(false);
            mUnitSwitch.setText(R.string.US);
            refreshLabel();
        }

        // Each of the three watchers recomputes on every edit, so the result follows typing
        // without a button; null is passed because UrineGAP never reads its View argument.
        mEDTsodium.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                UrineGAP(null);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable editable) {
            }
        });
        mEDTpotash.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                UrineGAP(null);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable editable) {
            }
        });
        mEDTchloride.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                UrineGAP(null);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable editable) {
            }
        });

    }

    /**
     * Reads the three inputs and parses the non-empty ones, but writes output only when all three
     * are filled; otherwise the gap and message already on screen stay as they were.
     */
    public static void UrineGAP(View v) {
        String Ssod, Spot, Schlor;
        Ssod = mEDTsodium.getText().toString();
        Spot = mEDTpotash.getText().toString();
        Schlor = mEDTchloride.getText().toString();

        // Empty fields keep 0 here, but the fill check below keeps any result from being shown
        // with a defaulted value.
        double sod = 0, pot = 0, chlor = 0;
        String msg = "";

        // Partial input such as "." or "-" is not a number yet
        try {
            if (!TextUtils.isEmpty(Ssod)) {
                sod = Double.parseDouble(Ssod);
            }
            if (!TextUtils.isEmpty(Spot)) {
                pot = Double.parseDouble(Spot);
            }
            if (!TextUtils.isEmpty(Schlor)) {
                chlor = Double.parseDouble(Schlor);
            }
        } catch (NumberFormatException ignored) {
            // Returning leaves the last displayed result untouched until the text becomes
            // parseable again.
            return;
        }
        if (!TextUtils.isEmpty(Ssod) && !TextUtils.isEmpty(Spot) && !TextUtils.isEmpty(Schlor)) {
            // Example: sodium 40, potassium 20, chloride 50 gives 40 + 20 - 50 = 10 and the
            // positive message; chloride 70 instead gives -10 and the negative message. The same
            // sum is used whichever unit is selected.
            double points = sod + pot - chlor;

            try {
                // Concatenating the double shows e.g. "10.0"; the unit line is fixed text and does
                // not follow the switch.
                mTVpoints.setText(points + "\nmEq/L");
                if (points > 0) {
                    msg = "Urine Anion Gap Positive\nSuggests LOW urinary NH4+ and RTA if >10.";
                }
                if (points < 0) {
                    msg = "Urine Anion Gap Negative\nSuggests HIGH urinary NH4+ and possibly diarrheal cause if <-10.";
                }
                if (points == 0) {
                    msg = "Urine Anion Gap Neutral";
                }
                mTVresult.setText(msg);
            } catch (NumberFormatException ignored) {
            }
        }
    }

    /**
     * Sets the switch caption and the three input labels from MainActivity.unitBoolean rather than
     * from the switch itself, then recomputes so the display matches.
     */
    private static void refreshLabel() {
        if (MainActivity.unitBoolean) {
            mUnitSwitch.setText(R.string.SI);
            mTVsodium.setText("Urine Sodium (mmol/L)");
            mTVpotash.setText("Urine Potassium (mmol/L)");
            mTVchloride.setText("Urine Chloride (mmol/L)");
        } else {
            mTVsodium.setText("Urine Sodium (mEq/L)");
            mTVpotash.setText("Urine Potassium (mEq/L)");
            mTVchloride.setText("Urine Chloride (mEq/L)");
            mUnitSwitch.setText(R.string.US);
        }
        UrineGAP(null);
    }
}
