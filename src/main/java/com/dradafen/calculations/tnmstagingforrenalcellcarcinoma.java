/*
 * Computes a renal cell carcinoma stage and a five-year survival text from radio-button choices on
 * the screen held by calculationFragment.view. calculationLogic binds the seventeen buttons and
 * two result views to static fields. It then gives each button a TNMcellscore listener and runs
 * calculatePoints once, so the result matches the initial choices. Every later checked-state
 * change reruns calculatePoints, which reads all buttons afresh, turns them into T, N and M codes,
 * applies ordered stage rules and writes the stage and TNM label to the two text views. All state
 * lives in static fields, so calculationLogic must run before any other method, and again whenever
 * the fragment's view is replaced.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

/**
 * TNM Staging For Renal Cell Carcinoma.
 */

public class tnmstagingforrenalcellcarcinoma {
    /**
     * Tag for the error log written when listener registration fails.
     */
    private final static String TAG = tnmstagingforrenalcellcarcinoma.class.getSimpleName();

    private static Context context;
    private static Context mCtx;

    /**
     * Buttons 1 to 10 set T to their own number, 11 to 14 set N to 1 to 4, and 15 to 17 set M to 1
     * to 3; calculatePoints relies on this numbering when mapping a checked button to a code.
     */
    private static RadioButton mCB_1;
    private static RadioButton mCB_2;
    private static RadioButton mCB_3;
    private static RadioButton mCB_4;
    private static RadioButton mCB_5;
    private static RadioButton mCB_6;
    private static RadioButton mCB_7;
    private static RadioButton mCB_8;
    private static RadioButton mCB_9;
    private static RadioButton mCB_10;
    private static RadioButton mCB_11;
    private static RadioButton mCB_12;
    private static RadioButton mCB_13;
    private static RadioButton mCB_14;
    private static RadioButton mCB_15;
    private static RadioButton mCB_16;
    private static RadioButton mCB_17;

    /**
     * mTv_score receives the "Stage ..." line, and mTv_score2 receives the cancer name, TNM label
     * and survival text.
     */
    private static TextView mTv_score;
    private static TextView mTv_score2;

