/*
 * Builds the acetaminophen overdose NAC dosing text from a weight and a chosen route.
 * calculationLogic stores the views in static fields, calls refreshLabel to set the weight unit
 * label and compute once, then calls registerEvent to attach listeners. Changes to the weight
 * text, clicks on the IV or PO button and unit switch toggles all lead to calculatePoints, which
 * rereads the weight and the checked button. refreshLabel and calculatePoints are package-visible
 * but depend on those fields; called earlier, their exceptions are caught and printed and nothing
 * is shown.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dradafen.Converter;
import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class acetaminophenoverdoseandnacdosing {

    private static RadioGroup mRGrNAC;
    private static EditText mEdtWeight;
    private static RadioButton mRBtnIV;
    private static RadioButton mRBtnPO;
    private static TextView mTvResult;
    private static TextView mTvWeight;
    private static SwitchCompat mUnitSwitch;
    private static Context mCtx;

    public static void calculationLogic() {

        mCtx = easyContext.getContext();
        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.act_spn_units);
        mRGrNAC = (RadioGroup) calculationFragment.view.findViewById(R.id.act_anac_rgr_NAC);
        mRBtnIV = (RadioButton) calculationFragment.view.findViewById(R.id.act_anac_radio_IV);
        mRBtnPO = (RadioButton) calculationFragment.view.findViewById(R.id.act_anac_radio_PO);
        mEdtWeight = (EditText) calculationFragment.view.findViewById(R.id.act_anac_edt_Weight);
        mTvWeight = (TextView) calculationFragment.view.findViewById(R.id.act_anac_tv_Weight);
        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_anac_tv_result);

        // Computes once from the current text before any listener exists, so a weight already
        // entered gets a result straight away.
        refreshLabel();

        registerEvent();
    }

    private static void registerEvent() {

        // All listeners are attached inside one try, so an exception at any step leaves the later
        // listeners unattached.
        try {

            mEdtWeight.addTextChangedListener(new AcetamNACTextWatcher());

            // Each click recomputes using whichever button is now checked.
            mRBtnIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        calculatePoints();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });

            mRBtnPO.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        calculatePoints();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });

            // Stores the choice under "SIUnits" and reads it back into MainActivity.unitBoolean,
            // keeping the shared flag equal to the stored preference before relabelling and
            // recomputing.
            mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (mUnitSwitch.isChecked()) {
                        calculationFragment.prefs.edit().putBoolean("SIUnits",true).apply();
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits",false);

                    }else {
                        calculationFragment.prefs.edit().putBoolean("SIUnits",false).apply();
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits",false);
                    }
                    refreshLabel();
                }
            });



            // The listener is already attached, so a state change made by setChecked fires it and
            // recomputes.
            if (MainActivity.unitBoolean) {
                mUnitSwitch.setChecked(true);
                mUnitSwitch.setText(R.string.SI);
            }else{
                mUnitSwitch.setChecked(false);
                mUnitSwitch.setText(R.string.US);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Switches the weight label between kg and lb and the switch text between the unit strings,
     * then always recomputes, even if labelling threw.
     */
    protected static void refreshLabel() {

        try {

            if (MainActivity.unitBoolean)
            {
                mUnitSwitch.setText(R.string.SI);
                mTvWeight.setText("Weight (kg)");

            }else {
                mTvWeight.setText("Weight (lb)");
                mUnitSwitch.setText(R.string.US);

            }
        }catch (Exception e){
            e.printStackTrace();
        }
        calculatePoints();
    }

    /**
     * An empty weight leaves the result and its colour untouched. Otherwise the result is first
     * reset to empty black text, and anac is the converted weight divided by 2.2. A parse failure
     * is caught by the outer catch after that reset, so the result stays blank. If neither button
     * is checked, msg stays empty and the result is cleared.
     */
    protected static void calculatePoints() {

        try {
            if (!TextUtils.isEmpty(mEdtWeight.getText().toString())){

                mTvResult.setTextColor(Color.BLACK);
                mTvResult.setText("");
                String msg = "";
                double anac;

                if (MainActivity.unitBoolean)
                {
                    anac = Converter.convertUS("wt", Double.parseDouble(mEdtWeight.getText().toString()))/2.2;
                }else{

                    anac = Converter.convertUS("wt", Double.parseDouble(mEdtWeight.getText().toString()))/2.2;

                }

                    // PO dosing: anac 50 gives a loading dose of round(50 * 140) = 7000 mg and a
                    // maintenance dose of round(50 * 70) = 3500 mg.
                    if(mRBtnPO.isChecked()){
                        long loading = Math.round(anac*140);
                        long maintenance = Math.round(anac*70);
                        msg = "Loading Dose: "+loading+"mg PO\n" +
                                "Maintenance Dose: " + maintenance+"mg PO 4 hourly over 72 hours.";
                    }

                    // IV doses are always 150, 50 and 100 times anac. Only the diluent volumes
                    // depend on the band: 40 or more, above 20 and below 40, or 20 or less.
                    // Exactly 20 uses the smallest band and exactly 40 uses the largest.
                    if(mRBtnIV.isChecked()){

                        if(anac>=40){ //w >= 40
                            long IV1 = Math.round(anac*150);
                            long IV2 = Math.round(anac*50);
                            long IV3 = Math.round(anac*100);
                            msg =   "1) "+IV1+"mg IV in 200 ml of diluent over 60min, then\n"+
                                    "2) "+IV2+"mg IV in 500 ml of diluent over 4 hr then\n"+
                                    "3) "+IV3+"mg IV in 1000 mL of diluent over 16 hr." ;
                        }
                        if(anac>20 && anac<40){ //20<w<40
                            long IV1 = Math.round(anac*150);
                            long IV2 = Math.round(anac*50);
                            long IV3 = Math.round(anac*100);
                            msg =   "1) "+IV1+"mg IV in 100 ml of diluent over 60min, then\n"+
                                    "2) "+IV2+"mg IV in 250 ml of diluent over 4 hr then\n"+
                                    "3) "+IV3+"mg IV in 500 mL of diluent over 16 hr." ;
                        }
                        // Volumes scale with anac here: anac 10 gives 1500 mg in 30 ml, then 500
                        // mg in 70 ml, then 1000 mg in 140 mL.
                        if(anac<=20){ //w <= 20
                            long IV1 = Math.round(anac*150);
                            long IV1vol = Math.round(anac*3);

                            long IV2 = Math.round(anac*50);
                            long IV2vol = Math.round(anac*7);

                            long IV3 = Math.round(anac*100);
                            long IV3vol = Math.round(anac*14);

                            msg =   "1) "+IV1+"mg IV in "+IV1vol+"ml of diluent over 60min, then\n"+
                                    "2) "+IV2+"mg IV in "+IV2vol+"ml of diluent over 4 hr then\n"+
                                    "3) "+IV3+"mg IV in "+IV3vol+"mL of diluent over 16 hr." ;
                        }
                        // Checked after the bands, so for anac of 100 or more this replaces the
                        // dose text from the 40-or-more band.
                        if(anac>=100){
                            msg =   "The patient's weight is outside the FDA's dosing guidelines (>100kg). The manufacturer of IV Mucomyst recommends checking with a toxicologist for these patients." ;
                            mTvResult.setTextColor(Color.RED);
                            // The red colour stays after the final setText below, because that
                            // call only replaces the text with the same message.
                            mTvResult.setText(msg);
                        }

                    }

                mTvResult.setText(msg);

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Recomputes on every text change. Exceptions are caught here as well as inside
     * calculatePoints, so typing never propagates an error.
     */
    static class AcetamNACTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            try {
                calculatePoints();
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
