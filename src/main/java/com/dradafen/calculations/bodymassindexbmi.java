/*
 * Computes body mass index and body surface area from the weight and height fields, in metric or
 * US units. The unit switch saves its state to the "SIUnits" preference, copies it into
 * MainActivity.unitBoolean, and refreshes the labels. Every calculation reads that shared flag to
 * pick its formulas. Each edit to either field, and each unit change, recomputes both results and
 * a weight category label from scratch.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

import java.text.DecimalFormat;

public class bodymassindexbmi {



    private static final String TAG = bodymassindexbmi.class.getSimpleName();
    private static Context mCtx;
    private static SwitchCompat mUnitSwitch;
    private static EditText bMass;
    private static EditText bHeight;
    private static TextView bResult;
    private static TextView bsaResult;
    private static TextView weightCategory;

    private static TextView mWeightLabel;
    private static TextView mHeightLabel;
    private static Spinner spinner;
    int rememberID;

    /**
     * Binds the views from calculationFragment.view and runs refreshLabel before any listener
     * exists, so text already in the fields is scored immediately.
     */
    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        bMass = (EditText) calculationFragment.view.findViewById(R.id.bmiMass);
        bHeight = (EditText) calculationFragment.view.findViewById(R.id.bmiHeight);
        mWeightLabel = (TextView) calculationFragment.view.findViewById(R.id.textView2);
        mHeightLabel = (TextView) calculationFragment.view.findViewById(R.id.textView3);
        mUnitSwitch= (SwitchCompat) calculationFragment.view.findViewById(R.id.cms_inches_spinner);
        bResult = (TextView) calculationFragment.view.findViewById(R.id.bmiResult);
        bsaResult = (TextView) calculationFragment.view.findViewById(R.id.bmiBodySurfaceAreaResult);
        weightCategory = (TextView) calculationFragment.view.findViewById(R.id.bmi_health_status_txt);

        refreshLabel();
        // Writes the preference and then reads it back into MainActivity.unitBoolean. This way the
        // stored setting and the shared flag agree before refreshLabel reads the flag.
        mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (mUnitSwitch.isChecked()){
                    calculationFragment.prefs.edit().putBoolean("SIUnits",true).apply();
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits",false);

                }
                else {
                    calculationFragment.prefs.edit().putBoolean("SIUnits",false).apply();
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits",false);
                }
                refreshLabel();
            }
        });

        // The listener is already attached, so if setChecked changes the state it fires
        // onCheckedChanged. That writes back the same value and refreshes the labels and results
        // again.
        if (MainActivity.unitBoolean){
            mUnitSwitch.setText(R.string.SI);
            mUnitSwitch.setChecked(true);
            mUnitSwitch.setText(R.string.SI);
        }
        else {
            mUnitSwitch.setChecked(false);
            mUnitSwitch.setText(R.string.US);
        }



        // onTextChanged is called after the text has changed, so calculateBmiBsa reads the new
        // contents on every keystroke in either field.
        bHeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculateBmiBsa();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        bMass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                calculateBmiBsa();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



    }

    /**
     * Recomputes after relabelling because the same numbers now stand for different units.
     */
    private static void refreshLabel() {
        if (MainActivity.unitBoolean) {
            mUnitSwitch.setText(R.string.SI);

            mWeightLabel.setText("Weight (kg)");
            mHeightLabel.setText("Height (cm)");
        } else {
            mWeightLabel.setText("Weight (lbs)");
            mHeightLabel.setText("Height (inches)");
            mUnitSwitch.setText(R.string.US);
        }
        calculateBmiBsa();
    }

    private static void calculateBmiBsa() {
        String test = bMass.getText().toString();
        String test2 = bHeight.getText().toString();
        // If either field is empty, both results show 0 and the category defaults to "Healthy
        // Weight".
        if (TextUtils.isEmpty(test) || TextUtils.isEmpty(test2)) {
            bResult.setText("0");
            bsaResult.setText("0");
            weightCategory.setText("Healthy Weight");

        } else {
            //if both weight and height have values

            double mass = 0;
            double height = 0;
            double bmi = 0;
            double bsa = 0;

            // Mass is parsed first. If it fails, a toast appears and height stays 0. If only
            // height fails, the parsed mass is kept. In both cases the formulas still run with
            // those values.
            try {
                mass = Double.parseDouble(bMass.getText().toString());
                height = Double.parseDouble(bHeight.getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(mCtx, easyContext.getContext().getString(R.string.invalid_number), Toast.LENGTH_SHORT).show();
            }
            if (MainActivity.unitBoolean) {
                mUnitSwitch.setText(R.string.SI);
                // Height is in centimetres, so 10000 converts cm² to m². For 70 kg and 175 cm, BMI
                // = 700000 / 30625 = 22.857, shown as "22.86". BSA = √(12250 / 3600) ≈ 1.84.
                bmi = 10000 * mass / (height * height);
                bsa = Math.sqrt((height * mass) / 3600);
                //to format the output with at most two decimal places
                bResult.setText(Html.fromHtml(new DecimalFormat("##.##").format(bmi) + " kg/m<sup>2</sup>"));
                bsaResult.setText(Html.fromHtml(new DecimalFormat("##.##").format(bsa) + " m<sup>2</sup>"));

            } else {
                // Uses pounds and inches with factor 703 and divisor 3131. For 154 lb and 69 in,
                // BMI = 154 / 4761 × 703 ≈ 22.74, and BSA = √(10626 / 3131) ≈ 1.84.
                bmi = (mass / (height * height)) * 703;
                bsa = Math.sqrt((height * mass) / 3131);
                //to format the output with at most two decimal places
                bResult.setText(Html.fromHtml(new DecimalFormat("##.##").format(bmi) + " kg/m<sup>2</sup>"));
                bsaResult.setText(Html.fromHtml(new DecimalFormat("##.##").format(bsa) + " m<sup>2</sup>"));
            }
            // Bands: under 20 Underweight; 20 up to 25 Healthy Weight; 25 up to 30 Overweight; 30
            // up to 39 Obese; 39 and over Morbid Obesity. The unrounded value is used, so 24.999
            // displays as "25" but is labelled Healthy Weight.
            if (bmi == 20) {
                weightCategory.setText("Healthy Weight");
            } else if (bmi < 20) {
                weightCategory.setText("Underweight");
            } else if (bmi < 25) {
                weightCategory.setText("Healthy Weight");
            } else if (bmi < 30) {
                weightCategory.setText("Overweight");
            } else if (bmi < 39) {
                weightCategory.setText("Obese");
            } else {
                weightCategory.setText("Morbid Obesity");
            }
        }
    }


}
