/*
 * Computes a sodium deficit from weight, current sodium, desired sodium and sex, and shows it in
 * one result view. calculationLogic binds the static view fields from calculationFragment.view and
 * then calls refreshLabel and registerEvent, so it must run before any other method here. Edits to
 * any of the three text fields, a new sex selection or a flip of the unit switch all end in
 * calculatePoints. The unit switch saves its state under the SIUnits preference and copies it into
 * MainActivity.unitBoolean, which refreshLabel reads to relabel the inputs.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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

public class sodiumdeficitinhyponatremia
{
    private static final String TAG = sodiumdeficitinhyponatremia.class.getSimpleName();

    // Context.
    private static Context mCtx;

    private static SwitchCompat mUnitSwitch;

    private static TextView mTvSodium, mTvWeight, mTvDesSodium, mTvResult;

    private static EditText mEdtSodium, mEdtWeight, mEdtDesSodium;

    private static Spinner mSpnSex;

    /**
     * Entry point, called once this calculation's layout is in calculationFragment.view. Labels
     * are set and a first result is computed before the listeners are attached.
     */
    public static void calculationLogic()
    {
        mCtx = easyContext.getContext();

        mEdtWeight = (EditText) calculationFragment.view.findViewById(R.id.act_sdih_edt_Weight);
        mEdtSodium = (EditText) calculationFragment.view.findViewById(R.id.act_sdih_edt_Sodium);
        mEdtDesSodium = (EditText) calculationFragment.view.findViewById(R.id.act_sdih_edt_DesSodium);
        mSpnSex = (Spinner) calculationFragment.view.findViewById(R.id.act_sdih_spn_Sex);
        mTvSodium = (TextView) calculationFragment.view.findViewById(R.id.act_sdih_tv_Sodium);
        mTvWeight = (TextView) calculationFragment.view.findViewById(R.id.act_sdih_tv_Weight);
        mTvDesSodium = (TextView) calculationFragment.view.findViewById(R.id.act_sdih_tv_DesSodium);
        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_sdih_tv_Result);
        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.act_spn_units);

        // Refresh Labels
        refreshLabel();

        // Register Control Events.
        registerEvent();

    }

    private static void registerEvent()
    {
        try
        {
            // One watcher per field, so editing any of the three recomputes the deficit on each
            // keystroke.
            mEdtSodium.addTextChangedListener(new SodiumDefInHyponTextWatcher());

            mEdtDesSodium.addTextChangedListener(new SodiumDefInHyponTextWatcher());

            mEdtWeight.addTextChangedListener(new SodiumDefInHyponTextWatcher());

            mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b)
                {
                    if (mUnitSwitch.isChecked())
                    {
                        // Save To Shared Preference.
                        calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
                        // Reads the stored value back so the shared MainActivity.unitBoolean
                        // matches what was just saved. refreshLabel then relabels and recomputes.
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                    }
                    else
                    {
                        // Save To Shared Preference.
                        calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                    }

                    refreshLabel();
                }
            });

            // The change listener is already attached here, so setChecked triggers it only if the
            // switch's state differs. That rewrites the same preference value and reruns
            // refreshLabel.
            if (MainActivity.unitBoolean)
            {
                mUnitSwitch.setText(R.string.SI);
                mUnitSwitch.setChecked(true);
                mUnitSwitch.setText(R.string.SI);
            }
            else
            {
                mUnitSwitch.setChecked(false);
                mUnitSwitch.setText(R.string.US);
            }

            mSpnSex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
                {
                    try
                    {
                        calculatePoints();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView)
                {
                }
            });

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sets the switch text and the three input labels for the current unit mode. The
     * calculatePoints call sits outside the try, so the result is recomputed even if labelling
     * throws.
     */
    protected static void refreshLabel()
    {
        try
        {
            if (MainActivity.unitBoolean)
            {
                mUnitSwitch.setText(R.string.SI);
                mTvSodium.setText("Sodium (mmol/L)");
                mTvDesSodium.setText("Desired Sodium (mmol/L)");
                mTvWeight.setText("Weight (kg)");
            }
            else
            {
                mUnitSwitch.setText(R.string.US);
                mTvSodium.setText("Sodium (mEq/L)");
                mTvDesSodium.setText("Desired Sodium (mEq/L)");
                mTvWeight.setText("Weight (lb)");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        calculatePoints();
    }

    /**
     * Needs all three fields. If any is empty the result shows R.string.zero instead of a stale
     * value. Text that doesn't parse throws, and the catch prints it and shows R.string.zero.
     */
    public static void calculatePoints()
    {
        try
        {
            if (!TextUtils.isEmpty(mEdtSodium.getText().toString()) &&
                    !TextUtils.isEmpty(mEdtDesSodium.getText().toString()) &&
                    !TextUtils.isEmpty(mEdtWeight.getText().toString()))
            {
                String msg = "mEq";
                double sodium, desSodium, tbw, deficit, weight;

                // Each input goes through Converter.convertUS with its own key. The values used
                // below are whatever that conversion returns for the current mode.
                weight = Converter.convertUS("wt", Double.parseDouble(mEdtWeight.getText().
                        toString()));

                sodium = Converter.convertUS("na", Double.parseDouble(mEdtSodium.getText().
                        toString()));

                desSodium = Converter.convertUS("na_desired", Double.parseDouble(mEdtDesSodium.
                        getText().toString()));

                // Only the exact text "Female" picks 0.5. Any other selection, including a missing
                // one that throws here, does not get 0.5: a different item uses 0.6, and a throw
                // sends control to the catch.
                if (mSpnSex.getSelectedItem().toString().equals("Female"))
                {
                    tbw = 0.5;
                }
                else
                {
                    tbw = 0.6;
                }
                Log.d(TAG, "WT==" + weight);

                // Example: weight 132, sodium 120, desired 130, Female. Then 0.5 × (132 / 2.2) ×
                // (130 − 120) = 0.5 × 60 × 10 = 300. A desired value below the current one gives a
                // negative deficit.
                deficit = tbw * (weight / 2.2) * (desSodium - sodium);

                // "##.##" keeps at most two decimals and does not cut the integer part, so 300
                // shows as "300mEq" and 123.456 as "123.46mEq". The suffix is "mEq" in either unit
                // mode.
                mTvResult.setText(new DecimalFormat("##.##").format(deficit) + msg);
            }
            else
            {
                mTvResult.setText(easyContext.getContext().getString(R.string.zero));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            mTvResult.setText(easyContext.getContext().getString(R.string.zero));
        }
    }

    /**
     * Only onTextChanged does work. It calls calculatePoints, which already catches its own parse
     * errors, so this catch rarely runs.
     */
    public static class SodiumDefInHyponTextWatcher implements TextWatcher
    {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start,
                                      int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start,
                                  int before, int count)
        {
            try
            {
                calculatePoints();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
