/*
 * Computes a MELD score from the bilirubin, creatinine and INR fields on the current calculation
 * screen, and shows the rounded score with a percentage band. calculationLogic binds the widgets
 * into static fields, then refreshLabel sets the unit labels and triggers calculatePoint.
 * Listeners on the unit switch, the dialysis checkbox and the three text fields recompute on every
 * change. The unit switch writes the "SIUnits" preference and copies it into
 * MainActivity.unitBoolean, which refreshLabel reads. Because the widget fields are static, each
 * call to calculationLogic rebinds them to the latest view.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.dradafen.Converter;
import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

@SuppressWarnings({"ResultOfMethodCallIgnored", "unused"})
public class meldforendstageliverdisease {
    private final static String TAG = meldforendstageliverdisease.class.getSimpleName();

    // Static widget references shared by every method here. They are null until calculationLogic
    // has run, so an earlier call to calculatePoint or refreshLabel throws inside its own catch
    // block and shows nothing.
    private static TextView mTvBilirubin, mTvCreatinine, mTvMonth, mTvResult;
    private static EditText bilirubin, creatinine, inr;
    private static Context mCtx;
    private static CheckBox mChkDialysis;
    private static SwitchCompat mUnitSwitch;
    int rememberID;

    public meldforendstageliverdisease() {
        super();
    }

    /**
     * This Method Handles All The Calculation Logic
     */
    public static void calculationLogic() {
        // Every findViewById below reads calculationFragment.view, so that view must already hold
        // this calculator's layout. A missing id leaves a field null, and later calls then fail
        // inside their catch blocks.
        mCtx = easyContext.getContext();
        bilirubin = (EditText) calculationFragment.view.findViewById(R.id.meldBilirubin);
        creatinine = (EditText) calculationFragment.view.findViewById(R.id.meldCreatinine);
        inr = (EditText) calculationFragment.view.findViewById(R.id.meldInr);
        mTvBilirubin = (TextView) calculationFragment.view.findViewById(R.id.textView2);
        mTvCreatinine = (TextView) calculationFragment.view.findViewById(R.id.textView3);
        mChkDialysis = (CheckBox) calculationFragment.view.findViewById(R.id.chk_Dialysis);
        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.meldMeasureSpinner);
        mTvMonth = (TextView) calculationFragment.view.findViewById(R.id.meld7Day);
        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.bmiResult);
        // This has to come after every widget is bound, because it ends with calculatePoint, which
        // reads the fields and the dialysis box.
        refreshLabel();
        mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    // The preference is written first and then read back, so
                    // MainActivity.unitBoolean follows the stored value that refreshLabel relies
                    // on.
                    if (mUnitSwitch.isChecked()) {
                        calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                    } else {
                        calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                    }
                    refreshLabel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The switch listener is already attached. setChecked here fires it whenever the switch's
        // current state differs from the stored flag, which rewrites the same preference and
        // refreshes the labels.
        if (MainActivity.unitBoolean) {
            mUnitSwitch.setText(R.string.SI);
            mUnitSwitch.setChecked(true);
            mUnitSwitch.setText(R.string.SI);
        } else {
            mUnitSwitch.setChecked(false);
            mUnitSwitch.setText(R.string.US);
        }
        calculatePoint();
        mChkDialysis.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    calculatePoint();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // onTextChanged fires on each keystroke, so the score is recomputed as the user types. A
        // partial entry that does not parse is dropped by calculatePoint's catch.
        bilirubin.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                try {
                    calculatePoint();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        creatinine.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                try {
                    calculatePoint();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        inr.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                try {
                    calculatePoint();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    // Reads the three fields and passes each parsed number through Converter.convertUS with its
    // own key. It then clamps the values and writes the rounded score and band. A parse failure is
    // printed and leaves both outputs as they were.
    protected static void calculatePoint() {
        try {
            String bil = bilirubin.getText().toString();
            String cr = creatinine.getText().toString();
            String in = inr.getText().toString();

            // If any field is empty, the result shows 0 and the lowest band, and no parsing
            // happens.
            if (TextUtils.isEmpty(bil) || TextUtils.isEmpty(cr) || TextUtils.isEmpty(in)) {
                mTvResult.setText("0");
                mTvMonth.setText("1.9%");
            } else {
                double biliValue = Converter.convertUS("bili", Double.parseDouble(bilirubin.getText().toString()));
                double crValue = Converter.convertUS("cr", Double.parseDouble(creatinine.getText().toString()));
                double inrValue = Converter.convertUS("inr", Double.parseDouble(inr.getText().toString()));

                // Floors of 1 keep every logarithm at zero or above, so the score cannot drop
                // below 6.43.
                if (biliValue < 1)
                    biliValue = 1;
                if (crValue < 1)
                    crValue = 1;
                if (inrValue < 1)
                    inrValue = 1;
                // Dialysis fixes creatinine at 4; otherwise creatinine is capped at 4. Either way
                // the creatinine term never exceeds 0.957·ln 4 ≈ 1.33.
                if (mChkDialysis.isChecked()) {
                    crValue = 4;
                } else {
                    if (crValue > 4) {
                        crValue = 4;
                    }
                }
                // Example: bilirubin 1, INR 1 and creatinine 4 give 10·(0.957·1.386 + 0.643) ≈
                // 19.70, shown as 20. All three at 1 give 6.43, shown as 6.
                double PointMELD = 10 * (0.378 * Math.log(biliValue) + 1.12 * Math.log(inrValue) + 0.957 * Math.log(crValue) + 0.643);
                mTvResult.setText("" + Math.round(PointMELD));
                // The tests run in order, and a later match overwrites an earlier one. 19.70
                // matches only the 9-to-20 test and shows 6.0%, while 39.5 matches both the first
                // and second tests and ends on 52.6%.
                if (PointMELD > 39) {
                    mTvMonth.setText("71.3%");
                }
                if (PointMELD > 29 && PointMELD < 40) {
                    mTvMonth.setText("52.6%");
                }
                if (PointMELD > 19 && PointMELD < 30) {
                    mTvMonth.setText("19.6%");
                }
                if (PointMELD > 9 && PointMELD < 20) {
                    mTvMonth.setText("6.0%");
                }
                if (PointMELD < 9) {
                    mTvMonth.setText("1.9%");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Sets the switch text and the bilirubin and creatinine labels from MainActivity.unitBoolean,
    // then recomputes the score. Errors are only logged.
    protected static void refreshLabel() {
        try {
            if (MainActivity.unitBoolean) {
                mUnitSwitch.setText(R.string.SI);
                mTvBilirubin.setText(R.string.Bilirubin_mol);
                mTvCreatinine.setText(R.string.Creatinine_mol);
            } else {
                mUnitSwitch.setText(R.string.US);
                mTvBilirubin.setText(R.string.Bilirubin_mg);
                mTvCreatinine.setText(R.string.Creatinine_mg);
            }
            calculatePoint();
        } catch (Exception e) {
            Log.e(TAG, "Error In refrashView()--" + e.getMessage());
        }
    }

}
