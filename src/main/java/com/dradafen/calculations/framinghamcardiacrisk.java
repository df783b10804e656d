/*
 * Estimates a 10-year coronary heart disease risk percentage from age, total and HDL cholesterol,
 * systolic pressure, sex, smoking and blood-pressure treatment. calculationLogic binds the
 * widgets, runs refreshLabel once to set unit-dependent titles and compute, then registerEvent
 * attaches the listeners. Every text edit, checkbox toggle, sex selection or unit change funnels
 * into calculatePoints. That method takes natural logs of the inputs, weights them with
 * sex-specific coefficients, and turns the summed score into a percentage as 1 minus a baseline
 * survival raised to exp(score). Unit state is shared through the "SIUnits" preference and
 * MainActivity.unitBoolean.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradafen.Converter;
import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

import java.text.DecimalFormat;

public class framinghamcardiacrisk {
    int rememberID;
    private static Context mCtx;
    private static EditText mEdtAge, mEdtChol, mEdtHDL, mEdtSystolic;
    private static TextView mTvChol, mTvHDL, risk;
    private static TextView mTvResult, mTvResultLable, mTvAlert, score;
    private static CheckBox mChkMedicines, mChkSmoker;
    private static SwitchCompat mUnitSwitch;
    private static Spinner mSpnSex;


    /**
     * refreshLabel runs before registerEvent, so the first computation happens with no listeners
     * attached; later changes reach calculatePoints only through the listeners added in
     * registerEvent.
     */
    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mEdtAge = (EditText) calculationFragment.view.findViewById(R.id.act_fr_edt_Age);
        mEdtChol = (EditText) calculationFragment.view.findViewById(R.id.act_fr_edt_Cholesterol);
        mEdtHDL = (EditText) calculationFragment.view.findViewById(R.id.act_fr_edt_HDL);
        mEdtSystolic = (EditText) calculationFragment.view.findViewById(R.id.act_fr_edt_SBP);

        mTvChol = (TextView) calculationFragment.view.findViewById(R.id.act_fr_tv_Cholesterol);
        mTvHDL = (TextView) calculationFragment.view.findViewById(R.id.act_fr_tv_HDL);
        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_fr_tv_Result);
        mTvResultLable = (TextView) calculationFragment.view.findViewById(R.id.act_fr_tv_10Year);
        mTvAlert = (TextView) calculationFragment.view.findViewById(R.id.act_fr_tv_alert);

        mChkMedicines = (CheckBox) calculationFragment.view.findViewById(R.id.act_fr_chk_Medicines);
        mChkSmoker = (CheckBox) calculationFragment.view.findViewById(R.id.act_fr_chk_Smoker);
        mSpnSex = (Spinner) calculationFragment.view.findViewById(R.id.act_fr_spn_Sex);
        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.act_spn_Units);


        refreshLabel();
        registerEvent();

    }
    /**
     * All registrations share one try, so an exception in any of them skips the ones after it; the
     * error is only printed.
     */
    private static void registerEvent() {
        try {
            mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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

            // setChecked triggers the listener registered just above only if the state changes,
            // and that path calls refreshLabel and recomputes again.
            if (MainActivity.unitBoolean == true) {
                mUnitSwitch.setText(R.string.SI);
                mUnitSwitch.setChecked(true);

                mUnitSwitch.setText(R.string.SI);

            } else {
                mUnitSwitch.setChecked(false);
                mUnitSwitch.setText(R.string.US);


            }

            mSpnSex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) { }
            });

            // The watchers hold no state; each one only triggers a full recalculation from all
            // current widget values.
            mEdtAge.addTextChangedListener(new FraminghamRiskTextWatcher());
            mEdtChol.addTextChangedListener(new FraminghamRiskTextWatcher());
            mEdtHDL.addTextChangedListener(new FraminghamRiskTextWatcher());
            mEdtSystolic.addTextChangedListener(new FraminghamRiskTextWatcher());

            mChkMedicines.setOnCheckedChangeListener(new FraminghamRiskCheckChange());
            mChkSmoker.setOnCheckedChangeListener(new FraminghamRiskCheckChange());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The try/catch keeps a failed calculation from propagating out of the text callback while the
     * user is typing.
     */
    private static class FraminghamRiskTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            try {
                calculatePoints();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Shared logic for the smoker and medicines boxes: any toggle recomputes, and failures are
     * only printed.
     */
    private static class FraminghamRiskCheckChange implements CheckBox.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            try {
                calculatePoints();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Only the two cholesterol titles depend on units; the values themselves pass through
     * Converter.convertUS in calculatePoints whichever mode is shown.
     */
    private static void refreshLabel() {
        try {
            if (MainActivity.unitBoolean) {
                mUnitSwitch.setText(R.string.SI);
                mTvChol.setText("Total Cholesterol (mmol/L)");
                mTvHDL.setText("HDL Cholesterol (mmol/L)");
            } else {
                mTvChol.setText("Total Cholesterol (mg/dL)");
                mTvHDL.setText("HDL Cholesterol (mg/dL)");
                mUnitSwitch.setText(R.string.US);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        calculatePoints();

    }
    /**
     * If any field is empty nothing is updated and the previous result stays on screen. Parse
     * failures, a null selected sex item and other runtime errors land in the outer catch and are
     * only printed, which also leaves the display unchanged.
     */
    public static void calculatePoints() {
        try {
            if (TextUtils.isEmpty(mEdtAge.getText().toString()) || TextUtils.isEmpty(mEdtChol.getText().toString()) || TextUtils.isEmpty(mEdtHDL.getText().toString()) || TextUtils.isEmpty(mEdtSystolic.getText().toString())) {
            } else {
                if (MainActivity.unitBoolean) {

                }
                String strSex = mSpnSex.getSelectedItem().toString();
                double smoker = 0;
                double bp_treated = 0;
                // Approximates Euler's number, so Math.pow(e, sum) stands in for exp(sum).
                double e = 2.718281828;
                double baselineriskpercent = 0;
                // Each raw value goes through Converter.convertUS with a key naming the quantity
                // before any logarithm is taken.
                double age = Converter.convertUS("age", Double.parseDouble(mEdtAge.getText().toString()));
                double cholesterol = Converter.convertUS("chol_total", Double.parseDouble(mEdtChol.getText().toString()));
                double hdl = Converter.convertUS("chol_hdl", Double.parseDouble(mEdtHDL.getText().toString()));
                double sbp = Converter.convertUS("sbp", Double.parseDouble(mEdtSystolic.getText().toString()));
                if (mChkSmoker.isChecked()) {
                    smoker = 1;
                }
                if (mChkMedicines.isChecked()) {
                    bp_treated = 1;
                }
                // Math.log yields -Infinity for 0 and NaN for negative values, and these carry
                // through to the displayed risk. lnagetotal is the age-cholesterol interaction and
                // lnageage the squared log-age term; both are built before the per-sex scaling.
                double lnage = Math.log(age);
                double lncholesterol = Math.log(cholesterol);
                double lnhdl = Math.log(hdl);
                double lnsbp = Math.log(sbp);
                double lnagetotal = lnage * lncholesterol;
                double lnageage = lnage * lnage;
                double lnagesmoker;
                // smoker and bp_treated start as 0/1 flags and are overwritten below by their
                // coefficients, so afterwards they hold the term to add. For male smokers the age
                // inside the smoking interaction is capped at ln(70).
                if (strSex.equals("Male")) {
                    if (smoker == 1) {
                        smoker = 12.0963;
                        lnagesmoker = lnage;
                        if (age > 70) {
                            lnagesmoker = Math.log(70);
                        }
                    } else {
                        smoker = 0;
                        lnagesmoker = 0;
                    }
                    lnage *= 52.00953;
                    lncholesterol *= 20.01406;
                    lnhdl *= -0.90596;
                    lnsbp *= 1.30578;
                    if (bp_treated == 1) {
                        bp_treated = 0.24155;

                    } else {
                        bp_treated = 0;
                    }
                    lnagetotal *= -4.60504;
                    lnagesmoker *= -2.84367;
                    lnageage *= -2.93322;
                    // The weighted sum minus a fixed centring constant gives the score; risk = (1
                    // - 0.9402^exp(sum)) * 100. With sum 0, exp(sum) is 1 and the risk is (1 -
                    // 0.9402)*100 = 5.98%.
                    double sum = lnage + lncholesterol + lnhdl + lnsbp + smoker + bp_treated + lnagetotal + lnagesmoker + lnageage - 172.299867;
                    double esum = Math.pow(e, sum);
                    double power = Math.pow(0.9402, esum);
                    baselineriskpercent = (1.0 - power) * 100;
                }
                // A separate if, not else: a sex string other than exactly "Male" or "Female"
                // leaves baselineriskpercent at 0. For women the smoking-age cap is ln(78) and the
                // squared log-age term is zeroed.
                if (strSex.equals("Female")) {

                    if (smoker == 1) {
                        smoker = 13.07543;
                        lnagesmoker = lnage;
                        if (age > 78) {
                            lnagesmoker = Math.log(78);
                        }
                    } else {
                        smoker = 0;
                        lnagesmoker = 0;
                    }

                    lnage *= 31.76399;
                    lncholesterol *= 22.4652;
                    lnhdl *= -1.18773;
                    lnsbp *= 2.55291;
                    if (bp_treated == 1) {
                        bp_treated = 0.42025;

                    } else {
                        bp_treated = 0;
                    }
                    lnagetotal *= -5.060998;
                    lnagesmoker *= -2.996945;
                    lnageage = 0;

                    double sum = lnage + lncholesterol + lnhdl + lnsbp + smoker + bp_treated + lnagetotal + lnagesmoker + lnageage - 146.5932588;
                    double esum = Math.pow(e, sum);
                    // With sum 0 this gives (1 - 0.98767)*100 = 1.233, displayed as "1.23 %".
                    double power = Math.pow(0.98767, esum);
                    baselineriskpercent = (1.0 - power) * 100;
                }
                // Out-of-range ages still compute a risk but show "0" with a red warning; the
                // result label is set only on the in-range branch.
                if (age < 30 || age > 79) {
                    mTvAlert.setTextColor(Color.RED);
                    mTvAlert.setText("This data only works for ages 30-79.");

                    mTvResult.setText(("0"));
                } else {
                    mTvAlert.setText("");
                    mTvResultLable.setText("10 Year CHD Risk");
                    DecimalFormat df = new DecimalFormat("##.##");
                    mTvResult.setText((df.format(baselineriskpercent)) + " %");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
