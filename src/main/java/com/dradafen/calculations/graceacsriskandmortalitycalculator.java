/*
 * Drives a score calculator screen. calculationLogic looks up the input fields, checkboxes, unit
 * switch, sign spinner and result labels in calculationFragment.view and stores them in static
 * fields, fills the spinner, then calls refreshLabel and registerEvent. Every edit, checkbox
 * click, spinner selection and unit toggle ends in calculatePoints. That method reads all inputs,
 * passes each number through Converter.convertUS and maps it onto piecewise-linear points. It adds
 * the weighted spinner and checkbox points and looks the total up in a step table to show a
 * rounded score and a percentage. All state is static, so calculationLogic must run before any
 * other method.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradafen.Converter;
import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class graceacsriskandmortalitycalculator {

    private static final String TAG = graceacsriskandmortalitycalculator.class.getSimpleName();

    private static Context mCtx;

    private static EditText mEdtAge;
    private static EditText mEdtSystolicBP;
    private static EditText mEdtPulse;
    private static EditText mEdtCreatinine;

    private static CheckBox mChkCardiacArrest;
    private static CheckBox mChkElevAbn;
    private static CheckBox mChkSTSegment;

    private static Spinner mSpnSign;

    private static TextView mTvScoreResult;
    private static TextView mTvPercent;
    private static TextView mTvCreatinine;

    /**
     * Labels for the sign spinner; calculatePoints matches the selected item against these exact
     * strings to pick 0, 15, 29 or 44 points, so a label edited here without the matching branch
     * there scores 0.
     */
    private static String[] mArrStrSign= {"No CHF","Rales and/or JVD","Pulmonary Edema","Cardiogenic Shock"};

    /**
     * Checked means SI units and unchecked means US units; its state is saved to the SIUnits
     * preference and copied into MainActivity.unitBoolean.
     */
    private static SwitchCompat mUnitSwitch;

    /**
     * Needs calculationFragment.view to hold the inflated layout, because every lookup below reads
     * from it; each call rebinds all the static view fields to that layout.
     */
    public static void calculationLogic(){

        mCtx = easyContext.getContext();

        mEdtAge = (EditText) calculationFragment.view.findViewById(R.id.act_garm_edt_Age);
        mEdtSystolicBP = (EditText) calculationFragment.view.findViewById(R.id.act_garm_edt_SystolicBP);
        mEdtPulse = (EditText) calculationFragment.view.findViewById(R.id.act_garm_edt_pulse);
        mEdtCreatinine = (EditText) calculationFragment.view.findViewById(R.id.act_garm_edt_Creatinine);

        mChkCardiacArrest = (CheckBox) calculationFragment.view.findViewById(R.id.act_garm_chk_CardiacArrest);
        mChkSTSegment = (CheckBox) calculationFragment.view.findViewById(R.id.act_garm_chk_STSegment);
        mChkElevAbn = (CheckBox) calculationFragment.view.findViewById(R.id.act_garm_chk_ElevAbn);

        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.act_spn_units);

        mSpnSign = (Spinner) calculationFragment.view.findViewById(R.id.act_garm_spn_sign);

       mTvScoreResult = (TextView) calculationFragment.view.findViewById(R.id.act_garm_tv_scr_Result);
       mTvPercent = (TextView) calculationFragment.view.findViewById(R.id.act_garm_tv_percent);
       mTvCreatinine = (TextView) calculationFragment.view.findViewById(R.id.act_garm_tv_Creatinine);

        // The adapter uses calculationFragment.spinnerContext and Android's stock spinner layouts;
        // the order of mArrStrSign is the order shown.
        ArrayAdapter<String> adpSign = new ArrayAdapter<String>(calculationFragment.spinnerContext,android.R.layout.simple_spinner_item, mArrStrSign);
        adpSign.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpnSign.setAdapter(adpSign);

        // refreshLabel runs first, so the creatinine label and switch text match the stored unit
        // and any text already in the fields is scored; registerEvent then attaches the listeners.
        refreshLabel();
        registerEvent();
    }

    /**
     * Any exception in this block is printed and stops it, so listeners after the failing line are
     * not attached.
     */
    private static void registerEvent(){
        try {

            // Every watcher instance is stateless and calls calculatePoints on each text change.
            mEdtAge.addTextChangedListener(new GRACEACSRiskMortTextWatcher());
            mEdtCreatinine.addTextChangedListener(new GRACEACSRiskMortTextWatcher());
            mEdtPulse.addTextChangedListener(new GRACEACSRiskMortTextWatcher());
            mEdtSystolicBP.addTextChangedListener(new GRACEACSRiskMortTextWatcher());
            // These are click listeners, not checked-change listeners, so user clicks trigger a
            // recalculation but programmatic setChecked calls do not.
            mChkCardiacArrest.setOnClickListener(new GRACEACSRiskMortCheckChange());
            mChkElevAbn.setOnClickListener(new GRACEACSRiskMortCheckChange());
            mChkSTSegment.setOnClickListener(new GRACEACSRiskMortCheckChange());

            mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override

                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    // The preference is written and then read back into MainActivity.unitBoolean,
                    // so after this listener runs the shared flag matches what was just stored.
                    if (mUnitSwitch.isChecked()) {
                        calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
                    } else {
                        calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);

                    }
                    // Relabels the creatinine field and recalculates so the display follows the
                    // new unit.
                    refreshLabel();
                }

            });

            // The switch state is set after its listener is installed. If the stored state differs
            // from the switch's current state, the listener runs, rewrites the same preference and
            // refreshes the labels.
            if (MainActivity.unitBoolean)
            {
                mUnitSwitch.setText(R.string.SI);
                mUnitSwitch.setChecked(true);
                mUnitSwitch.setText(R.string.SI);
            }
            else
            {
                mUnitSwitch.setChecked(false);
                mUnitSwitch.setText(R.string.US);
            }

            // Selecting a sign recalculates; onNothingSelected is required by the interface and
            // does nothing.
            mSpnSign.setOnItemSelectedListener(
                    new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view,
                                                   int position, long id) {
                            try
                            {
                                calculatePoints();
                            }
                            catch(Exception ex)
                            {
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent)
                        {
                            //required
                        }
                    });

        }
        catch(Exception exp)
        {
            exp.printStackTrace();
        }
    }

    /**
     * Sets the creatinine label and switch text from MainActivity.unitBoolean, then recalculates;
     * calculatePoints still runs when the label update throws.
     */
    protected static void refreshLabel(){
        try{

            if(MainActivity.unitBoolean){

                mUnitSwitch.setText(R.string.SI);

                mTvCreatinine.setText("Creatinine (\u00b5mol/L)");
                    }
            else{
                mTvCreatinine.setText("Creatinine (mg/dL)");

                mUnitSwitch.setText(R.string.US);
            }

        }catch(Exception ex){
            ex.printStackTrace();
        }
        calculatePoints();
    }

    /**
     * Scores only when all four text fields are non-empty; otherwise it shows the zero string and
     * clears the percentage. Text that Double.parseDouble rejects, such as a lone minus sign,
     * throws here and is caught and logged at the end, leaving the previous result on screen.
     */
    private static void calculatePoints() {
        try {

            if (!TextUtils.isEmpty(mEdtAge.getText().toString()) &&
                    !TextUtils.isEmpty(mEdtCreatinine.getText().toString()) &&
                    !TextUtils.isEmpty(mEdtPulse.getText().toString()) &&
                    !TextUtils.isEmpty(mEdtSystolicBP.getText().toString()))
            {
                if(MainActivity.unitBoolean){

                }

                // Each raw value goes through Converter.convertUS with a key for its field, and
                // the bands below compare against the returned values.
                double age = Converter.convertUS("age",Double.parseDouble(mEdtAge.getText().toString()));
                double pulse = Converter.convertUS("hr",Double.parseDouble(mEdtPulse.getText().toString()));
                double sbp = Converter.convertUS("sbp",Double.parseDouble(mEdtSystolicBP.getText().toString()));
                double cr = Converter.convertUS("cr", Double.parseDouble(mEdtCreatinine.getText().toString())
                );

                // Points start at 0, so a value below every band's lower bound, such as a negative
                // number, adds nothing for that item.
                double age2 =0.0;
                double pulse2 =0.0;
                double sysbp2 =0.0;
                double crt2 =0.0;
                double chfs=0.0;
                double st = 0.0;
                double enzymes =0.0;
                double cardiacarrest =0.0;
                double prob =0.0;

                // Within each band, age points rise linearly from the band's starting points; age
                // 70 falls in the 65 to 75 band and gives 54 + 5 * 1.9 = 63.5. From 90 up the
                // points are fixed at 100.
                if ( 0 <= age && age < 35 )
                { age2 = 0;

                }
                else if ( 35 <= age && age < 45 )
                { age2 = 0 + (age-35)*1.8;
                }
                else if ( 45 <= age && age < 55 )
                { age2 = 18 + (age-45)*1.8;
                }
                else if ( 55 <= age && age < 65 )
                { age2 = 36 + (age-55)*1.8;
                }
                else if ( 65 <= age && age < 75 )
                { age2 = 54 + (age-65)*1.9;
                }
                else if ( 75 <= age && age < 85 )
                { age2 = 73 + (age-75)*1.8;
                }
                else if ( 85 <= age && age < 90 )
                { age2 = 91 + (age-85)*1.8;
                }
                else if ( age >= 90 )
                { age2 = 100;
                }

                // Pulse follows the same pattern: 85 gives 3 + 5 * 0.2 = 4, and 200 or more is
                // capped at 34.
                if ( 0 <= pulse && pulse < 70 )
                { pulse2 = 0;
                }
                else if ( 70 <= pulse && pulse < 80 )
                { pulse2 = 0 + (pulse-70)*0.3;
                }
                else if ( 80 <= pulse && pulse < 90 )
                { pulse2 = 3 + (pulse-80)*0.2;
                }
                else if ( 90 <= pulse && pulse < 100 )
                { pulse2 = 5 + (pulse-90)*0.3;
                }
                else if ( 100 <= pulse && pulse < 110 )
                { pulse2 = 8 + (pulse-100)*0.2;
                }
                else if ( 110 <= pulse && pulse < 150 )
                { pulse2 = 10 + (pulse-110)*0.3;
                }
                else if ( 150 <= pulse && pulse < 200 )
                { pulse2 = 22 + (pulse-150)*0.3;
                }
                else if ( pulse >= 200 )
                { pulse2 = 34;
                }

                // Blood pressure points fall as pressure rises: below 80 gives the maximum of 40,
                // 125 gives 27 - 5 * 0.3 = 25.5, and 200 or more gives 0.
                if ( 0 <= sbp && sbp < 80 )
                { sysbp2 = 40;
                }
                else if ( 80 <= sbp && sbp < 100 )
                { sysbp2 = 40-(sbp-80)*0.3;
                }
                else if ( 100 <= sbp && sbp < 110 )
                { sysbp2 = 34-(sbp-100)*0.3;
                }
                else if ( 110 <= sbp && sbp < 120 )
                { sysbp2 = 31-(sbp-110)*0.4;
                }
                else if ( 120 <= sbp && sbp < 130 )
                { sysbp2 = 27-(sbp-120)*0.3;
                }
                else if ( 130 <= sbp && sbp < 140 )
                { sysbp2 = 24-(sbp-130)*0.3;
                }
                else if ( 140 <= sbp && sbp < 150 )
                { sysbp2 = 20-(sbp-140)*0.4;
                }
                else if ( 150 <= sbp && sbp < 160 )
                { sysbp2 = 17-(sbp-150)*0.3;
                }
                else if ( 160 <= sbp && sbp < 180 )
                { sysbp2 = 14-(sbp-160)*0.3;
                }
                else if ( 180 <= sbp && sbp < 200 )
                { sysbp2 = 8-(sbp-180)*0.4;
                }
                else if ( sbp >= 200 )
                { sysbp2 = 0;
                }

                // Creatinine points climb in bands of 0.2 up to 2, then in bands of 1; 1.5 gives
                // 10 + 0.1 * 5 = 10.5, and 4 or more is capped at 28.
                if ( 0.0 <= cr && cr < 0.2 )
                { crt2 = 0+(cr-0)*5;
                }
                else if ( 0.2 <= cr && cr < 0.4 )
                { crt2 = 1+(cr-0.2)*10;
                }
                else if ( 0.4 <= cr && cr < 0.6 )
                { crt2 = 3+(cr-0.4)*5;
                }
                else if ( 0.6 <= cr && cr < 0.8 )
                { crt2 = 4+(cr-0.6)*10;
                }
                else if ( 0.8 <= cr && cr < 1 )
                { crt2 = 6+(cr-0.8)*5;
                }
                else if ( 1 <= cr && cr < 1.2 )
                { crt2 = 7+(cr-1)*5;
                }
                else if ( 1.2 <= cr && cr < 1.4 )
                { crt2 = 8+(cr-1.2)*10;
                }
                else if ( 1.4 <= cr && cr < 1.6 )
                { crt2 = 10+(cr-1.4)*5;
                }
                else if ( 1.6 <= cr && cr < 1.8 )
                { crt2 = 11+(cr-1.6)*10;
                }
                else if ( 1.8 <= cr && cr < 2 )
                { crt2 = 13+(cr-1.8)*5;
                }
                else if ( 2 <= cr && cr < 3 )
                { crt2 = 14+(cr-2)*7;
                }
                else if ( 3 <= cr && cr < 4 )
                { crt2 = 21+(cr-3)*7;
                }
                else if ( cr >= 4 )
                { crt2 = 28;
                }

                // getSelectedItem returns a label from mArrStrSign, so matching by text ties these
                // branches to that array's exact strings.
                String strSymp = mSpnSign.getSelectedItem().toString();

                if ( strSymp.equals("No CHF") )
                { chfs = 0;
                }
                else if ( strSymp.equals("Rales and/or JVD") )
                { chfs = 15;
                }
                else if ( strSymp.equals("Pulmonary Edema") )
                { chfs = 29;
                }
                else if ( strSymp.equals("Cardiogenic Shock") )
                { chfs = 44;
                }

                if( mChkSTSegment.isChecked()  )
                { st = 1;
                }

                if ( mChkElevAbn.isChecked()  )
                { enzymes = 1;
                }

                if ( mChkCardiacArrest.isChecked()  )
                { cardiacarrest = 1;
                }

                // Checked boxes add 17, 13 and 30 points. Using the examples above, Rales and/or
                // JVD (15) + 25.5 + 4 + 63.5 + 10.5, with the ST box checked (17), totals 135.5.
                double value = chfs + sysbp2 + pulse2 + age2 + crt2 + 17* st + 13* enzymes + 30* cardiacarrest;


                // Thresholds are tested in ascending order and each match overwrites prob, so the
                // highest threshold reached wins, and a total under 6 leaves prob at 0. The
                // example total of 135.5 passes 134 but not 137, which gives 13.0.
                if (value >= 6)  {
                    prob=0.2;
                }
                if (value >= 27)  {
                    prob=0.4;
                }
                if (value >= 39)  {
                    prob=0.6;
                }
                if (value >= 48)  {
                    prob=0.8;
                }
                if (value >= 55)  {
                    prob=1.0;
                }
                if (value >= 60)  {
                    prob=1.2;
                }
                if (value >= 65)  {
                    prob= 1.4;
                }
                if (value >= 69)  {
                    prob= 1.6;
                }
                if (value >= 73)  {
                    prob= 1.8;
                }
                if (value >= 76)  {
                    prob= 2.0;
                }
                if (value >= 88)  {
                    prob= 3.0;
                }
                if (value >= 97)  {
                    prob= 4.0;
                }
                if (value >= 104)  {
                    prob= 5.0;
                }
                if (value >= 110)  {
                    prob= 6.0;
                }
                if (value >= 115)  {
                    prob= 7.0;
                }
                if (value >= 119)  {
                    prob= 8.0;
                }
                if (value >= 123)  {
                    prob= 9.0;
                }
                if (value >= 126)  {
                    prob= 10.0;
                }
                if (value >= 129)  {
                    prob = 11.0;
                }
                if (value >= 132)  {
                    prob = 12.0;
                }
                if (value >= 134)  {
                    prob = 13.0;
                }
                if (value >= 137)  {
                    prob= 14.0;
                }
                if (value >= 139)  {
                    prob = 15;
                }
                if (value >= 141)  {
                    prob = 16;
                }
                if (value >= 143)  {
                    prob = 17;
                }
                if (value >= 145)  {
                    prob = 18;
                }
                if (value >= 147)  {
                    prob= 19;
                }
                if (value >= 149)  {
                    prob = 20;
                }
                if (value >= 150)  {
                    prob= 21;
                }
                if (value >= 152)  {
                    prob = 22;
                }
                if (value >= 153)  {
                    prob = 23;
                }
                if (value >= 155)  {
                    prob = 24;
                }
                if (value >= 156)  {
                    prob= 25;
                }
                if (value >= 158)  {
                    prob = 26;
                }
                if (value >= 159)  {
                    prob = 27;
                }
                if (value >= 160)  {
                    prob = 28;
                }
                if (value >= 162)  {
                    prob = 29;
                }
                if (value >= 163)  {
                    prob= 30;
                }
                if (value >= 174)  {
                    prob = 40;
                }
                if (value >= 183)  {
                    prob = 50;
                }
                if (value >= 191)  {
                    prob= 60;
                }
                if (value >= 200)  {
                    prob= 70;
                }
                if (value >= 208)  {
                    prob= 80;
                }
                if (value >= 219)  {
                    prob= 90;
                }
                if (value >= 285)  {
                    prob= 99;
                }

                // The score is shown rounded, so 135.5 appears as 136, while the table lookup
                // above used the unrounded total.
                mTvScoreResult.setText(""+Math.round(value));

                // String.valueOf on a double always prints a decimal part, so a prob of 13 shows
                // as 13.0%.
                mTvPercent.setText(String.valueOf(prob) + "% Probability of Death From Admission to 6 Months");
            } else {
                mTvScoreResult.setText(easyContext.getContext().getString(R.string.zero));
                mTvPercent.setText("");
            }
        }
        catch(Exception ex)
        {
            Log.e(TAG, "Error In calculatePoints()--" + ex.getMessage());
            ex.printStackTrace();
        }

    }

    /**
     * Recalculates on every text change using the static fields, so it must not fire before
     * calculationLogic has bound them; the before and after callbacks are left empty.
     */
    public static class GRACEACSRiskMortTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                calculatePoints();
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //empty
        }
        @Override
        public void afterTextChanged(Editable s) {
            //empty
        }
    }

        /**
         * One instance is set on each of the three checkboxes; the clicked view is ignored because
         * calculatePoints rereads every input.
         */
        private static class GRACEACSRiskMortCheckChange implements View.OnClickListener {

            @Override
            public void onClick(View v) {
            try {
                calculatePoints();
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }
    }

}
