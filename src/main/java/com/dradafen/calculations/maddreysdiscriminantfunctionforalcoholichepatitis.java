/*
 * Shows Maddrey's discriminant function for values typed into three fields. calculationLogic must
 * run first: it binds the static view fields from calculationFragment.view, labels the bilirubin
 * field for the current unit system, computes once, then attaches listeners. Each keystroke in any
 * field recomputes through calculatePoints. Toggling the unit switch stores the choice under the
 * "SIUnits" preference and in MainActivity.unitBoolean, then relabels and recomputes. All state is
 * static, so the fields hold the views of the most recently bound screen.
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

public class maddreysdiscriminantfunctionforalcoholichepatitis {

    private static final String TAG = maddreysdiscriminantfunctionforalcoholichepatitis.class.getSimpleName();

    private static Context mCtx;

    private static TextView mTvBilirubin, mTvResult, mTvScrResult;
    private static EditText mEdtPT, mEdtPTControl, mEdtBilirubin;
    private static SwitchCompat mUnitSwitch;

    public static void calculationLogic() {

        mCtx = easyContext.getContext();

        // The lookups must come before refreshLabel and registerEvent, since both use these
        // fields; on a layout missing an id the field is null and the later calls fail inside
        // their own try/catch.
        mTvBilirubin = (TextView) calculationFragment.view.findViewById(R.id.act_mdf_tv_Bilirubin);
        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_mdf_tv_Result);
        mTvScrResult = (TextView) calculationFragment.view.findViewById(R.id.act_mdf_tv_Scr_Result);

        mEdtPT = (EditText) calculationFragment.view.findViewById(R.id.act_mdf_Edt_PT);
        mEdtPTControl = (EditText) calculationFragment.view.findViewById(R.id.act_mdf_Edt_PTControl);
        mEdtBilirubin = (EditText) calculationFragment.view.findViewById(R.id.act_mdf_Edt_Bili);

        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.act_spn_units);

        refreshLabel();
        registerEvent();
    }

    private static void registerEvent() {

        try {

            // Each field gets its own watcher, but all of them call the same calculatePoints, so
            // an edit in any field recomputes from all three.
            mEdtBilirubin.addTextChangedListener(new MaddreyDiscrFuncTextWatcher());
            mEdtPT.addTextChangedListener(new MaddreyDiscrFuncTextWatcher());
            mEdtPTControl.addTextChangedListener(new MaddreyDiscrFuncTextWatcher());

            mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                // The preference is written and then read back, so MainActivity.unitBoolean always
                // matches what was just stored; refreshLabel then updates the label and result for
                // the new unit.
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

            // The listener is attached first, so if setChecked changes the switch state the
            // listener fires and writes the same value back to the preference.
            if (MainActivity.unitBoolean) {
                mUnitSwitch.setText(R.string.SI);
                mUnitSwitch.setChecked(true);
                mUnitSwitch.setText(R.string.SI);
            } else {
                mUnitSwitch.setChecked(false);
                mUnitSwitch.setText(R.string.US);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Handle the label of SIUnits switch and field according to unit set through SIUnits switch
    protected static void refreshLabel() {

        try {
            if (MainActivity.unitBoolean) {
                mUnitSwitch.setText(R.string.SI);
                mTvBilirubin.setText("Bilirubin (\u00B5mol/L)");
            } else {
                mTvBilirubin.setText("Bilirubin (mg/dL)");
                mUnitSwitch.setText(R.string.US);

            }
            // Recomputing here means a unit change reprocesses the current field contents at once,
            // without waiting for another keystroke.
            calculatePoints();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Calculates the result
    public static void calculatePoints() {

        try {

            // All three fields must be non-empty before parsing; otherwise the else branch shows
            // R.string.zero and clears the interpretation text.
            if((!TextUtils.isEmpty(mEdtBilirubin.getText().toString())) && (!TextUtils.isEmpty(mEdtPT.getText().toString())) && (!TextUtils.isEmpty(mEdtPTControl.getText().toString()))) {
                // A non-numeric entry such as a lone "." makes parseDouble throw; the outer catch
                // logs it and leaves the previous output on screen.
                double dUSPT = Converter.convertUS("pt", Double.parseDouble(mEdtPT.getText().toString()));
                double dUSpt_ctrl = Converter.convertUS("pt_ctrl", Double.parseDouble(mEdtPTControl.getText().toString()));
                double dUSBilirubin = Converter.convertUS("bili", Double.parseDouble(mEdtBilirubin.getText().toString()));

                // Example: with converted values PT 20, control 12 and bilirubin 5, the result is
                // 4.6 × (20 − 12) + 5 = 41.8.
                double dMDFDiscrFunc = (4.6 * (dUSPT - dUSpt_ctrl)) + dUSBilirubin;

                // The same interpretation sentence is shown for every computed score.
                String strResult = "> 32 points indicated poor prognosis and patient may benefit from glucocorticoid therapy";

                // "##.##" keeps at most two decimals and drops trailing zeros, so 41.8 shows as
                // "41.8" and 36.666 as "36.67"; whole-number digits are never cut.
                DecimalFormat df = new DecimalFormat("##.##");
                mTvScrResult.setText(df.format(dMDFDiscrFunc));

                mTvResult.setText(strResult);
            } else {
                mTvScrResult.setText(easyContext.getContext().getString(R.string.zero));
                mTvResult.setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static class MaddreyDiscrFuncTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // Only onTextChanged does any work; the before and after hooks are left empty.
            try {
                calculatePoints();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

}
