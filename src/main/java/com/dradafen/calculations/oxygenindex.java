/*
 * Computes the oxygenation index from three typed values and shows it to at most two decimals,
 * with a switch that toggles SI and US unit labels. calculationLogic binds the widgets from
 * calculationFragment.view. It then calls refreshLabel to set the labels and compute once, and
 * only after that calls registerEvent to attach the watchers and the switch listener. The unit
 * choice is shared through MainActivity.unitBoolean and the "SIUnits" preference in
 * calculationFragment.prefs. refreshLabel reads that flag and always ends by recalculating.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.dradafen.Converter;
import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

import java.text.DecimalFormat;

/**
 * The Oxygenation Index uses the fraction of inspired oxygen (FiO2), mean airway pressure (MAP)
 * and partial pressure of arterial oxygen (PaO2).
 */

public class oxygenindex {
    private static final String TAG = oxygenindex.class.getSimpleName();

    private static Context mCtx;

    // widgets
    private static SwitchCompat mUnitSwitch;
    private static TextView mTvFraction, mTvMean, mTvPartial, mTvResult;
    private static EditText mEdtFraction, mEdtMean, mEdtPartial;

    public static void calculationLogic() {
        mCtx = easyContext.getContext();

        /**
         * component intialization
         */
        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.act_spn_units);

        mTvFraction = (TextView) calculationFragment.view.findViewById(R.id.act_oi_tv_Fraction);
        mEdtFraction = (EditText) calculationFragment.view.findViewById(R.id.act_oi_edt_Fraction);
        mTvMean = (TextView) calculationFragment.view.findViewById(R.id.act_oi_tv_Mean);
        mEdtMean = (EditText) calculationFragment.view.findViewById(R.id.act_oi_edt_Mean);
        mTvPartial = (TextView) calculationFragment.view.findViewById(R.id.act_oi_tv_Partial);
        mEdtPartial = (EditText) calculationFragment.view.findViewById(R.id.act_oi_edt_Partial);
        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_oi_tv_Result);

        // Runs before registerEvent, so the labels and a first result appear before any listener
        // is attached.
        refreshLabel();

        registerEvent();
    }

    private static void registerEvent() {
        // Each EditText gets its own watcher. The watchers hold no state, so any one of them
        // triggers a full recalculation from all three fields. If wiring throws, the error is
        // logged and the remaining setup in this block is skipped.
        try {

            /**
             * register edit text for calculation
             */
            mEdtFraction.addTextChangedListener(new OxygIndexTextWatcher());
            mEdtMean.addTextChangedListener(new OxygIndexTextWatcher());
            mEdtPartial.addTextChangedListener(new OxygIndexTextWatcher());
            /**
             * register unit switch for difrent unit calculation selection
             */
            mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                    // The preference is written and then read back into MainActivity.unitBoolean,
                    // so the shared flag and the stored "SIUnits" value agree before refreshLabel
                    // relabels and recomputes. apply() updates the in-memory preferences at once,
                    // so the read sees the new value.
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
            /**
             * Check US or SI unit
             */
            if (MainActivity.unitBoolean) {
                // The switch listener is already attached at this point, so setChecked fires it
                // only when the checked state actually changes. In that case the listener stores
                // the same value back and refreshes the labels again.
                mUnitSwitch.setText(R.string.SI);
                mUnitSwitch.setChecked(true);
                mUnitSwitch.setText(R.string.SI);
            } else {
                mUnitSwitch.setChecked(false);
                mUnitSwitch.setText(R.string.US);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error In registrEvent()--" + e.getMessage());
            e.printStackTrace();
        }
    }

    protected static void refreshLabel() {
        try {
            /**
             * refresh lable for unit conversion calculation
             */
            if (MainActivity.unitBoolean) {
                // Only the mean and partial pressure labels carry a unit, so the FiO2 label keeps
                // its layout text.
                mUnitSwitch.setText(R.string.SI);
                mTvMean.setText("Mean Airway Pressure (kPa)");
                mTvPartial.setText("Partial Pressure of Oxygen (kPa)");
            } else {
                mUnitSwitch.setText(R.string.US);
                mTvMean.setText("Mean Airway Pressure (mm Hg)");
                mTvPartial.setText("Partial Pressure of Oxygen (mm Hg)");
            }
            // Recalculating here means every unit toggle also refreshes the displayed result.
            // Exceptions are only logged, so any labels set before a failure stay in place.
            calculatePoints();
        } catch (Exception e) {
            Log.e(TAG, "Error In refrashView()--" + e.getMessage());
        }
    }

    /**
     * Calculates the oxygenation index and displays it
     */
    public static void calculatePoints() {
        try {
            if (!TextUtils.isEmpty(mEdtFraction.getText().toString())
                    && !TextUtils.isEmpty(mEdtMean.getText().toString())
                    && !TextUtils.isEmpty(mEdtPartial.getText().toString())) {

                double value1, value2, value3, result;

                // Each parsed number passes through Converter.convertUS with a key naming its
                // quantity, whichever unit is selected. What that conversion does is decided by
                // Converter.
                value1 = Converter.convertUS("fio2", Double.parseDouble(mEdtFraction.getText().toString()));
                value2 = Converter.convertUS("atm", Double.parseDouble(mEdtMean.getText().toString()));
                value3 = Converter.convertUS("pao2", Double.parseDouble(mEdtPartial.getText().toString()));

                // This equals value1 × value2 / value3. If the conversions left the values as
                // typed, inputs 0.5, 15 and 75 give 0.5 × 15 / 75 = 0.1, shown as "0.1". A zero
                // third value gives an infinite or NaN result, which DecimalFormat prints as a
                // symbol instead of throwing.
                result = value1 * (value2 / value3);
                // Both branches format identically, so the unit flag does not change how the
                // result is shown.
                if (MainActivity.unitBoolean) {
                    mTvResult.setText(new DecimalFormat("##.##").format(result));
                } else {
                    mTvResult.setText(new DecimalFormat("##.##").format(result));
                }
            } else {
                // When any field is empty, the R.string.zero text is shown instead of a partial
                // result.
                mTvResult.setText(easyContext.getContext().getString(R.string.zero));
            }
        } catch (Exception e) {
            // A parse failure, such as a lone ".", ends up here and leaves the previous result on
            // screen.
            e.printStackTrace();
        }
    }

    /**
     * Text change listener, called when the text changes and performs the calculation.
     */
    public static class OxygIndexTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable arg0) {
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            try {
                // Runs on every keystroke. calculatePoints catches its own exceptions, so this
                // catch only logs what escapes it.
                calculatePoints();
            } catch (Exception e) {
                Log.e(TAG, "Error In onTextChanged()--" + e.getMessage());
                e.printStackTrace();
            }
        }
    }
}
