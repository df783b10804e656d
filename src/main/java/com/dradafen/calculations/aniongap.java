/*
 * Computes the serum anion gap from four text fields and labels it high, normal or low.
 * calculationLogic binds the fields, labels and a unit switch, calls refreshLabel to set label
 * texts and compute once, then links the switch and each field to recomputation. The switch stores
 * its state under the SIUnits preference and in MainActivity.unitBoolean, which refreshLabel reads
 * to choose unit labels; the formula and the result suffix stay the same in both modes. Potassium
 * may be left blank, and a formula without it then runs.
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
import android.widget.Toast;

import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

import java.text.DecimalFormat;

public class aniongap {
    private static Context mCtx;

    private static final String TAG = com.dradafen.calculations.aniongap.class
            .getSimpleName();
    private static EditText Na;
    private static EditText K;
    private static EditText Cl;
    private static EditText HCO3;

    private static  TextView mTvSodium;
    private static  TextView mTvPotassium;
    private static  TextView mTvChloride;
    private static  TextView mTvBicarbonate;
    private static SwitchCompat mUnitSwitch ;
    private static  TextView bResult;
    private static TextView interpretation;


    int rememberID;
    public static void calculationLogic()
    {
        mCtx = easyContext.getContext();
        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.cms_inches_spinner);

        // Sodium is read from R.id.bmiMass and the result is written to R.id.bmiResult, so the
        // layout must carry those IDs.
        Na = (EditText) calculationFragment.view.findViewById(R.id.bmiMass);
        K = (EditText) calculationFragment.view.findViewById(R.id.anionK);
        Cl = (EditText) calculationFragment.view.findViewById(R.id.anionCl);
        HCO3 = (EditText) calculationFragment.view.findViewById(R.id.anionHCO3);

        mTvSodium = (TextView) calculationFragment.view.findViewById(R.id.textView2);
        mTvPotassium = (TextView) calculationFragment.view.findViewById(R.id.textView3);
        mTvChloride = (TextView) calculationFragment.view.findViewById(R.id.textView1);
        mTvBicarbonate = (TextView) calculationFragment.view.findViewById(R.id.textView4);
        bResult = (TextView) calculationFragment.view.findViewById(R.id.bmiResult);
        interpretation = (TextView)calculationFragment.view.findViewById(R.id.textView5);
        // Runs before any listener exists, so the first labels and result come from the stored
        // unit flag and whatever text the fields already hold.
        refreshLabel();
        // Writes the preference, reads it back into MainActivity.unitBoolean, then calls
        // refreshLabel, which reads only that flag, so this order decides which labels appear.
        // apply() updates the in-memory preferences at once, so the read-back sees the new value.
        mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(mUnitSwitch.isChecked()){
                    calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                }
                else{
                    calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                }
                refreshLabel();
            }
        });
        // Set after the listener, so a state change here also stores the preference and refreshes
        // the labels.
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

        // Each of the four fields recomputes on every text change.
        Na.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {



                calculateAnionGap();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        K.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {



                calculateAnionGap();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        Cl.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {



                calculateAnionGap();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        HCO3.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {



                calculateAnionGap();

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
     * Chooses label texts from MainActivity.unitBoolean rather than from the switch, then
     * recomputes; exceptions are printed so the caller continues.
     */
    private static void refreshLabel()
    {
        try {
            if (MainActivity.unitBoolean)
            {
                mUnitSwitch.setText(R.string.SI);
                mTvSodium.setText("Serum Sodium (mmol/L)");
                mTvChloride.setText("Serum Chloride (mmol/L)");
                mTvPotassium.setText("Serum Potassium(Optional) (mmol/L)");
                mTvBicarbonate.setText("Serum bicarbonate (mmol/L)");
            }
            else {
                mUnitSwitch.setText(R.string.US);
                mTvSodium.setText("Serum Sodium (mEq/L)");
                mTvChloride.setText("Serum Chloride (mEq/L)");
                mTvPotassium.setText("Serum Potassium(Optional) (mEq/L)");
                mTvBicarbonate.setText("Serum bicarbonate (mEq/L)");
            }



            calculateAnionGap();
        } catch (Exception e) {
            e.printStackTrace();
        }
        android.util.Log.v("Anion Gap", "refresh cal add");
    }

    /**
     * Picks a formula by which fields are filled: all four gives Na + K − Cl − HCO3, a blank K
     * gives Na − Cl − HCO3, and a blank Na, Cl or HCO3 shows 0 and normal.
     */
    private static void calculateAnionGap()
    {
        String test = Na.getText().toString();
        String test2 = K.getText().toString();
        String test3 = Cl.getText().toString();
        String test4 = HCO3.getText().toString();
        if (!TextUtils.isEmpty(test) && !TextUtils.isEmpty(test2) && !TextUtils.isEmpty(test3) && !TextUtils.isEmpty(test4)) {
            double NaInput = 0.00, HCO3Input = 0.00, KInput = 0.00, ClInput = 0.00, anion = 0.00;
            try {
                NaInput = Double.parseDouble(Na.getText().toString());
                KInput = Double.parseDouble(K.getText().toString());
                ClInput = Double.parseDouble(Cl.getText().toString());
                HCO3Input = Double.parseDouble(HCO3.getText().toString());
                // Example: Na 140, K 4, Cl 104, HCO3 24 gives 16, shown as 16 mEq/L and high.
                anion = NaInput + KInput - ClInput - HCO3Input;
                // The pattern keeps at most two decimals and drops trailing zeros, so 15.50 shows
                // as 15.5; a negative gap keeps its sign.
                bResult.setText(new DecimalFormat("##.##").format(anion) + " mEq/L");
                // All three checks run and the last match wins: high above 12, normal from 8 to
                // 12 and low below 8. A value between 7 and 8 ends as low.
                if (anion > 12)
                {
                    interpretation.setText("Anion gap is high");
                }
                if (anion > 7 && anion <= 12)
                {
                    interpretation.setText("Anion gap is normal");
                }
                if (anion < 8)
                {
                    interpretation.setText("Anion gap is low");
                }
            } catch (NumberFormatException e) {
                // On a parse error the toast shows and the previous result and interpretation
                // stay; a non-numeric K does not fall back to the formula without it.
                Toast.makeText(mCtx,easyContext.getContext().getString(R.string.invalid_number), Toast.LENGTH_SHORT).show();
            }
        }
        // potassium is optional: compute without it
        else if (!TextUtils.isEmpty(test) && !TextUtils.isEmpty(test3) && !TextUtils.isEmpty(test4)) {
            double NaInput = 0.00, HCO3Input = 0.00, KInput = 0.00, ClInput = 0.00, anion = 0.00;
            try {
                NaInput = Double.parseDouble(Na.getText().toString());

                ClInput = Double.parseDouble(Cl.getText().toString());
                HCO3Input = Double.parseDouble(HCO3.getText().toString());
                // Example: Na 140, Cl 104, HCO3 24 gives 12, which the checks below label normal.
                anion = NaInput - ClInput - HCO3Input;
                bResult.setText(new DecimalFormat("##.##").format(anion) + " mEq/L");

                if (anion > 12)
                {
                    interpretation.setText("Anion gap is high");
                }
                if (anion > 7 && anion <= 12)
                {
                    interpretation.setText("Anion gap is normal");
                }
                if (anion < 8)
                {
                    interpretation.setText("Anion gap is low");
                }
            } catch (NumberFormatException e) {
                Toast.makeText(mCtx,easyContext.getContext().getString(R.string.invalid_number), Toast.LENGTH_SHORT).show();
            }
        }
        else{
            // Shown whenever Na, Cl or HCO3 is empty, including the first display with blank
            // fields.
            interpretation.setText("Anion gap is normal");
            bResult.setText("0");
        }
    }
}
