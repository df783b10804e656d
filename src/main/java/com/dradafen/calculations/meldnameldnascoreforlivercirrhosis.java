/*
 * Computes a MELD-Na score from the bilirubin, creatinine, INR and sodium fields and shows it with
 * a 90-day mortality band. calculationLogic binds the widgets to static fields, calls refreshLabel
 * to set the unit labels and run a first calculation, and then registerEvent attaches the
 * listeners. Text watchers on the four fields, click listeners on the two dialysis radio buttons
 * and the unit switch all lead back to calculatePoints. The unit switch stores "SIUnits" in
 * preferences and copies it into MainActivity.unitBoolean, which refreshLabel reads.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dradafen.Converter;
import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

@SuppressWarnings({"ResultOfMethodCallIgnored", "unused"})
public class meldnameldnascoreforlivercirrhosis {

    private final static String TAG = meldnameldnascoreforlivercirrhosis.class.getSimpleName();
    private static RadioButton mRBtnYes, mRBtnNo;
    private static RadioGroup mRGrDialysis;
    private static TextView mTvBilirubin, mTvCreatinine, mTvSodium, mTvResult, mTvScrResult;
    private static EditText mEdtBilirubin, mEdtCreatinine, mEdtINR, mEdtSodium;
    private static Context mCtx;
    private static SwitchCompat mUnitSwitch;

    public meldnameldnascoreforlivercirrhosis() {
        super();
    }

    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.act_spn_units);
        mTvBilirubin = (TextView) calculationFragment.view.findViewById(R.id.act_meldns_tv_Bilirubin);
        mTvCreatinine = (TextView) calculationFragment.view.findViewById(R.id.act_meldns_tv_Creatinine);
        mTvSodium = (TextView) calculationFragment.view.findViewById(R.id.act_meldns_tv_Sodium);
        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_meldns_tv_Result);
        mTvScrResult = (TextView) calculationFragment.view.findViewById(R.id.act_meldns_tv_ScoreResult);
        mEdtBilirubin = (EditText) calculationFragment.view.findViewById(R.id.act_meldns_edt_Bilirubin);
        mEdtCreatinine = (EditText) calculationFragment.view.findViewById(R.id.act_meldns_edt_Creatinine);
        mEdtINR = (EditText) calculationFragment.view.findViewById(R.id.act_meldns_edt_INR);
        mEdtSodium = (EditText) calculationFragment.view.findViewById(R.id.act_meldns_edt_Sodium);
        mRGrDialysis = (RadioGroup) calculationFragment.view.findViewById(R.id.act_meldns_rgr_Dialysis);
        mRBtnYes = (RadioButton) calculationFragment.view.findViewById(R.id.act_meldns_radio_Yes);
        mRBtnNo = (RadioButton) calculationFragment.view.findViewById(R.id.act_meldns_radio_No);

        // refreshLabel runs before any listener exists, so the first calculation involves no
        // switch callback. registerEvent then attaches the listener, and its setChecked call can
        // fire that listener.
        refreshLabel();
        registerEvent();
    }

    private static void registerEvent() {
        try {
            // Each field gets its own watcher instance. The watchers hold no state, so all four
            // behave the same.
            mEdtSodium.addTextChangedListener(new MELDNaScrTextWatcher());
            mEdtCreatinine.addTextChangedListener(new MELDNaScrTextWatcher());
            mEdtINR.addTextChangedListener(new MELDNaScrTextWatcher());
            mEdtBilirubin.addTextChangedListener(new MELDNaScrTextWatcher());
            // The listener body has no catch of its own; errors raised inside refreshLabel are
            // caught and logged there.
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

            // setChecked fires the listener registered just above whenever it changes the switch
            // state.
            if (MainActivity.unitBoolean) {
                mUnitSwitch.setText(R.string.SI);
                mUnitSwitch.setChecked(true);
                mUnitSwitch.setText(R.string.SI);
            } else {
                mUnitSwitch.setChecked(false);
                mUnitSwitch.setText(R.string.US);
            }

            // calculatePoints reads dialysis from mRBtnYes, so a click on either button only needs
            // to trigger a recompute.
            mRBtnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    calculatePoints();
                }
            });

            mRBtnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    calculatePoints();
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "Error In registrEvent()--" + e.getMessage());
            e.printStackTrace();
        }
    }

    // Writes literal label strings for the chosen units, then recomputes. Errors are only logged.
    protected static void refreshLabel() {
        try {
			if (MainActivity.unitBoolean) {
                mUnitSwitch.setText(R.string.SI);
				mTvBilirubin.setText("Bilirubin (µmol/L)");
				mTvCreatinine.setText("Creatinine (µmol/L)");
				mTvSodium.setText("Sodium (mmol/L)");
			} else {
                mUnitSwitch.setText(R.string.US);
				mTvBilirubin.setText("Bilirubin (mg/dL)");
				mTvCreatinine.setText("Creatinine (mg/dL)");
				mTvSodium.setText("Sodium (mEq/L)");
			}
            calculatePoints();
        } catch (Exception e) {
            Log.e(TAG, "Error In refrashView()--" + e.getMessage());
        }
    }
    public static void calculatePoints() {
        double PointMELD;
        double PointMELDNa;
        double Bilirubin2, INR2;
        double Creatinine2;
        double sodium;
        try {
            // If any of the four fields is empty, only the score text is reset to the zero string.
            // The mortality line keeps whatever it last showed.
            if (TextUtils.isEmpty(mEdtBilirubin.getText().toString()) || TextUtils.isEmpty(mEdtCreatinine.getText().toString())
                    || TextUtils.isEmpty(mEdtINR.getText().toString()) || TextUtils.isEmpty(mEdtSodium.getText().toString())) {
                mTvScrResult.setText(easyContext.getContext().getString(R.string.zero));
            } else {
                // Each parsed value passes through Converter.convertUS with its own key before
                // clamping. A field that fails to parse throws, and the catch below leaves both
                // outputs unchanged.
                Bilirubin2 = Converter.convertUS("bili", Double.parseDouble(mEdtBilirubin.getText().toString()));
                Creatinine2 = Converter.convertUS("cr", Double.parseDouble(mEdtCreatinine.getText().toString()));
                INR2 = Converter.convertUS("inr", Double.parseDouble(mEdtINR.getText().toString()));
                sodium = Converter.convertUS("na", Double.parseDouble(mEdtSodium.getText().toString()));

                // Sodium is clamped to 125–140, so the (140 − sodium) factor in the MELD-Na step
                // stays between 0 and 15.
                if (sodium < 125) {
                    sodium = 125;
                }
                if (sodium > 140) {
                    sodium = 140;
                }
                if (Bilirubin2 < 1) {
                    Bilirubin2 = 1;
                }
                if (Creatinine2 < 1) {
                    Creatinine2 = 1;
                }
                if (INR2 < 1) {
                    INR2 = 1;
                }
                // Choosing Yes for dialysis fixes creatinine at 4. Otherwise creatinine is capped
                // at 4 after the floor of 1.
                if (mRBtnYes.isChecked()) {
                    Creatinine2 = 4;
                } else {
                    if (Creatinine2 > 4) {
                        Creatinine2 = 4;
                    }
                }
                PointMELD = 10 * (0.378 * Math.log(Bilirubin2) + 1.12 * Math.log(INR2) + 0.957 * Math.log(Creatinine2) + 0.643);
                // When sodium is 140 this equals PointMELD. Example: MELD 20 with sodium 130 gives
                // 20 − 130 − 0.025·20·10 + 140 = 25.
                PointMELDNa = PointMELD - sodium - 0.025 * PointMELD * (140 - sodium) + 140;
                mTvScrResult.setText("" + Math.round(PointMELDNa));
                // The bands below are contiguous half-open ranges, so a score of 25 matches only
                // [23, 27) and shows 14 - 15%.
                String mortality = "a";
                if (PointMELDNa < 17) {
                    mortality = "<2%";
                }
                if (PointMELDNa >= 17 && PointMELDNa < 21) {
                    mortality = "3 - 4%";
                }
                if (PointMELDNa >= 21 && PointMELDNa < 23) {
                    mortality = "7 - 10%";
                }
                if (PointMELDNa >= 23 && PointMELDNa < 27) {
                    mortality = "14 - 15%";
                }
                if (PointMELDNa >= 27 && PointMELDNa < 32) {
                    mortality = "27 - 32%";
                }
                if (PointMELDNa >= 32) {
                    mortality = "65 - 66%";
                }
                mTvResult.setText("90 day Mortality = " + mortality);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Stateless watcher that recomputes on every text change and logs any error. Each field gets
    // its own instance.
    public static class MELDNaScrTextWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            try {
                calculatePoints();
            } catch (Exception e) {
                Log.e(TAG, "Error In onTextChanged()--" + e.getMessage());
                e.printStackTrace();
            }
        }
    }


}
