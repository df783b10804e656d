/*
 * Computes sodium corrected for high glucose from two text fields and shows the rounded value with
 * its unit. calculationLogic binds the inputs, the result view and a unit switch, sets the switch
 * from MainActivity.unitBoolean, and hooks both fields and the switch to calculatePoints.
 * calculatePoints rereads both fields and the switch on each call, so any edit or toggle redraws
 * the result, with the switch choosing between mg/dL and mmol/L glucose constants.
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
import android.widget.Toast;

import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class UREA {
    private static Context mCtx;

    private static final String TAG = com.dradafen.calculations.UREA.class
            .getSimpleName();
    private static EditText inputOne;
    private static EditText inputTwo;
    int rememberID;
    private static SwitchCompat mUnitSwitch ;
    private static double result;
    private static  TextView finalResult;

    public static void  calculationLogic() {
        mCtx = easyContext.getContext();
        inputOne = (EditText) calculationFragment.view.findViewById(R.id.one);
        inputTwo = (EditText) calculationFragment.view.findViewById(R.id.two);
         finalResult = (TextView) calculationFragment.view.findViewById(R.id.score);

          mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.cms_inches_spinner);
        // Labels and formula read the switch's position, so they follow its new state.
        mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    if (isChecked)
                    {
                        TextView tv = (TextView) calculationFragment.view.findViewById(R.id.textView1);
                        tv.setText("Serum Sodium (mmol/L)");
                        TextView tv2 = (TextView) calculationFragment.view.findViewById(R.id.textView2);
                        tv2.setText("Serum Glucose (mmol/L)");
                    }
                    else
                    {
                        TextView tv = (TextView) calculationFragment.view.findViewById(R.id.textView1);
                        tv.setText("Serum Sodium (mEq/L)");
                        TextView tv2 = (TextView) calculationFragment.view.findViewById(R.id.textView2);
                        tv2.setText("Serum Glucose (mg/dL)");
                    }

                    calculatePoints(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
        // Runs after the listener is set, so if setChecked changes the state the listener updates
        // the labels and recomputes at once. The switch text is set only here, not when the user
        // toggles.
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
        // Fires on every keystroke; calculatePoints itself handles empty or half-typed input.
        inputOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculatePoints(null);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        inputTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculatePoints(null);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
    /**
     * Computes only when both fields are non-empty; otherwise the result shows 0.
     */
    public static void calculatePoints(View view) {


        String test = inputOne.getText().toString();
        String test2 = inputTwo.getText().toString();
        if (!TextUtils.isEmpty(test) && !TextUtils.isEmpty(test2)) {
            double finalOne = 0, finalTwo = 0;
            // Text such as a lone "." fails parsing: a toast appears and the result resets to 0.
            try {
                finalOne = Double.parseDouble(inputOne.getText().toString());
                finalTwo = Double.parseDouble(inputTwo.getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(mCtx,easyContext.getContext().getString(R.string.invalid_number), Toast.LENGTH_SHORT).show();
                finalResult.setText("0");
                return;
            }
            // sodium corrected by 2.4 per 100 mg/dL (5.6 mmol/L) of glucose
            if (mUnitSwitch.isChecked())
            {
                // Example in mmol/L: sodium 130 and glucose 22.4 give (16.8 / 5.6) × 2.4 = 7.2, so
                // 137.2, shown as 137mmol/L. Glucose below 5.6 lowers the value below the entered
                // sodium.
                result = (((finalTwo - 5.6) / 5.6) * 2.4) + (finalOne);
                finalResult.setText(Math.round(result) + "mmol/L");
            }
            else
            {
                // Example in mg/dL: sodium 130 and glucose 400 give (300 / 100) × 2.4 = 7.2, shown
                // as 137mEq/L; Math.round sends halves upward.
                result = (((finalTwo - 100) / 100) * 2.4) + (finalOne);
                finalResult.setText(Math.round(result) + "mEq/L");
            }
            
        } else {

            finalResult.setText("0");
        }


    }
}
