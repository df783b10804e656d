/*
 * Computes a SOFA total from five typed values, two spinner choices and a unit switch, and shows
 * it with a mortality band. initComponents binds the widgets to static fields and wires them so
 * that any text change, spinner selection or unit toggle reruns calculateSofaScore, which reads
 * every input afresh each time. The unit switch stores the "SIUnits" preference, mirrors it into
 * MainActivity.unitBoolean and calls refreshLabel, which relabels the fields and swaps the
 * creatine spinner's entries. calculateSofaScore reads the same flag to convert SI entries before
 * scoring, and spinner positions are used directly as points.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.Converter;
import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class sequentialorganfailureassessmentsofascore {

    private static Context mCtx;
    private static EditText mPartialPressureOfOxygenEdt, mPlateletCountEdt, mGlasgowComaScaleEdt, mBilirubin, mFractionOfInhaledOxygenEdt;
    private static Spinner mCreatineSpinner, mHypotensionSpinner;
    private static SwitchCompat mUnitSwitch;
    private static TextView mPlateletCountLbl, mPartialPressureOfOxygenLbl, mBilirubinLbl,mSofaScoreTxt,mSofaScoreMsg,mCreatineLbl;
    /**
     * Hold the selected spinner positions, which count as points; being static, they keep their
     * value until a spinner listener overwrites them.
     */
    private static int mCreatineScore = 0, mHypotensionScore = 0;
    /**
     * One watcher instance serves all five fields.
     */
    private static EditTextWatcher mEditTextWatcher;


    /**
     * Entry point; calculationFragment.view must already hold the SOFA layout.
     */
    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        initComponents();

    }

    private static void initComponents() {

        mPlateletCountLbl = (TextView) calculationFragment.view.findViewById(R.id.sofa_platelet_count_lbl);
        mPartialPressureOfOxygenLbl = (TextView) calculationFragment.view.findViewById(R.id.sofa_ppoo_lbl);
        mBilirubinLbl = (TextView) calculationFragment.view.findViewById(R.id.sofa_bilirubin_lbl);
        mSofaScoreTxt = (TextView) calculationFragment.view.findViewById(R.id.sofa_score_points);
        mSofaScoreMsg = (TextView) calculationFragment.view.findViewById(R.id.sofa_message);
        mCreatineLbl = (TextView) calculationFragment.view.findViewById(R.id.sofa_creatine_lbl);
        mCreatineSpinner = (Spinner) calculationFragment.view.findViewById(R.id.sofa_creatine_spinner);
        mHypotensionSpinner = (Spinner) calculationFragment.view.findViewById(R.id.sofa_level_of_hypotension_spinner);

        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.sofa_units_spinner);

        mPartialPressureOfOxygenEdt = (EditText) calculationFragment.view.findViewById(R.id.sofa_partial_pressure_oxygen_edt);
        mPlateletCountEdt = (EditText) calculationFragment.view.findViewById(R.id.sofa_platelet_count_edt);
        mGlasgowComaScaleEdt = (EditText) calculationFragment.view.findViewById(R.id.sofa_glasgow_coma_scale_edt);
        mBilirubin = (EditText) calculationFragment.view.findViewById(R.id.sofa_bilirubin_edt);
        mFractionOfInhaledOxygenEdt = (EditText) calculationFragment.view.findViewById(R.id.sofa_fraction_of_inhaled_edt);


        // Any edit in any of the five fields triggers a full recalculation.
        mEditTextWatcher = new EditTextWatcher();
        mPartialPressureOfOxygenEdt.addTextChangedListener(mEditTextWatcher);
        mPlateletCountEdt.addTextChangedListener(mEditTextWatcher);
        mGlasgowComaScaleEdt.addTextChangedListener(mEditTextWatcher);
        mBilirubin.addTextChangedListener(mEditTextWatcher);
        mFractionOfInhaledOxygenEdt.addTextChangedListener(mEditTextWatcher);

        // Sets the labels and the creatine entries for the unit flag as it stands now, before the
        // switch and spinner listeners exist.
        refreshLabel();


        // The selected position is added to the score as is, so entry i of sofa_hypotension counts
        // i points.
        ArrayAdapter<CharSequence> partialPressureAdapter = ArrayAdapter.createFromResource(mCtx,R.array.sofa_hypotension, android.R.layout.simple_spinner_item);
        partialPressureAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mHypotensionSpinner.setAdapter(partialPressureAdapter);


        // Writes the preference, then reads it back into MainActivity.unitBoolean so the global
        // flag and the stored value agree; labels and score are refreshed afterwards because the
        // same typed numbers are now read in the other units.
        mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mUnitSwitch.isChecked()) {
                    calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                } else {
                    calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);

                }
                refreshLabel();
                calculateSofaScore();
            }
        });

        // Runs after the listener is attached: setChecked fires it only when the state actually
        // changes, and it then stores the value just read.
        if (MainActivity.unitBoolean) {
            mUnitSwitch.setText(R.string.SI);
            mUnitSwitch.setChecked(true);
            mUnitSwitch.setText(R.string.SI);

        } else {
            mUnitSwitch.setChecked(false);
            mUnitSwitch.setText(R.string.US);
        }

        mHypotensionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mHypotensionScore = i;
                calculateSofaScore();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // As with the hypotension spinner, position i counts i points; its entries come from
        // whichever unit array refreshLabel set.
        mCreatineSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mCreatineScore = i;
                calculateSofaScore();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Chooses SI or US texts for three labels and the switch, and builds a new creatine adapter
     * from the matching array; only the labels change, and the typed values stay as entered.
     */
    private static void refreshLabel() {
        ArrayAdapter<CharSequence> creatineAdapter = null;

        if (MainActivity.unitBoolean) {
            mUnitSwitch.setText(R.string.SI);
            mPlateletCountLbl.setText(Html.fromHtml("Platelet Count (x10<sup><small>9</small></sup>/L)"));
            mPartialPressureOfOxygenLbl.setText(easyContext.getContext().getString(R.string.sofa_ppo_si));
            mBilirubinLbl.setText(easyContext.getContext().getString(R.string.sofa_bilirubin_si));

            creatineAdapter = ArrayAdapter.createFromResource(mCtx,R.array.sofa_creatine_si, android.R.layout.simple_spinner_item);
            creatineAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            mCreatineLbl.setText("Creatine or Urine Output (worst value) in \u00b5mol/L");

        } else {
            mUnitSwitch.setText(R.string.US);
            mPlateletCountLbl.setText(Html.fromHtml("Platelet Count (x10<sup><small>3</small></sup>/\u00b5L)"));
            mPartialPressureOfOxygenLbl.setText(easyContext.getContext().getString(R.string.sofa_ppo_us));
            mBilirubinLbl.setText(easyContext.getContext().getString(R.string.sofa_bilirubin_us));

            creatineAdapter = ArrayAdapter.createFromResource(mCtx,R.array.sofa_creatine_us, android.R.layout.simple_spinner_item);
            creatineAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            mCreatineLbl.setText("Creatine or Urine Output (worst value) in mg/dL");
        }

        mCreatineSpinner.setAdapter(creatineAdapter);
    }

    // Sums the SOFA component scores and shows the mortality estimate
    private static void calculateSofaScore() {

        // These zero defaults are replaced once all five fields parse.
        double ppoo = 0, plateletCount = 0, glasgowComaScale = 0, bilirubin = 0, fio2 = 0;
        double pfRatio = 0;
        int score = 0;
        String ppooStr = mPartialPressureOfOxygenEdt.getText().toString(),
                plateletCountStr = mPlateletCountEdt.getText().toString(),
                glasgowComaStr = mGlasgowComaScaleEdt.getText().toString(),
                bilirubinStr = mBilirubin.getText().toString(),
                fio2Str = mFractionOfInhaledOxygenEdt.getText().toString();

        // If any field is empty, the method clears the previous score and returns. No total is
        // shown until all five fields are filled.
        if (TextUtils.isEmpty(ppooStr)||TextUtils.isEmpty(plateletCountStr)||TextUtils.isEmpty(glasgowComaStr)||TextUtils.isEmpty(bilirubinStr)
                ||TextUtils.isEmpty(fio2Str)){
            mSofaScoreTxt.setText("");
            mSofaScoreMsg.setText("");
            return;
        }
        try {

            // A parse can fail on partial input such as a lone "." or "-"; the toast then shows
            // and the previous score stays on screen, which can happen on each keystroke.
            ppoo = Double.parseDouble(ppooStr);
            plateletCount = Double.parseDouble(plateletCountStr);
            glasgowComaScale = Double.parseDouble(glasgowComaStr);
            bilirubin = Double.parseDouble(bilirubinStr);
            fio2 = Double.parseDouble(fio2Str);


        } catch (NumberFormatException ex) {
            Toast.makeText(mCtx, easyContext.getContext().getString(R.string.invalid_number), Toast.LENGTH_SHORT).show();
            return;
        }


        // FiO2 is typed as a percentage, e.g. 40 becomes 0.4.
        fio2 = fio2 / 100.0;//FIO2 percent to fraction

        // Only values above 100 % are refused; exactly 100 gives 1.0 and is scored.
        if (fio2>1.0){
            Toast.makeText(mCtx, "FIO2 must be less than 100 %", Toast.LENGTH_SHORT).show();
            return ;
        }


        // Only PaO2 and bilirubin go through Converter, so the same cut-offs below serve both
        // modes; platelets and GCS are compared as typed, and creatine comes only from the
        // spinner.
        if (MainActivity.unitBoolean) {
            mUnitSwitch.setText(R.string.SI);
            ppoo = Converter.KPaToMmHg(ppoo);
            bilirubin = Converter.umolToMgdl(bilirubin);
        }

        // Example: PaO2 80 with FiO2 40 gives 80 / 0.4 = 200, which is not below 200, so 2 points.
        // An FiO2 of 0 makes the ratio infinite, or NaN when PaO2 is also 0; every comparison
        // below is then false and nothing is added.
        pfRatio = ppoo / fio2;

        //check pf ratio
        if (pfRatio < 100) {
            score = score + 4;
        } else if (pfRatio < 200) {
            score = score + 3;
        } else if (pfRatio < 300) {
            score = score + 2;
        } else if (pfRatio < 400) {
            score = score + 1;
        }


        //Check platelet count
        if (plateletCount < 20) {
            // Example: a count of 45 is not below 20 but is below 50, so 3 points; 150 and above
            // add nothing.
            score = score + 4;
        } else if (plateletCount < 50) {
            score = score + 3;
        } else if (plateletCount < 100) {
            score = score + 2;
        } else if (plateletCount < 150) {
            score = score + 1;
        }


        //check glasgow coma score
        if (glasgowComaScale < 6) {
            // Bands: below 6 gives 4, 6 to 9 gives 3, above 9 up to 12 gives 2, above 12 up to 14
            // gives 1, and above 14 gives 0; a fractional value such as 9.5 falls into the 2-point
            // band.
            score = score + 4;
        } else if (glasgowComaScale <= 9) {
            score = score + 3;
        } else if (glasgowComaScale <= 12) {
            score = score + 2;
        } else if (glasgowComaScale <= 14) {
            score = score + 1;
        }


        //check bilirubin
        if (bilirubin >= 1.2 && bilirubin < 2.0) {
            // Values below 1.2, negatives included, add nothing; each band's lower bound is
            // inclusive, so 2.0 scores 2.
            score = score + 1;
        } else if (bilirubin >= 2.0 && bilirubin < 6.0) {
            score = score + 2;
        } else if (bilirubin >= 6.0 && bilirubin < 12.0) {
            score = score + 3;
        } else if (bilirubin >= 12) {
            score = score + 4;
        }

        // Spinner positions are added last, unchanged.
        score = score + mHypotensionScore;
        score = score + mCreatineScore;

        mSofaScoreTxt.setText(String.valueOf(score));

        if (score<9){
            // Bands: up to 8 gives "< 33%", 9 and 10 give "< 60%", and 11 and above give "< 95%";
            // a total of 10 shows "< 60%".
            mSofaScoreMsg.setText("< 33%");
        }
        else if (score>=9&&score<11)
        {
            mSofaScoreMsg.setText("< 60%");
        }
        else if (score>=11){
            mSofaScoreMsg.setText("< 95%");
        }


    }

    /**
     * Only onTextChanged acts; the other two callbacks are empty.
     */
    private static class EditTextWatcher implements TextWatcher {


        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {
            // Reads all five fields rather than the edited one, so the callback arguments are not
            // needed.
            calculateSofaScore();
        }

        @Override
        public void afterTextChanged(Editable arg0) {
        }

    }

}
