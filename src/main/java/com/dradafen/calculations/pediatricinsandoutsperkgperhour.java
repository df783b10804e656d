/*
 * Computes a fluid volume per kilogram and per kilogram per hour from weight, volume and hours
 * inputs. calculationLogic binds the views into static fields, then refreshLabel sets the weight
 * label for the current unit and computes once, then registerEvent attaches the text watchers and
 * the unit-switch listener. From then on, every text edit and every switch flip reruns
 * calculatePoints. The switch persists "SIUnits" and mirrors it into MainActivity.unitBoolean.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.dradafen.Converter;
import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

import java.text.DecimalFormat;

public class pediatricinsandoutsperkgperhour {

    private static EditText mEdtHours,mEdtVolume,mEdtWeight;
    private static TextView mTvWeightResult,mTvHoursResult,mTvWeight;
    private static Context mCtx;
    private static SwitchCompat mUnitSwitch;

    public static void calculationLogic() {
        mCtx = easyContext.getContext();

        mUnitSwitch= calculationFragment.view.findViewById(R.id.act_spn_units);
        mEdtHours = calculationFragment.view.findViewById(R.id.act_pio_edt_Hours);
        mEdtVolume = calculationFragment.view.findViewById(R.id.act_pio_edt_Volume);
        mEdtWeight = calculationFragment.view.findViewById(R.id.act_pio_edt_Weight);
        mTvWeight = calculationFragment.view.findViewById(R.id.act_pio_tv_Weight);
        mTvWeightResult = calculationFragment.view.findViewById(R.id.act_pio_tv_WeightResult);
        mTvHoursResult = calculationFragment.view.findViewById(R.id.act_pio_tv_HoursResult);
        // refreshLabel runs before the listeners exist, so its calculatePoints call only changes
        // anything if all three fields already hold text.
        refreshLabel();
        registerEvent();
    }

    private static void registerEvent()
    {
        // Any exception here is printed and stops the remaining registration steps.
        try{
            mEdtWeight.addTextChangedListener(new PediaInsOutsTextWatcher());
            mEdtVolume.addTextChangedListener(new PediaInsOutsTextWatcher());
            mEdtHours.addTextChangedListener(new PediaInsOutsTextWatcher());

            mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(mUnitSwitch.isChecked()){
                        calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                    }else{
                        calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                    }
                    // Relabeling also reruns calculatePoints, so the results follow the newly
                    // selected unit at once.
                    refreshLabel();
                }
            });
            // Because the listener is attached first, setChecked fires it when the state changes,
            // which rewrites the same preference and relabels.
            if (MainActivity.unitBoolean) {
                mUnitSwitch.setChecked(true);
                mUnitSwitch.setText(R.string.SI);
            } else {
                mUnitSwitch.setChecked(false);
                mUnitSwitch.setText(R.string.US);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    protected static void refreshLabel(){
        try{
            if (MainActivity.unitBoolean) {
                mUnitSwitch.setText(R.string.SI);
                String wtt="Weight (kg)";
                mTvWeight.setText(wtt);



            } else {
                String wt="Weight (lb)";
                mTvWeight.setText(wt);
                mUnitSwitch.setText(R.string.US);
            }
            calculatePoints();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public static void calculatePoints(){
        try
        {
            // All three inputs must be non-empty; otherwise the result views keep their previous
            // text.
            if (!TextUtils.isEmpty(mEdtWeight.getText().toString()) &&
                    !TextUtils.isEmpty(mEdtVolume.getText().toString()) &&
                    !TextUtils.isEmpty(mEdtHours.getText().toString())
            ) {
                double volume = 0.0,weight=0.0,time=0.0;
                if (MainActivity.unitBoolean) {
                }
                // Each raw value passes through Converter.convertUS with its own kind key before
                // use.
                weight = Double.parseDouble(mEdtWeight.getText().toString());
                weight = Converter.convertUS("wt", weight);
                volume = Double.parseDouble(mEdtVolume.getText().toString());
                volume = Converter.convertUS("volume", volume);
                time = Double.parseDouble(mEdtHours.getText().toString());
                time = Converter.convertUS("time", time);

                // Worked example with converted weight 22, volume 100 and time 4: 22/2.2 = 10,
                // then 100/10 = 10 mL/kg and 10/4 = 2.5 mL/kg/hour.
                double wtVol=volume/(weight/2.2);
                // Division by a zero weight or time is double arithmetic, so it yields infinity or
                // NaN rather than throwing.
                double volHrs=wtVol/time;
                mTvWeightResult.setText(new DecimalFormat("##.##").format(wtVol) +" mL/kg \nVolume per Weight");
                mTvHoursResult.setText(new DecimalFormat("##.##").format(volHrs) +" mL/kg/hour \nVolume per Weight per Hour");
            }


        }catch (Exception e){
            // A NumberFormatException from a bad entry lands here; it is printed and the previous
            // results stay.
            e.printStackTrace();
        }
    }


    /**
     * Only onTextChanged acts: it recomputes on each edit and prints any exception instead of
     * letting it reach the text view.
     */
    private static class PediaInsOutsTextWatcher implements TextWatcher
    {
        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                calculatePoints();
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
