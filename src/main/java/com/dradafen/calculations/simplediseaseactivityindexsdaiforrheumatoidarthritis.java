/*
 * Computes a simple disease activity index total from five inputs on the calculation screen and
 * shows it with a severity band. calculationLogic must run first. It binds the static view fields
 * from calculationFragment.view and copies the unit switch into the SIUnits preference and
 * MainActivity.unitBoolean. It then wires the switch, both spinners and the three text fields so
 * that any change ends in SDAIScore. SDAIScore reads the text fields live but takes the two
 * spinner terms from the static mOne and mTwo, which only the spinner listeners update.
 * refreshLabel relabels the CRP field for the current unit and then recomputes.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class simplediseaseactivityindexsdaiforrheumatoidarthritis {
    /**
     * Tag for the debug logs that print each parsed input value.
     */
    private static final String TAG = simplediseaseactivityindexsdaiforrheumatoidarthritis.class.getSimpleName();

    private static CheckBoxClickListener mCheckBoxClickListener;

    /**
     * Numeric inputs read again on every recalculation; an empty field counts as 0.
     */
    private static EditText      mEdtTender;
    private static EditText      mEdtSwollen;
    private static EditText      mEdtcrp;

    /**
     * Both spinners share one adapter and the same label-to-value table, feeding mOne and mTwo
     * respectively.
     */
    private static Spinner       mSpnOne;
    private static Spinner       mSpnTwo;

    /**
     * mTvOne receives the formatted total and mTvTwo the band message; mTvCRP is the CRP label
     * whose unit text follows the switch.
     */
    private static TextView      mTvOne;
    private static TextView      mTvTwo;
    private static TextView      mTvCRP;
    /**
     * Application context, used here only to build the spinner adapter.
     */
    private static Context       mCtx;

    /* UnitSwitch */
    private static SwitchCompat mUnitSwitch;

    /**
     * Must run after calculationFragment.view is inflated, since every lookup reads from it;
     * calling it again rebinds the fields and attaches fresh listeners to the current views.
     */
    public static void calculationLogic() {
        mCtx = easyContext.getContext();

        mCheckBoxClickListener = new CheckBoxClickListener();

        mEdtTender = (EditText) calculationFragment.view.findViewById(R.id.act_SDAI_EdtTender);
        mEdtSwollen = (EditText) calculationFragment.view.findViewById(R.id.act_SDAI_EdtSwollen);
        mEdtcrp = (EditText) calculationFragment.view.findViewById(R.id.act_SDAI_Edtcrp);
        mSpnOne = (Spinner) calculationFragment.view.findViewById(R.id.act_SDAI_SpnOne);
        mSpnTwo = (Spinner) calculationFragment.view.findViewById(R.id.act_SDAI_SpnTwo);

        mTvOne = (TextView) calculationFragment.view.findViewById(R.id.act_SDAI_TvOne);
        mTvTwo = (TextView) calculationFragment.view.findViewById(R.id.act_SDAI_TvTwo);
        mTvCRP = (TextView) calculationFragment.view.findViewById(R.id.act_SDAI_TvCRP);

        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.act_SDAI_Units);

        // Writes the switch state into the SIUnits preference and reads it straight back, so
        // MainActivity.unitBoolean matches the switch before the first score; apply() updates the
        // in-memory preferences at once, so the read already sees the new value.
        if (mUnitSwitch.isChecked()) {
            calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
            MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
        } else {
            calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
            MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
        }

        // Runs only after every view is bound because it calls SDAIScore, which reads the three
        // text fields and writes both result views.
        refreshLabel();

        try {
            mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Same sync as at startup, repeated on every toggle, so the CRP factor in
                    // SDAIScore and the label always change together.
                    if (mUnitSwitch.isChecked()) {
                        calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                    } else {
                        calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                    }
                    // Relabels and recomputes, so the displayed total reflects the new unit
                    // without the user re-entering CRP.
                    refreshLabel();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Items come from the cdai_points array resource; the listeners below recognise only the
        // exact labels they compare against.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(mCtx.getApplicationContext(), R.array.cdai_points, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mSpnOne.setAdapter(adapter);
        mSpnOne.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the selected label to a number by case-insensitive text match; a label that
                // matches none leaves mOne at its previous value. Example: "2.5" sets mOne to 2.5,
                // and "10.0 - Very Poor" sets it to 10.
                String spinnerText = mSpnOne.getSelectedItem().toString();
                if (spinnerText.equalsIgnoreCase("0.0 - Very Well")) {
                    mOne = 0.0;
                    pos = 0;
                } else if (spinnerText.equalsIgnoreCase("0.5")) {
                    mOne = 0.5;
                } else if (spinnerText.equalsIgnoreCase("1.0")) {
                    mOne = 1;
                } else if (spinnerText.equalsIgnoreCase("1.5")) {
                    mOne = 1.5;
                } else if (spinnerText.equalsIgnoreCase("2.0")) {
                    mOne = 2;
                } else if (spinnerText.equalsIgnoreCase("2.5")) {
                    mOne = 2.5;
                } else if (spinnerText.equalsIgnoreCase("3.0")) {
                    mOne = 3;
                } else if (spinnerText.equalsIgnoreCase("3.5")) {
                    mOne = 3.5;
                } else if (spinnerText.equalsIgnoreCase("4.0")) {
                    mOne = 4;
                } else if (spinnerText.equalsIgnoreCase("4.5")) {
                    mOne = 4.5;
                } else if (spinnerText.equalsIgnoreCase("5.0")) {
                    mOne = 5;
                } else if (spinnerText.equalsIgnoreCase("5.5")) {
                    mOne = 5.5;
                } else if (spinnerText.equalsIgnoreCase("6.0")) {
                    mOne = 6;
                } else if (spinnerText.equalsIgnoreCase("6.5")) {
                    mOne = 6.5;
                } else if (spinnerText.equalsIgnoreCase("7.0")) {
                    mOne = 7;
                } else if (spinnerText.equalsIgnoreCase("7.5")) {
                    mOne = 7.5;
                } else if (spinnerText.equalsIgnoreCase("8.0")) {
                    mOne = 8;
                } else if (spinnerText.equalsIgnoreCase("8.5")) {
                    mOne = 8.5;
                } else if (spinnerText.equalsIgnoreCase("9.0")) {
                    mOne = 9;
                } else if (spinnerText.equalsIgnoreCase("9.5")) {
                    mOne = 9.5;
                } else if (spinnerText.equalsIgnoreCase("10.0 - Very Poor")) {
                    mOne = 10;
                    pos = 20;
                }
                // Recompute with the new mOne; the other inputs are read fresh inside SDAIScore.
                SDAIScore();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mSpnTwo.setAdapter(adapter);
        mSpnTwo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same mapping as the first spinner, stored in mTwo; an unmatched label keeps the
                // old mTwo.
                String spinnerText = mSpnTwo.getSelectedItem().toString();
                if (spinnerText.equalsIgnoreCase("0.0 - Very Well")) {
                    mTwo = 0.0;
                } else if (spinnerText.equalsIgnoreCase("0.5")) {
                    mTwo = 0.5;
                } else if (spinnerText.equalsIgnoreCase("1.0")) {
                    mTwo = 1;
                } else if (spinnerText.equalsIgnoreCase("1.5")) {
                    mTwo = 1.5;
                } else if (spinnerText.equalsIgnoreCase("2.0")) {
                    mTwo = 2;
                } else if (spinnerText.equalsIgnoreCase("2.5")) {
                    mTwo = 2.5;
                } else if (spinnerText.equalsIgnoreCase("3.0")) {
                    mTwo = 3;
                } else if (spinnerText.equalsIgnoreCase("3.5")) {
                    mTwo = 3.5;
                } else if (spinnerText.equalsIgnoreCase("4.0")) {
                    mTwo = 4;
                } else if (spinnerText.equalsIgnoreCase("4.5")) {
                    mTwo = 4.5;
                } else if (spinnerText.equalsIgnoreCase("5.0")) {
                    mTwo = 5;
                } else if (spinnerText.equalsIgnoreCase("5.5")) {
                    mTwo = 5.5;
                } else if (spinnerText.equalsIgnoreCase("6.0")) {
                    mTwo = 6;
                } else if (spinnerText.equalsIgnoreCase("6.5")) {
                    mTwo = 6.5;
                } else if (spinnerText.equalsIgnoreCase("7.0")) {
                    mTwo = 7;
                } else if (spinnerText.equalsIgnoreCase("7.5")) {
                    mTwo = 7.5;
                } else if (spinnerText.equalsIgnoreCase("8.0")) {
                    mTwo = 8;
                } else if (spinnerText.equalsIgnoreCase("8.5")) {
                    mTwo = 8.5;
                } else if (spinnerText.equalsIgnoreCase("9.0")) {
                    mTwo = 9;
                } else if (spinnerText.equalsIgnoreCase("9.5")) {
                    mTwo = 9.5;
                } else if (spinnerText.equalsIgnoreCase("10.0 - Very Poor")) {
                    mTwo = 10;
                }
                SDAIScore();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // onTextChanged recomputes on every keystroke, so the total tracks partial entries, for
        // example showing the result for "1" before "12" is complete.
        mEdtTender.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                SDAIScore();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEdtSwollen.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                SDAIScore();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEdtcrp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                SDAIScore();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Click handler that recomputes the score; any view given this listener triggers SDAIScore on
     * each click.
     */
    static class CheckBoxClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            SDAIScore();
        }
    }

    /**
     * Spinner-derived terms of the sum; they start at 0 so a score can be computed before either
     * spinner reports a selection.
     */
    private static double mOne = 0.0;
    private static int pos = 0;
    private static double mTwo = 0.0;

    /**
     * Sums tender, swollen, CRP and the two spinner values, then maps the total to a band. Example
     * in US units: tender 4, swollen 3, CRP 1.5, mOne 2.5 and mTwo 2.0 give 13.0, which falls in
     * 11 < total <= 26, so the moderate message shows.
     */
    private static void SDAIScore() {
        String msg = "";
        double Dtender = 0.0;
        double Dswollen = 0.0;

        String Stender = mEdtTender.getText().toString();
        String Sswollen = mEdtSwollen.getText().toString();

        double Dcrp = 0.0;
        String Scrp = mEdtcrp.getText().toString();
        // Empty CRP stays 0, and text that Double.parseDouble rejects, such as a lone ".", also
        // falls back to 0.
        if (!TextUtils.isEmpty(Scrp)) {
            try {
                Dcrp = Double.parseDouble(Scrp);
            } catch (NumberFormatException e) {
                Dcrp = 0.0;
            }
        }
        Log.d(TAG, "value CRP == " + Dcrp);
        // Empty tender or swollen fields count as 0.
        if (!TextUtils.isEmpty(Stender)) {
            Dtender = Double.parseDouble(Stender);
        }
        Log.d(TAG, "value tender == " + Dtender);
        if (!TextUtils.isEmpty(Sswollen)) {
            Dswollen = Double.parseDouble(Sswollen);
        }
        Log.d(TAG, "value swollen == " + Dswollen);
        // In SI mode the entered CRP is multiplied by 2.8 before summing, so 1.0 contributes 2.8;
        // in US mode it is added as entered.
        if (MainActivity.unitBoolean) {
            //if units are SI
            Dcrp = Dcrp * 2.8;
        }

        double total;

        total = Dtender + Dswollen + Dcrp + mTwo + mOne;

        // The display rounds to one decimal but the bands below use the unrounded total, so 3.34
        // shows "3.3" yet falls in the low band; String.format uses the default locale, so the
        // decimal separator follows the device setting.
        String str = String.format("%.1f",total);
        // Bands are closed at the top: exactly 3.3 is remission, exactly 11 is low, exactly 26 is
        // moderate, and anything above 26 is high.
        if (total <= 3.3) {
            msg = "Remission of RA per SDAI";
        } else if(total > 3.3 && total <= 11) {
            msg = "Low severity of of RA per SDAI";
        } else if(total > 11 && total <= 26) {
            msg = "Moderate severity of RA per SDAI";
        } else if(total > 26) {
            msg = "High severity of RA per SDAI";
        }
        // Total appears above the word "points"; the band message appears under the "SDAI"
        // heading.
        mTvOne.setText(str + "\npoints");
        mTvTwo.setText("SDAI" + "\n" + msg);
    }

    /**
     * Swaps the switch text and the CRP unit label to match MainActivity.unitBoolean, then
     * recomputes. Exceptions from the label updates are only printed, but SDAIScore runs outside
     * that try, so its result still refreshes.
     */
    private static void refreshLabel() {
        try {
            if (MainActivity.unitBoolean) {
                mUnitSwitch.setText(R.string.SI);
                mTvCRP.setText("CRP (mmol/L)");
            } else {
                mTvCRP.setText("CRP (mg/dL)");
                mUnitSwitch.setText(R.string.US);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SDAIScore();
    }
}
