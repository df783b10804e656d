/*
 * Computes hourly infusion rates for raising serum sodium by 0.5, 1.0 and 2.0 mmol/L/hr from
 * weight, a sodium value, sex, age group and a chosen infusion fluid, and writes them into three
 * result views. calculationLogic binds the static view fields from calculationFragment.view, fills
 * the fluid spinner, and then calls refreshLabel and registerEvent. Every other method reads those
 * static fields, so calculationLogic must run first. Text edits, spinner selections and the unit
 * switch all lead to calculatePoints, which shows either the three rates or a red warning in the
 * first result view. The unit switch stores its state under the SIUnits preference and copies it
 * into MainActivity.unitBoolean, which refreshLabel reads to pick the unit labels.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradafen.Converter;
import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class sodiumcorrectionrateinhyponatremia
{
    private static final String TAG = sodiumcorrectionrateinhyponatremia.class.getSimpleName();

    // Context.
    private static Context mCtx;

    // Controls.
    private static Spinner mSpnSex, mSpnAgeYears, mSpnFluidType;
    private static SwitchCompat mUnitSwitch;
    private static TextView mTvWeight, mTvSodium, mTvResult05, mTvResult10, mTvResult20;
    private static EditText mEdtWeight, mEdtSodium;

    /**
     * These labels serve as both the spinner items and the keys calculatePoints compares with
     * equals to pick the fluid sodium. Editing one here without editing its match there leaves
     * that fluid's sodium at 0.
     */
    private static String[] arrFluid = {"3% Saline(513 Na mmol/L)", "Normal Saline(154 Na mmol/L)",
            "Ringer's Lactate(130 Na mmol/L)", "1/2 Normal Saline(77 Na mmol/L)"};


    /**
     * Entry point, to be called once the calculation layout is inflated into
     * calculationFragment.view. It reassigns every static control, so calling it again rebinds to
     * the current view.
     */
    public static void calculationLogic()
    {
        mCtx = easyContext.getContext();

        // Instantiate Controls With Id
        mEdtWeight = (EditText) calculationFragment.view.findViewById(R.id.act_scrh_edt_Weight);
        mEdtSodium = (EditText) calculationFragment.view.findViewById(R.id.act_scrh_edt_Sodium);
        mSpnFluidType = (Spinner) calculationFragment.view.findViewById(R.id.act_scrh_spn_FluidType);
        mSpnSex = (Spinner) calculationFragment.view.findViewById(R.id.act_scrh_spn_Sex);
        mSpnAgeYears = (Spinner) calculationFragment.view.findViewById(R.id.act_scrh_spn_AgeYears);
        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.act_spn_units);
        mTvWeight = (TextView) calculationFragment.view.findViewById(R.id.act_scrh_tv_Weight);
        mTvSodium = (TextView) calculationFragment.view.findViewById(R.id.act_scrh_tv_Sodium);
        mTvResult05 = (TextView) calculationFragment.view.findViewById(R.id.act_scrh_tv_Result05);
        mTvResult10 = (TextView) calculationFragment.view.findViewById(R.id.act_scrh_tv_Result10);
        mTvResult20 = (TextView) calculationFragment.view.findViewById(R.id.act_scrh_tv_Result20);

        // Fluid Type
        ArrayAdapter<String> adpFluid = new ArrayAdapter<String>(calculationFragment.spinnerContext,
                android.R.layout.simple_spinner_item, arrFluid);

        // The adapter is set before refreshLabel runs, because refreshLabel calls calculatePoints,
        // and that reads the fluid spinner's selected item.
        adpFluid.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpnFluidType.setAdapter(adpFluid);

        // Refresh Labels
        refreshLabel();

        // Register Control Events.
        registerEvent();

    }


    private static void registerEvent()
    {
        try
        {
            // A separate watcher goes on each field. Each one recalculates on every character
            // typed, so partial input is parsed too.
            mEdtSodium.addTextChangedListener(new SodiumCorrRateHyponTextWatcher());
            mEdtWeight.addTextChangedListener(new SodiumCorrRateHyponTextWatcher());

            // The sex and age spinners only feed the body-water factor, so any change just reruns
            // calculatePoints.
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
                        Log.e(TAG, "Error In onItemSelected()--" + e.getMessage());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView)
                {
                }
            });

            mSpnAgeYears.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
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
                        Log.e(TAG, "Error In onItemSelected()--" + e.getMessage());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView)
                {
                }
            });

            mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b)
                {
                    if (mUnitSwitch.isChecked())
                    {
                        // Save To Shared Preference.
                        calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
                        // The value is read back from the preference rather than taken from the
                        // switch, so MainActivity.unitBoolean always matches what was just saved.
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                    }
                    else
                    {
                        // Save To Shared Preference.
                        calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                    }

                    // refreshLabel relabels the inputs and then recalculates. The result is
                    // recomputed in the new mode from the numbers already typed in.
                    refreshLabel();
                }
            });

            // The listener above is already attached, so setChecked fires it only when the
            // switch's state actually changes. It then writes the same preference value again and
            // reruns refreshLabel.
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

            mSpnFluidType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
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
                        Log.e(TAG, "Error In onItemSelected()--" + e.getMessage());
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
            Log.e(TAG, "Error In registrEvent()--" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Sets the switch text and the weight and sodium labels for the mode in
     * MainActivity.unitBoolean, then recalculates. If a control is not bound yet, the exception is
     * logged and nothing else happens.
     */
    protected static void refreshLabel()
    {
        try
        {
            if (MainActivity.unitBoolean)
            {
                mUnitSwitch.setText(R.string.SI);
                mTvWeight.setText("Weight (kg)");
                mTvSodium.setText("Sodium (mmol/L)");
            }
            else
            {
                mUnitSwitch.setText(R.string.US);
                mTvWeight.setText("Weight (lb)");
                mTvSodium.setText("Sodium (mEq/L)");
            }

            calculatePoints();
        }
        catch (Exception e)
        {
            Log.e(TAG, "Error In refrashView()--" + e.getMessage());
        }
    }

    /**
     * Parses weight and sodium through Converter.convertUS, then picks a body-water factor from
     * the sex and age spinners and a fluid sodium from the fluid spinner. From these it derives
     * the sodium change per litre of fluid and the three hourly rates. It does nothing while
     * either field is empty, so the result views keep their last text.
     */
    public static void calculatePoints()
    {
        try
        {

            if (!TextUtils.isEmpty(mEdtSodium.getText().toString()) && !TextUtils.isEmpty(mEdtWeight.getText().toString()))
            {
                double tbw = 0;
                double totalna = 0;
                String alert;
                String strSex, strAgeYear, strFluid;

                if (MainActivity.unitBoolean)
                {

                }

                // The warning branch turns this view red. Resetting it to black and blank here
                // keeps a later valid result from showing in red.
                mTvResult05.setTextColor(Color.BLACK);
                mTvResult05.setText("");

                double wt = Converter.convertUS("wt", Double.parseDouble(mEdtWeight.getText().
                        toString()));

                double sodium = Converter.convertUS("na", Double.parseDouble(mEdtSodium.getText().
                        toString()));

                strSex = mSpnSex.getSelectedItem().toString();
                strAgeYear = mSpnAgeYears.getSelectedItem().toString();

                // Factor by age and sex: Elderly gives 0.45 for Female and 0.50 otherwise, Adult
                // gives 0.50 for Female and 0.60 otherwise, and Child gives 0.60 for either sex.
                // Any other age text leaves the factor at 0, which makes tbw 0 and the divisor 1.
                if (strAgeYear.equals("Elderly"))
                {
                    if (strSex.equals("Female"))
                    {
                        tbw = 0.45;
                    }
                    else
                    {
                        tbw = 0.50;
                    }
                }
                else if (strAgeYear.equals("Adult"))
                {
                    if (strSex.equals("Female"))
                    {
                        tbw = 0.50;
                    }
                    else
                    {
                        tbw = 0.60;
                    }
                }
                else if (strAgeYear.equals("Child"))
                {
                    tbw = 0.60;
                }

                // If the selected text matches none of the four labels, totalna stays 0. Any
                // non-negative sodium then takes the warning branch below.
                strFluid = mSpnFluidType.getSelectedItem().toString();

                if (strFluid.equals("3% Saline(513 Na mmol/L)"))
                {
                    totalna = 513;
                }
                else if (strFluid.equals("Normal Saline(154 Na mmol/L)"))
                {
                    totalna = 154;
                }
                else if (strFluid.equals("Ringer's Lactate(130 Na mmol/L)"))
                {
                    totalna = 130;
                }
                else if (strFluid.equals("1/2 Normal Saline(77 Na mmol/L)"))
                {
                    totalna = 77;
                }

                // The rate formula needs fluid sodium above serum sodium. Otherwise changePerLiter
                // is zero or negative and the rates are meaningless.
                if (sodium >= totalna)
                {
                    alert = "Choose a different fluid: your patient's serum sodium is higher than " +
                            "the fluid's sodium!";
                    mTvResult05.setTextColor(Color.RED);
                    mTvResult05.setText(alert);
                    mTvResult10.setText("");
                    mTvResult20.setText("");
                }
                else
                {
                    // Worked example: convertUS returns wt 110 and sodium 120, the patient is an
                    // Adult non-Female (0.60), and the fluid is 3% saline (513). Then tbw = 0.6 ×
                    // 50 = 30, and changePerLiter = 393 / 31 ≈ 12.68 per litre.
                    tbw = tbw * (wt / 2.2);
                    double changePerLiter = (totalna - sodium) / (1 + tbw);
                    // The daily rises 12, 24 and 48 are divided by 24 hours, which gives the 0.5,
                    // 1.0 and 2.0 per hour in the labels. Litres per day become ml/hr through /24
                    // and ×1000. In the example above this gives (12 / 12.68) / 24 × 1000 ≈ 39.4,
                    // and then about 78.9 and 157.8.
                    double rate05 = (12 / changePerLiter) / 24 * 1000;
                    double rate10 = (24 / changePerLiter) / 24 * 1000;
                    double rate20 = (48 / changePerLiter) / 24 * 1000;
                    // Math.round gives whole ml/hr, so the example shows 39, 79 and 158.
                    mTvResult05.setText(Math.round(rate05) + " ml/hr " +
                            "\nFluid Rate to Increase Sodium by 0.5 mmol/L/hr");
                    mTvResult10.setText(Math.round(rate10) + " ml/hr " +
                            "\nFluid Rate to Increase Sodium by 1.0 mmol/L/hr");
                    mTvResult20.setText(Math.round(rate20) + " ml/hr " +
                            "\nFluid Rate to Increase Sodium by 2.0 mmol/L/hr");
                }
            }

        }
        catch (Exception e)
        {
            // A field holding text that does not parse, such as a lone ".", throws here. The stack
            // trace is printed, and the views keep what was already set, which may be the blanked
            // first result.
            e.printStackTrace();
        }
    }

    private static class SodiumCorrRateHyponOnClick implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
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

    /**
     * Recalculates from onTextChanged only. The before and after callbacks are left empty because
     * calculatePoints reads the fields directly.
     */
    public static class SodiumCorrRateHyponTextWatcher implements TextWatcher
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
                Log.e(TAG, "Error In onTextChanged()--" + e.getMessage());
                e.printStackTrace();
            }
        }
    }
}
