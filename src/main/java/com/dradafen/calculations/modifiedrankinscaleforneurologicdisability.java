/*
 * Scores a modified Rankin scale from seven radio buttons in the layout held by
 * calculationFragment.view. calculationLogic binds the buttons and result view into static fields
 * and then registerEvent gives each button its own listener that calls calculatePoints.
 * calculatePoints rereads all seven buttons on every click and writes the total into the result
 * text view.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class modifiedrankinscaleforneurologicdisability {

    private static Context mCtx;
    /**
     * mRB1 to mRB7 are worth 0 to 6 in calculatePoints, one less than the number in the name.
     */
    private static RadioButton mRB1, mRB2, mRB3, mRB4, mRB5, mRB6, mRB7;
    private static TextView mTVresult;


    /**
     * Must run after calculationFragment.view holds this layout; each call replaces the static
     * fields with the views found there.
     */
    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mRB1 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MRS_RB1);
        mRB2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MRS_RB2);
        mRB3 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MRS_RB3);
        mRB4 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MRS_RB4);
        mRB5 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MRS_RB5);
        mRB6 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MRS_RB6);
        mRB7 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MRS_RB7);

        mTVresult = (TextView) calculationFragment.view.findViewById(R.id.act_MRS_TVresult);

        registerEvent();
    }

    private static void registerEvent() {
        // A failure here, such as a null button from findViewById, is printed and swallowed, so
        // the buttons after the failing one get no listener and calculationLogic returns normally.
        try {
            // All seven listeners do the same thing; the inner try keeps a failed calculation from
            // propagating out of the click handler.
            mRB1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mRB2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mRB3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mRB4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mRB5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mRB6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mRB7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts from zero on every call, so the result depends only on which buttons are checked now.
     * Each checked button adds independently; with only mRB4 checked the total is 3, and with none
     * checked it is 0.
     */
    private static void calculatePoints() {
        int points = 0;
        try {
            if (mRB1.isChecked())
                points += 0;
            if (mRB2.isChecked())
                points += 1;
            if (mRB3.isChecked())
                points += 2;
            if (mRB4.isChecked())
                points += 3;
            if (mRB5.isChecked())
                points += 4;
            if (mRB6.isChecked())
                points += 5;
            if (mRB7.isChecked())
                points += 6;

            // Example output for mRB6 checked is "5", newline, "points", newline, then the scale
            // name.
            mTVresult.setText(points + "\npoints\nModified Rankin Scale");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
