/*
 * Turns twenty-six checkboxes into a single tPA eligibility message for ischemic stroke.
 * calculationLogic binds every box from calculationFragment.view to a static field, attaches one
 * shared CheckBoxClickListener to all of them, and binds the result TextView. Each click then runs
 * calculatePoints. That method reads all boxes, reduces them to four flags (inclusion met,
 * absolute, relative, and the over-three-hours group) and writes one recommendation. Nothing is
 * computed until the first click, so the TextView shows its layout text until then. All state is
 * static, so calculationLogic must run before any click and again for a new fragment view.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

/**
 * Assess contraindications for tPA in ischemic stroke.
 */

public class tpacontraindicationsforischemicstroke {

    private final static String TAG = tpacontraindicationsforischemicstroke.class.getSimpleName();

    private static Context mCtx;

    /**
     * A single listener instance serves every box, since the handler ignores which box was clicked
     * and keeps no state.
     */
    private static CheckBoxClickListener mCheckBoxClickListener;

    /**
     * Three inclusion boxes come first, then eleven absolute contraindications, seven relative
     * ones and five that matter only beyond three hours, in the order calculatePoints groups them.
     */
    private static CheckBox mCBageAboveEighteen;
    private static CheckBox mCBclinicalDiag;
    private static CheckBox mCBtimeOfSymptom;
    private static CheckBox mCBintracranical;
    private static CheckBox mCBsubarchnoid;
    private static CheckBox mCBneurologicSurgery;
    private static CheckBox mCBuncontrolledHypertension;
    private static CheckBox mCBhistoryHemorrahage;
    private static CheckBox mCBseizure;
    private static CheckBox mCBarteriovenous;
    private static CheckBox mCBinternalBleading;
    private static CheckBox mCBendocarditis;
    private static CheckBox mCBKnownBleeding;
    private static CheckBox mCBAbnormalglucose;
    private static CheckBox mCBminorStroke;
    private static CheckBox mCBMajorSurgery;
    private static CheckBox mCBgastrointestinal;
    private static CheckBox mCBarterialpuncture;
    private static CheckBox mCBlumberPuncture;
    private static CheckBox mCBPostmyocardial;
    private static CheckBox mCBPregnancy;
    private static CheckBox mCBageAboceEighty;
    private static CheckBox mCBPriorStroke;
    private static CheckBox mCBanticoagulant;
    private static CheckBox mCBNIHSS;
    private static CheckBox mCBmultilobarInfarction;

    /**
     * Sole output; calculatePoints overwrites its whole text on each click.
     */
    private static TextView mTvRecommendaiton;

    int rememberID;

    public static void calculationLogic() {

        mCtx = easyContext.getContext();

        mCheckBoxClickListener = new CheckBoxClickListener();

        // Boxes are cast straight to CheckBox; a missing id yields null, and the listener call
        // below would then throw, since nothing in this method catches exceptions.
        mCBageAboveEighteen = (CheckBox) calculationFragment.view.findViewById(R.id.CBageAboveEighteen);
        mCBclinicalDiag = (CheckBox) calculationFragment.view.findViewById(R.id.CBclinicalDiag);
        mCBtimeOfSymptom = (CheckBox) calculationFragment.view.findViewById(R.id.CBtimeOfSymptom);
        mCBintracranical = (CheckBox) calculationFragment.view.findViewById(R.id.CBintracranical);
        mCBsubarchnoid = (CheckBox) calculationFragment.view.findViewById(R.id.CBsubarchnoid);
        mCBneurologicSurgery = (CheckBox) calculationFragment.view.findViewById(R.id.CBneurologicSurgery);
        mCBuncontrolledHypertension = (CheckBox) calculationFragment.view.findViewById(R.id.CBuncontrolledHypertension);
        mCBhistoryHemorrahage = (CheckBox) calculationFragment.view.findViewById(R.id.CBhistoryHemorrahage);
        mCBseizure = (CheckBox) calculationFragment.view.findViewById(R.id.CBseizure);
        mCBarteriovenous = (CheckBox) calculationFragment.view.findViewById(R.id.CBarteriovenous);
        mCBinternalBleading = (CheckBox) calculationFragment.view.findViewById(R.id.CBinternalBleading);
        mCBendocarditis = (CheckBox) calculationFragment.view.findViewById(R.id.CBendocarditis);
        mCBKnownBleeding = (CheckBox) calculationFragment.view.findViewById(R.id.CBKnownBleeding);
        mCBAbnormalglucose = (CheckBox) calculationFragment.view.findViewById(R.id.CBAbnormalglucose);
        mCBminorStroke = (CheckBox) calculationFragment.view.findViewById(R.id.CBminorStroke);
        mCBMajorSurgery = (CheckBox) calculationFragment.view.findViewById(R.id.CBMajorSurgery);
        mCBgastrointestinal = (CheckBox) calculationFragment.view.findViewById(R.id.CBgastrointestinal);
        mCBarterialpuncture = (CheckBox) calculationFragment.view.findViewById(R.id.CBarterialpuncture);
        mCBlumberPuncture = (CheckBox) calculationFragment.view.findViewById(R.id.CBlumberPuncture);
        mCBPostmyocardial = (CheckBox) calculationFragment.view.findViewById(R.id.CBPostmyocardial);
        mCBPregnancy = (CheckBox) calculationFragment.view.findViewById(R.id.CBPregnancy);
        mCBageAboceEighty = (CheckBox) calculationFragment.view.findViewById(R.id.CBageAboceEighty);
        mCBPriorStroke = (CheckBox) calculationFragment.view.findViewById(R.id.CBPriorStroke);
        mCBanticoagulant = (CheckBox) calculationFragment.view.findViewById(R.id.CBanticoagulant);
        mCBNIHSS = (CheckBox) calculationFragment.view.findViewById(R.id.CBNIHSS);
        mCBmultilobarInfarction = (CheckBox) calculationFragment.view.findViewById(R.id.CBmultilobarInfarction);

        //Click Listeners
        mCBageAboveEighteen.setOnClickListener(mCheckBoxClickListener);
        mCBclinicalDiag.setOnClickListener(mCheckBoxClickListener);
        mCBtimeOfSymptom.setOnClickListener(mCheckBoxClickListener);
        mCBintracranical.setOnClickListener(mCheckBoxClickListener);
        mCBsubarchnoid.setOnClickListener(mCheckBoxClickListener);
        mCBneurologicSurgery.setOnClickListener(mCheckBoxClickListener);
        mCBuncontrolledHypertension.setOnClickListener(mCheckBoxClickListener);
        mCBhistoryHemorrahage.setOnClickListener(mCheckBoxClickListener);
        mCBseizure.setOnClickListener(mCheckBoxClickListener);
        mCBarteriovenous.setOnClickListener(mCheckBoxClickListener);
        mCBinternalBleading.setOnClickListener(mCheckBoxClickListener);
        mCBendocarditis.setOnClickListener(mCheckBoxClickListener);
        mCBKnownBleeding.setOnClickListener(mCheckBoxClickListener);
        mCBAbnormalglucose.setOnClickListener(mCheckBoxClickListener);
        mCBminorStroke.setOnClickListener(mCheckBoxClickListener);
        mCBMajorSurgery.setOnClickListener(mCheckBoxClickListener);
        mCBgastrointestinal.setOnClickListener(mCheckBoxClickListener);
        mCBarterialpuncture.setOnClickListener(mCheckBoxClickListener);
        mCBlumberPuncture.setOnClickListener(mCheckBoxClickListener);
        mCBPostmyocardial.setOnClickListener(mCheckBoxClickListener);
        mCBPregnancy.setOnClickListener(mCheckBoxClickListener);
        mCBageAboceEighty.setOnClickListener(mCheckBoxClickListener);
        mCBPriorStroke.setOnClickListener(mCheckBoxClickListener);
        mCBanticoagulant.setOnClickListener(mCheckBoxClickListener);
        mCBNIHSS.setOnClickListener(mCheckBoxClickListener);
        mCBmultilobarInfarction.setOnClickListener(mCheckBoxClickListener);

        // Bound after the listeners but read by calculatePoints, so it must be assigned before any
        // click is handled.
        mTvRecommendaiton = (TextView) calculationFragment.view.findViewById(R.id.TvRecommendaiton);
    }