    public static void calculationLogic() {

        mCtx = easyContext.getContext();

        // Each lookup casts straight to RadioButton, so the ids must name radio buttons in the
        // current view; a missing id leaves the field null, and the failure surfaces later in
        // registrEvent or calculatePoints, where it is caught.
        mCB_1 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_CELL__CB_1);
        mCB_2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_CELL__CB_2);
        mCB_3 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_CELL__CB_3);
        mCB_4 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_CELL__CB_4);
        mCB_5 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_CELL__CB_5);
        mCB_6 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_CELL__CB_6);
        mCB_7 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_CELL__CB_7);
        mCB_8 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_CELL__CB_8);
        mCB_9 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_CELL__CB_9);
        mCB_10 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_CELL__CB_10);
        mCB_11 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_CELL__CB_11);
        mCB_12 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_CELL__CB_12);
        mCB_13 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_CELL__CB_13);
        mCB_14 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_CELL__CB_14);
        mCB_15 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_CELL__CB_15);
        mCB_16 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_CELL__CB_16);
        mCB_17 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TNM_CELL__CB_17);

        mTv_score = (TextView) calculationFragment.view.findViewById(R.id.act_TNM_CELL_Tv_score);
        mTv_score2 = (TextView) calculationFragment.view.findViewById(R.id.act_TNM_CELL_Tv_score2);

        //Register events
        registrEvent();
        //work out the points/score and survival rate
        calculatePoints();
    }

    /**
     * Any check or uncheck of any button recomputes the whole result rather than just the changed
     * axis; exceptions are printed instead of propagating into the view's event dispatch.
     */
    static private class TNMcellscore implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            try {
                calculatePoints();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Gives each button its own TNMcellscore; if one button is null the exception stops
     * registration at that button, so the buttons after it get no listener, and the message is
     * logged under TAG.
     */
    private static void registrEvent() {
        try {
            mCB_1.setOnCheckedChangeListener(new TNMcellscore());
            mCB_2.setOnCheckedChangeListener(new TNMcellscore());
            mCB_3.setOnCheckedChangeListener(new TNMcellscore());
            mCB_4.setOnCheckedChangeListener(new TNMcellscore());
            mCB_5.setOnCheckedChangeListener(new TNMcellscore());
            mCB_6.setOnCheckedChangeListener(new TNMcellscore());
            mCB_7.setOnCheckedChangeListener(new TNMcellscore());
            mCB_8.setOnCheckedChangeListener(new TNMcellscore());
            mCB_9.setOnCheckedChangeListener(new TNMcellscore());
            mCB_10.setOnCheckedChangeListener(new TNMcellscore());
            mCB_11.setOnCheckedChangeListener(new TNMcellscore());
            mCB_12.setOnCheckedChangeListener(new TNMcellscore());
            mCB_13.setOnCheckedChangeListener(new TNMcellscore());
            mCB_14.setOnCheckedChangeListener(new TNMcellscore());
            mCB_15.setOnCheckedChangeListener(new TNMcellscore());
            mCB_16.setOnCheckedChangeListener(new TNMcellscore());
            mCB_17.setOnCheckedChangeListener(new TNMcellscore());
        } catch (Exception e) {
            Log.e(TAG, "Error In ()--" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * T, N and M start at 0, meaning no choice on that axis; the result views are only updated
     * once all three are nonzero.
     */
    public static void calculatePoints() {
        int T = 0;
        int N = 0;
        int M = 0;

        try {
            String stage = "";
            String msg = "";
            String surv = "";

            // These are separate ifs rather than else-if, so if several buttons on one axis report
            // checked, the highest-numbered one wins because its assignment runs last.
            if (mCB_1.isChecked())
                T = 1;
            if (mCB_2.isChecked())
                T = 2;
            if (mCB_3.isChecked())
                T = 3;
            if (mCB_4.isChecked())
                T = 4;
            if (mCB_5.isChecked())
                T = 5;
            if (mCB_6.isChecked())
                T = 6;
            if (mCB_7.isChecked())
                T = 7;
            if (mCB_8.isChecked())
                T = 8;
            if (mCB_9.isChecked())
                T = 9;
            if (mCB_10.isChecked())
                T = 10;
            if (mCB_11.isChecked())
                N = 1;
            if (mCB_12.isChecked())
                N = 2;
            if (mCB_13.isChecked())
                N = 3;
            if (mCB_14.isChecked())
                N = 4;
            if (mCB_15.isChecked())
                M = 1;
            if (mCB_16.isChecked())
                M = 2;
            if (mCB_17.isChecked())
                M = 3;
            //M <----------------------------------------------- M
            if (T > 0 && N > 0 && M == 3) {
                stage = "IV";
            }
            if (T == 10 && N == 4 && M == 3) {
                stage = "IV";
            }
            //N <----------------------------------------------- N
            if (T == 10 && N == 4 && M <= 2) {
                stage = "III";
            }
            if (T >= 7 && T <= 10 && N >= 2 && N < 4 && M <= 2) {
                stage = "III";
            }
            //MORE N and M
            if (T >= 7 && T < 10 && N >= 2 && N <= 4 && M <= 2) {
                stage = "III";
            }
            // For T from 3 to 6, only N of 3 or more gives III; N of 1 or 2 is handled by the
            // rules that follow.
            if (T >= 3 && T <= 6 && N >= 3 && M <= 2) {
                stage = "III";
            }
            if (T == 10 && N == 1 && M <= 2) {
                stage = "III";
            }
            // T3a to T3c with NX; T4 with NX keeps "III" from the rule above.
            if (T >= 7 && T < 10 && N == 1 && M <= 2) {
                stage = "II";
            }
            // T from 3 to 6 with NX is stage I. With N0, the split below sends T 5 and 6 to II and
            // T 3 and 4 to I. Example: T = 5, N = 2, M = 2 matches none of the III rules and ends
            // as II, labelled T2aN0M0 with survival 85.4%. With T from 3 to 10 and nonzero N and
            // M, every combination gets some stage.
            if (T >= 3 && T <= 6 && N == 1 && M <= 2) {
                stage = "I";
            }
            if (T == 5 && N == 2 && M <= 2) {
                stage = "II";
            }
            if (T == 6 && N == 2 && M <= 2) {
                stage = "II";
            }
            if (T == 3 && N == 2 && M <= 2) {
                stage = "I";
            }
            if (T == 4 && N == 2 && M <= 2) {
                stage = "I";
            }
            //T <----------------------------------------------------------------- T setting messages for T
            if (T == 1) {
                msg += "TX";
                stage = "N/A";
                surv = "N/A";
            }
            if (T == 2) {
                msg += "T0";
                stage = "N/A";
                surv = "N/A";
            }
            if (T == 3) {
                msg += "T1a";
                surv = "94.9%";
            }
            if (T == 4) {
                msg += "T1b";
                surv = "92.6%";
            }
            if (T == 5) {
                msg += "T2a";
                surv = "85.4%";
            }
            if (T == 6) {
                msg += "T2b";
                surv = "70%";
            }
            if (T == 7) {
                msg += "T3a";
                surv = "64.7%";
            }
            if (T == 8) {
                msg += "T3b";
                surv = "54.7%";
            }
            if (T == 9) {
                msg += "T3c";
                surv = "17.9%";
            }
            if (T == 10) {
                msg += "T4";
                surv = "27.1%";
            }
            //setting the messages for N
            if (N == 1) {
                msg += "NX";
            }
            if (N == 2) {
                msg += "N0";
            }
            if (N == 3) {
                msg += "N1";
            }
            if (N == 4) {
                msg += "N2";
            }
            //setting the messages for M
            if (M == 1) {
                msg += "MX";
            }
            if (M == 2) {
                msg += "M0";
            }
            if (M == 3) {
                msg += "M1";
            }
            // If any axis is unchosen, nothing is written and the views keep their previous text,
            // which may be a result from earlier choices.
            if(T != 0 && N != 0 && M != 0) {
                mTv_score.setText("Stage " + stage);
                mTv_score2.setText("Renal Cell Cancer\n" + msg + "\n 5-year Survival: " + surv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
