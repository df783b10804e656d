package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradafen.Converter;
import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

/**
 * Calculate arterial blood gas analyzer calculation logic.
 */

@SuppressWarnings("All")
public class arterialbloodgasabganalyzer {

    /////////////////////////////////
    // Class Member Variables
    /////////////////////////////////

    // log tag
    private static final String TAG = arterialbloodgasabganalyzer.class.getSimpleName();

    // radio group
    private static RadioGroup mRDGrAcute;
    private static RadioButton mRDBtnAcute;
    private static RadioButton mRDBtnChronic;

    // text views
    private static TextView mTvPh;
    private static TextView mTvPaCo2;
    private static TextView mTvHCO3;
    private static TextView mTvSodium;
    private static TextView mTvChloride;
    private static TextView mTvAlbumin;

    // edit texts
    private static EditText mEdt_Ph;
    private static EditText mEdt_PaCo2;
    private static EditText mEdt_HCO3;
    private static EditText mEdt_Sodium;
    private static EditText mEdt_Chloride;
    private static EditText mEdt_Albumin;

    // text views
    private static TextView mTvResult;

    // static string of result
    private static String summary;
    private static String gap;
    private static SwitchCompat mUnitSwitch;

    // spinner for acute PaCO2
    private static Spinner mSpnAcute;

    // application context
    private static Context mCtx;

    /////////////////////////////////
    // Private Class Constants
    /////////////////////////////////

    // normal values and tolerances
    private static double PH_NORMAL = 7.40;
    /**
     * A pH within ±0.01 of 7.40 (7.39 to 7.41) counts as normal. The respiratory branches use this
     * same tolerance to match pH against the expected pH.
     */
    private static double PH_NORMAL_DELTA = 0.01;
    private static int PCO2_NORMAL = 40;
    /**
     * A PCO2 tolerance of ±2 is also the accepted band around the expected PCO2 in both metabolic
     * branches.
     */
    private static int PCO2_NORMAL_DELTA = 2;
    private static int HCO3_NORMAL = 24;
    private static int HCO3_NORMAL_DELTA = 2;
    private static int ANION_GAP_NORMAL = 12;
    private static int ANION_GAP_NORMAL_DELTA = 2;
    /**
     * For the delta-delta check, an observed HCO3 within ±6 of the gap-predicted HCO3 means no
     * additional disorder.
     */
    private static int DELTA_DELTA_GAP_NORMAL_DELTA = 6;

    private static double ALBUMIN_NORMAL = 4.0;
    /**
     * Each unit of albumin below 4.0 raises the anion gap by 2.5; albumin 2.0 adds 5. This is
     * applied only when albumin is below 4.0 and never lowers the gap.
     */
    private static double ANION_GAP_ALBUMIN_CORRECTION = 2.5;

    // Assuming normal PCO2 = 40 and normal HCO3 = 24
    private static double EXPECTED_DELTA_PH_PER_PCO2_ACUTE = -0.008;
    /**
     * With the acute rate above, PCO2 50 gives an expected pH of 7.40 - 10*0.008 = 7.32 acute or
     * 7.40 - 10*0.004 = 7.36 chronic. PCO2 30 gives 7.48 and 7.44.
     */
    private static double EXPECTED_DELTA_PH_PER_PCO2_CHRONIC = -0.004;
    /**
     * These HCO3 rates only feed expectedHCO3 in the respiratory branches. The verdict printed
     * there depends on the expected pH alone.
     */
    private static double EXPECTED_DELTA_HCO3_PER_PCO2_ACIDOSIS_ACUTE = 0.1;
    private static double EXPECTED_DELTA_HCO3_PER_PCO2_ACIDOSIS_CHRONIC = 0.4;
    private static double EXPECTED_DELTA_HCO3_PER_PCO2_ALKALOSIS_ACUTE = 0.2;
    private static double EXPECTED_DELTA_HCO3_PER_PCO2_ALKALOSIS_CHRONIC = 0.4;
    /**
     * The metabolic branches expect PCO2 = HCO3 + 15. HCO3 12 gives 27, and 25 to 29 is accepted
     * as compensated.
     */
    private static int EXPECTED_PCO2_HCO3_COMPENSATION_DIFF = 15;