    public static void calculatePoints() {
        // Default text, kept whenever any of the three inclusion boxes is unchecked, whatever
        // contraindications are ticked.
        String val = "Patient does not meet inclusion criteria for TPA";
        // Each flag is 0 or 1: inc needs all three inclusion boxes, while each of the others is
        // set by any one box in its group.
        int inc = 0, abs = 0, rel = 0, rel3 = 0;
            //1=yes -- 0=no
            if (mCBageAboveEighteen.isChecked() && mCBclinicalDiag.isChecked() && mCBtimeOfSymptom.isChecked()) {
                inc = 1;
            }
            if (mCBintracranical.isChecked() || mCBsubarchnoid.isChecked() || mCBneurologicSurgery.isChecked()
                    || mCBuncontrolledHypertension.isChecked() || mCBhistoryHemorrahage.isChecked() || mCBseizure.isChecked()
                    || mCBarteriovenous.isChecked() || mCBinternalBleading.isChecked() || mCBendocarditis.isChecked()
                    || mCBKnownBleeding.isChecked() || mCBAbnormalglucose.isChecked()) {
                abs = 1;
            }
            if (mCBminorStroke.isChecked() || mCBMajorSurgery.isChecked() || mCBgastrointestinal.isChecked() ||
                    mCBarterialpuncture.isChecked() || mCBlumberPuncture.isChecked() || mCBPostmyocardial.isChecked() ||
                    mCBPregnancy.isChecked()) {
                rel = 1;
            }
            if (mCBageAboceEighty.isChecked() || mCBPriorStroke.isChecked() || mCBanticoagulant.isChecked() ||
                    mCBNIHSS.isChecked() || mCBmultilobarInfarction.isChecked()) {
                rel3 = 1;
            }
            //String for display result
            if (inc == 1) {
                val = "Patient eligibile for tPA";
                // With neither relative group checked, the eligible line just gets a full stop.
                if (rel3 != 1 && rel != 1) {
                    val += ".";
                } else {
                    // The over-three-hours wording appears only without a relative
                    // contraindication; when both groups are ticked, only the relative wording is
                    // shown. For example, pregnancy plus prior stroke gives the relative text.
                    if (rel3 == 1 && rel != 1) {
                        val += " but has contraindications if onset >3 hours; " +
                                "consider and discuss risk/benefit with patient, family, and neurology consultation.";
                    }
                    if (rel == 1) {
                        val += " but has relative contraindications; consider and discuss risk/benefit with patient, " +
                                "family, and neurology consultation.";
                    }
                }
                // Checked last, so an absolute contraindication replaces the whole eligible text,
                // whatever relative ones were found.
                if (abs == 1)
                    val = "Patient has absolute contraindications to tPA and it should not be given.";
            }
        mTvRecommendaiton.setText("" + val);
    }

    /**
     * Delegates every click to calculatePoints, ignoring which view was clicked.
     */
    static class CheckBoxClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Recomputes from every box's current state, so the result never depends on click
            // order.
            calculatePoints();
        }
    }


}
