/*
 * Computes a point score from two spinner selections and three checkboxes, then writes the score
 * and a matching percentage into result text views. calculationLogic must run first. It looks up
 * every widget from calculationFragment.view into static fields, fills both spinners from
 * string-array resources and attaches the listeners. Any change to either spinner, or a click on
 * any checkbox, recomputes the whole score from the current widget state, so no running total is
 * kept between events. calculatePoints sums the same inputs but maps them to its own percentage
 * table and also fills a recommendation text.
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

public class abcdscorefortia {
    /**
     * Receives the total score as plain digits.
     */
    private static TextView tv;
    /**
     * Receives the percentage text chosen for the current score.
     */
    private static TextView tv2;
    /**
     * Receives the recommendation line; of the shown methods only calculatePoints writes to it.
     */
    private static TextView tv3;
    /**
     * One shared listener serves all three checkboxes, since every click leads to the same full
     * recalculation.
     */
    private static CheckBoxClickListener mCheckBoxClickListener;
    private static CheckBox bloodPressure, age, diabetes;
    private static Spinner spinnerClinical;
    private static Spinner spinnerDuration;
    private static Context mCtx;

    /**
     * Must run after calculationFragment.view holds a layout with these ids; otherwise
     * findViewById returns null and the setOnClickListener or setAdapter calls below throw a
     * NullPointerException.
     */
    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mCheckBoxClickListener = new CheckBoxClickListener();
        bloodPressure = (CheckBox) calculationFragment.view.findViewById(R.id.ABCDBloodPressure);
        age = (CheckBox) calculationFragment.view.findViewById(R.id.ABCD2Age);
        diabetes = (CheckBox) calculationFragment.view.findViewById(R.id.ABCDDiabetes);
        bloodPressure.setOnClickListener(mCheckBoxClickListener);
        age.setOnClickListener(mCheckBoxClickListener);
        diabetes.setOnClickListener(mCheckBoxClickListener);
        spinnerClinical = (Spinner) calculationFragment.view.findViewById(R.id.ABCDClinical);
        spinnerDuration = (Spinner) calculationFragment.view.findViewById(R.id.ABCDDuration);
        tv2 = (TextView) calculationFragment.view.findViewById(R.id.VASCDeathResult);
        tv = (TextView) calculationFragment.view.findViewById(R.id.VASCResult);
        tv3 = (TextView) calculationFragment.view.findViewById(R.id.VASCRecommendaiton);


        // The scoring compares against exact entry strings from these arrays, so array text and
        // the literals below must match exactly, including case; a mismatched entry silently
        // scores zero.
        ArrayAdapter<CharSequence>  adapterClinical = ArrayAdapter.createFromResource(mCtx,
                R.array.clinical_text, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence>  adapterDuration = ArrayAdapter.createFromResource(mCtx,
                R.array.duration_text, android.R.layout.simple_spinner_item);
        adapterClinical.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapterDuration.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerClinical.setAdapter(adapterClinical);
        spinnerDuration.setAdapter(adapterDuration);
        // Both spinner listeners ignore pos and re-read getSelectedItem from each spinner, so a
        // change to one spinner still counts the other's current choice.
        spinnerClinical.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int pos, long id) {
                int ABCD = 0;
                String clinical = spinnerClinical.getSelectedItem().toString();
                String duration = spinnerDuration.getSelectedItem().toString();

                // The two clinical checks are mutually exclusive because one string cannot equal
                // both literals; any other selection adds nothing.
                if (clinical.equals("speech difficulty without weakness")) {
                    ABCD += 1;
                }

                if (clinical.equals("One-sided face or limb weakness")) {
                    ABCD += 2;
                }
                // Duration works the same way: 10 to 60 minutes adds 1, over 60 minutes adds 2,
                // anything else adds 0.
                if (duration.equals("Symptoms 10 to 60 minutes")) {
                    ABCD += 1;
                }

                if (duration.equals("Symptoms > 60 minutes")) {
                    ABCD += 2;
                }

                if (bloodPressure.isChecked()) {
                    ABCD += 1;
                }
                if (age.isChecked()) {
                    ABCD += 1;
                }

                if (diabetes.isChecked()) {
                    ABCD += 1;
                }

                // The score ranges from 0 to 7 (2 + 2 + 1 + 1 + 1), and every value in that range
                // has a fixed percentage; e.g. one-sided weakness (2), symptoms over 60 minutes
                // (2) and blood pressure checked (1) give 5, shown as 4.1%.
                if (ABCD == 0) {
                    tv2.setText("0.0%");

                }
                if (ABCD == 1) {
                    tv2.setText("1.0%");

                }
                if (ABCD == 2) {
                    tv2.setText("1.0%");

                }
                if (ABCD == 3) {
                    tv2.setText("1.0%");

                }
                if (ABCD == 4) {
                    tv2.setText("4.1%");

                }
                if (ABCD == 5) {
                    tv2.setText("4.1%");

                }
                if (ABCD == 6) {
                    tv2.setText("8.1%");
                }

                if (ABCD == 7) {
                    tv2.setText("8.1%");
                }


                // Integer.toString is needed because setText with a bare int is treated as a
                // string resource id.
                tv.setText(Integer.toString(ABCD));

            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Same computation as the clinical spinner's listener, so a change to the scoring has to
        // be made in both listeners, ABCD2CheckboxClicked and calculatePoints.
        spinnerDuration.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int pos, long id) {
                int ABCD = 0;
                String clinical = spinnerClinical.getSelectedItem().toString();
                String duration = spinnerDuration.getSelectedItem().toString();

                if (clinical.equals("speech difficulty without weakness")) {
                    ABCD += 1;
                }

                if (clinical.equals("One-sided face or limb weakness")) {
                    ABCD += 2;
                }
                if (duration.equals("Symptoms 10 to 60 minutes")) {
                    ABCD += 1;
                }

                if (duration.equals("Symptoms > 60 minutes")) {
                    ABCD += 2;
                }

                if (bloodPressure.isChecked()) {
                    ABCD += 1;
                }
                if (age.isChecked()) {
                    ABCD += 1;
                }

                if (diabetes.isChecked()) {
                    ABCD += 1;
                }

                if (ABCD == 0) {
                    tv2.setText("0.0%");

                }
                if (ABCD == 1) {
                    tv2.setText("1.0%");

                }
                if (ABCD == 2) {
                    tv2.setText("1.0%");

                }
                if (ABCD == 3) {
                    tv2.setText("1.0%");

                }
                if (ABCD == 4) {
                    tv2.setText("4.1%");

                }
                if (ABCD == 5) {
                    tv2.setText("4.1%");

                }
                if (ABCD == 6) {
                    tv2.setText("8.1%");
                }

                if (ABCD == 7) {
                    tv2.setText("8.1%");
                }


                tv.setText(Integer.toString(ABCD));
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Called from CheckBoxClickListener; a checkbox's onClick fires after the box has toggled, so
     * isChecked already reports the new state.
     */
    public static void ABCD2CheckboxClicked() {
        int ABCD = 0;
        String clinical = spinnerClinical.getSelectedItem().toString();
        String duration = spinnerDuration.getSelectedItem().toString();

        if (clinical.equals("speech difficulty without weakness")) {
            ABCD += 1;
        }

        if (clinical.equals("One-sided face or limb weakness")) {
            ABCD += 2;
        }
        if (duration.equals("Symptoms 10 to 60 minutes")) {
            ABCD += 1;
        }

        if (duration.equals("Symptoms > 60 minutes")) {
            ABCD += 2;
        }


        if (bloodPressure.isChecked()) {
            ABCD += 1;
        }
        if (age.isChecked()) {
            ABCD += 1;
        }

        if (diabetes.isChecked()) {
            ABCD += 1;
        }

        if (ABCD == 0) {
            tv2.setText("0.0%");

        }
        if (ABCD == 1) {
            tv2.setText("1.0%");

        }
        if (ABCD == 2) {
            tv2.setText("1.0%");

        }
        if (ABCD == 3) {
            tv2.setText("1.0%");

        }
        if (ABCD == 4) {
            tv2.setText("4.1%");

        }
        if (ABCD == 5) {
            tv2.setText("4.1%");

        }
        if (ABCD == 6) {
            tv2.setText("8.1%");
        }

        if (ABCD == 7) {
            tv2.setText("8.1%");
        }


        tv.setText(Integer.toString(ABCD));
    }


    /**
     * Adds up the same inputs in a different order, which gives the same total. Unlike the
     * listeners, it also sets tv3 and uses its own percentage table: a score of 3 shows 3.2% here,
     * but 1.0% from the listeners.
     */
    public static void calculatePoints(View view) {
        int CURB = 0;

        String clinical = spinnerClinical.getSelectedItem().toString();
        String duration = spinnerDuration.getSelectedItem().toString();


        if (bloodPressure.isChecked()) {
            CURB += 1;
        }

        if (age.isChecked()) {
            CURB += 1;
        }

        if (diabetes.isChecked()) {
            CURB += 1;
        }

        if (clinical.equals("speech difficulty without weakness")) {
            CURB += 1;
        }

        if (clinical.equals("One-sided face or limb weakness")) {
            CURB += 2;
        }
        if (duration.equals("Symptoms 10 to 60 minutes")) {
            CURB += 1;
        }

        if (duration.equals("Symptoms > 60 minutes")) {
            CURB += 2;
        }

        // A score of 0 and a score of 1 each get their own recommendation; every score from 2 up
        // shares the same text.
        if (CURB == 0) {
            tv2.setText("0.0%");
            tv3.setText("None or Aspirin Daily");
        }
        if (CURB == 1) {
            tv2.setText("1.3%");
            tv3.setText("Aspirin daily,raise INR to 2.0-3.0, or new oral anticoagulant");

        }
        if (CURB == 2) {
            tv2.setText("2.2%");
            tv3.setText("Raise INR to 2.0-3.0 or new anticoagulant, unless contraindicated");
        }
        if (CURB == 3) {
            tv2.setText("3.2%");
            tv3.setText("Raise INR to 2.0-3.0 or new anticoagulant, unless contraindicated");
        }
        if (CURB == 4) {
            tv2.setText("4.0%");
            tv3.setText("Raise INR to 2.0-3.0 or new anticoagulant, unless contraindicated");
        }
        if (CURB == 5) {
            tv2.setText("6.7%");
            tv3.setText("Raise INR to 2.0-3.0 or new anticoagulant, unless contraindicated");
        }
        if (CURB == 6) {
            tv2.setText("9.8%");
            tv3.setText("Raise INR to 2.0-3.0 or new anticoagulant, unless contraindicated");
        }
        if (CURB == 7) {
            tv2.setText("12.5%");
            tv3.setText("Raise INR to 2.0-3.0 or new anticoagulant, unless contraindicated");

        }
        if (CURB == 8) {
            tv2.setText("12.5%");
            tv3.setText("Raise INR to 2.0-3.0 or new anticoagulant, unless contraindicated");
        }
        if (CURB == 9) {
            tv2.setText("15.2%");
            tv3.setText("Raise INR to 2.0-3.0 or new anticoagulant, unless contraindicated");

        }

        tv.setText(Integer.toString(CURB));

    }

   /**
    * Holds no state, so the single instance created in calculationLogic is reused by all three
    * checkboxes.
    */
   static class CheckBoxClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            ABCD2CheckboxClicked();

        }
    }

}
