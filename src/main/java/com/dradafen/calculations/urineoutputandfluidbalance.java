/*
 * Computes urine output per kilogram per hour from weight, urine volume and hours, plus a fluid
 * balance of intake minus output, recomputing on every edit. The unit switch stores "SIUnits" in
 * calculationFragment.prefs and copies it into MainActivity.unitBoolean; in US mode the weight is
 * read as pounds and the rate is multiplied by 2.2. Each text watcher and each switch change
 * funnels into calculatePoints, which reads the four inputs and writes three text views.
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

/**
 * Urine output per kg per hour, plus fluid balance when intake is given. The static fields are
 * bound by calculationLogic, which must run before calculatePoints or refreshLabel.
 */
public class urineoutputandfluidbalance {

    private static EditText mETweight, mETUrineOP, mETHours, mETFluidIntake;
    private static TextView mTvFluidBalance, mOutputText, mTvSampleResults;
    private static Context mCtx;
    private static SwitchCompat mUnitSwitch;
    private static TextView mWeight;
    /**
     * Holds the last computed rate; calculatePoints resets it to 0 on every call, so the
     * empty-input branch displays 0.
     */
    private static double result = 0;


    /**
     * Binds the views from calculationFragment.view and wires the unit switch and four watchers;
     * mWeight is the only label that changes with the unit.
     */
    public static void calculationLogic() {
        mCtx = easyContext.getContext();

        mETweight = (EditText) calculationFragment.view.findViewById(R.id.act_ETweight);
        mETUrineOP = (EditText) calculationFragment.view.findViewById(R.id.act_ETUrineOP);
        mETHours = (EditText) calculationFragment.view.findViewById(R.id.act_ETHours);
        mETFluidIntake = (EditText) calculationFragment.view.findViewById(R.id.act_ETFluidIntake);
        mTvFluidBalance = (TextView) calculationFragment.view.findViewById(R.id.act_TvFluidBalance);
        mOutputText = (TextView) calculationFragment.view.findViewById(R.id.OutputText);
        mTvSampleResults = (TextView) calculationFragment.view.findViewById(R.id.TvSampleResults);
        mWeight = (TextView) calculationFragment.view.findViewById(R.id.textView1);
        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.cms_inches_spinner);

        // Persists the new state, then reads it back into unitBoolean so that refreshLabel
        // recomputes the rate with or without the 2.2 factor.
        mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton p1, boolean p2) {
                if (mUnitSwitch.isChecked()) {
                    calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                    mWeight.setText("Weight (Kg)");
                } else {
                    calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                    mWeight.setText("Weight (Lbs)");
                }
                refreshLabel();
            }
        });
        // setChecked fires the listener only on an actual change, so refreshLabel is called
        // directly to make sure the labels are set and a first computation runs.
        if (MainActivity.unitBoolean == true) {
            mUnitSwitch.setText(R.string.SI);
            mUnitSwitch.setChecked(true);
            refreshLabel();
        } else {
            mUnitSwitch.setChecked(false);
            mUnitSwitch.setText(R.string.US);
            refreshLabel();
        }

        // All four watchers call calculatePoints on every change; fluid intake is optional, so its
        // watcher only affects the balance line.
        mETweight.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                calculatePoints(null);
            }
        });
        mETUrineOP.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                calculatePoints(null);
            }
        });
        mETHours.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                calculatePoints(null);
            }
        });
        mETFluidIntake.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                calculatePoints(null);
            }
        });
    }


    /***************************************************************************************************
     * URINE OUTPUT AND FLUID BALANCE
     *******************************************************************************************************/
    public static void calculatePoints(View v) {
        String test, test2, test3, test4;

        test = mETweight.getText().toString();
        test2 = mETUrineOP.getText().toString();
        test3 = mETHours.getText().toString();
        test4 = mETFluidIntake.getText().toString();

        result = 0;
        // Weight, urine output and hours are required here; fluid intake is checked separately
        // below.
        if (!TextUtils.isEmpty(test) && !TextUtils.isEmpty(test2) && !TextUtils.isEmpty(test3)) {
            // Partial text such as "." makes parseDouble throw; the catch leaves the previous
            // outputs as they were.
            try {
                double weight = Double.parseDouble(mETweight.getText().toString());
                double urineop = Double.parseDouble(mETUrineOP.getText().toString());
                double hours = Double.parseDouble(mETHours.getText().toString());
                if (MainActivity.unitBoolean == true) {
                    // Example in SI: 600 mL over 70 kg and 6 h gives 600 / 70 / 6 ≈ 1.43, shown as
                    // "1.4". Double division by zero yields Infinity or NaN instead of throwing,
                    // so a zero weight or hours reaches the display.
                    result = (urineop / weight / hours);

                } else {
                    // Weight is in pounds here, and 1 kg is about 2.2 lb, so the per-pound rate
                    // times 2.2 gives the per-kg rate. Example: 600 mL, 150 lb, 4 h gives 600 /
                    // 150 / 4 = 1.0, times 2.2 = 2.2 cc/kg/hr.
                    result = ((urineop / weight / hours) * 2.2);
                }
                if (!TextUtils.isEmpty(test4)) {
                    double fluidintake = Double.parseDouble(mETFluidIntake.getText().toString());
                    // Balance is intake minus urine output only, e.g. 2000 - 600 shows "1400.0
                    // mL"; when intake is empty this line is not touched and keeps its previous
                    // text.
                    mTvFluidBalance.setText("Fluid Balance : " + (fluidintake - urineop) + " mL");
                }
                // String.format rounds to one decimal and uses the default locale, so the decimal
                // separator may be a comma.
                mOutputText.setText("Result : " + String.format("%.1f", result) + " cc/kg/hr ");
                mTvSampleResults.setText("Urine Output\nNormal output for adult patients: \b0.5-1.0 cc/kg/hr\nNormal output for pediatric patients:\n1.0-2.0 cc/kg/hr");
            } catch (NumberFormatException ignored) {
            }
        } else {
            // Reached when any required field is empty; since result was reset above, the output
            // reads "0.0 cc/kg/hr ".
            mTvFluidBalance.setText("0");
            mOutputText.setText(result + " cc/kg/hr ");
        }
    }

    /**
     * Chooses the labels from unitBoolean rather than from the switch, then recomputes, because
     * the unit changes the formula and not just the text.
     */
    private static void refreshLabel() {
        if (MainActivity.unitBoolean) {
            mUnitSwitch.setText(R.string.SI);
            mWeight.setText("Weight (Kg)");
        } else {
            mWeight.setText("Weight (Lbs)");
            mUnitSwitch.setText(R.string.US);
        }
        calculatePoints(null);
    }
}
