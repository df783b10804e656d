/*
 * Estimates glomerular filtration rate with the CKD-EPI formula from age, serum creatinine and two
 * checkboxes, and maps the result to a kidney-disease stage text. calculationLogic looks up the
 * widgets, attaches one text watcher to both fields, restores the unit switch from
 * MainActivity.unitBoolean and hooks the checkboxes. After that, every keystroke, checkbox click
 * or unit change calls calculateEGFRScore. That method rereads all inputs each time, converts
 * creatinine to mg/dL when the SI unit is active, and writes the score and stage. The unit choice
 * is read from the static flag MainActivity.unitBoolean, not from the switch widget.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

import java.text.DecimalFormat;

public class egfrckdepi {

    private final static String TAG = egfrckdepi.class.getSimpleName();
    int rememberID;
    private static final int SI_UNIT = 0;
    private static final int US_UNIT = 1;

    private static Context mCtx;
    private static EditText mAgeEdt;
    private static EditText mCreatinineEdt;

    private static TextView mCreatinineLbl;
    private static TextView mResultScoreLbl;
    private static TextView mResultInterpretationLbl;
    private static TextView mResultUnitLbl;

    private static CheckBox mFemaleChk;
    private static CheckBox mAfricanAmericanChk;

    private static int mUnitInUse;
    private static SwitchCompat mUnitSwitch;
    private static EditTextWatcher mWatcher;

    public static void calculationLogic(){
        mCtx = easyContext.getContext();

        mAgeEdt = (EditText) calculationFragment.view.findViewById(R.id.egfr_age_edt);

        mCreatinineEdt = (EditText) calculationFragment.view.findViewById(R.id.egfr_creatinine_edt);
        mWatcher=new EditTextWatcher();
        // The same watcher serves both fields, so editing either one recomputes with the current
        // value of the other.
        mAgeEdt.addTextChangedListener(mWatcher);
        mCreatinineEdt.addTextChangedListener(mWatcher);

        mCreatinineLbl = (TextView) calculationFragment.view.findViewById(R.id.egfr_creatinine_label);
        mResultScoreLbl = (TextView) calculationFragment.view.findViewById(R.id.egfr_result_score);
        mResultInterpretationLbl = (TextView) calculationFragment.view.findViewById(R.id.egfr_result);

        mResultUnitLbl = (TextView) calculationFragment.view.findViewById(R.id.egfr_result_unit_label);
        // Html.fromHtml renders the unit in italics with a small superscript 2.
        mResultUnitLbl.setText(Html.fromHtml("<i>&nbsp ml/min/1.73m<sup><small>2</small></sup></i>"));

        mFemaleChk = (CheckBox) calculationFragment.view.findViewById(R.id.egfr_female_chck);
        mAfricanAmericanChk = (CheckBox) calculationFragment.view.findViewById(R.id.egfr_african_american_chck);

        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.egfr_unit_spinner);
        // Sets the switch text and creatinine label from the stored flag before any result is
        // computed.
        refreshLabel();
        // The switch state is stored in MainActivity.unitBoolean, which refreshLabel and
        // calculateEGFRScore read directly.
        mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    MainActivity.unitBoolean = isChecked;
                    // Checked means SI (µmol/L) and unchecked means US (mg/dL). The flag is set
                    // before refreshLabel and calculateEGFRScore run, because both read it rather
                    // than the switch.
                    if (!MainActivity.unitBoolean) {
                        mUnitInUse = US_UNIT;
                    }
                    else
                    {
                        mUnitInUse = SI_UNIT;
                    }
                    refreshLabel();
                    calculateEGFRScore();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });
        // If the stored flag differs from the switch's current state, setChecked fires the
        // listener registered above, which refreshes the labels and recomputes. With empty fields,
        // that shows the zero result.
        if(MainActivity.unitBoolean) {
            mUnitSwitch.setText(R.string.SI);
            mUnitSwitch.setChecked(true);
            mUnitSwitch.setText(R.string.SI);
        }else {
            mUnitSwitch.setChecked(false);
            mUnitSwitch.setText(R.string.US);
        }

        // The checkboxes only change multipliers in the formula, so a click just recomputes.
        mFemaleChk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calculateEGFRScore();
            }
        });

        mAfricanAmericanChk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculateEGFRScore();
            }
        });
    }

    private static void refreshLabel(){

        if (MainActivity.unitBoolean) {
            mUnitSwitch.setText(R.string.SI);

            mCreatinineLbl.setText("Serum Creatinine (µmol/L)");
        } else {
            mUnitSwitch.setText(R.string.US);
            mCreatinineLbl.setText("Serum Creatinine (mg/dL)");
        }
    }

    /**
     * Both fields must be non-empty; otherwise the score shows the zero string resource with the
     * normal-range text. Text that Double.parseDouble rejects, such as a lone "." or "-", shows a
     * short invalid-number toast and leaves the previous result on screen.
     */
    private static void calculateEGFRScore() {
        String age;
        String creatinine;
        double ageDouble;
        double creatinineDouble;
        double egfrScore;
        double scr;
        boolean female;
        boolean afAmerican;

        // Get the data

        age = mAgeEdt.getText().toString();
        creatinine = mCreatinineEdt.getText().toString();

        if (!TextUtils.isEmpty(age) && !TextUtils.isEmpty(creatinine)) {

            try {
                ageDouble = Double.parseDouble(age);
                creatinineDouble = Double.parseDouble(creatinine);
                female = mFemaleChk.isChecked();
                afAmerican = mAfricanAmericanChk.isChecked();

                // Calculate

                if (MainActivity.unitBoolean) {
                    mUnitSwitch.setText(R.string.SI);

                    // SI input is divided by 88.4 to give mg/dL.
                    creatinineDouble /= 88.4;
                }
                // κ is 0.7 for women and 0.9 for men.
                scr = creatinineDouble / (female ? 0.7 : 0.9);
                // CKD-EPI: 141 × min(Scr/κ, 1)^α × max(Scr/κ, 1)^-1.209 × 0.993^age, with α -0.329
                // for women and -0.411 for men. Example: a woman of 50 with creatinine 1.0 gets
                // 141 × 0.6497 × 0.7038 ≈ 64.48, and with the female factor ≈ 65.64.
                egfrScore = 141 * Math.pow(Math.min(scr, 1), female ? -0.329 : -0.411) * Math.pow(Math.max(scr, 1), -1.209) * Math.pow(0.993, ageDouble);

                // Example: a man of 40 with creatinine 0.9 mg/dL (79.56 µmol/L in SI) has scr 1.0,
                // so both power terms are 1 and the score is 141 × 0.993^40 ≈ 106.5. Checking the
                // second box raises this to ≈ 123.4.
                if (afAmerican) {
                    egfrScore *= 1.159;
                }
                // This multiplier is applied on top of the female κ and exponent chosen above.
                if (female) {
                    egfrScore *= 1.018;
                }

                // At most two decimals are shown and trailing zeros are dropped, so 60.0 prints as
                // "60". A zero creatinine makes pow return Infinity, which prints as the
                // infinity sign and lands in the top band.
                mResultScoreLbl.setText(new DecimalFormat("##.##").format(egfrScore));
                // A score exactly on a boundary goes to the band below the higher one. Exactly 90
                // or 60 reads Stage 1 or 2, exactly 30 reads Stage 3, and exactly 15 reads Stage
                // 4.
                if (egfrScore > 90) {
                    mResultInterpretationLbl.setText("eGFR within normal range");
                } else if (egfrScore >= 60) {
                    mResultInterpretationLbl.setText("Likely CKD Stage 1 or 2");
                } else if (egfrScore >= 30) {
                    mResultInterpretationLbl.setText("Likely CKD Stage 3");
                } else if (egfrScore >= 15) {
                    mResultInterpretationLbl.setText("Likely CKD Stage 4");
                } else if (egfrScore < 15) {
                    mResultInterpretationLbl.setText("Likely CKD Stage 5");
                }
            } catch (NumberFormatException e) {
                Toast.makeText(mCtx, easyContext.getContext().getString(R.string.invalid_number), Toast.LENGTH_SHORT).show();
            }
        } else {
            mResultScoreLbl.setText(easyContext.getContext().getString(R.string.zero));
            mResultInterpretationLbl.setText("eGFR within normal range");
        }
    }

    /**
     * Only onTextChanged acts, recomputing after every character. Partial input such as "1."
     * already parses as 1.0 while it is being typed.
     */
    private static class EditTextWatcher implements TextWatcher {

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            calculateEGFRScore();
        }

        public void afterTextChanged(Editable s) {
        }

    }

}
