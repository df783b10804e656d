/*
 * Hooks two radio buttons and five check boxes from the shared fragment view to one click
 * listener, so any click on them reruns pramScore. calculationLogic has to run first, because it
 * creates that listener and looks up the widgets before registerEvent attaches them. pramScore
 * takes the wheezing grade from the radio buttons and counts the checked boxes in two groups, two
 * major and three minor. It then writes a Positive or Negative label and an explanation into two
 * text views. When neither radio button is checked, both views are cleared to blank defaults.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

/**
 * Calculate asthma predictive index (API) logic.
 */

@SuppressWarnings("All")
public class asthmapredictiveindexapi {

    /////////////////////////////////
    // Class Member Variables
    /////////////////////////////////

    // log tag
    private static final String TAG = asthmapredictiveindexapi.class.getSimpleName();

    private static RadioButton mRB1;
    private static RadioButton mRB2;
    private static CheckBox mCBlt2;
    private static CheckBox mCBgte3;
    private static TextView mTVresultone;
    private static TextView mTVresulttwo;
    private static CheckBox mCB11;
    private static CheckBox mCB12;
    private static CheckBox mCB13;

    /**
     * One instance is shared by all seven widgets. It is created in calculationLogic just before
     * registerEvent attaches it.
     */
    private static CheckBoxClickListener mCheckBoxClickListener;

    // application context
    private static Context mCtx;

    /////////////////////////////////
    // Calculation Logic
    /////////////////////////////////

    public static void calculationLogic() {

        // get context
        mCtx = easyContext.getContext();

        // listener for all check boxes
        mCheckBoxClickListener = new asthmapredictiveindexapi.CheckBoxClickListener();

        // get reference to UI widgets
        mRB1 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ASPI_RB1);
        // These lookups rely on calculationFragment.view already holding the inflated layout for
        // this calculator.
        mRB2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_ASPI_RB2);
        mCBlt2 = (CheckBox) calculationFragment.view.findViewById(R.id.act_ASPI_CBlt2);
        mCBgte3 = (CheckBox) calculationFragment.view.findViewById(R.id.act_ASPI_CBgte3);
        mCB11 = (CheckBox) calculationFragment.view.findViewById(R.id.act_ASPI_CB11);
        mCB12 = (CheckBox) calculationFragment.view.findViewById(R.id.act_ASPI_CB12);
        mCB13 = (CheckBox) calculationFragment.view.findViewById(R.id.act_ASPI_CB13);
        mTVresultone = (TextView) calculationFragment.view.findViewById(R.id.act_ASPI_TVresultone);
        mTVresulttwo = (TextView) calculationFragment.view.findViewById(R.id.act_ASPI_TVresulttwo);


        // register for events
        registerEvent();

    }

    /////////////////////////////////
    // Register for Events
    /////////////////////////////////

    private static void registerEvent() {

        // register for the view click event
        mRB1.setOnClickListener(mCheckBoxClickListener);
        mRB2.setOnClickListener(mCheckBoxClickListener);
        mCBlt2.setOnClickListener(mCheckBoxClickListener);
        mCBgte3.setOnClickListener(mCheckBoxClickListener);
        mCB11.setOnClickListener(mCheckBoxClickListener);
        mCB12.setOnClickListener(mCheckBoxClickListener);
        mCB13.setOnClickListener(mCheckBoxClickListener);
    }

    /////////////////////////////////
    // The View Click Event
    /////////////////////////////////

    static class CheckBoxClickListener implements View.OnClickListener {
        /**
         * The clicked view is ignored. Every click recomputes the whole result from the current
         * state of all seven widgets.
         */
        @Override
        public void onClick(View view) {

            // compute the result
            pramScore();
        }
    }

    /////////////////////////////////
    // Compute the Index
    /////////////////////////////////

    public static void pramScore() {

        // wheezing, check one
        int wheezing = 0;

        // major, check any
        int major = 0;

        // minor, check any
        int minor = 0;

        // These defaults are what gets displayed when no wheezing radio button is checked: an
        // empty label and a single-space message.
        String msg = " ";

        String string = "";

            if(mRB1.isChecked()){
                wheezing = 1;
            }
            // This check runs after mRB1, so if both buttons were somehow checked, wheezing ends
            // as 2 and the strict branch is used.
            if(mRB2.isChecked()){
                wheezing = 2;
            }
            // The first two boxes count as major, giving 0 to 2. The last three count as minor,
            // giving 0 to 3.
            if(mCBlt2.isChecked()){
                major++;
            }
            if(mCBgte3.isChecked()){
                major++;
            }
            if(mCB11.isChecked()){
                minor++;
            }
            if(mCB12.isChecked()){
                minor++;
            }
            if(mCB13.isChecked()){
                minor++;
            }

            // The rule is Positive when major is at least 1 or minor is at least 2, otherwise
            // Negative. Example: major 0 and minor 2 reach the third branch and give Positive,
            // while major 0 and minor 1 give Negative.
            if (wheezing == 1) {

                // by "loose" criteria

                if (major > 0) {

                    string = "Positive";

                    msg = "By 'loose' criteria; 80% specific for later childhood asthma diagnosis.";

                } else if (major == 0 && minor <= 1) {

                    string = "Negative";

                    msg = "By 'loose' criteria; less likely to develop childhood asthma.";

                } else if (major == 0 && minor > 1) {

                    string = "Positive";

                    msg = "By 'loose' criteria; 80% specific for later childhood asthma diagnosis.";

                }
            }

            // The strict branch uses the same thresholds as the loose one; only the wording and
            // the quoted specificity in the message differ.
            if (wheezing == 2) {

                // by strict criteria

                if (major > 0) {

                    string = "Positive";

                    msg = "By strict criteria; >95% specific for later childhood asthma diagnosis.";

                } else if (major == 0 && minor <= 1) {

                    string = "Negative";

                    msg = "By strict criteria; less likely to develop childhood asthma.";

                } else if (major == 0 && minor > 1) {

                    string = "Positive";

                    msg = "By strict criteria; >95% specific for later childhood asthma diagnosis.";

                }

            }

         // Both views are rewritten on every click, so a previous result never lingers.
         mTVresultone.setText(""+string);
         mTVresulttwo.setText(""+msg);

    }

}
