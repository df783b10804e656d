/*
 * Computes a logistic prognosis score from six typed values (age, albumin, initial and day-7
 * bilirubin, creatinine and the pt field) and shows it with a survival message on the calculation
 * fragment's view. calculationLogic must run first: it binds the widgets into static fields, then
 * wires each input and the unit switch so that every edit or unit change reruns getCalculation.
 * The unit choice is stored in the preferences under "SIUnits" and mirrored in
 * MainActivity.unitBoolean. That flag sets the labels written by refreshLabel and decides whether
 * getCalculation converts US entries to SI before the formula.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.Converter;
import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

import java.util.Locale;

public class lillemodelforalcoholichepatitis {
    private static final String TAG =  lillemodelforalcoholichepatitis.class.getSimpleName();
    /**
     * Set in calculationLogic and used here only to show the invalid-number toast.
     */
    private static Context mCtx;

    private static SwitchCompat munits;
    private static EditText bands, wbc, neutrophils;
    private static TextView mTVpoints, mTVresult, mTvBands, mTvWBCs, mTvNewtro;

    private static SwitchCompat mUnitSwitch;
    private static EditText mEDTage,mEDTalbumin,mEDTbilirubin, mEDTbilirubin7, mEDTcreatinine, mEDTpt;
    private static TextView mTValbumin, mTVbilirubin, mTVbilirubin7, mTVcreatinine;


    /**
     * Binds widgets from calculationFragment.view, so that view must already be inflated.
     * refreshLabel runs before any listener exists, so labels and a first result appear at once.
     */
    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        munits = (SwitchCompat) calculationFragment.view.findViewById(R.id.act_LMF_units);

        mEDTage = (EditText) calculationFragment.view.findViewById(R.id.act_LMF_EDTage);
        mTValbumin = (TextView) calculationFragment.view.findViewById(R.id.act_LMF_TValbumin);
        mEDTalbumin = (EditText) calculationFragment.view.findViewById(R.id.act_LMF_EDTalbumin);
        mTVbilirubin = (TextView) calculationFragment.view.findViewById(R.id.act_LMF_TVbilirubin);
        mEDTbilirubin = (EditText) calculationFragment.view.findViewById(R.id.act_LMF_EDTbilirubin);
        mTVbilirubin7 = (TextView) calculationFragment.view.findViewById(R.id.act_LMF_TVbilirubin7);
        mEDTbilirubin7 = (EditText) calculationFragment.view.findViewById(R.id.act_LMF_EDTbilirubin7);
        mTVcreatinine = (TextView) calculationFragment.view.findViewById(R.id.act_LMF_TVcreatinine);
        mEDTcreatinine = (EditText) calculationFragment.view.findViewById(R.id.act_LMF_EDTcreatinine);
        mEDTpt = (EditText) calculationFragment.view.findViewById(R.id.act_LMF_EDTpt);
        mTVpoints = (TextView) calculationFragment.view.findViewById(R.id.act_LMF_TVpoints);
        mTVresult = (TextView) calculationFragment.view.findViewById(R.id.act_LMF_TVresult);

        refreshLabel();

        // Writes the new choice to the preferences and reads it back into
        // MainActivity.unitBoolean. It then refreshes the labels and the result, so the same typed
        // numbers are reread in the new units.
        munits.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (munits.isChecked()) {
                    calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                } else {
                    calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                }
                refreshLabel();

            }

        });
        // Because the listener is already attached, a real change of checked state here also
        // stores the preference and recalculates. An unchanged state only sets the switch text.
        if (MainActivity.unitBoolean) {
            munits.setChecked(true);
            munits.setText(R.string.SI);
        } else {
            munits.setChecked(false);
            munits.setText(R.string.US);
        }

        // Each of the six watchers recalculates on every keystroke, so the result follows the
        // inputs without a button. While any field is still empty, only the placeholder is shown.
        mEDTage.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(android.text.Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                getCalculation();
            }
        });

        mEDTalbumin.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(android.text.Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                getCalculation();
            }
        });

        mEDTbilirubin.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(android.text.Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                getCalculation();
            }
        });

        mEDTbilirubin7.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(android.text.Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                getCalculation();

            }
        });

        mEDTcreatinine.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(android.text.Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                getCalculation();

            }
        });
        mEDTpt.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(android.text.Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                getCalculation();

            }
        });
    }

    /**
     * Sets the switch text and the unit-specific labels from MainActivity.unitBoolean. A failure
     * here is only printed, and getCalculation still runs afterwards.
     */
    private static void refreshLabel()
    {
        try {
            if (MainActivity.unitBoolean) {
                munits.setText(R.string.SI);
                mTValbumin.setText("Albumin (g/L)");
                mTVbilirubin.setText("Bilirubin (initial) (µmol/L)");
                mTVbilirubin7.setText("Bilirubin (day 7) (µmol/L)");
                mTVcreatinine.setText("Creatinine (µmol/L)");
            } else {
                mTValbumin.setText("Albumin (g/dL)");
                mTVbilirubin.setText("Bilirubin (initial) (mg/dL)");
                mTVbilirubin7.setText("Bilirubin (day 7) (mg/dL)");
                mTVcreatinine.setText("Creatinine (mg/dL)");
                munits.setText(R.string.US);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        getCalculation();
    }

    /**
     * Reads all six fields. Only when none is empty does it parse them, bring US entries to SI and
     * evaluate the score.
     */
    private static void getCalculation() {
        String age = mEDTage.getText().toString();
        String alb = mEDTalbumin.getText().toString();
        String biliinit = mEDTbilirubin.getText().toString();
        String bili7 = mEDTbilirubin7.getText().toString();
        String cr = mEDTcreatinine.getText().toString();
        String rate = mEDTpt.getText().toString();
        String msg = "";
        if(!TextUtils.isEmpty(age) && !TextUtils.isEmpty(alb) && !TextUtils.isEmpty(biliinit) && !TextUtils.isEmpty(bili7) && !TextUtils.isEmpty(cr)&& !TextUtils.isEmpty(rate))
        {
            try
            {
                // Any entry that Double.parseDouble rejects, such as a lone "." or "-", raises
                // NumberFormatException. That shows a toast and leaves the previous result on
                // screen.
                double rate1 = Double.parseDouble(rate);
                Log.d(TAG, "rate1 : " + rate1);
                double age1 = Double.parseDouble(age);
                Log.d(TAG, "age1 : " + age1);
                double cr1 = Double.parseDouble(cr);
                Log.d(TAG, "cr1 : " + cr1);
                double alb1 = Double.parseDouble(alb);
                Log.d(TAG, "alb1 :" + alb1);
                double bili71 = Double.parseDouble(bili7);
                Log.d(TAG, "bili71 : " + bili71);
                double biliinit1 = Double.parseDouble(biliinit);
                Log.d(TAG, "biliinit1 : " + biliinit1);
                // In US mode albumin goes from g/dL to g/L by the factor 10, so 3.5 g/dL becomes
                // 35. Creatinine and both bilirubins go through Converter.MgdlToummol, so the
                // coefficients below see the same units in both modes.
                if (!MainActivity.unitBoolean) {
                    alb1 = alb1 * 10;
                    Log.d(TAG, "US alb1 : " + alb1);
                    cr1 = Converter.MgdlToummol(cr1);
                    Log.d(TAG, "US cr1 : " + cr1);
                    bili71 = Converter.MgdlToummol(bili71);
                    Log.d(TAG, "US bili71 : " + bili71);
                    biliinit1 = Converter.MgdlToummol(biliinit1);
                    Log.d(TAG, "US biliinit1 : " + biliinit1);
                    // Creatinine enters the formula only as a 0/1 flag, so cr1 is overwritten
                    // here. Both branches test 1.3 mg/dL: 22.23 here (x 17.1), 114.92 umol/L in SI.
                    if (cr1 > 22.23) {
                        cr1 = 1.0;
                        Log.d(TAG, "cr1 : " + cr1);

                    } else {
                        cr1 = 0.0;
                        Log.d(TAG, "cr1 : " + cr1);

                    }
                } else {
                    if (cr1 > 114.92) {
                        cr1 = 1.0;
                        Log.d(TAG, "cr1 : " + cr1);

                    } else {
                        cr1 = 0.0;
                        Log.d(TAG, "cr1 : " + cr1);

                    }
                }
                // Linear predictor, with creatinine reduced to the 0/1 flag above. Example: age
                // 50, albumin 30 g/L, bilirubin 100 then 80 µmol/L, flag 0 and pt 15 give 3.19 -
                // 5.05 + 4.41 + 0.33 - 0 - 0.65 - 0.144 = 2.086.
                double r1 = 3.19 - (0.101 * age1) + (0.147 * alb1) + (0.0165 * (biliinit1 - bili71)) - (0.206 * cr1) - (0.0065 * biliinit1) - (0.0096 * rate1);
                Log.d(TAG, "r1 : " + r1);
                // Equal to 1 / (1 + e^r1), so u lies strictly between 0 and 1 and falls as r1
                // rises. r1 = 2.086 gives about 0.110, and r1 = 0 gives 0.5.
                double u = Math.exp(-r1) / (Math.exp(-r1) + 1);
                Log.d(TAG, "u : " + u);
                // The test uses the unrounded u. A value of exactly 0.45 matches neither branch
                // and leaves msg empty.
                if (u > 0.45) {
                    msg = "Poor prognosis.\nScores >0.45 predict a 6-month survival of 25%.";
                } else if (u < 0.45) {
                    msg = "Good prognosis.\nScores  <0.45 predict a 6-month survival of 85%.";
                }
                Log.d(TAG, "msg : " + msg );

                // Rounds to three decimals, with Locale.US keeping a "." separator so that
                // parseDouble can read the text back. The double is then printed as is, so 0.500
                // shows as 0.5.
                u = Double.parseDouble(String.format(Locale.US, "%.3f", u));
                mTVpoints.setText(u + "\n points");
                mTVresult.setText("\n" + msg);
            }
            catch (NumberFormatException nfe)
            {
                Toast.makeText(mCtx, easyContext.getContext().getString(R.string.invalid_number) , Toast.LENGTH_SHORT).show();
            }
        } else
        {
            // With any field empty, the placeholder "000" replaces the score and the message is
            // cleared.
            mTVpoints.setText("000");
            mTVresult.setText("");
        }
    }
}
