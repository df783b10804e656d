/*
 * Computes an additive score from four drop-down lists and six checkboxes and shows one of three
 * risk sentences in a result view. calculationLogic binds the widgets from
 * calculationFragment.view and fills each spinner from a string-array resource. It then attaches
 * one shared listener to the spinners and another to the checkboxes. Both listeners call
 * calculateMajorCardiacRisk, which reads the current state of all ten widgets and rewrites the
 * result, so any change recomputes from scratch. The static widget fields are written by
 * calculationLogic and read by the calculation, so calculationLogic must run first.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class heartscoreformajorcardiacevents {
    private static Context mCtx;
    private static final String TAG = heartscoreformajorcardiacevents.class.getSimpleName();

    private static TextView mResult;
    /**
     * Each spinner's selected position is used directly as its points, so the order of items in
     * its array resource decides the score.
     */
    private static Spinner mAgeSpinner, mHistorySpinner, mECGSpinner, mSerumTroponinSpinner;
    private static SpinnerItemSelectedListener mSpinnerItemSelectedListener;
    private static CheckBox mHypercholesterolemiaChk, mHypertensionChk, mDiabetesMellitusChk, mCigaretteSmokingChk, mPositiveFamilyChk, mObesityChk;
    private static CheckBoxClickListener mCheckBoxClickListener;

    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mResult = (TextView) calculationFragment.view.findViewById(R.id.major_cardiac_result);
        mSpinnerItemSelectedListener = new SpinnerItemSelectedListener();

        mAgeSpinner = (Spinner) calculationFragment.view.findViewById(R.id.major_cardiac_age_spinner);
        mHistorySpinner = (Spinner) calculationFragment.view.findViewById(R.id.major_cardiac_history_spinner);
        mECGSpinner = (Spinner) calculationFragment.view.findViewById(R.id.major_cardiac_ecg_spinner);
        mSerumTroponinSpinner = (Spinner) calculationFragment.view.findViewById(R.id.major_cardiac_serum_troponin_spinner);

        // Position 0 of each array is its first entry and counts as zero points.
        ArrayAdapter<CharSequence> ageAdapter = ArrayAdapter.createFromResource(mCtx, R.array.major_cardiac_age, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> historyAdapter = ArrayAdapter.createFromResource(mCtx, R.array.major_cardiac_history, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> ecgAdapter = ArrayAdapter.createFromResource(mCtx, R.array.major_cardiac_ecg, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> serumAdapter = ArrayAdapter.createFromResource(mCtx, R.array.major_cardiac_serum_troponin, android.R.layout.simple_spinner_item);

        ageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        historyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ecgAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        serumAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mAgeSpinner.setAdapter(ageAdapter);
        mHistorySpinner.setAdapter(historyAdapter);
        mECGSpinner.setAdapter(ecgAdapter);
        mSerumTroponinSpinner.setAdapter(serumAdapter);

        // One listener instance serves all four spinners because the callback ignores which
        // spinner changed.
        mAgeSpinner.setOnItemSelectedListener(mSpinnerItemSelectedListener);
        mHistorySpinner.setOnItemSelectedListener(mSpinnerItemSelectedListener);
        mECGSpinner.setOnItemSelectedListener(mSpinnerItemSelectedListener);
        mSerumTroponinSpinner.setOnItemSelectedListener(mSpinnerItemSelectedListener);

        mCheckBoxClickListener = new CheckBoxClickListener();
        mHypercholesterolemiaChk = (CheckBox) calculationFragment.view.findViewById(R.id.major_cardiac_hypercholesterolemia_chk);
        mHypertensionChk = (CheckBox) calculationFragment.view.findViewById(R.id.major_cardiac_hypertension_chk);
        mDiabetesMellitusChk = (CheckBox) calculationFragment.view.findViewById(R.id.major_cardiac_diabetes_mellitus_chk);
        mCigaretteSmokingChk = (CheckBox) calculationFragment.view.findViewById(R.id.major_cardiac_cigarette_smoking_chk);
        mPositiveFamilyChk = (CheckBox) calculationFragment.view.findViewById(R.id.major_cardiac_positive_family_history_chk);
        mObesityChk = (CheckBox) calculationFragment.view.findViewById(R.id.major_cardiac_Obesity_chk);

        // One click listener likewise serves all six checkboxes; a click toggles the box before
        // onClick runs, so the recalculation sees the new checked state.
        mHypercholesterolemiaChk.setOnClickListener(mCheckBoxClickListener);
        mHypertensionChk.setOnClickListener(mCheckBoxClickListener);
        mDiabetesMellitusChk.setOnClickListener(mCheckBoxClickListener);
        mCigaretteSmokingChk.setOnClickListener(mCheckBoxClickListener);
        mPositiveFamilyChk.setOnClickListener(mCheckBoxClickListener);
        mObesityChk.setOnClickListener(mCheckBoxClickListener);
    }

    /**
     * Reads every widget afresh rather than keeping a running total, so the result does not depend
     * on the order of events.
     */
    private static void calculateMajorCardiacRisk() {
        int agePoint = mAgeSpinner.getSelectedItemPosition();
        int historyPoint = mHistorySpinner.getSelectedItemPosition();
        int ecgPoint = mECGSpinner.getSelectedItemPosition();
        int serumPoint = mSerumTroponinSpinner.getSelectedItemPosition();
        int riskFactor = 0;
        int riskCount = 0;

        // Counts how many of the six risk-factor boxes are ticked; the count is then folded into
        // at most 2 points.
        if (mHypercholesterolemiaChk.isChecked()) {
            riskCount += 1;
        }
        if (mHypertensionChk.isChecked()) {
            riskCount += 1;
        }
        if (mDiabetesMellitusChk.isChecked()) {
            riskCount += 1;
        }
        if (mCigaretteSmokingChk.isChecked()) {
            riskCount += 1;
        }
        if (mPositiveFamilyChk.isChecked()) {
            riskCount += 1;
        }
        if (mObesityChk.isChecked()) {
            riskCount += 1;
        }

        // Counts map to points as 0 → 0, 1 or 2 → 1, and 3 or more → 2.
        if (riskCount >= 3) {
            riskFactor = 2;
        } else if (riskCount >= 1) {
            riskFactor = 1;
        }

        // Example: spinner positions 1, 2, 0 and 1 with three boxes ticked give 1 + 2 + 0 + 1 + 2
        // = 6, which falls in the moderate band.
        int heartScore = agePoint + historyPoint + ecgPoint + serumPoint + riskFactor;

        String interpretation;
        // Bands are 0 to 3 low, 4 to 6 moderate, and 7 and above high.
        if (heartScore > 6) {
            interpretation = "High Major Adverse Cardiac  Event risk of 50-65%";
        } else if (heartScore > 3) {
            interpretation = "Moderate Major Adverse Cardiac  Event risk of 12-16.6%";
        } else {
            interpretation = "Major Adverse Cardiac  Event  risk of 0.9-1.7%";
        }

        mResult.setText(interpretation);
    }

    static class CheckBoxClickListener implements CheckBox.OnClickListener {
        @Override
        public void onClick(View v) {
            calculateMajorCardiacRisk();
        }
    }

    /**
     * Holds no state; it only forwards a selection change to the shared calculation.
     */
    private static class SpinnerItemSelectedListener implements Spinner.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            calculateMajorCardiacRisk();
        }

        /**
         * Nothing is recomputed when a spinner loses its selection, so the last result stays on
         * screen.
         */
        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }
}
