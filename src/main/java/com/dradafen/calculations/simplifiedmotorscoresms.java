/*
 * Shows a fixed result message for whichever of three radio choices is checked, scoring 2, 1 or 0
 * points. calculationLogic binds the views from calculationFragment.view and then registers a
 * click listener on each choice. Every click runs calculatePoints, which reads the checked states
 * and writes one message to the result view. Nothing is shown until a choice is clicked.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

/**
 * Simplified Motor Score (SMS) calculator.
 */

public class simplifiedmotorscoresms {
    /* Context Object */
    private static Context mCtx;
    /* RadioGroup and RadioButton Objects */
    private static RadioGroup mRGRSex;
    /**
     * The three choices map to 2, 1 and 0 points in calculatePoints, in that order.
     */
    private static RadioButton mRBtnMale;
    private static RadioButton mRBtnFemale;
    private static RadioButton mWithdraw;

    /* TextView Objects */
    private static TextView mTvIBWResult;

    /**
     * Must run after calculationFragment.view is inflated; the group view is fetched here, but
     * scoring reads the buttons directly.
     */
    public static void calculationLogic() {

        /* Get the application context */
        mCtx = easyContext.getContext();

        /* Getting Reference to RadioGroup, RadioButton and TextView defined into layout xml */
        mRGRSex = (RadioGroup) calculationFragment.view.findViewById(R.id.act_ibw_rgr_Sex);
        mRBtnMale = (RadioButton) calculationFragment.view.findViewById(R.id.act_ibw_radio_Male);
        mRBtnFemale = (RadioButton) calculationFragment.view.findViewById(R.id.act_ibw_radio_Female);
        mWithdraw = (RadioButton) calculationFragment.view.findViewById(R.id.withdraw);
        mTvIBWResult = (TextView) calculationFragment.view.findViewById(R.id.act_ibw_tv_IBWResult);

        registerEvent();
    }

    /**
     * All three listeners do the same thing; recomputing from checked states rather than from the
     * clicked view keeps the text consistent with whatever is checked.
     */
    private static void registerEvent() {

        try {
            mRBtnMale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mRBtnFemale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mWithdraw.setOnClickListener(new View.OnClickListener() {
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
            e.printStackTrace();
        }

    }

    /**
     * Checks run in order and each match overwrites the text, so if several were checked the
     * 0-point message would show; with none checked the previous text stays.
     */
    private static void calculatePoints() {

        try {
            /* 2 points option */
            if (mRBtnMale.isChecked()) {
                mTvIBWResult.setText("2 Points. A SMS score of 2 correlates with a low risk of need for intubation, neurological intervention, or mortality");
            }
            /* 1 point option */
            if (mRBtnFemale.isChecked()) {
                mTvIBWResult.setText("1 Point. Significantly increased risk of having a significant traumatic brain injury");
            }
            if (mWithdraw.isChecked()) {
                mTvIBWResult.setText("0 Points. Significantly increased risk of having a significant traumatic brain injury");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