    /////////////////////////////////
    // Calculation Logic
    /////////////////////////////////

    public static void calculationLogic() {

        // get context
        mCtx = easyContext.getContext();

        // get reference to all UI widgets
        // edit texts
        mEdt_Ph = (EditText) calculationFragment.view.findViewById(R.id.act_abga_Edt_Ph);
        mEdt_PaCo2 = (EditText) calculationFragment.view.findViewById(R.id.act_abga_Edt_PaCo2);
        mEdt_HCO3 = (EditText) calculationFragment.view.findViewById(R.id.act_abga_Edt_HCO3);
        mEdt_Sodium = (EditText) calculationFragment.view.findViewById(R.id.act_abga_Edt_Sodium);
        mEdt_Chloride = (EditText) calculationFragment.view.findViewById(R.id.act_abga_Edt_Chloride);
        mEdt_Albumin = (EditText) calculationFragment.view.findViewById(R.id.act_abga_Edt_Albumin);

        // text views
        mTvPh = (TextView) calculationFragment.view.findViewById(R.id.act_abga_tv_Ph);
        mTvPaCo2 = (TextView) calculationFragment.view.findViewById(R.id.act_abga_tv_PaCo2);
        mTvHCO3 = (TextView) calculationFragment.view.findViewById(R.id.act_abga_tv_HCO3);
        mTvSodium = (TextView) calculationFragment.view.findViewById(R.id.act_abga_tv_Sodium);
        mTvChloride = (TextView) calculationFragment.view.findViewById(R.id.act_abga_tv_Chloride);
        mTvAlbumin = (TextView) calculationFragment.view.findViewById(R.id.act_abga_tv_Albumin);

        // radio group and radio buttons
        mRDGrAcute = (RadioGroup) calculationFragment.view.findViewById(R.id.act_abga_rgr_Acute);
        mRDBtnAcute = (RadioButton) calculationFragment.view.findViewById(R.id.act_abga_radio_Acute);
        mRDBtnChronic = (RadioButton) calculationFragment.view.findViewById(R.id.act_abga_radio_Chronic);

        // resulting text view
        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_abga_tv_Result);

