/*
 * Scores an asthma severity form from nine radio buttons in three sets of three, each set worth 0,
 * 1 or 2 points. calculationLogic creates one shared click listener and binds the buttons and two
 * result views from calculationFragment.view. registerEvent then attaches that listener to every
 * button. Each click runs asthamaScore, which rebuilds the total from the current checked states,
 * so no running score is kept between clicks.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class pediatricasthmaseverityscorepassforasthmaexacerbationseverity {

    private static final String TAG = pediatricasthmaseverityscorepassforasthmaexacerbationseverity.class.getSimpleName();

    private static Context mCtx;

    private static RadioButton mRB0, mRB1, mRB2, mRB03, mRB04, mRB05, mRB3, mRB4, mRB5;
    private static TextView mTVresultone, mTVresulttwo;

    /**
     * Created in calculationLogic before registerEvent uses it; registering any earlier would pass
     * null as the listener.
     */
    private static CheckBoxClickListener mCheckBoxClickListener;

    public static void calculationLogic() {

        mCtx = easyContext.getContext();

        mCheckBoxClickListener = new CheckBoxClickListener();

        mRB0 = (RadioButton) calculationFragment.view.findViewById(R.id.act_PACP_RB0);
        mRB1 = (RadioButton) calculationFragment.view.findViewById(R.id.act_PACP_RB1);
        mRB2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_PACP_RB2);

        mRB03 = (RadioButton) calculationFragment.view.findViewById(R.id.act_PACP_RB03);
        mRB04 = (RadioButton) calculationFragment.view.findViewById(R.id.act_PACP_RB04);
        mRB05 = (RadioButton) calculationFragment.view.findViewById(R.id.act_PACP_RB05);

        mRB3 = (RadioButton) calculationFragment.view.findViewById(R.id.act_PACP_RB3);
        mRB4 = (RadioButton) calculationFragment.view.findViewById(R.id.act_PACP_RB4);
        mRB5 = (RadioButton) calculationFragment.view.findViewById(R.id.act_PACP_RB5);

        mTVresultone = (TextView) calculationFragment.view.findViewById(R.id.act_PACP_TVresultone);
        mTVresulttwo = (TextView) calculationFragment.view.findViewById(R.id.act_PACP_TVresulttwo);

        registerEvent();
    }

    private static void registerEvent() {

        mRB0.setOnClickListener(mCheckBoxClickListener);
        mRB1.setOnClickListener(mCheckBoxClickListener);
        mRB2.setOnClickListener(mCheckBoxClickListener);

        mRB03.setOnClickListener(mCheckBoxClickListener);
        mRB04.setOnClickListener(mCheckBoxClickListener);
        mRB05.setOnClickListener(mCheckBoxClickListener);

        mRB3.setOnClickListener(mCheckBoxClickListener);
        mRB4.setOnClickListener(mCheckBoxClickListener);
        mRB5.setOnClickListener(mCheckBoxClickListener);

    }

    /**
     * Ignores which view was clicked; every click recomputes from all nine buttons.
     */
    static class CheckBoxClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            asthamaScore();
        }

    }

    /**
     * A set with nothing checked adds 0, so an unanswered item counts the same as its 0-point
     * choice. With one button checked per set, the total runs from 0 to 6.
     */
    public static void asthamaScore() {

        int points = 0;

        if (mRB0.isChecked()) {
            points = points + 0;
        }

        if (mRB1.isChecked()) {
            points = points + 1;
        }

        if (mRB2.isChecked()) {
            points = points + 2;
        }

        if (mRB03.isChecked()) {
            points = points + 0;
        }

        if (mRB04.isChecked()) {
            points = points + 1;
        }

        if (mRB05.isChecked()) {
            points = points + 2;
        }

        if (mRB3.isChecked()) {
            points = points + 0;
        }

        if (mRB4.isChecked()) {
            points = points + 1;
        }

        if (mRB5.isChecked()) {
            points = points + 2;
        }

        mTVresultone.setText("" + points + "\n" + "points");

        String msg;
        // Threshold at 2. Checking the 1-point buttons mRB1 and mRB4 plus the 0-point mRB3 gives 2
        // and the severe message, while a single 1-point choice gives 1 and the outpatient
        // message.
        if (points >= 2) {

            msg = "PASS suggests severe asthma, consider admission to PICU.";
        } else {
            msg = "PASS suggests asthma may be treatable as outpatient.";
        }

        mTVresulttwo.setText("" + msg);

    }

}
