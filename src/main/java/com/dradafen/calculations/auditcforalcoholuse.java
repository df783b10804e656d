/*
 * Scores a three-question alcohol questionnaire answered through fifteen radio buttons and shows
 * the total with an interpretation. calculationLogic binds the buttons and two result views into
 * static fields and gives all fifteen buttons one shared listener. Each click calls AUDITscore,
 * which re-reads every button and rebuilds the score and message. No score is computed at setup,
 * so the result views keep their layout text until the first answer is clicked.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class auditcforalcoholuse {
    private static final String TAG = auditcforalcoholuse.class.getSimpleName();
    private static Context mCtx;

    /**
     * The buttons form three groups of five: RB1–RB5, RB6–RB10 and RB11–RB15, each worth 0 to 4
     * points in that order.
     */
    private static RadioButton mRB1, mRB2, mRB3, mRB4, mRB5, mRB6, mRB7,mRB8,mRB9,mRB10,mRB11,mRB12,mRB13,mRB14,mRB15;
    /**
     * One instance is shared by every button; it holds no state.
     */
    private static CheckBoxClickListener mCheckBoxClickListener;
    private static TextView mTVresultone,mTVresulttwo;

    public static  void calculationLogic(){

        mCtx = easyContext.getContext();
        mCheckBoxClickListener = new CheckBoxClickListener();

        mRB1 = (RadioButton) calculationFragment.view.findViewById(R.id.act_AUDIT_RB1);
        mRB2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_AUDIT_RB2);
        mRB3 = (RadioButton) calculationFragment.view.findViewById(R.id.act_AUDIT_RB3);
        mRB4 = (RadioButton) calculationFragment.view.findViewById(R.id.act_AUDIT_RB4);
        mRB5 = (RadioButton) calculationFragment.view.findViewById(R.id.act_AUDIT_RB5);
        mRB6 = (RadioButton) calculationFragment.view.findViewById(R.id.act_AUDIT_RB6);
        mRB7 = (RadioButton) calculationFragment.view.findViewById(R.id.act_AUDIT_RB7);

        mRB8 = (RadioButton) calculationFragment.view.findViewById(R.id.act_AUDIT_RB8);
        mRB9 = (RadioButton) calculationFragment.view.findViewById(R.id.act_AUDIT_RB9);
        mRB10 = (RadioButton) calculationFragment.view.findViewById(R.id.act_AUDIT_RB10);
        mRB11 = (RadioButton) calculationFragment.view.findViewById(R.id.act_AUDIT_RB11);
        mRB12 = (RadioButton) calculationFragment.view.findViewById(R.id.act_AUDIT_RB12);

        mRB13 = (RadioButton) calculationFragment.view.findViewById(R.id.act_AUDIT_RB13);
        mRB14 = (RadioButton) calculationFragment.view.findViewById(R.id.act_AUDIT_RB14);
        mRB15 = (RadioButton) calculationFragment.view.findViewById(R.id.act_AUDIT_RB15);

        mTVresultone = (TextView) calculationFragment.view.findViewById(R.id.act_AUDIT_TVresultone);
        mTVresulttwo = (TextView) calculationFragment.view.findViewById(R.id.act_AUDIT_TVresulttwo);


        registerEvent();
    }

    private static void registerEvent(){
        mRB1.setOnClickListener(mCheckBoxClickListener);
        mRB2.setOnClickListener(mCheckBoxClickListener);
        mRB3.setOnClickListener(mCheckBoxClickListener);

        mRB4.setOnClickListener(mCheckBoxClickListener);
        mRB5.setOnClickListener(mCheckBoxClickListener);
        mRB6.setOnClickListener(mCheckBoxClickListener);
        mRB7.setOnClickListener(mCheckBoxClickListener);

        mRB8.setOnClickListener(mCheckBoxClickListener);
        mRB9.setOnClickListener(mCheckBoxClickListener);
        mRB10.setOnClickListener(mCheckBoxClickListener);

        mRB11.setOnClickListener(mCheckBoxClickListener);
        mRB12.setOnClickListener(mCheckBoxClickListener);
        mRB13.setOnClickListener(mCheckBoxClickListener);

        mRB14.setOnClickListener(mCheckBoxClickListener);
        mRB15.setOnClickListener(mCheckBoxClickListener);

    }

    static class CheckBoxClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            // recalculate the score on every answer click
            AUDITscore();
        }
    }

    /**
     * AUDITscore reads the static fields set by calculationLogic, so calling it before them throws
     * a NullPointerException. The total u is the sum of the checked buttons' points, while often,
     * amount and freq keep each group's share so the message can tell whether only the first group
     * scored. condition counts the checked buttons and is used only in the log.
     */
    public static void AUDITscore() {
        int u = 0;
        String msg = "";
        int condition = 0, freq = 0, amount = 0, often = 0;


// For First option
        if (mRB1.isChecked()) {
            { u+=0;
                // First-group points go into often as well as into the total.
                often+=0;
                condition++;} }

            if (mRB2.isChecked()) {
                { u=u+1;
                    often+=1;
                    condition++;} }

            if (mRB3.isChecked()) {
                { u+=2;
                    often+=2;
                    condition++;} }

            if (mRB4.isChecked()) {
                { u+=3;
                    often+=3;
                    condition++;} }

            if (mRB5.isChecked()) {
                { u+=4;
                    often+=4;
                    condition++;} }


// For Sec option
            if (mRB6.isChecked()) {
                { u+=0;
                    // Second-group points are tracked in amount.
                    amount=amount+0;
                    condition++;} }

            if (mRB7.isChecked()) {
                { u=u+1;
                    amount=amount+1;
                    condition++;} }

            if (mRB8.isChecked()) {
                { u+=2;
                    amount=amount+2;
                    condition++;} }

            if (mRB9.isChecked()) {
                { u+=3;
                    amount=amount+3;
                    condition++;} }

            if (mRB10.isChecked()) {
                { u+=4;
                    amount=amount+4;
                    condition++;} }


  // For 3rd option
            if (mRB11.isChecked()) {
                { u+=0;
                    // Third-group points are tracked in freq.
                    freq+=0;
                    condition++;} }

            if (mRB12.isChecked()) {
                { u=u+1;
                    freq+=1;
                    condition++;} }

            if (mRB13.isChecked()) {
                { u+=2;
                    freq+=2;
                    condition++;} }

            if (mRB14.isChecked()) {
                { u+=3;
                    freq+=3;
                    condition++;} }

            if (mRB15.isChecked()) {
                { u+=4;
                    freq+=4;
                    condition++;} }


        // The note is prepended only when the second and third groups both score 0 and the first
        // scores something. For example, RB4, RB6 and RB11 give u = 3 with often = 3 and amount +
        // freq = 0, so the note comes before the score-3 text.
        if (amount + freq == 0 && often > 0) {
            msg += "When points are only from Question 1, patients are often drinking below the AUDIT-C cutoff; to confirm accuracy, review patient's alcohol intake over past months.\n\n";

        }

        // The chain covers every total from 0 to 12, since no button adds a negative value. For
        // example, RB3, RB7 and RB11 give 2 + 1 + 0 = 3, which shows the split female/male text
        // and no note, because amount is 1.
        if (u < 3) {
            msg += "Scores <3 are consistent with normal alcohol consumption.";

        } else if (u == 3) {
            msg += "Females: Scores ≥3 are consistent with alcohol misuse." +
                    " \n\n" +
                    " Males: Normal alcohol consumption.";

        } else if (u == 4) {
            msg += "Females: Scores ≥3 are consistent with alcohol misuse." +
                    " \n\n" +
                    "Males: Scores ≥4 are consistent with alcohol misuse.";

        } else if (u >= 5) {
            msg += "Scores ≥5 are consistent with alcohol misuse and possible liver damage.";
        }

        Log.d(TAG, "condition == " + condition);

        // The total and message are written even when some groups are unanswered; an unanswered
        // group counts as 0.
        mTVresultone.setText(u + "\npoints");
        mTVresulttwo.setText(msg);
    }



}
