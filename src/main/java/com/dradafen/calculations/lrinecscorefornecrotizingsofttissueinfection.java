/*
 * Computes the LRINEC score from six spinner choices and shows the total with a risk message.
 * calculationLogic binds the widgets and fills the four fixed spinners. It then calls
 * refreshLabel, which fills creatinine and glucose with SI or US labels according to
 * MainActivity.unitBoolean, and registerEvent, which routes every selection and every unit switch
 * back to calculatePoint. CRP, WBC, Hemogl and Sodium are scored by matching the selected text
 * against the label arrays. Creatinine and glucose are scored by position, since their labels
 * change with the units but their order does not.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class lrinecscorefornecrotizingsofttissueinfection {
    private static final String TAG = lrinecscorefornecrotizingsofttissueinfection.class.getSimpleName();
    private static Context mCtx;

    static private Spinner mSpnCRP, mSpnWBC, mSpnHemogl, mSpnSodium, mSpnCreatinine, mSpnGlucose;
    static private SwitchCompat mUnitSwitch;

    static private TextView mTvGlucose, mTvCreatinine, mTvScoreResult, mTvResult;

    /**
     * The first four arrays serve both as spinner labels and as the keys calculatePoint compares
     * against. Editing a label without editing the matching test makes that choice score 0.
     */
    static private String[] arrCRP = {"< 150", ">= 150"};
    static private String[] arrWBC = {"< 15", "15-25", "> 25"};
    static private String[] arrHemogl = {"> 13.5", "11-13.5", "< 11"};
    static private String[] arrSodium = {">= 135", "< 135"};
    /**
     * Each SI/US pair keeps the same order, with the lower range at index 0, because
     * calculatePoint reads only the position of these two spinners.
     */
    static private String[] arrSICreatinine = {"<= 141 mmol/L", "> 141 mmol/L"};
    static private String[] arrUSCreatinine = {"<= 1.6 mg/dL", "> 1.6 mg/dL"};
    static private String[] arrSIGlucose = {"<= 10 mmol/L", "> 10 mmol/L"};
    static private String[] arrUSGlucose = {"<= 180 mg/dL", "> 180 mg/dL"};

    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.act_spn_units);
        mSpnCRP = (Spinner) calculationFragment.view.findViewById(R.id.act_lsn_spn_CRP);
        mSpnWBC = (Spinner) calculationFragment.view.findViewById(R.id.act_lsn_spn_WBC);
        mSpnHemogl = (Spinner) calculationFragment.view.findViewById(R.id.act_lsn_spn_Hemogl);
        mSpnSodium = (Spinner) calculationFragment.view.findViewById(R.id.act_lsn_spn_Sodium);
        mSpnCreatinine = (Spinner) calculationFragment.view.findViewById(R.id.act_lsn_spn_Creatinine);
        mSpnGlucose = (Spinner) calculationFragment.view.findViewById(R.id.act_lsn_spn_Glucose);

        mTvGlucose = (TextView) calculationFragment.view.findViewById(R.id.act_lsn_tv_Glucose);
        mTvCreatinine = (TextView) calculationFragment.view.findViewById(R.id.act_lsn_tv_Creatinine);
        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_lsn_tv_Result);
        mTvScoreResult = (TextView) calculationFragment.view.findViewById(R.id.act_lsn_tv_ScoreResult);

        ArrayAdapter<String> adpCRP = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrCRP);
        ArrayAdapter<String> adpWBC = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrWBC);
        ArrayAdapter<String> adpHemogl = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrHemogl);
        ArrayAdapter<String> adpSodium = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrSodium);
        adpCRP.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adpWBC.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adpHemogl.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adpSodium.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mSpnCRP.setAdapter(adpCRP);
        mSpnWBC.setAdapter(adpWBC);
        mSpnHemogl.setAdapter(adpHemogl);
        mSpnSodium.setAdapter(adpSodium);
        // refreshLabel runs after the four fixed adapters are set, so calculatePoint finds a
        // selected item in every spinner. It also runs before the switch listener exists.
        refreshLabel();
        registerEvent();
    }

    /**
     * One listener class serves all six spinners, since each of them only recalculates. The whole
     * block is guarded, so a failure is printed rather than thrown.
     */
    private static void registerEvent() {

        try {
            mSpnCRP.setOnItemSelectedListener(new LRINECScrNecroItemSelected());
            mSpnWBC.setOnItemSelectedListener(new LRINECScrNecroItemSelected());
            mSpnHemogl.setOnItemSelectedListener(new LRINECScrNecroItemSelected());
            mSpnSodium.setOnItemSelectedListener(new LRINECScrNecroItemSelected());
            mSpnGlucose.setOnItemSelectedListener(new LRINECScrNecroItemSelected());
            mSpnCreatinine.setOnItemSelectedListener(new LRINECScrNecroItemSelected());

            // Stores the choice under "SIUnits" and reads it back into MainActivity.unitBoolean.
            // It then swaps the unit-dependent spinners and rescores.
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
            // A real change in checked state fires the listener above and so triggers refreshLabel
            // again. An unchanged state only sets the text.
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

    /**
     * Builds fresh adapters for creatinine and glucose from the unit flag. A new adapter starts at
     * its first entry, so a unit switch resets both choices to the lower range before
     * calculatePoint rescores.
     */
    protected static void refreshLabel() {
        try {
            ArrayAdapter<String> mAdpGlucose;
            ArrayAdapter<String> mAdpCreatinine;
            if (MainActivity.unitBoolean) {

                mUnitSwitch.setText(R.string.SI);
                mAdpCreatinine = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrSICreatinine);
                mAdpGlucose = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrSIGlucose);

            } else {
                mUnitSwitch.setText(R.string.US);
                mAdpCreatinine = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrUSCreatinine);
                mAdpGlucose = new ArrayAdapter<String>(calculationFragment.spinnerContext, android.R.layout.simple_spinner_item, arrUSGlucose);
            }
            mAdpCreatinine.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mAdpGlucose.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpnCreatinine.setAdapter(mAdpCreatinine);
            mSpnGlucose.setAdapter(mAdpGlucose);
            calculatePoint();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Any failure while scoring is printed, so a selection never throws into the widget.
     */
    private static class LRINECScrNecroItemSelected implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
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

    /**
     * Adds the points for each choice and picks the risk message from the total. A null selection
     * or a missing view is caught and printed, leaving the previous display.
     */
    public static void calculatePoint() {
        try {
            int CRP, WBC, Hemogl, Sodium, Creatinine, Glucose;
            String strCRP = mSpnCRP.getSelectedItem().toString();
            String strWBC = mSpnWBC.getSelectedItem().toString();
            String strHemogl = mSpnHemogl.getSelectedItem().toString();
            String strSodium = mSpnSodium.getSelectedItem().toString();
            int intCr = mSpnCreatinine.getSelectedItemPosition();
            int intGlu = mSpnGlucose.getSelectedItemPosition();

            // CRP scores 0 or 4. The final else gives 0 to any text that matches no label.
            if (strCRP.equals("< 150")) {
                CRP = 0;
            } else if (strCRP.equals(">= 150")) {
                CRP = 4;
            } else {
                CRP = 0;
            }

            if (strWBC.equals("< 15")) {
                WBC = 0;
            } else if (strWBC.equals("15-25")) {
                WBC = 1;
            } else if (strWBC.equals("> 25")) {
                WBC = 2;
            } else {
                WBC = 0;
            }


            if (strHemogl.equals("> 13.5")) {
                Hemogl = 0;
            } else if (strHemogl.equals("11-13.5")) {
                Hemogl = 1;
            } else if (strHemogl.equals("< 11")) {
                Hemogl = 2;
            } else {
                Hemogl = 0;
            }

            if (strSodium.equals(">= 135")) {
                Sodium = 0;
            } else if (strSodium.equals("< 135")) {
                Sodium = 2;
            } else {
                Sodium = 0;
            }


            // Index 0 is the lower range in both unit arrays, so any other index scores 2 for
            // creatinine and 1 for glucose.
            if (intCr == 0) {
                Creatinine = 0;
            } else {
                Creatinine = 2;
            }
            if (intGlu == 0) {
                Glucose = 0;
            } else {
                Glucose = 1;
            }


            // The total ranges from 0 to 13. Example: CRP >= 150 (4), WBC 15-25 (1), Hemogl > 13.5
            // (0), Sodium < 135 (2), and creatinine and glucose at index 0 give 7, the
            // intermediate band.
            int v = CRP + WBC + Hemogl + Sodium + Creatinine + Glucose;

            String msg = "";
            mTvScoreResult.setText(String.valueOf(v));

            // The three tests cover every integer total (below 6, 6 or 7, above 7), so msg is
            // always replaced before it is shown.
            if (v < 6) {
                msg = "Low risk - but not no risk - for necrotizing soft tissue infections the LRINEC cannot be used to rule out these types of infections.";
            }

            if (v == 6 || v == 7) {
                msg = "PPV of 92% and NPV of 96% for NSTIs. Intermediate Risk for Necrotizing Soft Tissue Infection.";
            }

            if (v > 7) {
                msg = "PPV of 93.4% for NSTIs. High Risk for Necrotizing Soft Tissue Infection.";
            }
            mTvResult.setText(msg);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
