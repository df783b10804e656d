/*
 * Computes the expected PaCO2 range for a serum bicarbonate value and compares a measured PaCO2
 * against it, redrawing the result on every edit. calculationLogic must run first: it binds the
 * static view fields from calculationFragment.view, attaches one shared watcher to both inputs and
 * wires the unit switch, and every later call relies on those fields being set. Each keystroke or
 * switch toggle reaches calculateWinterFormula, which reads both inputs and writes a range into
 * mRangeResult and a verdict into mInterpretation. The unit choice is held in
 * MainActivity.unitBoolean and the SIUnits preference, and both refreshLabel and
 * calculateWinterFormula read that flag to choose kPa or mm Hg.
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
import android.widget.Toast;

import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

import java.text.DecimalFormat;

public class wintersformulaformetabolicacidosiscompensation {

    /**
     * Checked means SI units; its caption is reset to the active unit by refreshLabel,
     * calculationLogic and calculateWinterFormula.
     */
    private static SwitchCompat mUnitSwitch;

    private static EditText mPatientBicarbonateEdt;
    private static EditText mPatientPcaoEdt;
    private static TextView mPatientBicarbonateTxt;
    private static TextView mPatientPcaoTxt;
    private static TextView mRangeResult;
    private static TextView mInterpretation;


    /**
     * Application context from easyContext, used here only as the Toast context when parsing
     * fails.
     */
    private static Context mCtx;
    private static EditTextWatcher mWatcher;

    private static int mUnitInUse;


    private static final String TAG = wintersformulaformetabolicacidosiscompensation.class.getSimpleName();

    /**
     * One instance serves both inputs, so an edit in either field triggers a full recalculation
     * from the current text of both.
     */
    private static class EditTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

        }

        /**
         * Recalculates during the change rather than after it, so results follow each keystroke
         * without waiting for the edit to finish.
         */
        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            calculateWinterFormula();

        }

        @Override
        public void afterTextChanged(final Editable etbw) {
        }
    }

    /**
     * Must be called once calculationFragment.view holds the inflated layout, because every view
     * lookup goes through it.
     */
    public static void calculationLogic() {

        mCtx = easyContext.getContext();

        mWatcher = new EditTextWatcher();

        mPatientBicarbonateEdt = (EditText) calculationFragment.view.findViewById(R.id.winter_formula_patient_bicarbonate_edt);
        mPatientPcaoEdt = (EditText) calculationFragment.view.findViewById(R.id.winter_formula_patient_pcao_edt);

        mPatientBicarbonateEdt.addTextChangedListener(mWatcher);
        mPatientPcaoEdt.addTextChangedListener(mWatcher);

        mPatientBicarbonateTxt = (TextView) calculationFragment.view.findViewById(R.id.winter_formula_patient_bicarbonate_lbl);
        mPatientPcaoTxt = (TextView) calculationFragment.view.findViewById(R.id.winter_formula_patient_pcao_lbl);

        mRangeResult = (TextView) calculationFragment.view.findViewById(R.id.winter_formula_result);
        mInterpretation= (TextView)calculationFragment.view.findViewById(R.id.winter_formula_interpretation);

        mUnitSwitch = (SwitchCompat)calculationFragment.view.findViewById(R.id.winter_formula_spinner);

        // Needs mUnitSwitch and both label views already bound, so it has to follow the lookups
        // above.
        refreshLabel();

        mUnitSwitch.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the choice both in preferences and in MainActivity.unitBoolean before
                // refreshing, because refreshLabel and calculateWinterFormula read the static flag
                // rather than the switch.
                calculationFragment.prefs.edit().putBoolean("SIUnits", isChecked).apply();
                MainActivity.unitBoolean = isChecked;
                refreshLabel();
                calculateWinterFormula();

            }
        });
        // The listener is already registered, so if this call changes the checked state it stores
        // the unit in MainActivity.unitBoolean and reruns refreshLabel and calculateWinterFormula.
        if (MainActivity.unitBoolean) {

            mUnitSwitch.setText(R.string.SI);
            mUnitSwitch.setChecked(true);
            mUnitSwitch.setText(R.string.SI);
        }

        else{
           mUnitSwitch.setChecked(false);
            mUnitSwitch.setText(R.string.US);

        }


    }


    /**
     * With an empty bicarbonate field it shows the zero string and normal compensation whatever
     * the PaCO2 field holds. If the bicarbonate text does not parse, a toast appears and both
     * outputs keep their previous text; if only the PaCO2 text fails, the range has already been
     * written and only the interpretation is left unchanged.
     */
    private static void calculateWinterFormula() {

        String bicnateTxt = mPatientBicarbonateEdt.getText().toString();
        String pcaoTxt = mPatientPcaoEdt.getText().toString();

        if (!TextUtils.isEmpty(bicnateTxt)) {
            try {
                double upperLimitkpa;
                double lowerLimitkpa;
                double bicarbonate = Double.parseDouble(bicnateTxt);
                // Expected PaCO2 is 1.5 × HCO3 + 8, plus or minus 2, in mm Hg. For example, a
                // bicarbonate of 20 gives 36 to 40.
                double upperLimit = (1.5) * bicarbonate + 8 + 2;
                double lowerLimit = (1.5) * bicarbonate + 8 - 2;

                String uUnit;
                // if SI units, Convert to kPa before output
                if (MainActivity.unitBoolean){
                    mUnitSwitch.setText(R.string.SI);
                    // This uses 0.133333 kPa per mm Hg, so 36 to 40 mm Hg becomes about 4.8 to
                    // 5.33 kPa.
                    upperLimitkpa = (upperLimit) * 0.133333;
                    lowerLimitkpa = (lowerLimit) * 0.133333;
                    uUnit = " kPa";

                }
                // if US units
                else {
                    // In US mode these variables keep the mm Hg values despite their names, so the
                    // comparison below always uses the same unit as the displayed range.
                    upperLimitkpa = upperLimit;
                    lowerLimitkpa = lowerLimit;
                    uUnit = " mm Hg";
                }
                // The pattern prints at most two decimals and drops trailing zeros, so 36 shows as
                // 36 and 40 × 0.133333 = 5.33332 shows as 5.33.
                DecimalFormat DProductFormat1 = new DecimalFormat("##.##");
                String lowerLimitFormat = DProductFormat1.format(lowerLimitkpa);
                String upperLimitFormat =DProductFormat1.format(upperLimitkpa);
                String productText = lowerLimitFormat + "-" + upperLimitFormat;
                mRangeResult.setText(productText + uUnit);

                // The measured PaCO2 is taken in whichever unit is active and compared with limits
                // in that same unit; a value equal to a limit counts as normal. With bicarbonate
                // 20 in mm Hg, 41 gives acidosis, 35 gives alkalosis and 36 to 40 give normal.
                if (!TextUtils.isEmpty(pcaoTxt)) {

                    double pcao = Double.parseDouble(pcaoTxt);

                    if( pcao > upperLimitkpa) {
                        mInterpretation.setText("Likely respiratory acidosis present");
                    }
                    else if( pcao < lowerLimitkpa) {
                        mInterpretation.setText("Likely Respiratory alkalosis present");
                    }
                    else {
                        mInterpretation.setText("Normal compensation");
                    }
                } else  {
                    mInterpretation.setText("Normal compensation");
                }


            } catch (final NumberFormatException nfe) {

                Toast.makeText(mCtx, easyContext.getContext().getString(R.string.invalid_number), Toast.LENGTH_SHORT).show();

            }
        }  else  {
            // No bicarbonate means no range to compare against, so both outputs fall back to their
            // neutral text.
            mRangeResult.setText(easyContext.getContext().getString(R.string.zero));
            mInterpretation.setText("Normal compensation");
        }


    }

    /**
     * The patient_bicarbonate and patient_pco strings are format patterns whose single placeholder
     * receives the unit name: mmol_per_litre and kPa in SI mode, meq_per_litre and mmHg otherwise.
     */
    private static void refreshLabel() {

            // Change text to desired unit
            if (MainActivity.unitBoolean) {
                mUnitSwitch.setText(R.string.SI);
                String mPatientBicarbonateTxtString = easyContext.getContext().getString(R.string.patient_bicarbonate);
                String siInUse = easyContext.getContext().getString(R.string.mmol_per_litre);
                mPatientBicarbonateTxt.setText(String.format(mPatientBicarbonateTxtString, siInUse));

                String mPatientPcaoTxtString = easyContext.getContext().getString(R.string.patient_pco);
                String kPa = easyContext.getContext().getString(R.string.kPa);
                mPatientPcaoTxt.setText(String.format(mPatientPcaoTxtString, kPa));
            } else {
                mUnitSwitch.setText(R.string.US);
                String mPatientBicarbonateTxtString = easyContext.getContext().getString(R.string.patient_bicarbonate);
                String usInUse = easyContext.getContext().getString(R.string.meq_per_litre);
                mPatientBicarbonateTxt.setText(String.format(mPatientBicarbonateTxtString, usInUse));

                String mPatientPcaoTxtString = easyContext.getContext().getString(R.string.patient_pco);
                String mmHg = easyContext.getContext().getString(R.string.mmHg);
                mPatientPcaoTxt.setText(String.format(mPatientPcaoTxtString, mmHg));

            }
        }

    }
