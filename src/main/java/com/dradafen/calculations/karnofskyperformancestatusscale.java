/*
 * Maps a choice among eleven radio buttons to a Karnofsky score from 100 down to 0 in steps of 10.
 * It shows the points plus a functional description and the matching ECOG status. calculationLogic
 * binds the static view fields from calculationFragment.view and attaches one shared click
 * listener to every button, and nothing is computed until the first click. Each click calls
 * KARNscore, which rescans all eleven buttons, so results depend only on the current checked
 * states. The display updates only when exactly one button is checked.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class karnofskyperformancestatusscale {

    private static final String TAG = karnofskyperformancestatusscale.class.getSimpleName();
    private static Context mCtx;

    /**
     * Buttons in order of falling score: mRB1 is 100, each next one is 10 less, and mRB11 is 0.
     */
    private static RadioButton mRB1;
    private static RadioButton mRB2;
    private static RadioButton mRB3;
    private static RadioButton mRB4;
    private static RadioButton mRB5;
    private static RadioButton mRB6;
    private static RadioButton mRB7;
    private static RadioButton mRB8;
    private static RadioButton mRB9;
    private static RadioButton mRB10;
    private static RadioButton mRB11;
    private static TextView mTVresultone;
    private static TextView mTVresulttwo;
    /**
     * One listener instance serves all eleven radio buttons despite its name.
     */
    private static CheckBoxClickListener mCheckBoxClickListener;


    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mCheckBoxClickListener = new CheckBoxClickListener();
        mRB1 = (RadioButton) calculationFragment.view.findViewById(R.id.act_KARN_RB1);
        mRB2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_KARN_RB2);
        mRB3 = (RadioButton) calculationFragment.view.findViewById(R.id.act_KARN_RB3);
        mRB4 = (RadioButton) calculationFragment.view.findViewById(R.id.act_KARN_RB4);
        mRB5 = (RadioButton) calculationFragment.view.findViewById(R.id.act_KARN_RB5);
        mRB6 = (RadioButton) calculationFragment.view.findViewById(R.id.act_KARN_RB6);
        mRB7 = (RadioButton) calculationFragment.view.findViewById(R.id.act_KARN_RB7);
        mRB8 = (RadioButton) calculationFragment.view.findViewById(R.id.act_KARN_RB8);
        mRB9 = (RadioButton) calculationFragment.view.findViewById(R.id.act_KARN_RB9);
        mRB10 = (RadioButton) calculationFragment.view.findViewById(R.id.act_KARN_RB10);
        mRB11 = (RadioButton) calculationFragment.view.findViewById(R.id.act_KARN_RB11);
        mTVresultone =(TextView) calculationFragment.view.findViewById(R.id.act_KARN_TVresultone);
        mTVresulttwo =(TextView) calculationFragment.view.findViewById(R.id.act_KARN_TVresulttwo);

        registerEvent();
    }

    private static void registerEvent() {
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
    }


    /**
     * Keeps no state between calls; every local starts fresh, so repeated clicks always recompute
     * from scratch.
     */
    public static void KARNscore() {
        String KarnTXT = "";
        String extraKarnTXT = "";
        int numberoftimes = 0;
        int KarnScore = 0;

        // Each checked button overwrites KarnScore, so with several checked the last in this order
        // would win; numberoftimes counts them so that case is never displayed.
        if (mRB1.isChecked()) {
            KarnScore = 100;
            numberoftimes++;
        }
        if (mRB2.isChecked()) {
            KarnScore = 90;
            numberoftimes++;
        }

        if (mRB3.isChecked()) {
            KarnScore = 80;
            numberoftimes++;
        }
        if (mRB4.isChecked()) {
            KarnScore = 70;
            numberoftimes++;
        }

        if (mRB5.isChecked()) {
            KarnScore = 60;
            numberoftimes++;
        }
        if (mRB6.isChecked()) {
            KarnScore = 50;
            numberoftimes++;
        }
        if (mRB7.isChecked()) {
            KarnScore = 40;
            numberoftimes++;
        }
        if (mRB8.isChecked()) {
            KarnScore = 30;
            numberoftimes++;
        }
        if (mRB9.isChecked()) {
            KarnScore = 20;
            numberoftimes++;
        }
        if (mRB10.isChecked()) {
            KarnScore = 10;
            numberoftimes++;
        }
        if (mRB11.isChecked()) {
            KarnScore = 0;
            numberoftimes++;
        }
        // The thresholds rise, so the last one satisfied wins. Example: 60 passes 10, 30 and 50
        // but not 70, giving ECOG 2; 90 and 100 give ECOG 0.
        if (KarnScore >= 10) {
            extraKarnTXT = "Correlates to an ECOG Performance Status of 4.\n\n";
        }
        if (KarnScore >= 30) {
            extraKarnTXT = "Correlates to an ECOG Performance Status of 3.\n\n";
        }
        if (KarnScore >= 50) {
            extraKarnTXT = "Correlates to an ECOG Performance Status of 2.\n\n";
        }
        if (KarnScore >= 70) {
            extraKarnTXT = "Correlates to an ECOG Performance Status of 1.\n\n";
        }
        if (KarnScore >= 90) {
            extraKarnTXT = "Correlates to an ECOG Performance Status of 0.\n\n";
        }
        // A score of 0 meets none of the thresholds above and is handled last, giving ECOG 5.
        if (KarnScore == 0) {
            extraKarnTXT = "Correlates to an ECOG Performance Status of 5 (Death).\n\n";
        }
        // Three description bands over the possible values: 0-40, 50-70 and 80-100; a score of 60
        // gets the unable-to-work line.
        if (KarnScore <= 40) {
            KarnTXT = "Unable to care for self; requires equivalent of institutional or hospital care; disease may be progressing rapidly.\n\n";
        }
        if (KarnScore > 40 && KarnScore <= 70) {
            KarnTXT = "Unable to work; able to live at home and care for most personal needs; varying amount of assistance needed.\n\n";
        }
        if (KarnScore > 70) {
            KarnTXT = "Able to carry on normal activity and to work; no special care needed.\n\n";
        }
        // The description comes first, then the ECOG line, each ending in a blank line.
        KarnTXT = KarnTXT + extraKarnTXT;

        // With zero or several buttons checked, the result views keep their previous text.
        if (numberoftimes == 1) {
            mTVresultone.setText(KarnScore + "\npoints");
            mTVresulttwo.setText(KarnTXT + "\nsee definition in reference");
        }
    }

    /**
     * Delegates every click to KARNscore, ignoring which view was clicked.
     */
    static class CheckBoxClickListener implements View.OnClickListener {

        public void onClick(View view) {
            karnofskyperformancestatusscale.KARNscore();
        }
    }
}
