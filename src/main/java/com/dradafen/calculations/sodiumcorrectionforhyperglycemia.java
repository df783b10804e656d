/*
 * Computes a glucose-corrected sodium value from two text inputs and redisplays it on every edit
 * of either field and on every flip of the unit switch. calculationLogic binds the widgets,
 * registers the switch listener, restores the switch from MainActivity.unitBoolean and then
 * attaches the text watchers. The unit choice lives in MainActivity.unitBoolean and in the SIUnits
 * preference. The switch listener writes both, relabels the inputs and reruns getCalculation,
 * which reads the flag to pick the formula and the unit suffix.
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

public class sodiumcorrectionforhyperglycemia
{

    private static EditText inputOne, inputTwo;
    private static TextView finalResult, unitOne, unitTwo;
    private static Context mCtx;
    private static SwitchCompat mUnitSwitch;
    private static double result;

    public static void calculationLogic()
    {
        mCtx = easyContext.getContext();

        inputOne = (EditText) calculationFragment.view.findViewById(R.id.one);
        inputTwo = (EditText) calculationFragment.view.findViewById(R.id.two);
        finalResult = (TextView) calculationFragment.view.findViewById(R.id.score);
        unitOne = (TextView) calculationFragment.view.findViewById(R.id.textView1);
        unitTwo = (TextView) calculationFragment.view.findViewById(R.id.textView2);
        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.cms_inches_spinner);

        // The listener reads mUnitSwitch directly instead of its isChecked argument. refreshLabel
        // already ends with getCalculation, so each flip calculates twice with the same inputs.
        mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {

                if (mUnitSwitch.isChecked())
                {
                    calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
                    // apply() updates the in-memory preferences at once, so reading SIUnits
                    // straight back returns the value just written.
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                } else
                {
                    calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                }
                refreshLabel();
                getCalculation();
            }
        });

        // The listener is already attached, so if setChecked changes the switch's state the
        // listener fires and relabels the inputs. If the state is unchanged, only the switch text
        // is set here.
        if (MainActivity.unitBoolean)
        {
            mUnitSwitch.setChecked(true);
            mUnitSwitch.setText(R.string.SI);
        } else
        {
            mUnitSwitch.setChecked(false);
            mUnitSwitch.setText(R.string.US);
        }

        inputOne.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // This fires on every edit, so the result follows partial input such as "13" while
                // the user types.
                getCalculation();

            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });

        inputTwo.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                getCalculation();
            }

            @Override public void afterTextChanged(Editable s)
            {

            }
        });
    }

    /**
     * Sets the switch text and both unit captions from MainActivity.unitBoolean, then recalculates
     * so the suffix matches the unit.
     */
    private static void refreshLabel()
    {
        try
        {
            if (MainActivity.unitBoolean)
            {
                mUnitSwitch.setText(R.string.SI);

                unitOne.setText("Serum Sodium (mmol/L)");
                unitTwo.setText("Serum Glucose (mmol/L)");
            } else
            {
                unitOne.setText("Serum Sodium (mEq/L)");
                unitTwo.setText("Serum Glucose (mg/dL)");
                mUnitSwitch.setText(R.string.US);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        getCalculation();
    }


    public static void getCalculation()
    {
        String test = inputOne.getText().toString();
        String test2 = inputTwo.getText().toString();

        // If either field is empty, the result is a bare 0 with no unit suffix.
        if(TextUtils.isEmpty(test) || TextUtils.isEmpty(test2))
        {
            finalResult.setText("0");
        }
        else
        {
            double finalOne = 0, finalTwo = 0;
            try
            {
                finalOne = Double.parseDouble(inputOne.getText().toString());
                finalTwo = Double.parseDouble(inputTwo.getText().toString());
            }
             catch (NumberFormatException e)
             {
                 // an input is not a number; show a bare 0 as for an empty field
                 finalResult.setText("0");
                 return;
             }
            // Only reached when both inputs parsed as numbers.
            if(MainActivity.unitBoolean)
            {
                // In SI units, 2.4 is added for every 5.6 mmol/L of glucose above 5.6 and
                // subtracted below it. Sodium 130 with glucose 22.4 gives 130 + 2.4 × 16.8 / 5.6 =
                // 137.2, shown as 137mmol/L.
                result = finalOne + (2.4 * (finalTwo - 5.6) / 5.6);
                finalResult.setText(Math.round(result) + "mmol/L");
            }
            else
            {
                // In US units, 100 mg/dL is both the baseline and the step. Sodium 130 with
                // glucose 400 gives 130 + 2.4 × 300 / 100 = 137.2, and Math.round turns that into
                // 137; halves round up.
                result = finalOne + (2.4 * (finalTwo - 100) / 100);
                finalResult.setText(Math.round(result) + "mEq/L");
            }
        }
    }

}
