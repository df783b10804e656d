/*
 * Scores a pain checklist from radio buttons and shows the total with a verdict once every
 * question is answered. calculationLogic must run first: it looks up every view in
 * calculationFragment.view, stores them in static fields and attaches one shared click listener to
 * all seventeen buttons. Each click calls CRITscore, which rebuilds the score from the current
 * checked states rather than updating a running total. mRB1 and mRB2 choose which of two
 * sub-questions is shown (mRB3–mRB5 or mRB03–mRB05), and the other sub-question's answers are
 * cleared.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class criticalcarepainobservationtoolcpot {

    private static final String TAG = criticalcarepainobservationtoolcpot.class.getSimpleName();
    private static Context mCtx;

    /**
     * One listener instance is shared by every button, so any click leads to the same full
     * recalculation.
     */
    private static CheckBoxClickListener mCheckBoxClickListener;

    /**
     * mRB1 and mRB2 pick the sub-question; mRB3–mRB5 and mRB03–mRB05 score 0, 1 and 2; mRB6–mRB8,
     * mRB9–mRB11 and mRB12–mRB14 form three more 0/1/2 items.
     */
    private static RadioButton mRB1, mRB2, mRB03, mRB04, mRB05, mRB3, mRB4, mRB5, mRB6, mRB7, mRB8, mRB9, mRB10, mRB11, mRB12, mRB13, mRB14;
    /**
     * Containers for the two alternative sub-questions; CRITscore shows one and hides the other.
     */
    private static LinearLayout mLlvocalization, mLlventilator;
    private static TextView mTVresultone, mTVresulttwo;

    public criticalcarepainobservationtoolcpot() {
    }

    /**
     * In this method, we initialize all view components
     */
    public static void calculationLogic() {
        mCtx = easyContext.getContext();

        // Created before registerEvent runs, which hands this instance to every button; reversing
        // the order would attach a null listener.
        mCheckBoxClickListener = new CheckBoxClickListener();

        // All lookups use calculationFragment.view, so that view must already hold these ids; a
        // missing id leaves a null field that fails in registerEvent.
        mRB1 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CCP_RB1);
        mRB2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CCP_RB2);
        mLlvocalization = (LinearLayout) calculationFragment.view.findViewById(R.id.act_CPP_Llvocalization);
        mRB03 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CCP_RB03);
        mRB04 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CCP_RB04);
        mRB05 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CCP_RB05);
        mLlventilator = (LinearLayout) calculationFragment.view.findViewById(R.id.act_CPP_Llventilator);
        mRB3 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CCP_RB3);
        mRB4 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CCP_RB4);
        mRB5 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CCP_RB5);
        mRB6 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CCP_RB6);
        mRB7 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CCP_RB7);
        mRB8 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CCP_RB8);
        mRB9 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CCP_RB9);
        mRB10 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CCP_RB10);
        mRB11 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CCP_RB11);
        mRB12 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CCP_RB12);
        mRB13 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CCP_RB13);
        mRB14 = (RadioButton) calculationFragment.view.findViewById(R.id.act_CCP_RB14);
        mTVresultone = (TextView) calculationFragment.view.findViewById(R.id.act_CCP_TVresultone);
        mTVresulttwo = (TextView) calculationFragment.view.findViewById(R.id.act_CCP_TVresulttwo);

        // Runs after the lookups because it calls methods on the fields just filled; CRITscore is
        // not called here, so nothing is scored until the first click.
        registerEvent();
    }

    /**
     * Here, we define radioButton's onclickListener for the calculate result
     */
    private static void registerEvent() {
    	
    	// Only the radio buttons get the listener; the layouts and text views are changed solely
    	// by CRITscore.
    	mRB1.setOnClickListener(mCheckBoxClickListener);
        mRB2.setOnClickListener(mCheckBoxClickListener);
        mRB03.setOnClickListener(mCheckBoxClickListener);
        mRB04.setOnClickListener(mCheckBoxClickListener);
        mRB05.setOnClickListener(mCheckBoxClickListener);
        mRB3.setOnClickListener(mCheckBoxClickListener);
        mRB4.setOnClickListener(mCheckBoxClickListener);
        mRB5.setOnClickListener(mCheckBoxClickListener);
        mRB6.setOnClickListener(mCheckBoxClickListener);
        mRB7.setOnClickListener(mCheckBoxClickListener);
        mRB8.setOnClickListener(mCheckBoxClickListener);
        mRB9.setOnClickListener(mCheckBoxClickListener);
        mRB10.setOnClickListener(mCheckBoxClickListener);
        mRB11.setOnClickListener(mCheckBoxClickListener);
        mRB12.setOnClickListener(mCheckBoxClickListener);
        mRB13.setOnClickListener(mCheckBoxClickListener);
        mRB14.setOnClickListener(mCheckBoxClickListener);
    }

    /**
     * This is our calculation method, after every user input, this method will be called for the result.
     * Here, we define which option is selected by the user? accordingly it will show the score in the result text,
     * and show either the ventilator or the vocalization options.
     */
    public static void CRITscore() {
        // points sums the item scores; intbcount counts answered items and must reach 5 before
        // anything is shown.
        int points = 0, intbcount = 0;
        String btool = "";

        // Choosing mRB1 shows the mRB3–mRB5 group and unchecks mRB03–mRB05, so an answer left in
        // the hidden group is neither counted nor scored. setChecked does not fire the click
        // listener, so this cannot re-enter CRITscore.
        if (mRB1.isChecked()) {
            intbcount++;
            mLlvocalization.setVisibility(View.GONE);
            mLlventilator.setVisibility(View.VISIBLE);
            mRB03.setChecked(false);
            mRB04.setChecked(false);
            mRB05.setChecked(false);

            // A 0-point answer still raises intbcount, so answering with the lowest option still
            // counts toward completion.
            if (mRB3.isChecked()) {
                points = points + 0;
                intbcount++;
            }
            if (mRB4.isChecked()) {
                points = points + 1;
                intbcount++;
            }
            if (mRB5.isChecked()) {
                points = points + 2;
                intbcount++;
            }
        }

        if (mRB2.isChecked()) {
            intbcount++;
            mRB3.setChecked(false);
            mRB4.setChecked(false);
            mRB5.setChecked(false);
            mLlventilator.setVisibility(View.GONE);
            mLlvocalization.setVisibility(View.VISIBLE);

            if (mRB03.isChecked()) {
                points = points + 0;
                intbcount++;
            }
            if (mRB04.isChecked()) {
                points = points + 1;
                intbcount++;
            }
            if (mRB05.isChecked()) {
                points = points + 2;
                intbcount++;
            }
        }

        // Each of the three fixed items adds 0, 1 or 2, so a complete answer ranges from 0 to 8
        // points.
        if (mRB6.isChecked()) {
            points = points + 0;
            intbcount++;
        }
        if (mRB7.isChecked()) {
            points = points + 1;
            intbcount++;
        }
        if (mRB8.isChecked()) {
            points = points + 2;
            intbcount++;
        }
        if (mRB9.isChecked()) {
            points = points + 0;
            intbcount++;
        }
        if (mRB10.isChecked()) {
            points = points + 1;
            intbcount++;
        }
        if (mRB11.isChecked()) {
            points = points + 2;
            intbcount++;
        }
        if (mRB12.isChecked()) {
            points = points + 0;
            intbcount++;
        }
        if (mRB13.isChecked()) {
            points = points + 1;
            intbcount++;
        }
        if (mRB14.isChecked()) {
            points = points + 2;
            intbcount++;
        }

        // The two tests cover every integer, so btool is always set. Example: mRB2, mRB03, mRB6,
        // mRB10 and mRB14 give 0+0+1+2 = 3, which selects the second message.
        if (points <= 2) {
            btool = "Minimal or no pain present.";
        }

        if (points >= 3) {
            btool = "Unacceptable amount of pain. Consider further sedation or other analgesia.";
        }

        // Show the result only once one option of every group has been selected
        if ((mRB1.isChecked() || mRB2.isChecked()) && intbcount == 5) {
        	// Until all five answers are in, both text views are cleared. The
        	// "\n" puts "points" on its own line.
        	mTVresultone.setText(points + " \npoints");
            mTVresulttwo.setText(btool);
        } else {
            mTVresultone.setText("");
            mTVresulttwo.setText("");
        }
    }

    /**
     * Here, we define what to do when a radio button is clicked.
     * This class implement the onclick listener interface.
     */
    static class CheckBoxClickListener implements View.OnClickListener {

        /**
         * The clicked view is ignored; the whole score is recomputed from all buttons.
         */
        @Override
        public void onClick(View v) {
            criticalcarepainobservationtoolcpot.CRITscore();
        }
    }
}
