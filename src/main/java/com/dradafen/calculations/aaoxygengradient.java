/*
 * Computes two blood-gas values from a form: an alveolar-arterial oxygen difference from PaO2,
 * PaCO2 and FiO2, and an age-based value from age alone. calculationLogic binds the views into
 * static fields and wires a unit switch and four text watchers, each of which reruns both
 * calculations on every edit. The unit choice lives in the "SIUnits" preference, mirrored in
 * MainActivity.unitBoolean, which refreshLabel and getClaculationPoint read to pick the labels,
 * the 713 constant and the output unit. calculationLogic must run before the other methods,
 * because they use the static views and context it sets.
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
import android.widget.Toast;

import com.dradafen.Converter;
import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

import java.text.DecimalFormat;

public class aaoxygengradient
{
    private static String mClassName;
    private static SwitchCompat mUnitSwitch;

    private static String mKey;

    private static String mDisplayName;

    private static String mValueInPref;

    private static TextView mTvPaO2;
    private static TextView mTvPaCO2;
    private static TextView mTvAgeGradientResult;

    /**
     * Set by calculationLogic and used as the context for every invalid-number toast.
     */
    private static Context mCtx;

    public static void calculationLogic()
    {
        mCtx = easyContext.getContext();

        // bMass holds the PaO2 input and bHeight the PaCO2 input; all four inputs feed the same
        // two calculations.
        final EditText bMass = (EditText) calculationFragment.view.findViewById(R.id.PaO2);
        final EditText bHeight = (EditText) calculationFragment.view.findViewById(R.id.PaCO2);
        final EditText mEdtFIO2 = (EditText) calculationFragment.view.findViewById(R.id.FIO2);
        final EditText mEdtAge = (EditText) calculationFragment.view.findViewById(R.id.Age);

        mTvPaO2 = (TextView) calculationFragment.view.findViewById(R.id.textView2);
        mTvPaCO2 = (TextView) calculationFragment.view.findViewById(R.id.textView3);

        mTvAgeGradientResult = (TextView) calculationFragment.view.findViewById(R.id.ageGradientResult);

        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.act_spn_units);

        // Labels are refreshed before the listener is attached, so this first pass reads the
        // stored flag without writing the preference or showing a toast.
        refreshLabel();

        mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // SharedPreferences.apply updates the in-memory values at once, so reading the
                // flag straight back gives MainActivity.unitBoolean the new value before the disk
                // write finishes.
                if (mUnitSwitch.isChecked()) {
                    calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                    Toast.makeText(easyContext.getContext(), "SI", Toast.LENGTH_SHORT).show();


                } else {
                    calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                    Toast.makeText(easyContext.getContext(), "US", Toast.LENGTH_SHORT).show();


                }

                // Relabels the inputs and recomputes in the new unit; numbers already typed are
                // not converted, only read in the other unit.
                refreshLabel();
            }
        });


        // The listener is already attached here, so setChecked fires it whenever the stored flag
        // differs from the switch's current state, rewriting the same preference and showing the
        // unit toast.
        if(MainActivity.unitBoolean) {

            mUnitSwitch.setText(R.string.SI);
            mUnitSwitch.setChecked(true);
            mUnitSwitch.setText(R.string.SI);


        }

        else {


            mUnitSwitch.setChecked(false);
            mUnitSwitch.setText(R.string.US);

        }

        // Every watcher recomputes both results in onTextChanged; the order of the two calls
        // differs between watchers, but they write separate views, so it does not matter.
        bHeight.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

                getClaculationPoint();
                getCalculationAgeGradient();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        bMass.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

                getClaculationPoint();
                getCalculationAgeGradient();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        mEdtAge.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getCalculationAgeGradient();

                getClaculationPoint();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEdtFIO2.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                getCalculationAgeGradient();
                getClaculationPoint();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });




    }

    //This function will change the label and update the values
    protected static void refreshLabel() {

        // Only the label updates are inside the catch; the recalculation below runs even if one of
        // them throws.
        try {


            if (MainActivity.unitBoolean) {
                mUnitSwitch.setText(R.string.SI);
                mUnitSwitch.setText(R.string.SI);

                mTvPaO2.setText("PaO2 (kPa)");
                mTvPaCO2.setText("PaCO2 (kPa)");


            } else {

                mUnitSwitch.setText(R.string.US);

                mTvPaO2.setText("PaO2 (mm Hg)");
                mTvPaCO2.setText("PaCO2 (mm Hg)");

            }


        } catch (Exception e) {
            e.printStackTrace();
        }


        // Recomputing here keeps the shown gradient in the same unit as the labels.
        getClaculationPoint();



    }



    static void getClaculationPoint()
    {
        EditText aPaO2 = (EditText) calculationFragment.view.findViewById(R.id.PaO2);
        EditText aPaCO2 = (EditText) calculationFragment.view.findViewById(R.id.PaCO2);
        EditText aFIO2 = (EditText) calculationFragment.view.findViewById(R.id.FIO2);

        String test = aPaO2.getText().toString();
        String test2 = aPaCO2.getText().toString();
        String test3 = aFIO2.getText().toString();

        // FiO2 is a fraction multiplier that defaults to 0.21 when the field is empty; if it fails
        // to parse, a toast is shown and 0.21 is still used, so the gradient is computed anyway.
        double Fio2 = 0.21;
        try
        {
            if(TextUtils.isEmpty(test3))
            {
                Fio2 = 0.21;
            }

            else
            {
                Fio2 = Double.parseDouble(test3);
            }


        }

        catch (NumberFormatException e)
        {
            Toast.makeText(mCtx, easyContext.getContext().getString(R.string.invalid_number), Toast.LENGTH_SHORT).show();
        }

        // Both gas values must be non-empty to compute; otherwise the result is reset to "0".
        if(!TextUtils.isEmpty(test) && !TextUtils.isEmpty(test2))
        {
            try {

                double PaO2 = Double.parseDouble(aPaO2.getText().toString());
                double PaCO2 = Double.parseDouble(aPaCO2.getText().toString());
                double aa;

                if (!MainActivity.unitBoolean)
                {
                    mUnitSwitch.setText(R.string.US);

                    // Example in mm Hg: FiO2 0.21, PaCO2 40, PaO2 90 gives 713 × 0.21 − 40 / 0.8 −
                    // 90 = 149.73 − 50 − 90 = 9.73, shown as "9.73 mmHg".
                    aa = (713 * Fio2) - (PaCO2 / 0.8) - PaO2;

                    TextView bResult = (TextView) calculationFragment.view.findViewById(R.id.bloodGasResult);



                    // "##.##" keeps at most two decimals and drops trailing zeros, so 10.50 prints
                    // as "10.5"; the integer part is not limited to two digits.
                    DecimalFormat decimalFormat = new DecimalFormat("##.##");

                    bResult.setText(decimalFormat.format(aa) + " " + "mmHg");
                }


                else
                {
                    // In SI mode only the 713 constant goes through Converter.mmHgToKpa; PaO2 and
                    // PaCO2 are used as typed, taken to be in kPa.
                    aa = (Converter.mmHgToKpa(713) * Fio2) - (PaCO2 / 0.8) - PaO2;

                    TextView bResult = (TextView) calculationFragment.view.findViewById(R.id.bloodGasResult);

                    DecimalFormat decimalFormat = new DecimalFormat("##.##");

                    bResult.setText(decimalFormat.format(aa)+ " " + "kPa");
                }

            }

            catch (NumberFormatException e)
            {
                Toast.makeText(mCtx, easyContext.getContext().getString(R.string.invalid_number), Toast.LENGTH_SHORT).show();
            }
        }

        else
        {
            // Reached when either PaO2 or PaCO2 is empty.
            TextView bResult = (TextView) calculationFragment.view.findViewById(R.id.bloodGasResult);
            bResult.setText("0");
        }
    }


    static void getCalculationAgeGradient()

    {
        EditText EdtAge = (EditText) calculationFragment.view.findViewById(R.id.Age);

        // An empty age leaves the previous result on screen rather than clearing it.
        if(!TextUtils.isEmpty(EdtAge.getText().toString()))
        {
            try
            {
                double age = Double.parseDouble(EdtAge.getText().toString());
                // Example: age 40 gives 40 / 4 + 4 = 14.0, shown as "14.0" because the double is
                // concatenated without formatting.
                double ageGradient = (age/4) +4;
                mTvAgeGradientResult.setText(""+ageGradient);
            }
            catch (NumberFormatException e)
            {
                Toast.makeText(mCtx, easyContext.getContext().getString(R.string.invalid_number), Toast.LENGTH_SHORT).show();
            }
        }
    }

    int rememberID;
}
