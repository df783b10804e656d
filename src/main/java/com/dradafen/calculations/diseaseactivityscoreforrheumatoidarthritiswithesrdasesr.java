/*
 * Computes and shows a DAS28-ESR score from three numeric fields and a spinner, and refreshes the
 * result whenever any input changes. calculationLogic must run first: it binds every static view
 * field from calculationFragment.view, attaches the listeners, sets the unit switch from
 * MainActivity.unitBoolean and fills the spinner. The spinner listener stores its choice in mOne,
 * and every input path ends in EsrScore, which reads the three fields plus mOne and writes the
 * points and severity text to mTvOne and mTvTwo. The unit switch only relabels itself and saves
 * the choice; the score never reads it.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class diseaseactivityscoreforrheumatoidarthritiswithesrdasesr {

    private static final String TAG = diseaseactivityscoreforrheumatoidarthritiswithesrdasesr.class.getSimpleName();
    private static Context mCtx;
    private static SwitchCompat mUnitSwitch;
    private static EditText mEdtTender;
    private static EditText mEdtSwollen;
    private static EditText mEdtcrp;
    private static Spinner mSpnOne;
    private static TextView mTvOne;
    private static TextView mTvTwo;
    /**
     * Spinner value in cm, from 0.0 to 10.0 in 0.5 steps. Because it is static and
     * calculationLogic never resets it, it keeps the last choice until the spinner listener sets
     * it again.
     */
    private static double mOne = 0.0;
    private static diseaseactivityscoreforrheumatoidarthritiswithesrdasesr.CheckBoxClickListener mCheckBoxClickListener;

    /**
     * Must run after calculationFragment.view holds this layout, because every lookup reads it and
     * every handler and EsrScore later use the fields set here.
     */
    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mCheckBoxClickListener = new diseaseactivityscoreforrheumatoidarthritiswithesrdasesr.CheckBoxClickListener();
        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.act_ESR_units);
        mEdtTender = (EditText) calculationFragment.view.findViewById(R.id.act_ESR_EdtTender);
        mEdtSwollen = (EditText) calculationFragment.view.findViewById(R.id.act_ESR_EdtSwollen);
        mEdtcrp = (EditText) calculationFragment.view.findViewById(R.id.act_ESR_Edtcrp);
        mSpnOne = (Spinner) calculationFragment.view.findViewById(R.id.act_ESR_SpnOne);
        mTvOne = (TextView) calculationFragment.view.findViewById(R.id.act_ESR_TvOne);
        mTvTwo = (TextView) calculationFragment.view.findViewById(R.id.act_ESR_TvTwo);


        // Listeners are attached before the switch state is set, so a setChecked below that
        // changes the state fires onCheckedChanged, which writes the same value back to the
        // "SIUnits" preference.
        registerEvent();

        // Both branches relabel the switch and then call refreshLabel, which runs EsrScore once
        // with whatever the fields already hold.
        if(MainActivity.unitBoolean){
            mUnitSwitch.setText(R.string.SI);
            mUnitSwitch.setChecked(true);
            refreshLabel();
        }else{
            mUnitSwitch.setChecked(false);
            mUnitSwitch.setText(R.string.US);
            refreshLabel();
        }

        // The spinner listener matches these R.array.dach_points labels by their text, so any
        // change to their wording must also be made in the comparisons there.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(mCtx.getApplicationContext(),
                R.array.dach_points, android.R.layout.simple_spinner_dropdown_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpnOne.setAdapter(adapter);


    }


    /**
     * Connects four kinds of input to a recalculation: the unit switch, the spinner, and a
     * TextWatcher on each of the three EditTexts.
     */
    private static void registerEvent() {
        mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(mUnitSwitch.isChecked()){
                    // The value is written and then read back, so MainActivity.unitBoolean matches
                    // the stored "SIUnits" preference before refreshLabel retitles the switch.
                    calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);

                }else{
                    calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
                    MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                }
                refreshLabel();

            }
        });



        mSpnOne.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the selected label to cm by exact, case-insensitive text, so "3.0cm" sets
                // 3.0. A label that matches none of these leaves mOne at its previous value.
                String spinnerText = mSpnOne.getSelectedItem().toString();

                if(spinnerText.equalsIgnoreCase("0.0cm - Very Well")){ mOne = 0.0; }
                else if(spinnerText.equalsIgnoreCase("0.5cm")){ mOne = 0.5; }
                else if(spinnerText.equalsIgnoreCase("1.0cm")){ mOne = 1.0; }
                else if(spinnerText.equalsIgnoreCase("1.5cm")){ mOne = 1.5; }
                else if(spinnerText.equalsIgnoreCase("2.0cm")){ mOne = 2.0; }
                else if(spinnerText.equalsIgnoreCase("2.5cm")){ mOne = 2.5; }
                else if(spinnerText.equalsIgnoreCase("3.0cm")){ mOne = 3.0; }
                else if(spinnerText.equalsIgnoreCase("3.5cm")){ mOne = 3.5; }
                else if(spinnerText.equalsIgnoreCase("4.0cm")){ mOne = 4.0; }
                else if(spinnerText.equalsIgnoreCase("4.5cm")){ mOne = 4.5; }
                else if(spinnerText.equalsIgnoreCase("5.0cm")){ mOne = 5.0; }
                else if(spinnerText.equalsIgnoreCase("5.5cm")){ mOne = 5.5; }
                else if(spinnerText.equalsIgnoreCase("6.0cm")){ mOne = 6.0; }
                else if(spinnerText.equalsIgnoreCase("6.5cm")){ mOne = 6.5; }
                else if(spinnerText.equalsIgnoreCase("7.0cm")){ mOne = 7.0; }
                else if(spinnerText.equalsIgnoreCase("7.5cm")){ mOne = 7.5; }
                else if(spinnerText.equalsIgnoreCase("8.0cm")){ mOne = 8.0; }
                else if(spinnerText.equalsIgnoreCase("8.5cm")){ mOne = 8.5; }
                else if(spinnerText.equalsIgnoreCase("9.0cm")){ mOne = 9.0; }
                else if(spinnerText.equalsIgnoreCase("9.5cm")){ mOne = 9.5; }
                else if(spinnerText.equalsIgnoreCase("10.0cm - Very Poor")){ mOne = 10.0; }

                // Recalculates even when mOne did not change, for example when the same label is
                // selected again.
                EsrScore();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mEdtTender.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every keystroke, so partial input such as "." reaches EsrScore, where
                // the parse guard catches it.
                EsrScore();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEdtSwollen.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EsrScore();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEdtcrp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EsrScore();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    /**
     * An empty field counts as 0. The method writes straight to the result views and reads them
     * without null checks, so it must not run before calculationLogic.
     */
    private static void EsrScore() {
        String msg = "";

        double score = 0.00, edtTenderint = 0.00, edtSwollenint = 0.00, edtcrpint = 0.00;

        String edtTender = mEdtTender.getText().toString();
        String edtSwollen = mEdtSwollen.getText().toString();
        String edtcrp = mEdtcrp.getText().toString();


        // If any field cannot be parsed, the method stops here and both result views keep their
        // previous text.
        try {
        if (!TextUtils.isEmpty(edtTender)) {
            edtTenderint = Double.parseDouble(edtTender);
        }
        if (!TextUtils.isEmpty(edtSwollen)) {
            edtSwollenint = Double.parseDouble(edtSwollen);
        }
        if (!TextUtils.isEmpty(edtcrp)) {
            edtcrpint = Double.parseDouble(edtcrp);
        }
        } catch (NumberFormatException e) {
            return;
        }
        // This branch runs when the mEdtcrp field is empty or reads 0. Math.log(0) is negative
        // infinity, so the result views are cleared instead of showing a score.
        if (edtcrpint == 0) {
            mTvOne.setText("");
            mTvTwo.setText("");
            return;
        }


        // Weighted sum: square roots damp the two joint counts, mEdtcrp enters through its natural
        // log, and the spinner value in cm adds 0.014 per mm. Example: 4 tender, 9 swollen, mEdtcrp
        // 20 (ln ≈ 2.996) and spinner 5.0 give 1.12 + 0.84 + 2.097 + 0.70 = 4.757, which shows as
        // "4.8" with the moderate message.
        score = (0.56 * Math.sqrt(edtTenderint)) + (0.28 * Math.sqrt(edtSwollenint)) + (0.7 * Math.log(edtcrpint)) + (0.014 * (10.0 * mOne));


        // The bands test the unrounded score. Exactly 2.6 counts as low and exactly 5.1 as
        // moderate, and 3.18 is labelled low but is displayed as "3.2".
        if(score<2.6){
            msg = "Remission of RA per DAS28-ESR";
        }else if(score>=2.6 && score<3.2){
            msg = "Low severity of of RA per DAS28-ESR";
        }else if(score>=3.2 && score<=5.1){
            msg = "Moderate severity of RA per DAS28-ESR";
        }else if(score>5.1){
            msg = "High severity of RA per DAS28-ESR";
        }

        // %.1f formats with the default locale, so the decimal separator follows the device
        // settings.
        String strscore = String.format("%.1f",score);
        mTvOne.setText(strscore + "\npoints");
        mTvTwo.setText("DAS28-ESR\n\n"+msg);
    }



    /**
     * Rounds half up to the given number of decimal places, and throws IllegalArgumentException
     * when places is negative. new BigDecimal(value) keeps the exact binary value, so round(4.757,
     * 1) gives 4.8, but round(2.675, 2) gives 2.67 because the stored 2.675 is slightly below that
     * value.
     */
    public static double round(double value, int places) {
        if (places < 0)
            throw new IllegalArgumentException();

        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }



    /**
     * Retitles the switch from MainActivity.unitBoolean. Any exception from setText is printed and
     * swallowed, so EsrScore still runs afterwards.
     */
    private static void refreshLabel() {
        try{
            if(MainActivity.unitBoolean){
                mUnitSwitch.setText(R.string.SI);



            }else{
                mUnitSwitch.setText(R.string.US);


            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        EsrScore();
    }


    /**
     * Click handler that ignores which view was clicked and recalculates from all inputs.
     */
    static class CheckBoxClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
           EsrScore();
        }
    }
}
