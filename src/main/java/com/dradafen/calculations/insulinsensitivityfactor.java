/*
 * Computes an insulin sensitivity estimate by dividing a fixed constant by the dose typed into a
 * form, and shows it in mg/dL. calculationLogic binds static view fields from
 * calculationFragment.view, then the text watcher and the unit switch drive recomputation through
 * calculationPoints. The unit choice lives in MainActivity.unitBoolean and the "SIUnits"
 * preference: when true the constant is 1800 and the label reads rapid-acting, otherwise it is
 * 1500 and the label reads regular. The three helpers catch and print their own exceptions, so a
 * failure leaves the previous display unchanged.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

import java.text.DecimalFormat;

public class insulinsensitivityfactor {


    private static final String TAG = insulinsensitivityfactor.class.getSimpleName();

    /**
     * Static view references shared by every method; they stay null until calculationLogic binds
     * them, and each later bind replaces them.
     */
    private static Context mCtx;
    private static EditText mEdtInsulinDose;
    private static TextView mTvScore; //insulin type label
    private static TextView mTvResult;    //result
    private static SwitchCompat mUnitSwitch;


    /**
     * Must run after calculationFragment.view holds this form's layout, because every helper reads
     * the fields bound here.
     */
    public static void calculationLogic() {

        mCtx = easyContext.getContext();
        mEdtInsulinDose = (EditText) calculationFragment.view.findViewById(R.id.act_isf_edt_Insulin_Dose);
        mTvScore = (TextView) calculationFragment.view.findViewById(R.id.act_isf_tv_score);
        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_isf_tv_ScoreResult);
        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.act_spn_units);
        // refreshLabel sets the unit text and label and then runs calculationPoints, so a result
        // is shown before any listener exists.
        refreshLabel();
        registerEvent();
        calculationPoints();

    }

    private static void calculationPoints() {

        try {

            double res = 0;
            // An empty field shows a bare 0 with no unit; otherwise the chosen constant is divided
            // by the parsed dose.
            if (!TextUtils.isEmpty(mEdtInsulinDose.getText().toString())) {

                if (MainActivity.unitBoolean) {
                    mUnitSwitch.setText(R.string.SI);
                    // Example: a dose of 40 gives 1800 / 40 = 45 here, or 1500 / 40 = 37.5 in the
                    // other branch.
                    res = 1800 / Double.parseDouble(mEdtInsulinDose.getText().toString());
                } else {

                    res = 1500 / Double.parseDouble(mEdtInsulinDose.getText().toString());
                }

                // The pattern "##" keeps no decimals and rounds half to even, so 37.5 displays as
                // 38mg/dL.
                DecimalFormat df = new DecimalFormat("##");
                mTvResult.setText(df.format(res) + "mg/dL");
            } else {
                mTvResult.setText(String.valueOf(0));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static void registerEvent() {


        try {

            mEdtInsulinDose.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                // Recomputes on every keystroke; the other two callbacks are required by
                // TextWatcher and left empty.
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        calculationPoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                    // The choice is written with apply() and read straight back; apply updates the
                    // in-memory preferences at once, so unitBoolean holds the new value before
                    // refreshLabel recomputes.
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

            // Because the listener is attached first, setting the switch here fires
            // onCheckedChanged when the state actually changes, which rewrites the preference and
            // refreshes; an unchanged state fires nothing.
            if (MainActivity.unitBoolean) {
                mUnitSwitch.setText(R.string.SI);
                mUnitSwitch.setChecked(true);
                mUnitSwitch.setText(R.string.SI);
            } else {
                mUnitSwitch.setChecked(false);
                mUnitSwitch.setText(R.string.US);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void refreshLabel() {
        try {

            // Keeps the switch text and the insulin label in step with the constant that
            // calculationPoints picks from the same flag.
            if (MainActivity.unitBoolean) {
                mUnitSwitch.setText(R.string.SI);
                mTvScore.setText("Rapid-Acting Insulin");
            } else {
                mUnitSwitch.setText(R.string.US);
                mTvScore.setText("Regular Insulin");
            }
            calculationPoints();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
