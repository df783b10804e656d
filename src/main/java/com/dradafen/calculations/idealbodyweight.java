/*
 * Computes an ideal body weight and a tidal volume from a height field, a desired volume per kg
 * field and a sex choice, and shows both results in text views. calculationLogic binds the static
 * view fields from calculationFragment.view. refreshLabel then sets the unit labels and runs
 * calculatePoints once, and registerEvent attaches listeners that rerun the calculation on every
 * edit or sex click. The unit switch writes the "SIUnits" preference, copies it into
 * MainActivity.unitBoolean and relabels, so MainActivity.unitBoolean is the shared state that
 * picks the labels. All fields are static and read by the other methods, so calculationLogic must
 * run first, and a later call rebinds them to the current view.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dradafen.Converter;
import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

import java.text.DecimalFormat;

public class idealbodyweight {
    private static Context mCtx;
    private static EditText mEdtHeight;
    private static EditText mEdtDesTidalVol;
    private static TextView mTvHeight;
    private static TextView mTvDesTidalVol;
    private static SwitchCompat mUnitSwitch;
    private static RadioGroup mRGRSex;
    private static RadioButton mRBtnMale;
    private static RadioButton mRBtnFemale;
    private static TextView mTvIBWResult;
    private static TextView mTvTidalResult;

    public static void calculationLogic()
    {
        // All lookups must finish before refreshLabel, which reads these fields; the first
        // calculation therefore comes from refreshLabel, before any listener exists.
        mCtx = easyContext.getContext();
        mRGRSex = (RadioGroup) calculationFragment.view.findViewById(R.id.act_ibw_rgr_Sex);
        mRBtnMale = (RadioButton) calculationFragment.view.findViewById(R.id.act_ibw_radio_Male);
        mRBtnFemale = (RadioButton) calculationFragment.view.findViewById(R.id.act_ibw_radio_Female);
        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.act_spn_units);
        mTvHeight = (TextView) calculationFragment.view.findViewById(R.id.act_ibw_tv_Height);
        mTvDesTidalVol = (TextView) calculationFragment.view.findViewById(R.id.act_ibw_tv_DesTidalVol);
        mTvIBWResult = (TextView) calculationFragment.view.findViewById(R.id.act_ibw_tv_IBWResult);
        mTvTidalResult = (TextView) calculationFragment.view.findViewById(R.id.act_ibw_tv_TidalResult);
        mEdtDesTidalVol = (EditText) calculationFragment.view.findViewById(R.id.act_ibw_edt_DesTidalVol);
        mEdtHeight = (EditText) calculationFragment.view.findViewById(R.id.act_ibw_edt_Height);
        refreshLabel();
        registerEvent();
    }

    private static void registerEvent() {
        try
        {
            // Each edit field gets its own watcher instance, and each radio click recalculates;
            // the switch listener relabels, which recalculates too.
            mEdtHeight.addTextChangedListener(new IdealBodyWgtTextWatcher());
            mEdtDesTidalVol.addTextChangedListener(new IdealBodyWgtTextWatcher());
            mRBtnMale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try
                    {
                        calculatePoints();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mRBtnFemale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try
                    {
                        calculatePoints();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The listener ignores isChecked and reads the switch itself; saving and then
                    // rereading the preference leaves MainActivity.unitBoolean equal to the stored
                    // value before refreshLabel runs.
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
            // setChecked runs after the listener is attached, so when the stored state differs
            // from the switch's current state the listener fires, saving the preference again and
            // relabelling; when they already match no callback runs.
            if (MainActivity.unitBoolean) {
                mUnitSwitch.setChecked(true);
                mUnitSwitch.setText(R.string.SI);
            } else {
                mUnitSwitch.setChecked(false);
                mUnitSwitch.setText(R.string.US);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected static void refreshLabel() {
        try {
            // The switch text is set here as well, so labels and switch text stay in step when
            // this is called from the switch listener.
            if (MainActivity.unitBoolean) {
                mUnitSwitch.setText(R.string.SI);
                mTvHeight.setText("Height (cm)");
                mTvDesTidalVol.setText("Desired Tidal Volume (mL/kg)");
            } else {
                mTvHeight.setText("Height (in)");
                mTvDesTidalVol.setText("Desired Tidal Volume (mL/kg)");
                mUnitSwitch.setText(R.string.US);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try block, so the calculation still runs if relabelling throws.
        calculatePoints();
    }

    /**
     * Calculate Points Of Idealbodyweight
     */
    private static void calculatePoints() {
        // Both results start at zero; a failed parse jumps to the catch block before either
        // setText call, so the previous output stays on screen.
        double ibw = 0.0;
        double result = 0.0;
        try {
            double inchesHt = 0.0;
            double ht = 0.0;
            double dtv = 0.0;
            if (MainActivity.unitBoolean) {

            }
            // An empty field is skipped and keeps the value 0; text that is not a number, such as
            // a lone "-", throws NumberFormatException here and is caught below.
            if (!TextUtils.isEmpty(mEdtHeight.getText().toString())) {
                ht = Double.parseDouble(mEdtHeight.getText().toString());
                inchesHt = Converter.convertUS("ht", ht);
            }
            if (!TextUtils.isEmpty(mEdtDesTidalVol.getText().toString()))
            {
                dtv = Double.parseDouble(mEdtDesTidalVol.getText().toString());
                dtv = Converter.convertUS("tv", dtv);
            }
            // Only the part above 60 counts: a converted height of 70 gives 10, and any value of
            // 60 or less gives 0, so ibw never drops below the base value for the chosen sex.
            if (inchesHt > 60) {
                inchesHt = inchesHt - 60;
            } else {
                inchesHt = 0;
            }
            // If neither radio button is checked, ibw stays 0 and both results show 0. Worked:
            // with an excess of 10, female gives 45.5 + 23 = 68.5 and male gives 50 + 23 = 73.
            if (mRBtnFemale.isChecked()) {
                ibw = 45.5 + 2.3 * (inchesHt);
            }
            if (mRBtnMale.isChecked()) {
                ibw = 50 + 2.3 * (inchesHt);
            }
            // With ibw 73 and a converted volume of 6, the product is 438.
            result = ibw * dtv;
            // The "##.##" pattern never cuts the integer part and prints at most two decimals with
            // trailing zeros dropped, so 68.5 shows as 68.5 and 73.0 as 73.
            mTvIBWResult.setText("Ideal Body Weight " + new DecimalFormat("##.##").format(ibw) + " kg");
            mTvTidalResult.setText("Set Tidal Volume To " + new DecimalFormat("##.##").format(result)+ " ml");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recalculates whenever an input field changes.
     */
    public static class IdealBodyWgtTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Do nothing
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // onTextChanged fires during each edit, so the output follows every keystroke in
            // either field.
            try
            {
                calculatePoints();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Do nothing
        }
    }
}
