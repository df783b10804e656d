/*
 * Sums a point score from seven radio buttons and three checkboxes and maps it to a percentage of
 * successful VBAC. calculationLogic binds the views and registers one shared click listener on all
 * ten. Nothing is computed at startup, so the result views keep their layout text until the first
 * click. Each click rescores from the current checked states of every button.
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

public class vbacriskscoreforsuccessfulvaginaldeliveryflammmodel {

    private static final String TAG = vbacriskscoreforsuccessfulvaginaldeliveryflammmodel.class.getSimpleName();
    private static RadioButton mRB1, mRB2, mRB3, mRB4, mRB5, mRB6, mRB7;
    private static CheckBox mCBcervical, mCBmaternal, mCBcesarean;
    private static TextView mTVresultone, mTVresulttwo;
    private static Context mCtx;
    /**
     * A single instance shared by all ten buttons, since it carries no state and only triggers
     * VBAscore.
     */
    private static CheckBoxClickListener mCheckBoxClickListener;


    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mCheckBoxClickListener = new CheckBoxClickListener();
        mCBmaternal = (CheckBox) calculationFragment.view.findViewById(R.id.act_VBA_CBmaternal);
        mCBcesarean = (CheckBox) calculationFragment.view.findViewById(R.id.act_VBA_CBcesarean);
        mCBcervical = (CheckBox) calculationFragment.view.findViewById(R.id.act_VBA_CBcervical);
        mRB1 = (RadioButton) calculationFragment.view.findViewById(R.id.act_VBA_RB1);
        mRB2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_VBA_RB2);
        mRB3 = (RadioButton) calculationFragment.view.findViewById(R.id.act_VBA_RB3);
        mRB4 = (RadioButton) calculationFragment.view.findViewById(R.id.act_VBA_RB4);
        mRB5 = (RadioButton) calculationFragment.view.findViewById(R.id.act_VBA_RB5);
        mRB6 = (RadioButton) calculationFragment.view.findViewById(R.id.act_VBA_RB6);
        mRB7 = (RadioButton) calculationFragment.view.findViewById(R.id.act_VBA_RB7);
        mTVresultone = (TextView) calculationFragment.view.findViewById(R.id.act_VBA_TVresultone);
        mTVresulttwo = (TextView) calculationFragment.view.findViewById(R.id.act_VBA_TVresulttwo);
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
        mCBmaternal.setOnClickListener(mCheckBoxClickListener);
        mCBcesarean.setOnClickListener(mCheckBoxClickListener);
        mCBcervical.setOnClickListener(mCheckBoxClickListener);
    }

    /**
     * Updates only once at least one of RB1 to RB4 and one of RB5 to RB7 is checked; before that,
     * clicks leave both result views unchanged. Every checked button adds its points, so the total
     * depends on current states, not on which button was clicked.
     */
    public static void VBAscore() {
        int u = 0;
        if (mRB1.isChecked() || mRB2.isChecked() || mRB3.isChecked() || mRB4.isChecked()) {
            if (mRB5.isChecked() || mRB6.isChecked() || mRB7.isChecked()) {
                // RB1 to RB4 add 4, 2, 1 and 0 points and RB5 to RB7 add 2, 1 and 0; the zero
                // branches change nothing but keep each option listed.
                if (mRB1.isChecked()) {
                    u = u + 4;
                }
                if (mRB2.isChecked()) {
                    u = u + 2;
                }
                if (mRB3.isChecked()) {
                    u = u + 1;
                }
                if (mRB4.isChecked()) {
                    u = u + 0;
                }
                if (mRB5.isChecked()) {
                    u = u + 2;
                }
                if (mRB6.isChecked()) {
                    u = u + 1;
                }
                if (mRB7.isChecked()) {
                    u = u + 0;
                }
                // The three checkboxes add 2, 1 and 1 points on top of the radio choices.
                if (mCBmaternal.isChecked()) {
                    u = u + 2;
                }
                if (mCBcesarean.isChecked()) {
                    u = u + 1;
                }
                if (mCBcervical.isChecked()) {
                    u = u + 1;
                }
                // Example: RB2, RB6 and the cesarean box give 2 + 1 + 1 = 4 and the 67% line; RB1,
                // RB5 and the maternal box give 4 + 2 + 2 = 8, which takes the 95% branch.
                mTVresultone.setText(u + "\npoints");
                // Every addition is zero or more, so u never goes below 0 and the chain covers
                // every reachable value, grouping 0 to 2 together and everything from 8 up
                // together.
                if (u == 0 || u == 1 || u == 2) {
                    mTVresulttwo.setText("49% of women with successful VBAC");
                } else if (u == 3) {
                    mTVresulttwo.setText("60% of women with successful VBAC");
                } else if (u == 4) {
                    mTVresulttwo.setText("67% of women with successful VBAC");
                } else if (u == 5) {
                    mTVresulttwo.setText("77% of women with successful VBAC");
                } else if (u == 6) {
                    mTVresulttwo.setText("89% of women with successful VBAC");
                } else if (u == 7) {
                    mTVresulttwo.setText("93% of women with successful VBAC");
                } else if (u >= 8) {
                    mTVresulttwo.setText("95% of women with successful VBAC");
                }
            }
        }
    }

    /**
     * Ignores which view was clicked and rescans all the buttons.
     */
    static class CheckBoxClickListener implements View.OnClickListener {
        public void onClick(View v) {
            VBAscore();
        }
    }
}
