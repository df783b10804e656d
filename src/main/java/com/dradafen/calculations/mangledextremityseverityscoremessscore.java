/*
 * Computes the Mangled Extremity Severity Score from four spinners and a checkbox.
 * calculationLogic binds the views, loads each spinner from its own label array and registers
 * listeners. Any selection or checkbox click calls calculatePoint, which reads the current state
 * of every widget and sums the points. The same guidance sentence is shown with every score.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class mangledextremityseverityscoremessscore {

    private static final String TAG = mangledextremityseverityscoremessscore.class.getSimpleName();
    private static Context mCtx;
    private static CheckBox mChkLlimb6Hours;
    private static Spinner mSpnLimbIschemia, mSpnPatAgeRange, mSpnShock, mSpnInjMech;

    private static TextView mTvResult, mTvScoreResult;
    /**
     * calculatePoint compares the spinner selections with these exact strings, so an edit here
     * must be matched there; an unmatched label scores 0 for that category.
     */
    private static String arrLimbIschemia[] = {"Reduced Pulse but Normal Perfusion", "Pulseless, Paresthesias, Slow Capillary Refill", "Cool, Paralysis, Numb/Insensate"};
    private static String arrPatientAgeRange[] = {"< 30", "30-50", ">= 50"};
    private static String arrShock[] = {"SBP > 90 mmHg Consistently", "Hypotension Transiently", "Persistent Hypotension"};
    private static String arrInjuryMechanism[] = {"Low Energy", "Medium Energy", "High Energy", "Very High Energy"};


    public static void calculationLogic() {

        mCtx = easyContext.getContext();
        mChkLlimb6Hours = (CheckBox) calculationFragment.view.findViewById(R.id.act_ms_chk_limb_6hours);
        mSpnLimbIschemia = (Spinner) calculationFragment.view.findViewById(R.id.act_ms_spn_LimbIschemia);
        mSpnPatAgeRange = (Spinner) calculationFragment.view.findViewById(R.id.act_ms_spn_PatAgeRange);
        mSpnShock = (Spinner) calculationFragment.view.findViewById(R.id.act_ms_spn_Shock);
        mSpnInjMech = (Spinner) calculationFragment.view.findViewById(R.id.act_ms_spn_InjMech);

        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_ms_tv_Result);
        mTvScoreResult = (TextView) calculationFragment.view.findViewById(R.id.act_ms_tv_ScoreResult);

        // Each adapter is paired with its own array; swapping them would show labels from one
        // category that score under another.
        ArrayAdapter<String> adpLimbIschemia = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrLimbIschemia);
        ArrayAdapter<String> adpPatAgeRange = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrPatientAgeRange);
        ArrayAdapter<String> adpShock = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrShock);
        ArrayAdapter<String> adpInjMech = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrInjuryMechanism);

        adpLimbIschemia.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adpPatAgeRange.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adpShock.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adpInjMech.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mSpnLimbIschemia.setAdapter(adpLimbIschemia);
        mSpnPatAgeRange.setAdapter(adpPatAgeRange);
        mSpnShock.setAdapter(adpShock);
        mSpnInjMech.setAdapter(adpInjMech);

        registerEvent();
    }

    private static void registerEvent() {
        try {

            // A separate listener instance is created for each spinner, but all of them run the
            // same calculatePoint.
            mSpnInjMech.setOnItemSelectedListener(new MESSScoreItemSelected());
            mSpnLimbIschemia.setOnItemSelectedListener(new MESSScoreItemSelected());
            mSpnPatAgeRange.setOnItemSelectedListener(new MESSScoreItemSelected());
            mSpnShock.setOnItemSelectedListener(new MESSScoreItemSelected());

            // Only a user click on the checkbox recalculates; a programmatic state change does
            // not.
            mChkLlimb6Hours.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    calculatePoint();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void calculatePoint() {

        try {

            int intTotalPoints = 0;
            int intA = 0, intB = 0, intC = 0, intD = 0;
            // Multiplier for the ischemia points: 2 when the box is checked, otherwise 1.
            int intCL6Hours = 1;
            String strResult = "A score > 7 predicts a low likelihood of limb/extremity viability.";

            if (mChkLlimb6Hours.isChecked()) {
                intCL6Hours = 2;
            } else {
                intCL6Hours = 1;
            }

            // getSelectedItem returns null when nothing is selected; the toString call then
            // throws, and the catch logs it and keeps the previous display.
            String strLimbIschemia = mSpnLimbIschemia.getSelectedItem().toString();
            String strPatAgeRange = mSpnPatAgeRange.getSelectedItem().toString();
            String strShock = mSpnShock.getSelectedItem().toString();
            String strInjMech = mSpnInjMech.getSelectedItem().toString();

            // Ischemia scores 1 to 3 and is the only category the checkbox multiplier affects.
            if (strLimbIschemia.equals("Reduced Pulse but Normal Perfusion")) {
                intA = 1;
            } else if (strLimbIschemia.equals("Pulseless, Paresthesias, Slow Capillary Refill")) {
                intA = 2;
            } else if (strLimbIschemia.equals("Cool, Paralysis, Numb/Insensate")) {
                intA = 3;
            }

            if (strPatAgeRange.equals("< 30")) {
                intB = 0;
            } else if (strPatAgeRange.equals("30-50")) {
                intB = 1;
            } else if (strPatAgeRange.equals(">= 50")) {
                intB = 2;
            }

            if (strShock.equals("SBP > 90 mmHg Consistently")) {
                intC = 0;
            } else if (strShock.equals("Hypotension Transiently")) {
                intC = 1;
            } else if (strShock.equals("Persistent Hypotension")) {
                intC = 2;
            }

            // Injury mechanism scores 1 to 4, one more than the label's position in
            // arrInjuryMechanism.
            if (strInjMech.equals("Low Energy")) {
                intD = 1;
            } else if (strInjMech.equals("Medium Energy")) {
                intD = 2;
            } else if (strInjMech.equals("High Energy")) {
                intD = 3;
            } else if (strInjMech.equals("Very High Energy")) {
                intD = 4;
            }

            // The total ranges from 2 (1 × 1 + 0 + 0 + 1) to 14 (3 × 2 + 2 + 2 + 4). Example:
            // pulseless (2) with the box checked gives 4, plus age 30-50 (1), transient
            // hypotension (1) and high energy (3), for a total of 9.
            intTotalPoints = (intA * intCL6Hours) + intB + intC + intD;

            mTvScoreResult.setText(String.valueOf(intTotalPoints));
            mTvResult.setText(strResult);

        } catch (Exception e) {
            Log.e(TAG, "Error In calculatePoint()--" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Spinners raise onItemSelected for their initial selection as well, so this listener also
     * produces the first score without any user input.
     */
    private static class MESSScoreItemSelected implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            try {
                calculatePoint();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }
}
