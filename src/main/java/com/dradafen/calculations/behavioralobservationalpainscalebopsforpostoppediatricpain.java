/*
 * Scores a three-item pain observation scale from nine radio buttons, three per item, worth 0, 1
 * and 2 points in order. calculationLogic binds the buttons and two result texts into static
 * fields, gives each button its own click listener and scores once, so a result shows before any
 * tap. Every click reruns calculatePoints, which adds up all checked buttons and writes the total
 * and a recommendation. The listeners and calculatePoints read the static fields, so
 * calculationLogic has to run first.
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

public class behavioralobservationalpainscalebopsforpostoppediatricpain {

    private final static String TAG = behavioralobservationalpainscalebopsforpostoppediatricpain.class.getSimpleName();
    private static Context mCtx;
    /**
     * Buttons 1–3, 4–6 and 7–9 form the first, second and third items; within each group, the
     * button's position sets its weight.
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
    private static TextView mTVresult;
    /**
     * Holds the recommendation text, while mTVresult holds the numeric total.
     */
    private static TextView mTVresultRec;


    /**
     * Every view is looked up before the listeners are registered, since registerEvent and
     * calculatePoints dereference these fields.
     */
    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mRB1 = (RadioButton) calculationFragment.view.findViewById(R.id.act_BOPS_RB1);
        mRB2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_BOPS_RB2);
        mRB3 = (RadioButton) calculationFragment.view.findViewById(R.id.act_BOPS_RB3);
        mRB4 = (RadioButton) calculationFragment.view.findViewById(R.id.act_BOPS_RB4);
        mRB5 = (RadioButton) calculationFragment.view.findViewById(R.id.act_BOPS_RB5);
        mRB6 = (RadioButton) calculationFragment.view.findViewById(R.id.act_BOPS_RB6);
        mRB7 = (RadioButton) calculationFragment.view.findViewById(R.id.act_BOPS_RB7);
        mRB8 = (RadioButton) calculationFragment.view.findViewById(R.id.act_BOPS_RB8);
        mRB9 = (RadioButton) calculationFragment.view.findViewById(R.id.act_BOPS_RB9);
        mTVresult = (TextView) calculationFragment.view.findViewById(R.id.act_BOPS_TVresult);
        mTVresultRec = (TextView) calculationFragment.view.findViewById(R.id.act_BOPS_TVresultRec);
        registerEvent();
        calculatePoints();
    }

    private static void registerEvent() {
        try {
            // Each listener catches any exception from scoring and prints its stack trace, so a
            // failed recalculation leaves the previous result on screen instead of ending the
            // click.
            mRB1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            mRB2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            mRB3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            mRB4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            mRB5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            mRB6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            mRB7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            mRB8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            mRB9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            // The outer catch covers registration itself, for example a null button when an id is
            // absent from the inflated layout. Any buttons after the failing one are then left
            // without a listener.
            Log.e(TAG, "Error In registerEvent()--" + e.getMessage());
        }
    }

    /**
     * Checks all nine buttons independently, so the score depends only on which ones are checked,
     * not on click order. With nothing checked the total is 0, which reads as minimal pain.
     */
    private static void calculatePoints() {

        int points = 0;
        int questionsAttempted = 0;
        //Q1
        if (mRB1.isChecked()) {
            // Adding 0 keeps the first choice of each item explicit in the score table while
            // changing nothing.
            points = points + 0;
            questionsAttempted++;
        }
        if (mRB2.isChecked()) {
            points = points + 1;
            questionsAttempted++;
        }
        if (mRB3.isChecked()) {
            points = points + 2;
            questionsAttempted++;
        }

        //Q2
        if (mRB4.isChecked()) {
            points = points + 0;
            questionsAttempted++;
        }
        if (mRB5.isChecked()) {
            points = points + 1;
            questionsAttempted++;
        }
        if (mRB6.isChecked()) {
            points = points + 2;
            questionsAttempted++;
        }

        //Q3
        if (mRB7.isChecked()) {
            points = points + 0;
            questionsAttempted++;
        }
        if (mRB8.isChecked()) {
            points = points + 1;
            questionsAttempted++;
        }
        if (mRB9.isChecked()) {
            points = points + 2;
            questionsAttempted++;
        }


        // The total is split at 2. For example, checking buttons 2, 6 and 7 gives 1 + 2 + 0 = 3,
        // which reaches the significant-pain message, while buttons 2, 4 and 7 give 1 and stay
        // minimal.
        if (points <= 2) {
            mTVresultRec.setText("Minimal or no pain.\n\n Consider reassessing after 30 minutes.");
        } else if (points >= 3) {
            mTVresultRec.setText("Significant pain present.\n\nConsider analgesia and reassess afterward.");
        }

        // The newline puts the word points on its own line under the number in the result view.
        mTVresult.setText(points + "\n points");
    }

}
