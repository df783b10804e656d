/*
 * Computes a HIT expert probability score from radio buttons and checkboxes that calculationLogic
 * binds into static fields from calculationFragment.view. Choosing the typical or rapid onset
 * pattern clears every other answer and shows the matching set of timing buttons. Any answer click
 * reruns hitExpert, which sums per-answer points for the chosen pattern, then adds an adjustment
 * from the other-causes checkboxes, and writes the total and an interpretation to two text views.
 * The total is shown only when the onset, magnitude, timing, nadir and thrombosis groups each have
 * an answer; otherwise a fixed 0-point message appears.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

/***
 * Hit expert probability
 */

public class hitexpertprobabilityhepscoreforheparininducedthrombocytopenia {

    /**
     * Single-choice answers: onset pattern, magnitude of fall, two timing sets (two buttons used
     * for the rapid pattern, five for typical), nadir count and thrombosis.
     */
    private static RadioButton mRBtypical, mRBrapid, mRB30, mRB3050, mRB50,mRBfallLT48, mRBfallGT48, mRBfallLT4, mRBfall4,
            mRBfall510, mRBfall1114, mRBfallGT14, mRBlte20, mRBgt20, mRBnewVte, mRBprodVte;
    /**
     * The first three checkboxes add directly to the score; the others feed only the separate
     * other-causes adjustment in hitExpert.
     */
    private static CheckBox mCBskinNecr, mCBacuteSys, mCBpresBleed, mCBChronic, mCBnonHeparin, mCBsevereInfection, mCBsevereDIC, mCBinDwelling,
            mCBcardiopulmonary, mCBnoOther;
    private static TextView mTVresultone, mTVresulttwo, mTvTiming;
    private static Context mCtx;
    /**
     * One shared instance serves every answer control except the two onset buttons.
     */
    private static CheckBoxClickListener mCheckBoxClickListener;

    private static final String TAG = hitexpertprobabilityhepscoreforheparininducedthrombocytopenia.class.getSimpleName();
    /**
     * Must run after calculationFragment.view holds a layout with these ids; every other method
     * reads the fields assigned here.
     */
    public static void calculationLogic(){
        mCtx = easyContext.getContext();
        mCheckBoxClickListener = new CheckBoxClickListener();
        mRBtypical = calculationFragment.view.findViewById(R.id.act_HIT_RBtypical);
        mRBrapid = calculationFragment.view.findViewById(R.id.act_HIT_RBrapid);
        mRB30 = calculationFragment.view.findViewById(R.id.act_HIT_RB30);
        mRB3050 = calculationFragment.view.findViewById(R.id.act_HIT_RB3050);
        mRB50 =  calculationFragment.view.findViewById(R.id.act_HIT_RB50);
        mRBfallLT48 = calculationFragment.view.findViewById(R.id.act_HIT_RBfallLT48);
        mRBfallGT48 = calculationFragment.view.findViewById(R.id.act_HIT_RBfallGT48);
        mRBfallLT4 = calculationFragment.view.findViewById(R.id.act_HIT_RBfallLT4);
        mRBfall4 = calculationFragment.view.findViewById(R.id.act_HIT_RBfall4);
        mRBfall510 = calculationFragment.view.findViewById(R.id.act_HIT_RBfall510);
        mRBfall1114 = calculationFragment.view.findViewById(R.id.act_HIT_RBfall1114);
        mRBfallGT14 = calculationFragment.view.findViewById(R.id.act_HIT_RBfallGT14);
        mRBlte20 = calculationFragment.view.findViewById(R.id.act_HIT_RBlte20);
        mRBgt20 = calculationFragment.view.findViewById(R.id.act_HIT_RBgt20);
        mRBnewVte =  calculationFragment.view.findViewById(R.id.act_HIT_RBnewVte);
        mRBprodVte = calculationFragment.view.findViewById(R.id.act_HIT_RBprodVte);
        mCBskinNecr = calculationFragment.view.findViewById(R.id.act_HIT_CBskinNecr);
        mCBacuteSys = calculationFragment.view.findViewById(R.id.act_HIT_CBacuteSys);
        mCBpresBleed = calculationFragment.view.findViewById(R.id.act_HIT_CBpresBleed);
        mCBChronic = calculationFragment.view.findViewById(R.id.act_HIT_CBChronic);
        mCBnonHeparin = calculationFragment.view.findViewById(R.id.act_HIT_CBnonHeparin);
        mCBsevereInfection = calculationFragment.view.findViewById(R.id.act_HIT_CBsevereInfection);
        mCBsevereDIC = calculationFragment.view.findViewById(R.id.act_HIT_CBsevereDIC);
        mCBinDwelling = calculationFragment.view.findViewById(R.id.act_HIT_CBinDwelling);
        mCBcardiopulmonary = calculationFragment.view.findViewById(R.id.act_HIT_CBcardiopulmonary);
        mCBnoOther = calculationFragment.view.findViewById(R.id.act_HIT_CBnoOther);
        mTVresultone = calculationFragment.view.findViewById(R.id.act_HIT_TVresultone);
        mTVresulttwo = calculationFragment.view.findViewById(R.id.act_HIT_TVresulttwo);
        mTvTiming = calculationFragment.view.findViewById(R.id.act_HIT_TvTiming);

        registerEvent();
    }


