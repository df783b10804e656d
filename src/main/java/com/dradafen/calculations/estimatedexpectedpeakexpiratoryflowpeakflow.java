/*
 * Estimates expected peak expiratory flow in L/min from age, height and sex. calculationLogic
 * stores the views in static fields and sets the labels through refreshLabel. registrEvent then
 * attaches watchers to both fields, a unit switch and a sex spinner, and each of these ends by
 * recomputing through calculatePoint. The unit choice lives in the shared MainActivity.unitBoolean
 * flag and the "SIUnits" preference; switching it relabels the height field and recomputes. People
 * under 19 use a height-only formula, and older people use a sex-specific formula in metres and
 * age.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradafen.Converter;
import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class estimatedexpectedpeakexpiratoryflowpeakflow {

    private static Context mCtx;
    private static SwitchCompat mUnitSwitch;
    private static EditText mEdtAge, mEdtHeight;
    private static TextView mTvHeight, mTvResult;
    private static Spinner mSpnSex;
    private static final String TAG = estimatedexpectedpeakexpiratoryflowpeakflow.class.getSimpleName();

    public static void calculationLogic() {

        mCtx = easyContext.getContext();

        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.act_spn_units);

        mEdtAge = (EditText) calculationFragment.view.findViewById(R.id.act_eep_Edt_Age);
        mEdtHeight = (EditText) calculationFragment.view.findViewById(R.id.act_eep_Edt_Height);

        mTvHeight = (TextView) calculationFragment.view.findViewById(R.id.act_eep_tv_Height);
        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_eep_tv_Result);

        mSpnSex = (Spinner) calculationFragment.view.findViewById(R.id.act_eep_spn_Sex);

        // refreshLabel runs before any listener exists and ends in calculatePoint, which does
        // nothing until both fields hold text.
        refreshLabel();
        registrEvent();
    }

    private static void registrEvent() {
        try {

            mEdtAge.addTextChangedListener(new EstimatExpectPeakTextWatcher());
            mEdtHeight.addTextChangedListener(new EstimatExpectPeakTextWatcher());

            // Stores the new choice in the preference and reads it back into
            // MainActivity.unitBoolean, so other code that reads that flag sees the same setting.
            // refreshLabel then updates the labels and recomputes.
            mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton arg0, boolean arg1) {

                    if (mUnitSwitch.isChecked()) {
                        calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                    } else {
                        calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                    }

                    refreshLabel();
                }
            });

            // The listener is attached first, so setChecked fires it whenever it actually changes
            // the switch state, and it rewrites the same flag; setText fixes the switch label
            // either way.
            if (MainActivity.unitBoolean) {
                mUnitSwitch.setChecked(true);
                mUnitSwitch.setText(R.string.SI);
            } else {
                mUnitSwitch.setChecked(false);
                mUnitSwitch.setText(R.string.US);
            }

            // Picking a sex recomputes at once, because the adult formula differs by sex.
            mSpnSex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    try {
                        calculatePoint();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {}
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected static void refreshLabel() {
        try {
            if (MainActivity.unitBoolean) {
                mUnitSwitch.setText(R.string.SI);
                mTvHeight.setText("Height (cm)");
            }

            else {
                mTvHeight.setText("Height (in)");
                mUnitSwitch.setText(R.string.US);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The recompute sits outside the try, so it still runs if a label update throws.
        calculatePoint();
    }

    public static void calculatePoint() {
        try {
            // Both fields must be non-empty. A partial number such as "." throws in parseDouble,
            // the exception is only printed, and the previous result stays shown.
            if (!(TextUtils.isEmpty(mEdtAge.getText().toString())) && !(TextUtils.isEmpty(mEdtHeight.getText().toString()))) {
                double result=0;

                // For adults the result depends on the entry text matching "Male" or "Female"
                // exactly; otherwise result stays 0.
                String strSex = mSpnSex.getSelectedItem().toString();

                boolean i = MainActivity.unitBoolean;
                double age = Converter.convertUS("age",Double.parseDouble(mEdtAge.getText().toString()));
                double height =  Converter.convertUS("ht", Double.parseDouble(mEdtHeight.getText().toString()));

                // convertUS gives inches in both unit modes; both formulas below expect centimetres.
                height =  height*2.54;

                // Example for the under-19 formula: a converted height of 50 becomes 127 cm,
                // giving 100 + (127 − 100) × 5 = 235 L/min.
                if (age < 19) {

                    result = 100 + (height - 100) * 5;
                }
                if (age > 18) {

                    //Height in meters
                    height = height/100;

                    // Example: a 40-year-old male with a converted height of 70 has 1.778 m. That
                    // gives (1.58 + 5.48 × 1.778 − 0.041 × 40) × 60 ≈ 581.0, shown as 581 L/min.
                    if (strSex.equals("Male")) {
                        result = (1.58 + ((5.48 * height) - (0.041 * age))) * 60;
                    }
                    if (strSex.equals("Female")) {
                        result = (2.24 + ((3.72 * height) - (0.03 * age))) * 60;
                    }
                }

                String msg = "Estimated Peak Flow ";
                // Math.round gives whole litres per minute, and the text is replaced on each run
                // rather than appended.
                mTvResult.setText(msg + Math.round(result) + " L/min ");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class EstimatExpectPeakOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            try {
                calculatePoint();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each field gets its own instance. The watcher keeps no state and just recomputes on every
     * change.
     */
    private static class EstimatExpectPeakTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable arg0) {}

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            try {
                calculatePoint();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
