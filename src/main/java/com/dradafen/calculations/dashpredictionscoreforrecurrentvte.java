/*
 * Scores four yes/no findings from checkboxes into a single points total and shows that total with
 * a matching annual recurrence percentage. calculationLogic must run first, after the calculation
 * view exists, to bind the static view fields and attach one shared click listener. Every checkbox
 * click then recomputes the whole score from the current checked states, so nothing accumulates
 * between clicks. Until the first click, the result views keep whatever text the layout gave them.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class dashpredictionscoreforrecurrentvte {

    private static final String TAG = dashpredictionscoreforrecurrentvte.class.getSimpleName();
    private static Context mCtx;
    //Define UI variables
    private static CheckBoxClickListener mCheckBoxClickListener;
    /**
     * Static fields hold the views between calls, so they point at whichever view calculationLogic
     * bound most recently.
     */
    private static CheckBox mCBdimer, mCBage, mCBmale, mCBhormone;
    private static TextView mTVscore, mTVscoreResult;


    /**
     * Method that runs the calculation logic.
     */
    public static void calculationLogic() {

        //Instantiate variables and class objects
        mCtx = easyContext.getContext();
        mCheckBoxClickListener = new CheckBoxClickListener();
        //Assign UI variables
        mCBdimer = (CheckBox) calculationFragment.view.findViewById(R.id.act_DASH_CBdimer);
        mCBage = (CheckBox) calculationFragment.view.findViewById(R.id.act_DASH_CBage);
        mCBmale = (CheckBox) calculationFragment.view.findViewById(R.id.act_DASH_CBmale);
        mCBhormone = (CheckBox) calculationFragment.view.findViewById(R.id.act_DASH_CBhormone);
        mTVscore = (TextView) calculationFragment.view.findViewById(R.id.act_DASH_TVscore);
        mTVscoreResult = (TextView) calculationFragment.view.findViewById(R.id.act_DASH_TVscoreResult);

        //Register all UI variables for listener
        mCBdimer.setOnClickListener(mCheckBoxClickListener);
        mCBage.setOnClickListener(mCheckBoxClickListener);
        mCBmale.setOnClickListener(mCheckBoxClickListener);
        mCBhormone.setOnClickListener(mCheckBoxClickListener);
    }


    /**
     * Weights are 2, 1, 1 and -2, so the total runs from -2 (only the last box) to 4 (the first
     * three boxes), and each of those seven values has its own branch below.
     */
    private static void caluclateAbcMassiveTransfussion() {
        int dimer = 0;
        int age = 0;
        int male = 0;
        int hormone = 0;

        if (mCBdimer.isChecked()) {
            dimer = 2;
        }
        if (mCBage.isChecked()) {
            age = 1;
        }
        if (mCBmale.isChecked()) {
            male = 1;
        }
        if (mCBhormone.isChecked()) {
            hormone = -2;
        }

        // Example: the first and third boxes checked give 2 + 0 + 1 + 0 = 3 points, which selects
        // the 10.8% line; all four checked give 2 + 1 + 1 - 2 = 2.
        int totalAabrevations = dimer + age + male + hormone;
        mTVscore.setText(totalAabrevations + "\n points");

        //show the appropriate result
        if (totalAabrevations == -2) {

            mTVscoreResult.setText("1.8% annual risk of VTE recurrence.\nNOTE: A very small group ("+"2.3%" +" of studied sample) had DASH Score of -2 in the derivation study.");


        } else if (totalAabrevations == -1) {

            mTVscoreResult.setText("1.0% annual risk of VTE recurrence.");


        } else if (totalAabrevations == 0) {

            mTVscoreResult.setText("2.4% annual risk of VTE recurrence.");


        } else if (totalAabrevations == 1) {

            mTVscoreResult.setText("3.9% annual risk of VTE recurrence.");

        } else if (totalAabrevations == 2) {

            mTVscoreResult.setText("6.3% annual risk of VTE recurrence.");


        } else if (totalAabrevations == 3) {

            mTVscoreResult.setText("10.8% annual risk of VTE recurrence.");


        } else if (totalAabrevations == 4) {

            mTVscoreResult.setText("19.9% annual risk of VTE recurrence.");


        }

    }

    //Defining the checkbox routing class
    static class CheckBoxClickListener implements View.OnClickListener {

        //instantiate
        public CheckBoxClickListener() {
        }

        @Override
        public void onClick(View arg0) {
            // Recomputes from all four boxes, so the clicked view passed in is not needed.
            caluclateAbcMassiveTransfussion();
        }
    }
}