        // si or us display
        mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.act_spn_units);

        //refresh units stored from persistent storage
        refreshLabel();

        // register for events
        registerEvent();
    }

    /////////////////////////////////
    // Register for Events
    /////////////////////////////////

    private static void registerEvent() {

        try{

            // text view
            mEdt_Ph.addTextChangedListener(new ABGAnalyzerTextWatcher());
            mEdt_Ph.addTextChangedListener(new ABGAnalyzerTextWatcher());
            mEdt_Chloride.addTextChangedListener(new ABGAnalyzerTextWatcher());
            mEdt_HCO3.addTextChangedListener(new ABGAnalyzerTextWatcher());
            mEdt_PaCo2.addTextChangedListener(new ABGAnalyzerTextWatcher());
            mEdt_Albumin.addTextChangedListener(new ABGAnalyzerTextWatcher());
            mEdt_Sodium.addTextChangedListener(new ABGAnalyzerTextWatcher());

            // radio group and radio buttons
            mRDBtnAcute.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{

                        // Switching between acute and chronic changes only the respiratory
                        // branches' expected pH, so the whole analysis is rerun.
                        calculatePoints();

                    }catch(Exception ex){
                        ex.printStackTrace();
                    }
                }
            });

            mRDBtnChronic.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{

                        calculatePoints();

                    }catch(Exception ex){
                        ex.printStackTrace();
                    }
                }
            });


            // change the unit of measure for units
            mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                // The preference is written and then read back, so MainActivity.unitBoolean
                // mirrors the stored value. refreshLabel then relabels and recalculates.
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // convert the units when the user wants
                    if (mUnitSwitch.isChecked()) {

                        // save the units in the persistent storage
                        calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();

                        // set the unit so it can be accessed by all activities and routines fast
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);

                    } else {

                        // save the units in the persistent storage
                        calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();

                        // set the unit so it can be accessed by all activities and routines fast
                        MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);

                    }

                    // refresh the labels with the new units of measure
                    refreshLabel();

                }
            });

            // load the units to the current unit booleans
            if (MainActivity.unitBoolean) {

                // SI units
                mUnitSwitch.setChecked(true);
                // The switch listener is already attached, so setChecked fires it whenever this
                // changes the state, storing the same value and refreshing the labels.
                mUnitSwitch.setText(R.string.SI);

            } else {

                // US units
                mUnitSwitch.setChecked(false);
                mUnitSwitch.setText(R.string.US);
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }


    /////////////////////////////////
    // Refresh the Display Units
    /////////////////////////////////

    protected static void refreshLabel() {

        try{

            // check units and edit display such that it is the correct unit
            if (MainActivity.unitBoolean) {

                mUnitSwitch.setText(R.string.SI);

                mTvPaCo2.setText("PaCO2 (kPa)");
                mTvHCO3.setText("HCO3- (mmol/L)");
                mTvSodium.setText("Sodium (mmol/L)");
                mTvChloride.setText("Chloride (mmol/L)");
                mTvAlbumin.setText("Albumin (g/L)");

            } else {

                mUnitSwitch.setText(R.string.US);

                // The analysis constants are in these US units (mm Hg, mEq/L, g/dL), which is why
                // calculatePoints passes every input through Converter.convertUS.
                mTvPaCo2.setText("PaCO2 (mm Hg)");
                mTvHCO3.setText("HCO3- (mEq/L)");
                mTvSodium.setText("Sodium (mEq/L)");
                mTvChloride.setText("Chloride (mEq/L)");
                mTvAlbumin.setText("Albumin (g/dL)");
            }

            // trigger a re-calculate when switching the units
            calculatePoints();

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /////////////////////////////////
    // Calculate Result
    /////////////////////////////////


    public static void calculatePoints() {

        try{

            // All six fields must be filled, even though the alkalosis branches ignore sodium,
            // chloride and albumin. An empty field returns before any result text is written. A
            // value Double.parseDouble cannot read throws and is caught at the end.
            if (TextUtils.isEmpty(mEdt_Ph.getText().toString())
                    || TextUtils.isEmpty(mEdt_PaCo2.getText().toString()) || TextUtils.isEmpty(mEdt_Sodium.getText().toString())
                    || TextUtils.isEmpty(mEdt_Chloride.getText().toString()) || TextUtils.isEmpty(mEdt_HCO3.getText().toString())
                    || TextUtils.isEmpty(mEdt_Albumin.getText().toString())) {
                return;
            }

            // initialize result
            summary = "";
            // The analyze methods share both strings: they append to summary, and the gap methods
            // read it when printing. So each run starts with both empty.
            gap = "";

            double pH = 0;
            double pCO2 = 0;
            double sodium = 0;
            double chloride = 0;
            double hco3 = 0;
            double albumin = 0;

            // get value in US to move to unit conversion
            pH = Converter.convertUS("ph", Double.parseDouble(mEdt_Ph.getText().toString()));
            pCO2 = Converter.convertUS("paco2", Double.parseDouble(mEdt_PaCo2.getText().toString()));
            sodium = Converter.convertUS("na", Double.parseDouble(mEdt_Sodium.getText().toString()));
            chloride = Converter.convertUS("cl", Double.parseDouble(mEdt_Chloride.getText().toString()));
            hco3 = Converter.convertUS("bicarb", Double.parseDouble(mEdt_HCO3.getText().toString()));
            albumin = Converter.convertUS("alb", Double.parseDouble(mEdt_Albumin.getText().toString()));

            // initial analysis for acid-base disorders
            // Note: We do not consider if there is a triple disorder or acidosis and alkalosis

            // if normal
            if ((Math.abs(pH - PH_NORMAL) <= PH_NORMAL_DELTA)) {
                // normal value, nothing to compute
                mTvResult.setText("");
                return;
            }

            // if acidosis (abnormal low pH)
            if (pH < PH_NORMAL) {

                // primary abnormality is acidosis, check if respiratory or metabolic
                if (pCO2 > PCO2_NORMAL) {
                    // abnormal high PCO2, primary disorder is a respiratory acidosis
                    analyzeRespiratoryAcidosis(pH, pCO2, sodium, chloride, hco3, albumin);
                } else {
                    // primary disorder is an metabolic acidosis
                    analyzeMetabolicAcidosis(pH, pCO2, sodium, chloride, hco3, albumin);
                }
            } else {

                // primary abnormality is alkalosis, check if respiratory or metabolic
                if (pCO2 < PCO2_NORMAL) {
                    // abnormal low PCO2, primary disorder is a respiratory alkalosis
                    analyzeRespiratoryAlkalosis(pH, pCO2, sodium, chloride, hco3, albumin);

                } else {
                    // primary disorder is an metabolic alkalosis
                    analyzeMetabolicAlkalosis(pH, pCO2, sodium, chloride, hco3, albumin);
                }
            }

        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /////////////////////////////////
    // Analyze Metabolic Alkalosis
    /////////////////////////////////


    private static void analyzeMetabolicAlkalosis(double pH, double pCO2, double sodium, double chloride, double hco3, double albumin) {
        try{

            summary = "";

            // primary disorder is metabolic alkalosis
            summary += "Primary Metabolic Alkalosis, with: ";

            // check compensation
            double pCO2expected = hco3 + EXPECTED_PCO2_HCO3_COMPENSATION_DIFF;
            // The accepted window is pCO2expected ± 2. HCO3 34 expects 49, so 47 to 51 counts as
            // compensated.
            if (Math.abs(pCO2expected - pCO2) <= PCO2_NORMAL_DELTA) {
                // normal compensation, no additional disorder
                summary += "Appropriately Compensated by Respiratory Acidosis";
            } else if (pCO2 < pCO2expected) {
                // respiratory alkalosis
                summary += "Secondary Respiratory Alkalosis";
            } else {
                // respiratory acidosis
                summary += "Secondary Respiratory Acidosis";
            }

            mTvResult.setText("");
            if (summary != null) {
                mTvResult.setText(summary);
            }

        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /////////////////////////////////
    // Analyze Respiratory Alkalosis
    /////////////////////////////////

    private static void analyzeRespiratoryAlkalosis(double pH, double pCO2, double sodium
            , double chloride, double hco3, double albumin) {
        try{

            boolean boolBreak = true;

            summary = "";

            // primary disorder is respiratory alkalosis
            double pHexpected = PH_NORMAL;
            double expectedHCO3 = HCO3_NORMAL;

            // getAcute() is 1 only when the acute button is checked. Otherwise the chronic rates
            // apply, including when neither button is checked.
            if (getAcute() == 1) {

                // acute
                summary += "Primary Respiratory Alkalosis, Acute, with: ";
                // PCO2 is below 40 here, so the negative rate raises the expected pH. PCO2 30
                // acute gives 7.40 + 0.08 = 7.48.
                pHexpected += ((pCO2 - PCO2_NORMAL) * EXPECTED_DELTA_PH_PER_PCO2_ACUTE);
                expectedHCO3 += ((pCO2 - PCO2_NORMAL) * EXPECTED_DELTA_HCO3_PER_PCO2_ALKALOSIS_ACUTE);

            } else {

                // chronic
                summary += "Primary Respiratory Alkalosis, Chronic, with: ";
                pHexpected += ((pCO2 - PCO2_NORMAL) * EXPECTED_DELTA_PH_PER_PCO2_CHRONIC);
                expectedHCO3 += ((pCO2 - PCO2_NORMAL) * EXPECTED_DELTA_HCO3_PER_PCO2_ALKALOSIS_CHRONIC);
            }

            // pH is compared against the expected pH, not 7.40, within the same ±0.01 band.
            if ((Math.abs(pHexpected - pH) <= PH_NORMAL_DELTA)) {
                // pH appropriate, compensated by metabolic acidosis
                summary += "Appropriately Compensated by Metabolic Acidosis";

            } else if (pH < pHexpected) {

                // pH low so metabolic acidosis
                summary += "Secondary Metabolic Acidosis";

                // further evaluation is necessary
                analyzeAnionGapAcidosis(pH, pCO2, sodium, chloride, hco3, albumin);
                // analyzeAnionGapAcidosis has already written summary plus its gap text, so the
                // write below must be skipped or it would replace that. summary must be complete
                // before that call because it reads summary.
                boolBreak = false;

            } else {

                // pH high so metabolic alkalosis, no further workup required
                summary += "Secondary Metabolic Alkalosis";
            }

            if (boolBreak) {
                mTvResult.setText("");
                if (summary != null) {
                    mTvResult.setText(summary);
                }
            }

        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /////////////////////////////////
    // Analyze Metabolic Acidosis
    /////////////////////////////////


    private static void analyzeMetabolicAcidosis(double pH, double pCO2, double sodium, double chloride, double hco3, double albumin) {
        try{

            summary = "";

            // primary disorder is metabolic acidosis
            summary += "Primary Metabolic Acidosis, with: ";

            // check compensation
            double pCO2expected = hco3 + EXPECTED_PCO2_HCO3_COMPENSATION_DIFF;
            if (Math.abs(pCO2expected - pCO2) <= PCO2_NORMAL_DELTA) {

                // normal compensation, no additional disorder
                summary += "Appropriately Compensated by Respiratory Alkalosis";

            } else if (pCO2 < pCO2expected) {

                // respiratory alkalosis
                summary += "Secondary Respiratory Alkalosis";

            } else {

                // respiratory acidosis
                summary += "Secondary Respiratory Acidosis";
            }

            // proceed with anion gap analysis
            analyzeAnionGapAcidosis(pH, pCO2, sodium, chloride, hco3, albumin);

        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /////////////////////////////////
    // Analyze Respiratory Acidosis
    /////////////////////////////////

    private static void analyzeRespiratoryAcidosis(double pH, double pCO2, double sodium
            , double chloride, double hco3, double albumin) {
        try{

            boolean boolBreak = true;

            summary = "";

            // primary disorder is respiratory acidosis
            double pHexpected = PH_NORMAL;
            double expectedHCO3 = HCO3_NORMAL;

            // This is the same acute/chronic split as the alkalosis branch. Here PCO2 is above 40,
            // so the expected pH falls: PCO2 60 chronic gives 7.40 - 0.08 = 7.32.
            if (getAcute() == 1) {

                // acute
                summary += " Primary Respiratory Acidosis, Acute, with: ";

                pHexpected += ((pCO2 - PCO2_NORMAL) * EXPECTED_DELTA_PH_PER_PCO2_ACUTE);
                expectedHCO3 += ((pCO2 - PCO2_NORMAL) * EXPECTED_DELTA_HCO3_PER_PCO2_ACIDOSIS_ACUTE);

            } else {

                // chronic
                summary += " Primary Respiratory Acidosis, Chronic, with: ";

                pHexpected += ((pCO2 - PCO2_NORMAL) * EXPECTED_DELTA_PH_PER_PCO2_CHRONIC);
                expectedHCO3 += ((pCO2 - PCO2_NORMAL) * EXPECTED_DELTA_HCO3_PER_PCO2_ACIDOSIS_CHRONIC);
            }

            if (Math.abs(pHexpected - pH) <= PH_NORMAL_DELTA) {
                // pH appropriate, compensated by metabolic alkalosis
                summary += "Appropriately Compensated by Metabolic Alkalosis";
            } else if (pH < pHexpected) {
                // pH low so metabolic acidosis
                summary += "Secondary Metabolic Acidosis";

                // further evaluation is necessary
                analyzeAnionGapAcidosis(pH, pCO2, sodium, chloride, hco3, albumin);
                // The anion gap path has written the result already, so the write below is
                // skipped.
                boolBreak = false;

            } else {
                // pH high so metabolic alkalosis, no further workup required
                summary += "Secondary Metabolic Alkalosis";
            }

            if (boolBreak) {
                mTvResult.setText("");
                if (summary != null) {
                    mTvResult.setText(summary);
                }
            }

        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /////////////////////////////////
    // Analyze Anion Gap Acidosis
    /////////////////////////////////


    private static void analyzeAnionGapAcidosis(double pH, double pCO2, double sodium, double chloride, double hco3, double albumin) {
        try{

            boolean boolBreak = true;

            gap = "";

            // Anion gap = Na - Cl - HCO3, for example 140 - 104 - 24 = 12. Albumin 3.0 then adds
            // 2.5, giving 14.5.
            double anionGap = sodium - chloride - hco3;
            if (albumin < ALBUMIN_NORMAL) {

                anionGap += ANION_GAP_ALBUMIN_CORRECTION * (ALBUMIN_NORMAL - albumin);
            }

            // normal gap
            if (Math.abs(anionGap - ANION_GAP_NORMAL) <= ANION_GAP_NORMAL_DELTA) {

                // normal anion gap acidosis, finish evaluation
                gap += "This is a Non-Gap Metabolic Acidosis.";

            } else {

                // anion gap acidosis, further evaluation is necessary
                if (anionGap > ANION_GAP_NORMAL) {
                    // Only a gap above 14 reaches this line. The delta-delta step then writes the
                    // result itself.
                    gap += "This is an Anion Gap Metabolic Acidosis.";

                    // proceed with delta-delta analysis
                    analyzeDeltaDeltaGap(pH, pCO2, sodium, chloride, hco3, albumin, anionGap);
                    boolBreak = false;
                }
            }

            // A gap below 10 matches neither message, so gap stays empty and the result is summary
            // followed by a space.
            if (boolBreak) {
                mTvResult.setText("");
                if (gap != null) {
                    // summary is read here, not rebuilt, so every caller must finish it before
                    // calling this method.
                    mTvResult.setText(summary + " " + gap);
                }
            }

        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /////////////////////////////////
    // Analyze Delta-Delta Gap
    /////////////////////////////////


    private static void analyzeDeltaDeltaGap(double pH, double pCO2, double sodium, double chloride, double hco3, double albumin, double anionGap
    ) {

        try{


            // gap keeps the anion gap text set by the caller, so the result shows summary, that
            // text and the text added below.

            // delta-delta gap analysis for additional disorders
            double deltaAnionGap = anionGap - ANION_GAP_NORMAL;
            // Each unit of gap above 12 is expected to use up one unit of HCO3. A gap of 22 gives
            // a delta of 10 and an expected HCO3 of 14, and 8 to 20 is accepted.
            double expectedHCO3 = HCO3_NORMAL - deltaAnionGap;

            // check difference between new expected hco3 and observed
            if (Math.abs(hco3 - expectedHCO3) <= DELTA_DELTA_GAP_NORMAL_DELTA) {

                // within range, no additional disorder
                // do nothing
            } else if (hco3 < expectedHCO3) {

                // HCO3 lower than the gap accounts for means a further non-gap acidosis. For
                // example, a gap of 22 with HCO3 6 is outside the 8 to 20 band.
                gap += " and Additional Non-Gap Metabolic Acidosis";
            } else {

                // delta-gap > delta-HCO3
                gap += " and Additional Metabolic Alkalosis";

            }

            // When HCO3 is within the band, gap holds only the anion gap text from the caller.
            mTvResult.setText("");
            if (gap != null) {
                mTvResult.setText(summary + " " + gap);
            }

        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /////////////////////////////////
    // Helper Functions
    /////////////////////////////////

    private static int getAcute() {
        // default to unspecified
        int value = 0;

        // The result is 1 when acute is checked and 2 otherwise. It is 0 only if reading the
        // button throws.
        try {
            // if acute radio checked
            if(mRDBtnAcute.isChecked()){
                // acute
                value = 1;
            } else {
                // chronic
                value = 2;

            }
        } catch (Exception ex) {
            // do nothing
        }
        return value;
    }

    /**
     * The analysis reruns on every keystroke in any field. Partial input such as "-" therefore
     * reaches parseDouble and the exception is caught there.
     */
    public static class ABGAnalyzerTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            try{

                calculatePoints();

            }catch (Exception ex){
                ex.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
}
