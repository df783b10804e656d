/*
 * Builds a grade sum from fifteen radio buttons arranged in three rows of five, with each button
 * worth 1 to 5 points. calculationLogic looks up the buttons and two result TextViews from
 * calculationFragment.view. registerEvent then gives every button one shared click listener, whose
 * only job is to call AUDITscore. On each click AUDITscore rereads all fifteen buttons and adds
 * the first two rows into a sum. It maps the sum to a grade-group message and shows it with the
 * third row's value, but only when exactly three buttons are checked.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class gleasonscoreforprostatecancer {

    private static Context mCtx;
    private static final String TAG = gleasonscoreforprostatecancer.class.getSimpleName();

    private static CheckBoxClickListener mCheckBoxClickListener;
    private static RadioButton mRB1, mRB2, mRB3, mRB4, mRB5, mRB6, mRB7, mRB8, mRB9, mRB10, mRB11, mRB12,mRB13, mRB14, mRB15;
    private static TextView mTVresultone, mTVresulttwo;

    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mCheckBoxClickListener = new CheckBoxClickListener();

        mRB1 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GSPC_RB1);
        mRB2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GSPC_RB2);
        mRB3 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GSPC_RB3);
        mRB4 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GSPC_RB4);
        mRB5 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GSPC_RB5);

        mRB6 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GSPC_RB6);
        mRB7 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GSPC_RB7);
        mRB8 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GSPC_RB8);
        mRB9 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GSPC_RB9);
        mRB10 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GSPC_RB10);

        mRB11 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GSPC_RB11);
        mRB12 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GSPC_RB12);
        mRB13 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GSPC_RB13);
        mRB14 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GSPC_RB14);
        mRB15 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GSPC_RB15);

        mTVresultone = (TextView) calculationFragment.view.findViewById(R.id.act_GSPC_TVresultone);
        mTVresulttwo = (TextView) calculationFragment.view.findViewById(R.id.act_GSPC_TVresulttwo);

        registerEvent();
    }

    private static void registerEvent() {
        mRB1.setOnClickListener(mCheckBoxClickListener);
        mRB2.setOnClickListener(mCheckBoxClickListener);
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
        mRB15.setOnClickListener(mCheckBoxClickListener);

    }

    static class CheckBoxClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            AUDITscore();
        }
    }

    public static void AUDITscore() {

        String grade = "";
        String gleason = "";
        int x1 = 0;
        // i counts checked buttons across all fifteen, while p, s and x1 collect the points of the
        // first, second and third row.
        int i = 0;
        int p = 0;
        int s = 0;


        // Within a row, a button's position is its point value: the first adds 1 and the fifth
        // adds 5.
        if (mRB1.isChecked()) {
            p += 1;
            i++;
        }
        if (mRB2.isChecked()) {
            p += 2;
            i++;
        }
        if (mRB3.isChecked()) {
            p += 3;
            i++;
        }
        if (mRB4.isChecked()) {
            p += 4;
            i++;
        }
        if (mRB5.isChecked()) {
            p += 5;
            i++;
        }

        if (mRB6.isChecked()) {
            s += 1;
            i++;
        }
        if (mRB7.isChecked()) {
            s += 2;
            i++;
        }
        if (mRB8.isChecked()) {
            s += 3;
            i++;
        }
        if (mRB9.isChecked()) {
            s += 4;
            i++;
        }
        if (mRB10.isChecked()) {
            s += 5;
            i++;
        }

        // The third row's value x1 is only displayed and takes no part in u or in the grade group.
        if (mRB11.isChecked()) {
            x1 += 1;
            i++;
        }
        if (mRB12.isChecked()) {
            x1 += 2;
            i++;
        }
        if (mRB13.isChecked()) {
            x1 += 3;
            i++;
        }
        if (mRB14.isChecked()) {
            x1 += 4;
            i++;
        }
        if (mRB15.isChecked()) {
            x1 += 5;
            i++;
        }

        // Only the first two rows make up the sum. For example, with mRB3 and mRB9 checked, p = 3,
        // s = 4 and u = 7, and the score line reads "3 + 4 = 7".
        int u = p + s;
        gleason = p + " + " + s + " = " + u;


        // Each branch tests a separate range of u, so at most one message is set. u below 6 also
        // covers partial sums, such as 0 when nothing in the first two rows is checked.
        if (u < 6) {
            grade = "Prognostic grade group I - Unlikely severe cancer is present. Consider close monitoring.";
        }

        if (u == 6) {
            grade = "Prognostic grade group I - 97.1 and 98.8% remission of tumor within 2 years of diagnosis.";
        }

        // A sum of 7 with the lower grade as primary falls in group II, the other way round in group III.
        if (u == 7 && p < s) {
            grade = "Prognostic grade group II - 90.6 and 93.6% remission of tumor within 2 years of diagnosis.";
        }

        // Because p + s = 7 is odd, p can never equal s here, so every sum of 7 lands in exactly
        // one of these two branches: 3 + 4 gives group II and 4 + 3 gives group III.
        if (u == 7 && p > s) {
            grade = "Prognostic grade group III -  < 90.6 remission of tumor within 2 years of diagnosis.";
        }

        if (u == 8) {
            grade = "Prognostic grade group IV - 70.9 - 73.7% remission of tumor within 2 years of diagnosis.";
        }

        if (u > 8) {
            grade = "Prognostic grade group V -  66.7 - 58.5% remission of tumor within 2 years of diagnosis.";
        }

        // Show the result only once one grade is chosen in each of the three groups
        if (i == 3) {
            // Continuing the example with mRB12 also checked, i is 3 and x1 is 2. The first view
            // then shows "3 + 4 = 7", the label and "Tertiary Grade: 2", and the second view shows
            // the group II message. With two or four buttons checked, nothing is written and the
            // old text stays.
            mTVresultone.setText(gleason + "\nGleason Score\n\nTertiary Grade: " + x1);
            mTVresulttwo.setText(grade);

        }
    }
}
