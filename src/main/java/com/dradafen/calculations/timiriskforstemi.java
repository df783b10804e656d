/*
 * Computes a TIMI score for ST-elevation cases from an age choice in a spinner and seven weighted
 * checkboxes, showing the total and a matching percentage. calculationLogic binds the views into
 * static fields, fills the spinner from the age_text array, and attaches two entry points. One is
 * a shared click listener on the checkboxes that calls calculatePoints; the other is a spinner
 * selection listener that runs its own copy of the scoring. Both read every input afresh, so
 * whichever fires last sets the display.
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

/**
 * Calculator for the TIMI score for STEMI: an age spinner plus seven weighted checkboxes. The
 * total can reach 14 (3 for age + 1 + 3 + 2 + 2 + 1 + 1 + 1).
 */
public class timiriskforstemi {

    private final static String TAG=timiriskforstemi.class.getSimpleName();
    private static Context mCtx;
    /**
     * Public static fields hold the views of whichever screen calculationLogic bound last.
     */
    public static CheckBox diabetes,heartRate,anterior,killip,bloodPressure, weight,time;
    public static Spinner ageSpinner;
    private static CheckBoxClickListener mCheckBoxClickListener;
    private static TextView tv,tv2;
    int rememberID;

    public static void calculationLogic() {

        mCtx = easyContext.getContext();
        // One listener instance serves all seven boxes; which box was clicked is never used.
        mCheckBoxClickListener=new CheckBoxClickListener();

        diabetes = (CheckBox) calculationFragment.view.findViewById(R.id.timiStDiabetes);
        bloodPressure = (CheckBox) calculationFragment.view.findViewById(R.id.timiStBp);
        heartRate = (CheckBox) calculationFragment.view.findViewById(R.id.timiStHr);
        killip = (CheckBox) calculationFragment.view.findViewById(R.id.timiStKillip);
        weight = (CheckBox) calculationFragment.view.findViewById(R.id.timiStWeight);
        anterior = (CheckBox) calculationFragment.view.findViewById(R.id.timiStAnterior);
        time = (CheckBox) calculationFragment.view.findViewById(R.id.timiStTime);

        diabetes.setOnClickListener(mCheckBoxClickListener);
        bloodPressure.setOnClickListener(mCheckBoxClickListener);
        heartRate.setOnClickListener(mCheckBoxClickListener);
        killip.setOnClickListener(mCheckBoxClickListener);
        weight.setOnClickListener(mCheckBoxClickListener);
        anterior.setOnClickListener(mCheckBoxClickListener);
        time.setOnClickListener(mCheckBoxClickListener);

        ageSpinner = (Spinner) calculationFragment.view.findViewById(R.id.timiStAge);
        tv2 = (TextView) calculationFragment.view.findViewById(R.id.timiDeathResult);
        tv =(TextView) calculationFragment.view.findViewById(R.id.timiResult);


        // Scoring matches the spinner's item text exactly against "65 to 74" and ">=75", so those
        // array entries must keep that wording or the age points are lost.
        ArrayAdapter<CharSequence> adapterClinical = ArrayAdapter.createFromResource(mCtx,
                R.array.age_text, android.R.layout.simple_spinner_item);

        adapterClinical.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        ageSpinner.setAdapter(adapterClinical);

        // This scoring duplicates calculatePoints, and both copies must keep the same weights
        // and bands. Spinner also reports its initial selection, so this path fills in the result
        // when the screen first appears.
        ageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // position and id are ignored; the age is read back as the selected item's text.
                String ageText = ageSpinner.getSelectedItem().toString();
                int timi=0;


                // Age points are 2 for "65 to 74", 3 for ">=75", and 0 for any other item text.
                if (ageText.equals("65 to 74")) {

                    timi=timi+2;
                }

                if (ageText.equals(">=75")) {

                    timi=timi+3;
                }

                // Checkbox weights are blood pressure 3, heart rate 2, Killip 2, and 1 each for
                // diabetes, weight, anterior and time.
                if (diabetes.isChecked()) {

                    timi=timi+1;
                }

                if (bloodPressure.isChecked()) {

                    timi=timi+3;
                }

                if (heartRate.isChecked()) {

                    timi=timi+2;
                }

                if (killip.isChecked()) {

                    timi=timi+2;
                }

                if (weight.isChecked()) {

                    timi=timi+1;
                }

                if (anterior.isChecked()) {

                    timi=timi+1;
                }

                if (time.isChecked()) {

                    timi=timi+1;
                }

                // Each total has its own figure up to 8. Every total from 9 to 14 shows 35.9%.
                if (timi==0){

                    tv2.setText("0.8%");
                }
                if (timi==1){

                    tv2.setText("1.6%");
                }
                if (timi==2){

                    tv2.setText("2.2%");
                }
                if (timi==3){

                    tv2.setText("4.4%");
                }
                if (timi==4){

                    tv2.setText("7.3%");
                }
                if (timi==5){

                    tv2.setText("12.4%");
                }
                if (timi==6){

                    tv2.setText("16.1%");
                }
                if (timi==7){

                    tv2.setText("23.4%");
                }
                if (timi==8){

                    tv2.setText("26.8%");
                }
                if (timi>8){

                    tv2.setText("35.9%");
                }

                // Looks up the same timiResult view that the static tv field already holds.
                TextView tv = (TextView) calculationFragment.view.findViewById(R.id.timiResult);
                tv.setText(Integer.toString(timi));

            }

            // With no selection, the last shown result stays in place.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }



    public static void calculatePoints() {

        int timi=0;

        // Reads the spinner's current text, so a checkbox click still counts the age chosen
        // earlier.
        String ageText = ageSpinner.getSelectedItem().toString();


        if (ageText.equals("65 to 74")) {

            timi=timi+2;
        }

        if (ageText.equals(">=75")) {

            timi=timi+3;
        }

       if (diabetes.isChecked()) {

            timi=timi+1;
        }

        if (bloodPressure.isChecked()) {

            timi=timi+3;
        }

        if (heartRate.isChecked()) {

            timi=timi+2;
        }

        if (killip.isChecked()) {

            timi=timi+2;
        }

        if (weight.isChecked()) {

            timi=timi+1;
        }

        if (anterior.isChecked()) {

            timi=timi+1;
        }

        if (time.isChecked()) {

            timi=timi+1;
        }

        // Example: ">=75" (3), blood pressure (3) and Killip (2) total 8, shown as 26.8%. Adding
        // diabetes makes 9, which falls into the >8 band.
        if (timi==0){

           tv2.setText("0.8%");
        }
        if (timi==1){

            tv2.setText("1.6%");
        }
        if (timi==2){

            tv2.setText("2.2%");
        }
        if (timi==3){

            tv2.setText("4.4%");
        }
        if (timi==4){

            tv2.setText("7.3%");
        }
        if (timi==5){

            tv2.setText("12.4%");
        }
        if (timi==6){

            tv2.setText("16.1%");
        }
        if (timi==7){

            tv2.setText("23.4%");
        }
        if (timi==8){

            tv2.setText("26.8%");
        }
        if (timi>8){

            tv2.setText("35.9%");
        }


        tv.setText(Integer.toString(timi));

    }

/**
 * Registered through setOnClickListener, so it reacts to user taps; setChecked called from code
 * does not trigger it.
 */
static class CheckBoxClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

        calculatePoints();
    }

}

}
