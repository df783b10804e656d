/*
 * Computes a four-part point score from twelve radio buttons and shows the total and a matching
 * probability message in two text views. calculationLogic looks up every widget in
 * calculationFragment.view and stores it in a static field. registerEvent then gives each button a
 * click handler, and calculatePoints reads the checked state and writes both results. Because the
 * fields are static and filled only by calculationLogic, it must run before any handler or
 * calculatePoints call, and calling it again rebinds everything to the current view.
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

public class tsscoreforheparininducedthrombocytopenia {

    /**
     * Twelve buttons in four groups of three (mRBone/mRBtwo/mRBthree, then the two, three and four
     * sets). Within each group the first button is worth 2 points, the second 1 and the third 0.
     */
    private static RadioButton mRBone,mRBtwo,mRBthree,mRBtwo1,mRBtwo2,mRBtwo3,mRBthree1,mRBthree2,mRBthree3,mRBfour1,mRBfour2,mRBfour3;
    private static TextView mTVresult,mTVresultRec;
    private static Context mCtx;

    /**
     * Entry point: binds the widgets, wires the click handlers, then computes once so the result
     * views reflect whatever buttons the layout starts with checked.
     */
    public static void calculationLogic() {

        mCtx = easyContext.getContext();

        mRBone = (RadioButton) calculationFragment.view.findViewById(R.id.act_TS_RBone);
        mRBtwo = (RadioButton) calculationFragment.view.findViewById(R.id.act_TS_RBtwo);
        mRBthree = (RadioButton) calculationFragment.view.findViewById(R.id.act_TS_RBthree);
        mRBtwo1 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TS_RBtwo1);
        mRBtwo2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TS_RBtwo2);
        mRBtwo3 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TS_RBtwo3);

        mRBthree1 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TS_RBthree1);
        mRBthree2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TS_RBthree2);
        mRBthree3 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TS_RBthree3);
        mRBfour1= (RadioButton) calculationFragment.view.findViewById(R.id.act_TS_RBfour1);
        mRBfour2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TS_RBfour2);
        mRBfour3 = (RadioButton) calculationFragment.view.findViewById(R.id.act_TS_RBfour3);
        mTVresult = (TextView)calculationFragment.view.findViewById(R.id.act_TS_TVresult);
        mTVresultRec = (TextView)calculationFragment.view.findViewById(R.id.act_TS_TVresultRec);

        registerEvent();
        calculatePoints();
    }

    /**
     * Each of the twelve handlers just reruns calculatePoints, so the score is always recomputed
     * from the full checked state rather than tracked click by click. An exception inside a
     * handler is printed and that click is otherwise ignored. One raised while wiring, such as
     * from a null button, is logged under TAG and leaves the remaining buttons unwired.
     */
    private static void registerEvent() {

        try {

            mRBone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            mRBtwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mRBthree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mRBtwo1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mRBtwo2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mRBtwo3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mRBthree1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mRBthree2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mRBthree3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mRBfour1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mRBfour2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mRBfour3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            Log.e(TAG, "Error In registerEvent()--" + e.getMessage());
        }
    }

    /**
     * Reads each group into one variable. A group with nothing checked stays 0, and if more than
     * one button in a group were checked the later if wins, so the lower value is used. The total
     * u therefore ranges from 0 to 8.
     */
    private static void calculatePoints() {


        int one = 0;
        int two = 0;
        int three = 0;
        int four = 0;
        String msg = "";
        if (mRBone.isChecked()) {
            one = 2;
        }

        if (mRBtwo.isChecked()) {
           one = 1;
        }

        if (mRBthree.isChecked()) {
            one = 0;
        }

        if (mRBtwo1.isChecked()) {
            two = 2;
        }

        if (mRBtwo2.isChecked()) {
            two = 1;
        }

        if (mRBtwo3.isChecked()) {
            two = 0;
        }

        if (mRBthree1.isChecked()) {
            three = 2;
        }

        if (mRBthree2.isChecked()) {
            three = 1;
        }

        if (mRBthree3.isChecked()) {
            three = 0;
        }

        if (mRBfour1.isChecked()) {
            four = 2;
        }

        if (mRBfour2.isChecked()) {
            four = 1;
        }

        if (mRBfour3.isChecked()) {
            four = 0;
        }

        // Example: the first and third groups on their 2-point buttons and the second and fourth
        // on their 1-point buttons give 2 + 1 + 2 + 1 = 6.
        int u = one + two + three + four;

       // The three thresholds cover every integer with no overlap: below 4, exactly 4 or 5, and
       // above 5. So msg is never left empty, and the example total of 6 picks the high message.
       if(u < 4)
           msg="Low Probability of HIT (<5%)";

        if(u == 4 ||  u == 5)
            msg="Intermediate Probability of HIT (~14%)";

        if(u > 5)
            msg="High Probability of HIT (~64%)";

        // The number and the word points are split across two lines of the same view, and the
        // message goes to the second view.
        mTVresult.setText(" " + u + " \n points");
        mTVresultRec.setText("" + msg);
    }

    private static final String TAG = tsscoreforheparininducedthrombocytopenia.class.getSimpleName();
}
