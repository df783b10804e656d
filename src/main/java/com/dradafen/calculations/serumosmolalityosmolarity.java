/*
 * Computes a serum osmolality estimate from five text fields on the shared calculation view and
 * shows it with a normal or abnormal reading. calculationLogic must run first: it binds every
 * static view field from calculationFragment.view. Then refreshLabel sets the unit labels and runs
 * calculatePoints, and registerEvent wires the unit switch and the five text watchers. Every edit
 * and every unit toggle ends in calculatePoints, which reads all fields afresh, so no computed
 * value is kept between calls. The unit choice lives in MainActivity.unitBoolean, mirrored to the
 * "SIUnits" preference.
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

public class serumosmolalityosmolarity {

    private static final String TAG = serumosmolalityosmolarity.class.getSimpleName();
    /**
     * The view fields are static and shared by every call; they stay null until calculationLogic
     * binds them from calculationFragment.view.
     */
    private static TextView mTvSodium;
    private static TextView mTvResult;
    private static TextView mTvGlucose;
    private static TextView mTvEthanol;
    private static TextView mTvBUN;
    private static TextView mTvOsm;
    private static TextView mTvScrResult;

    private static Context mCtx;
    int rememberID;
    private static EditText mEdtSodium;
    private static EditText mEdtGlucose;
    private static EditText mEdtEthanol;
    private static EditText mEdtOsm;
    private static EditText mEdtBUN;
    private static SwitchCompat mUnitSwitch;


    public static void calculationLogic() {

        mCtx = easyContext.getContext();
        mEdtBUN = (EditText) calculationFragment.view.findViewById(R.id.act_serum_edt_BUN);
        mEdtEthanol = (EditText) calculationFragment.view.findViewById(R.id.act_serum_edt_Ethanol);
        mEdtGlucose = (EditText) calculationFragment.view.findViewById(R.id.act_serum_edt_Glucose);
        mEdtOsm = (EditText) calculationFragment.view.findViewById(R.id.act_serum_edt_Osm);
        mEdtSodium = (EditText) calculationFragment.view.findViewById(R.id.act_serum_edt_Sodium);

        mTvBUN = (TextView) calculationFragment.view.findViewById(R.id.act_serum_tv_BUN);
        mTvEthanol = (TextView) calculationFragment.view.findViewById(R.id.act_serum_tv_Ethanol);
        mTvSodium = (TextView) calculationFragment.view.findViewById(R.id.act_serum_tv_Sodium);
        mTvGlucose = (TextView) calculationFragment.view.findViewById(R.id.act_serum_tv_Glucose);
        mTvOsm = (TextView) calculationFragment.view.findViewById(R.id.act_serum_tv_Osm);
        mTvScrResult = (TextView) calculationFragment.view.findViewById(R.id.act_serum_tv_Scr_Result);
        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_serum_tv_Result);
        // The switch must be bound before refreshLabel runs, because refreshLabel sets its text.
        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.cms_inches_spinner);
        // refreshLabel runs before registerEvent, so the labels and a first result appear before
        // any listener is attached.
        refreshLabel();
        registerEvent();

    }

    private static void registerEvent() {
        try {
            // The listener stores the new state with apply and reads it back into
            // MainActivity.unitBoolean. apply updates the in-memory preferences at once, so the
            // read returns the value just written, and refreshLabel then relabels and recomputes.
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
                }
            });
            // The listener is attached before the switch is set. If setChecked changes the state,
            // the listener fires, rewrites the preference and calls refreshLabel again; if the
            // state is unchanged, nothing fires.
            if (MainActivity.unitBoolean) {
                mUnitSwitch.setText(R.string.SI);
                mUnitSwitch.setChecked(true);
                mUnitSwitch.setText(R.string.SI);
            } else {
                mUnitSwitch.setChecked(false);
                mUnitSwitch.setText(R.string.US);
            }

            // Each field gets its own watcher, and an edit in any of them recomputes from all
            // five.
            mEdtBUN.addTextChangedListener(new SerumOsmolalityTextWatcher());

            mEdtEthanol.addTextChangedListener(new SerumOsmolalityTextWatcher());

            mEdtGlucose.addTextChangedListener(new SerumOsmolalityTextWatcher());

            mEdtOsm.addTextChangedListener(new SerumOsmolalityTextWatcher());

            mEdtSodium.addTextChangedListener(new SerumOsmolalityTextWatcher());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void refreshLabel() {
        try {
            // Only label text changes with the unit; the SI branch sets the switch text first,
            // while the US branch sets it last.
            if (MainActivity.unitBoolean) {
                mUnitSwitch.setText(R.string.SI);
                mTvBUN.setText("BUN (mmol/L)");
                mTvEthanol.setText("Ethanol (ETOH) (mmol/L)");
                mTvGlucose.setText("Glucose (mmol/L)");
                mTvOsm.setText("Normal Serum Osm (mmol/kg)");
                mTvSodium.setText("Sodium (mmol/L)");

            } else {
                mTvBUN.setText("BUN (mg/dL)");
                mTvEthanol.setText("Ethanol (ETOH) (mg/dL)");
                mTvGlucose.setText("Glucose (mg/dL)");
                mTvOsm.setText("Normal Serum Osm (mOsm/kg)");
                mTvSodium.setText("Sodium (mEq/L)");
                mUnitSwitch.setText(R.string.US);
            }
            // Recomputing here keeps the shown result in step after every relabel.
            calculatePoints();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void calculatePoints() {
        try {
            // All five fields must be filled. If any is empty, the last result and interpretation
            // are cleared. Text that will not parse, such as ".", throws and is caught below,
            // which also clears the result.
            if (!TextUtils.isEmpty(mEdtBUN.getText().toString()) && !TextUtils.isEmpty(mEdtEthanol.getText().toString())
                    && !TextUtils.isEmpty(mEdtGlucose.getText().toString()) && !TextUtils.isEmpty(mEdtOsm.getText().toString())&&!TextUtils.isEmpty(mEdtSodium.getText().toString())) {
                if (MainActivity.unitBoolean) {
                }
                // Each entry is passed to Converter.convertUS with its own key. The converted
                // sodium, BUN, glucose and ethanol values feed the formula, while the converted
                // osm value is not stored.
                double na = Converter.convertUS("na", Double.parseDouble(mEdtSodium.getText().toString()));
                double bun = Converter.convertUS("bun", Double.parseDouble(mEdtBUN.getText().toString()));
                double glu = Converter.convertUS("glu", Double.parseDouble(mEdtGlucose.getText().toString()));
                double etoh = Converter.convertUS("etoh", Double.parseDouble(mEdtEthanol.getText().toString()));
                Converter.convertUS("osm", Double.parseDouble(mEdtOsm.getText().toString()));

                // The estimate is twice sodium plus BUN/2.8, glucose/18 and ethanol/4.6, using the
                // converted values. For example, converted values 140, 14, 90 and 0 give 280 + 5 +
                // 5 + 0 = 290.
                double ans = (2*na)+(bun/2.8)+(glu/18)+(etoh/4.6);
                // The pattern "##.##" prints at most two decimals and no padding, so 290 shows as
                // "290" and 290.456 as "290.46". The unit is appended with no space.
                mTvScrResult.setText("Serum Osmolality "+new DecimalFormat("##.##").format(ans)+"mOsm/kg");
                // Both bounds are exclusive: 290 reads as normal, while exactly 284 or 296 reads
                // as abnormal.
                if (ans > 284 && ans < 296) {
                mTvResult.setText("Normal Serum Osmolality");
                } else mTvResult.setText("Abnormal Serum Osmolality");

            } else {
                clearResult();
            }
        } catch (NumberFormatException e) {
            clearResult();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the calculated value and its interpretation but leaves the five inputs as they are.
     */
    private static void clearResult() {
        mTvScrResult.setText("");
        mTvResult.setText("");
    }
   /**
    * Only onTextChanged acts, recomputing on every change to the text; the before and after
    * callbacks do nothing, and the watcher holds no state.
    */
   private static class SerumOsmolalityTextWatcher implements TextWatcher {
       @Override
       public void beforeTextChanged(CharSequence s, int start, int count, int after) {
       }

       @Override
       public void onTextChanged(CharSequence s, int start, int before, int count) {

           try {
               calculatePoints();
           } catch (Exception e) {
               e.printStackTrace();
           }
       }

       @Override
       public void afterTextChanged(Editable s) {

       }
   }



}
