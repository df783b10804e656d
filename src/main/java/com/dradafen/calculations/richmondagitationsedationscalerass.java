/*
 * Shows a score from ten radio buttons and a recommendation sentence chosen by the score's range.
 * calculationLogic caches the buttons and two text views from calculationFragment.view in static
 * fields, gives each button a click listener and computes once so the display is filled before any
 * click. calculatePoints sums the weights of all checked buttons, 4 for mRb1 stepping down by one
 * to -5 for mRb10, then picks the sentence.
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

public class richmondagitationsedationscalerass {
    private static final String TAG=tsscoreforheparininducedthrombocytopenia.class.getSimpleName();
    private static Context mCtx;
    /**
     * Index order fixes the weight: mRb1 is 4 and each later button is one less, down to mRb10 at
     * -5.
     */
    private static RadioButton mRb1,mRb2,mRb3,mRb4,mRb5,mRb6,mRb7,mRb8,mRb9,mRb10;
    /**
     * mTVresult takes the numeric total, mTVresultRec the sentence.
     */
    private static TextView mTVresult,mTVresultRec;

    /**
     * Requires calculationFragment.view to hold the inflated layout; the static fields keep
     * whatever the latest call found.
     */
    public static void calculationLogic() {
        mCtx = easyContext.getContext();

        mRb1 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RAS_RB1);
        mRb2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RAS_RB2);
        mRb3 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RAS_RB3);
        mRb4 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RAS_RB4);
        mRb5 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RAS_RB5);
        mRb6 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RAS_RB6);
        mRb7 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RAS_RB7);
        mRb8 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RAS_RB8);
        mRb9 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RAS_RB9);
        mRb10 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RAS_RB10);

        mTVresult = (TextView) calculationFragment.view.findViewById(R.id.act_RAS_TVresult);
        mTVresultRec = (TextView) calculationFragment.view.findViewById(R.id.act_RAS_TVresultRec);


        registerEvent();

        // With nothing checked the total is 0, which falls in the -2 to 1 band, so the
        // properly-sedated text appears at start.
        calculatePoints();
    }

    /**
     * Ten identical anonymous listeners, each printing any exception from calculatePoints so it
     * does not propagate out of onClick. The outer catch covers only registration: a null button
     * throws there, is logged, and the buttons after it get no listener.
     */
    private static void registerEvent() {
        try {
            mRb1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mRb2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mRb3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mRb4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mRb5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mRb6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mRb7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mRb8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mRb9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mRb10.setOnClickListener(new View.OnClickListener() {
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
            Log.e(TAG,"Error In registerEvent()--"+e.getMessage());
        }

    }

    /**
     * Rebuilt from zero on every call, so the result depends only on which buttons are checked
     * now.
     */
    private static void calculatePoints(){
        int value = 0;

        // With exactly one button checked the total equals its weight, e.g. mRb7 alone gives -2;
        // several checked buttons add together.
        if (mRb1.isChecked()) {

            int value1 = 4;
            value += value1;
        }

        if (mRb2.isChecked()) {
            int value2 = 3;
            value += value2;

        }

        if (mRb3.isChecked()) {
            int value2 = 2;
            value += value2;

        }

        if (mRb4.isChecked()) {
            int value2 = 1;
            value += value2;

        }

        if (mRb5.isChecked()) {
            int value2 = 0;
            value += value2;

        }

        if (mRb6.isChecked()) {
            int value2 = -1;
            value += value2;

        }

        if (mRb7.isChecked()) {
            int value2 = -2;
            value += value2;

        }

        if (mRb8.isChecked()) {
            int value2 = -3;
            value += value2;

        }

        if (mRb9.isChecked()) {
            int value2 = -4;
            value += value2;

        }

        if (mRb10.isChecked()) {
            int value2 = -5;
            value += value2;

        }
        // dis stays empty when no branch matches: a total above 4 is reachable only with several
        // buttons checked, since the highest single weight is 4.
        String dis = "";
        // Covers -3, -4 and -5 for single selections, plus any lower sum.
        if(value<=-3)
        {
            dis = "Patients with a RASS of \u2264-3 should have their sedation decreased \nor modified in order to achieve a RASS of -2 to 0.";
        }
        // These are separate ifs, not else-if, but their ranges do not overlap, so at most one
        // assigns dis.
        if(value==2 || value==3 || value==4)
        {
            dis = "Patients with a RASS of 2 to 4 are not sedated enough and should be assessed for " +
                    "pain, anxiety, or delirium. \n" +
                    "The underlying etiology of the agitation should be investigated and " +
                    "appropriately treated to achieve a RASS of -2 to 0.";
        }

        // Together with the two checks above, every total from -5 to 4 gets a sentence.
        if(value==-2 || value==-1 || value==0 || value==1)
        {
            dis = "Patients with a RASS of -2 to 1 are properly sedated.";
        }

        // A leading space, the number, then points on a new line.
        mTVresult.setText(" "+value+" \n points");
        // The reference note is appended even when dis is empty.
        mTVresultRec.setText(dis +" \n\nSee reference for definitions");


    }
}
