/*
 * Scores a behavioral pain scale from three groups of four radio buttons and shows the total with
 * a pain category. calculationLogic looks up every view into static fields, attaches a click
 * listener to each button, and computes once. Each click reruns calculatePoints, which adds the
 * values of all checked buttons and writes both result views. The other methods read the static
 * fields, so calculationLogic has to run first on the current layout.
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

/**
 * All state is static, so one set of views is bound at a time, and each call to calculationLogic
 * rebinds the fields to the view that calculationFragment currently holds.
 */
public class behavioralpainscalebpsforpainassessmentinintubatedpatients {
    private static Context mCtx;
    /**
     * First group: buttons 1 to 4 add 1, 2, 3 and 4 points when checked.
     */
    private static RadioButton mRB1;
    private static RadioButton mRB2;
    private static RadioButton mRB3;
    private static RadioButton mRB4;

    /**
     * Second group: buttons 11 to 14 also add 1 to 4 points.
     */
    private static RadioButton mRB11;
    private static RadioButton mRB12;
    private static RadioButton mRB13;
    private static RadioButton mRB14;

    /**
     * Third group: buttons 21 to 24 also add 1 to 4 points.
     */
    private static RadioButton mRB21;
    private static RadioButton mRB22;
    private static RadioButton mRB23;
    private static RadioButton mRB24;

    /**
     * mTVresult shows the numeric total and mTVresultRec shows the category text with any advice.
     */
    private static TextView mTVresult;
    private static TextView mTVresultRec;

    private static final String TAG = behavioralpainscalebpsforpainassessmentinintubatedpatients.class.getSimpleName();

    /**
     * Entry point. It finds all twelve buttons and both result views by id, then registers
     * listeners and computes. A missing id leaves a field null, and later calls on that field then
     * throw.
     */
    public static void calculationLogic() {
        mCtx = easyContext.getContext();

        mRB1 = (RadioButton) calculationFragment.view.findViewById(R.id.act_BPS_RB1);
        mRB2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_BPS_RB2);
        mRB3 = (RadioButton) calculationFragment.view.findViewById(R.id.act_BPS_RB3);
        mRB4 = (RadioButton) calculationFragment.view.findViewById(R.id.act_BPS_RB4);

        mRB11 = (RadioButton) calculationFragment.view.findViewById(R.id.act_BPS_RB11);
        mRB12 = (RadioButton) calculationFragment.view.findViewById(R.id.act_BPS_RB12);
        mRB13 = (RadioButton) calculationFragment.view.findViewById(R.id.act_BPS_RB13);
        mRB14 = (RadioButton) calculationFragment.view.findViewById(R.id.act_BPS_RB14);

        mRB21 = (RadioButton) calculationFragment.view.findViewById(R.id.act_BPS_RB21);
        mRB22 = (RadioButton) calculationFragment.view.findViewById(R.id.act_BPS_RB22);
        mRB23 = (RadioButton) calculationFragment.view.findViewById(R.id.act_BPS_RB23);
        mRB24 = (RadioButton) calculationFragment.view.findViewById(R.id.act_BPS_RB24);

        mTVresult = (TextView) calculationFragment.view.findViewById(R.id.act_BPS_TVresult);
        mTVresultRec = (TextView) calculationFragment.view.findViewById(R.id.act_BPS_TVresultRec);

        // Listeners go on first, and one calculation follows so the result matches any buttons
        // already checked when the view appears.
        registerEvent();
        calculatePoints();

    }

    /**
     * Each of the twelve listeners does the same thing: it recomputes the whole score from
     * scratch. The total therefore depends only on which buttons are checked, never on the order
     * of clicks.
     */
    private static void registerEvent() {
        try {
            // The inner try keeps an error during one recalculation from escaping the click
            // handler. The error's stack trace is printed.
            mRB1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mRB2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mRB3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mRB4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mRB11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mRB12.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mRB13.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mRB14.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            mRB21.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mRB22.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mRB23.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mRB24.setOnClickListener(new View.OnClickListener() {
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
     * Recomputes the score each time it is called. Example: buttons 2, 13 and 21 checked gives 2 +
     * 3 + 1 = 6, which falls in the 6 to 11 band.
     */
    private static void calculatePoints() {
        int totalPoints = 0;
        String result = "";
        // Both views are cleared first, and the final setText calls overwrite them on every run.
        mTVresult.setText("0\n point");
        mTVresultRec.setText("");

        // Each checked button adds its fixed value, whatever its group. With nothing checked, the
        // total stays 0.
        if (mRB1.isChecked()) {
            totalPoints = totalPoints + 1;
        }
        if (mRB2.isChecked()) {
            totalPoints = totalPoints + 2;
        }
        if (mRB3.isChecked()) {
            totalPoints = totalPoints + 3;
        }
        if (mRB4.isChecked()) {
            totalPoints = totalPoints + 4;
        }
        if (mRB11.isChecked()) {
            totalPoints = totalPoints + 1;
        }
        if (mRB12.isChecked()) {
            totalPoints = totalPoints + 2;
        }
        if (mRB13.isChecked()) {
            totalPoints = totalPoints + 3;
        }
        if (mRB14.isChecked()) {
            totalPoints = totalPoints + 4;
        }
        if (mRB21.isChecked()) {
            totalPoints = totalPoints + 1;
        }
        if (mRB22.isChecked()) {
            totalPoints = totalPoints + 2;
        }
        if (mRB23.isChecked()) {
            totalPoints = totalPoints + 3;
        }
        if (mRB24.isChecked()) {
            totalPoints = totalPoints + 4;
        }

        // The bands are checked one after another and do not overlap: up to 3 is no pain, 4 to 5
        // is mild, 6 to 11 is unacceptable, and exactly 12 is maximum. A total of 0, with nothing
        // checked, falls in the first band.
        if (totalPoints <= 3) {
            result = "No pain ";
        }
        if (totalPoints >= 4) {
            if (totalPoints <= 5) {
                result = "Mild pain ";
            }
        }
        if (totalPoints >= 6 && totalPoints <= 11) {
            result = "Unacceptable amount of pain \n Consider further sedation or other analgesia. ";
        }
        if (totalPoints == 12) {
            result = "Maximum pain \n Consider further sedation or other analgesia. ";
        }
        // The total goes on the first line and the word "points" on the second. The category
        // string follows in the second view.
        mTVresult.setText(totalPoints+ "\n points" );
        mTVresultRec.setText("" + result);

    }




}