    /**
     * The onset buttons clear all answers before scoring, because the visible timing buttons
     * depend on the onset pattern and a timing answer from the other pattern would otherwise keep
     * counting while hidden.
     */
    private static void registerEvent(){
        mRBtypical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAllUnchecked();
                hitExpert();
            }
        });

        mRBrapid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAllUnchecked();
                hitExpert();
            }
        });
        mRB30.setOnClickListener(mCheckBoxClickListener);mRB3050.setOnClickListener(mCheckBoxClickListener);
        mRB50.setOnClickListener(mCheckBoxClickListener);mRBfallLT48.setOnClickListener(mCheckBoxClickListener);
        mRBfallGT48.setOnClickListener(mCheckBoxClickListener);mRBfallLT4.setOnClickListener(mCheckBoxClickListener);
        mRBfall4.setOnClickListener(mCheckBoxClickListener);mRBfall510.setOnClickListener(mCheckBoxClickListener);
        mRBfall1114.setOnClickListener(mCheckBoxClickListener);mRBfallGT14.setOnClickListener(mCheckBoxClickListener);
        mRBlte20.setOnClickListener(mCheckBoxClickListener);mRBgt20.setOnClickListener(mCheckBoxClickListener);
        mRBnewVte.setOnClickListener(mCheckBoxClickListener);mRBprodVte.setOnClickListener(mCheckBoxClickListener);
        mCBskinNecr.setOnClickListener(mCheckBoxClickListener);mCBacuteSys.setOnClickListener(mCheckBoxClickListener);
        mCBpresBleed.setOnClickListener(mCheckBoxClickListener);mCBChronic.setOnClickListener(mCheckBoxClickListener);
        mCBnonHeparin.setOnClickListener(mCheckBoxClickListener);mCBsevereInfection.setOnClickListener(mCheckBoxClickListener);
        mCBsevereDIC.setOnClickListener(mCheckBoxClickListener);mCBinDwelling.setOnClickListener(mCheckBoxClickListener);
        mCBcardiopulmonary.setOnClickListener(mCheckBoxClickListener);
        mCBnoOther.setOnClickListener(mCheckBoxClickListener);
    }

    /**
     * The two onset buttons are left alone, so the pattern just chosen stays checked.
     */
    private static void setAllUnchecked(){
        mRB30.setChecked(false);mRB3050.setChecked(false);
        mRB50.setChecked(false);mRBfallLT48.setChecked(false);
        mRBfallGT48.setChecked(false);mRBfallLT4.setChecked(false);
        mRBfall4.setChecked(false);mRBfall510.setChecked(false);
        mRBfall1114.setChecked(false);mRBfallGT14.setChecked(false);
        mRBlte20.setChecked(false);mRBgt20.setChecked(false);
        mRBnewVte.setChecked(false);mRBprodVte.setChecked(false);
        mCBskinNecr.setChecked(false);mCBacuteSys.setChecked(false);
        mCBpresBleed.setChecked(false);mCBChronic.setChecked(false);
        mCBnonHeparin.setChecked(false);mCBsevereInfection.setChecked(false);
        mCBsevereDIC.setChecked(false);mCBinDwelling.setChecked(false);
        mCBcardiopulmonary.setChecked(false);
        mCBnoOther.setChecked(false);
    }


    /**
     * If neither onset button is checked, nothing is computed and no view changes. Only the branch
     * for the checked pattern sets point, and only that branch's timing buttons are counted.
     * Worked example for typical: mRB50 (+3), mRBfall510 (+3), mRBgt20 (+2) and mRBnewVte (+3)
     * give 11 before the adjustment.
     */
    public static void hitExpert(){
        int point =0;
        if(mRBtypical.isChecked() || mRBrapid.isChecked()) {
            // Shows the five typical timing buttons and hides the two rapid ones.
            if (mRBtypical.isChecked()) {
                point = 0;
                mTvTiming.setVisibility(View.VISIBLE);
                mRBfallLT48.setVisibility(View.GONE);
                mRBfallGT48.setVisibility(View.GONE);
                mRBfallLT4.setVisibility(View.VISIBLE);
                mRBfall4.setVisibility(View.VISIBLE);
                mRBfall510.setVisibility(View.VISIBLE);
                mRBfall1114.setVisibility(View.VISIBLE);
                mRBfallGT14.setVisibility(View.VISIBLE);
                //Magnitude of platelet fall
                if (mRB30.isChecked()) point--;
                if (mRB3050.isChecked()) point++;
                if (mRB50.isChecked()) point += 3;
                //Timing of platelet fall
                if (mRBfallLT4.isChecked()) point -= 2;
                if (mRBfall4.isChecked()) point += 2;
                if (mRBfall510.isChecked()) point += 3;
                if (mRBfall1114.isChecked()) point += 2;
                if (mRBfallGT14.isChecked()) point--;
                //Nadir platelet count
                if (mRBlte20.isChecked()) point -= 2;
                if (mRBgt20.isChecked()) point += 2;
                //Any new thrombosis or post-heparin skin necrosis
                if (mRBnewVte.isChecked()) point += 3;
                if (mRBprodVte.isChecked()) point += 2;
                //Skin necrosis, acute systemic reaction, bleeding
                if (mCBskinNecr.isChecked()) point += 3;
                if (mCBacuteSys.isChecked()) point += 2;
                if (mCBpresBleed.isChecked()) point--;

                Log.d(TAG, "points in typical : " + point);
            }
            // Shows the two rapid timing buttons and hides the five typical ones; the timing score
            // comes only from mRBfallLT48 (+2) or mRBfallGT48 (−1).
            if (mRBrapid.isChecked()) {
                point = 0;
                mTvTiming.setVisibility(View.VISIBLE);
                mRBfallLT48.setVisibility(View.VISIBLE);
                mRBfallGT48.setVisibility(View.VISIBLE);
                mRBfallLT4.setVisibility(View.GONE);
                mRBfall4.setVisibility(View.GONE);
                mRBfall510.setVisibility(View.GONE);
                mRBfall1114.setVisibility(View.GONE);
                mRBfallGT14.setVisibility(View.GONE);
                //Magnitude of platelet fall
                if (mRB30.isChecked()) point--;
                if (mRB3050.isChecked()) point++;
                if (mRB50.isChecked()) point += 3;
                //Timing of platelet fall
                if (mRBfallLT48.isChecked()) point += 2;
                if (mRBfallGT48.isChecked()) point--;
                //Nadir platelet count
                if (mRBlte20.isChecked()) point -= 2;
                if (mRBgt20.isChecked()) point += 2;
                //Any new thrombosis or post-heparin skin necrosis
                if (mRBnewVte.isChecked()) point += 3;
                if (mRBprodVte.isChecked()) point += 2;
                //Skin necrosis, acute systemic reaction, bleeding
                if (mCBskinNecr.isChecked()) point += 3;
                if (mCBacuteSys.isChecked()) point += 2;
                if (mCBpresBleed.isChecked()) point--;

                Log.d(TAG , "points in rapid : "+ point);
            }

            // The other-causes adjustment runs from −10, with all six negative boxes checked, up
            // to +3 when only mCBnoOther is checked.
            int option = 0;
            if (mCBChronic.isChecked()) option--;
            if (mCBnonHeparin.isChecked()) option -= 2;
            if (mCBsevereInfection.isChecked()) option -= 2;
            if (mCBsevereDIC.isChecked()) option -= 2;
            if (mCBinDwelling.isChecked()) option -= 2;
            if (mCBcardiopulmonary.isChecked()) option--;
            if (mCBnoOther.isChecked()) option += 3;

            Log.d(TAG ,"option after checks : " + option);
            Log.d(TAG, "" + option);
            // A negative adjustment is added as is, while zero or positive adds a flat 3. With no
            // boxes checked, option is 0 and the score gains 3. mCBChronic alone (−1) subtracts 1.
            // mCBChronic plus mCBnoOther gives +2, which still adds 3.
            if (option < 0) {
                point = point + option;
                Log.d(TAG, "if option < 0  : " + option + " points " + point);
            }else{
                point += 3;
                Log.d(TAG, "if option >= 0  : "  + option + " points " + point);
            }

            String msg;
            // Because point is an integer, point > 1 is the same as the ≥ 2 threshold in the
            // message.
            if(point > 1){
                msg = "Scores ≥ 2 are sensitive for HIT.";
            }else{
                msg = "Scores less than two suggest a lower probability of HIT.";
            }

            // The score is shown only when onset, magnitude, timing, nadir and thrombosis each
            // have an answer; the checkbox items are not required. For example, with typical onset
            // and all groups answered except nadir, the fallback text appears.
            if((mRBtypical.isChecked()||mRBrapid.isChecked())&&(mRB30.isChecked()||mRB3050.isChecked()|| mRB50.isChecked())
                    &&(mRBfallGT48.isChecked()||mRBfallLT48.isChecked()||mRBfallLT4.isChecked()||mRBfall4.isChecked()||mRBfall510.isChecked()
                    ||mRBfall1114.isChecked()||mRBfallGT14.isChecked())&&(mRBlte20.isChecked()||mRBgt20.isChecked())&&(mRBnewVte.isChecked()||mRBprodVte.isChecked())){
                mTVresultone.setText(point + " \npoints");
                mTVresulttwo.setText("\n" + msg);
            }else{
                // In this case the computed point is ignored and a fixed 0-point message is shown.
                mTVresultone.setText("0 points. Scores less than two suggest a lower probability of HIT");
                mTVresulttwo.setText("");
            }


        }
    }

    /**
     * Every answer control except the onset buttons uses this listener, so each click recomputes
     * the full score from the current state of all the views.
     */
    static class CheckBoxClickListener implements View.OnClickListener {


        @Override
        public void onClick(View view) {
            hitExpert();
        }
    }
}
