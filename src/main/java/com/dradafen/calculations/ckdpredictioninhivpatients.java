/*
 * Computes a points score for chronic kidney disease risk from four radio buttons and seven check
 * boxes on the calculation fragment's view, then shows the score and a five-year rate text.
 * calculationLogic looks up every widget into static fields and attaches one shared click listener
 * to each of them. Each click then reruns ckdpscore, which reads every widget's state afresh.
 * Nothing is shown until one of the four radio buttons is checked. calculationLogic must run
 * before any click is handled, because ckdpscore reads the static fields that it fills.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class ckdpredictioninhivpatients {

    private static final String TAG = ckdpredictioninhivpatients.class.getSimpleName();

    private static Context mCtx;

    /**
     * Each radio button adds its own fixed amount (0, 2, 4 or 6). The check boxes add 1 or 2,
     * except mCBteno, which only selects the second rate table.
     */
    private static RadioButton mRB1, mRB2, mRB3, mRB4;
    private static CheckBox mCBglucose, mCBsbp, mCBhyperT, mCBtrig, mCBprotein, mCBcd4, mCBteno;
    private static TextView mTVresultone, mTVresulttwo;
    /**
     * One instance serves all eleven widgets, and it ignores which view was clicked.
     */
    private static CheckBoxClickListener mCheckBoxClickListener;

    /**
     * Must be called after calculationFragment.view holds the inflated layout, since every lookup
     * reads that view. Calling it again replaces all static references and the shared listener.
     */
    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mCheckBoxClickListener = new CheckBoxClickListener();

        mRB1 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CKDP_RB1);
        mRB2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CKDP_RB2);
        mRB3 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CKDP_RB3);
        mRB4 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CKDP_RB4);

        mCBglucose = (CheckBox) calculationFragment.view.findViewById(R.id.act_CKDP_CBglucose);
        mCBsbp = (CheckBox) calculationFragment.view.findViewById(R.id.act_CKDP_CBsbp);
        mCBhyperT = (CheckBox) calculationFragment.view.findViewById(R.id.act_CKDP_CBhyperT);
        mCBtrig = (CheckBox) calculationFragment.view.findViewById(R.id.act_CKDP_CBtrig);
        mCBprotein = (CheckBox) calculationFragment.view.findViewById(R.id.act_CKDP_CBprotein);
        mCBcd4 = (CheckBox) calculationFragment.view.findViewById(R.id.act_CKDP_CBcd4);
        mCBteno = (CheckBox) calculationFragment.view.findViewById(R.id.act_CKDP_CBteno);

        mTVresultone = (TextView) calculationFragment.view.findViewById(R.id.act_CKDP_TVresultone);
        mTVresulttwo = (TextView) calculationFragment.view.findViewById(R.id.act_CKDP_TVresulttwo);

        registerEvent();

    }

    private static void registerEvent() {

        mRB1.setOnClickListener(mCheckBoxClickListener);
        mRB2.setOnClickListener(mCheckBoxClickListener);
        mRB3.setOnClickListener(mCheckBoxClickListener);
        mRB4.setOnClickListener(mCheckBoxClickListener);

        mCBglucose.setOnClickListener(mCheckBoxClickListener);
        mCBsbp.setOnClickListener(mCheckBoxClickListener);
        mCBhyperT.setOnClickListener(mCheckBoxClickListener);
        mCBtrig.setOnClickListener(mCheckBoxClickListener);
        mCBprotein.setOnClickListener(mCheckBoxClickListener);
        mCBcd4.setOnClickListener(mCheckBoxClickListener);
        mCBteno.setOnClickListener(mCheckBoxClickListener);

    }

    /**
     * Rebuilds the result from scratch on each call, so the order of clicks does not matter. With
     * a single radio button checked, the score ranges from 0 to 15 (6+2+1+2+1+2+1).
     */
    public static void ckdpscore() {

        int points = 0;
        int teno = 0;
        String msg = "";

        // Without a checked radio button, both result views keep whatever text they already had.
        if (mRB1.isChecked() || mRB2.isChecked() || mRB3.isChecked() || mRB4.isChecked()) {

            if (mRB1.isChecked())
                points += 0;

            if (mRB2.isChecked())
                points += 2;

            if (mRB3.isChecked())
                points += 4;

            if (mRB4.isChecked())
                points += 6;

            if (mCBglucose.isChecked())
                points += 2;

            if (mCBsbp.isChecked())
                points += 1;

            if (mCBhyperT.isChecked())
                points += 2;

            if (mCBtrig.isChecked())
                points += 1;

            if (mCBprotein.isChecked())
                points += 2;

            if (mCBcd4.isChecked())
                points += 1;

            // teno adds no points; it only switches which of the two rate rows below applies.
            if (mCBteno.isChecked())
                teno = 1;

            // The newline puts the number above the word "points" in the result view.
            mTVresultone.setText(points + "\npoints");

            // Exactly one condition below matches any score of 0 or more, so msg is never left
            // empty, and every score of 9 or more shares the last rate of its row. Example: mRB3
            // (4) plus mCBglucose (2) and mCBsbp (1) gives 7, which shows 8.7% without mCBteno and
            // 13.1% with it.
            if (points == 0 && teno == 0)
                msg = "0.5% rate of CKD within 5 years.";
            if (points == 1 && teno == 0)
                msg = "0.3% rate of CKD within 5 years.";
            if (points == 2 && teno == 0)
                msg = "1.5% rate of CKD within 5 years.";
            if (points == 3 && teno == 0)
                msg = "1.9% rate of CKD within 5 years.";
            if (points == 4 && teno == 0)
                msg = "2.7% rate of CKD within 5 years.";
            if (points == 5 && teno == 0)
                msg = "4.1% rate of CKD within 5 years.";
            if (points == 6 && teno == 0)
                msg = "5.1% rate of CKD within 5 years.";
            if (points == 7 && teno == 0)
                msg = "8.7% rate of CKD within 5 years.";
            if (points == 8 && teno == 0)
                msg = "11.0% rate of CKD within 5 years.";
            if (points >= 9 && teno == 0)
                msg = "16.4% rate of CKD within 5 years.";
            if (points == 0 && teno == 1)
                msg = "1.4% rate of CKD within 5 years.";
            if (points == 1 && teno == 1)
                msg = "2.2% rate of CKD within 5 years.";
            if (points == 2 && teno == 1)
                msg = "3.6% rate of CKD within 5 years.";
            if (points == 3 && teno == 1)
                msg = "5.3% rate of CKD within 5 years.";
            if (points == 4 && teno == 1)
                msg = "7.6% rate of CKD within 5 years.";
            if (points == 5 && teno == 1)
                msg = "8.6% rate of CKD within 5 years.";
            if (points == 6 && teno == 1)
                msg = "10.9% rate of CKD within 5 years.";
            if (points == 7 && teno == 1)
                msg = "13.1% rate of CKD within 5 years.";
            if (points == 8 && teno == 1)
                msg = "19.4% rate of CKD within 5 years.";
            if (points >= 9 && teno == 1)
                msg = "21.4% rate of CKD within 5 years.";

            if (mRB1.isChecked() || mRB2.isChecked() || mRB3.isChecked() || mRB4.isChecked())
                mTVresulttwo.setText(msg);

        }
    }

    /**
     * Any click, on a radio button or a check box, recomputes the whole score.
     */
    static class CheckBoxClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            ckdpscore();

        }
    }

}
