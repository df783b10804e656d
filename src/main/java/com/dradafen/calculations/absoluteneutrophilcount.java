/*
 * Wires the absolute neutrophil count screen: calculationLogic looks up the unit switch, three
 * labels, three inputs and the result view from calculationFragment.view into static fields, then
 * attaches listeners. Every text change in any input, and every unit switch toggle through
 * refreshLabel, recomputes the result in getCalculation. The static fields are shared by all three
 * methods, and the two private ones are only reached through calculationLogic, so the views are
 * always looked up before any label or result is written.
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
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.Converter;
import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

import java.text.DecimalFormat;

public class absoluteneutrophilcount {

    /**
     * Used only as the Toast context when an input cannot be parsed.
     */
    private static Context mCtx;
    private static TextView mTvNewtro;
    private static TextView mTvWBCs;
    private static SwitchCompat mUnitSwitch;
    private static TextView mTvBands;
    private static TextView bResult;
    private static EditText neutrophils;
    private static EditText bands;
    private static EditText wbc;
    private static final String TAG = absoluteneutrophilcount.class.getSimpleName();

    public static void calculationLogic() {

        mCtx = easyContext.getContext();
        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.act_spn_units);
        mTvWBCs = (TextView) calculationFragment.view.findViewById(R.id.textView1);
        mTvNewtro = (TextView) calculationFragment.view.findViewById(R.id.textView2);
        mTvBands = (TextView) calculationFragment.view.findViewById(R.id.textView3);
        neutrophils = (EditText) calculationFragment.view.findViewById(R.id.bmiMass);
        bands = (EditText) calculationFragment.view.findViewById(R.id.bmiHeight);
        wbc = (EditText) calculationFragment.view.findViewById(R.id.WBC);
        bResult = (TextView) calculationFragment.view.findViewById(R.id.bmiResult);
        // Runs only after every view field is assigned, because it ends in getCalculation, which
        // reads the three inputs outside any try block and would throw on a null field.
        refreshLabel();

        // Saves the choice under "SIUnits" and reads it back into MainActivity.unitBoolean, so the
        // shared flag always matches the stored preference before refreshLabel relabels and
        // recomputes.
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



        // The listener is already attached, so if setChecked changes the state it fires, writes
        // the same value back and recomputes; otherwise only the switch text is set here.
        if (MainActivity.unitBoolean) {
            mUnitSwitch.setChecked(true);
            mUnitSwitch.setText(R.string.SI);
        }else{
            mUnitSwitch.setChecked(false);
            mUnitSwitch.setText(R.string.US);
        }
        // Recomputes on every keystroke; the before and after callbacks are left empty. The
        // watchers on bands and WBC below do the same.
        neutrophils.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                getCalculation();
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        bands.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                getCalculation();
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        wbc.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                getCalculation();
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Swaps the switch text and the WBC unit label between the two unit systems. Html.fromHtml
     * renders the superscript in the SI label. Exceptions from labelling are printed but do not
     * stop the recalculation at the end.
     */
    private static void refreshLabel() {

        try {

            if (MainActivity.unitBoolean)
            {
                mUnitSwitch.setText(R.string.SI);
                mTvBands.setText("Bands(%)");
                mTvNewtro.setText("Neutrophils (%)");
                mTvWBCs.setText(Html.fromHtml("WBCs (x10<sup>9</sup>/L)"));


            }else {

                mTvBands.setText("Bands(%)");
                mTvNewtro.setText("Neutrophils (%)");
                mTvWBCs.setText("WBCs (cells/\u00b5L)");
                mUnitSwitch.setText(R.string.US);

            }
        }catch (Exception e){
            e.printStackTrace();
        }
        getCalculation();
    }

    /**
     * Shows "0" while any of the three fields is empty; otherwise parses all three, passes each
     * through Converter.convertUS with its own key and applies (neutrophils + bands) * WBC * 10.
     * For converted values 60, 5 and 8 that gives (60 + 5) * 8 * 10 = 5200.
     */
    private static void getCalculation() {

        String test = neutrophils.getText().toString();
        String test2 = bands.getText().toString();
        String test3 = wbc.getText().toString();

        if(TextUtils.isEmpty(test) || TextUtils.isEmpty(test2) || TextUtils.isEmpty(test3)){

            bResult.setText("0");

        } else {

            try{

                if(MainActivity.unitBoolean){



                }
                    double neutrphilInput = Converter.convertUS("neut", Double.parseDouble(neutrophils.getText().toString()));
                    double bandInput = Converter.convertUS("band", Double.parseDouble(bands.getText().toString()));
                    double wbcInput = Converter.convertUS("wbc", Double.parseDouble(wbc.getText().toString()));

                    double answer = (neutrphilInput + bandInput) * wbcInput *10;
                    // "##.##" keeps at most two decimals and never cuts integer digits, so
                    // 1234.5678 is shown as "1234.57".
                    bResult.setText(new DecimalFormat("##.##").format(answer)+" cells/mL");

            }catch (NumberFormatException e){
                // Input such as "." or "-" reaches here; the toast is shown and the result keeps
                // its previous text.
                Toast.makeText(mCtx,easyContext.getContext().getString(R.string.invalid_number),Toast.LENGTH_SHORT).show();
            }

        }

    }
}
