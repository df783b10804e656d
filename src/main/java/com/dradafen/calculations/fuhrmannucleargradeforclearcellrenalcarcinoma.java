/*
 * Assigns a nuclear grade and survival text from three groups of three radio buttons plus one
 * checkbox. calculationLogic binds the widgets and registerEvent gives all ten the same click
 * listener, so any click reruns SAIHscore. SAIHscore scores each group 1 to 3 by which button is
 * checked and picks the grade from the first group's score, with the checkbox mattering only when
 * that score is 3. Nothing is shown until every group has a checked button.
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

public class fuhrmannucleargradeforclearcellrenalcarcinoma {
    private static final String TAG = fuhrmannucleargradeforclearcellrenalcarcinoma.class.getSimpleName();
    private static Context mCtx;
    private static RadioButton mRB1, mRB2, mRB3, mRB4, mRB5, mRB6, mRB7, mRB8, mRB9;
    private static CheckBox mCBbizzare;
    private static TextView mTVresultone, mTVresulttwo;
    /**
     * One instance serves every radio button and the checkbox; it is created in calculationLogic
     * before registerEvent attaches it.
     */
    private static CheckBoxClickListener mCheckBoxClickListener;


    public static void calculationLogic () {
        mCtx = easyContext.getContext();
        mCheckBoxClickListener = new CheckBoxClickListener();
        mRB1 = (RadioButton) calculationFragment.view.findViewById(R.id.act_FNG_RB1);
        mRB2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_FNG_RB2);
        mRB3 = (RadioButton) calculationFragment.view.findViewById(R.id.act_FNG_RB3);
        mRB4 = (RadioButton) calculationFragment.view.findViewById(R.id.act_FNG_RB4);
        mRB5 = (RadioButton) calculationFragment.view.findViewById(R.id.act_FNG_RB5);
        mRB6 = (RadioButton) calculationFragment.view.findViewById(R.id.act_FNG_RB6);
        mRB7 = (RadioButton) calculationFragment.view.findViewById(R.id.act_FNG_RB7);
        mRB8 = (RadioButton) calculationFragment.view.findViewById(R.id.act_FNG_RB8);
        mRB9 = (RadioButton) calculationFragment.view.findViewById(R.id.act_FNG_RB9);
        mCBbizzare = (CheckBox) calculationFragment.view.findViewById(R.id.act_FNG_CBbizzare);
        mTVresultone = (TextView) calculationFragment.view.findViewById(R.id.act_FNG_TVresultone);
        mTVresulttwo = (TextView) calculationFragment.view.findViewById(R.id.act_FNG_TVresulttwo);




        registerEvent();


    }

    /**
     * It ignores which view was clicked and recomputes the whole result on each click.
     */
    static class CheckBoxClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            SAIHscore();
        }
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
        mCBbizzare.setOnClickListener(mCheckBoxClickListener);
    }

    public static void SAIHscore() {
        double DiaPoint = 0, shapePoint = 0, nucleiPoint = 0, BizzarePoint = 0;
        String grade ="";
        String string = "";



        // Requires a checked button in each group of three; otherwise the result views are not
        // touched and any earlier text remains.
        if ((mRB1.isChecked() || mRB2.isChecked() || mRB3.isChecked()) &&
                (mRB4.isChecked() || mRB5.isChecked() || mRB6.isChecked()) &&
                (mRB7.isChecked() || mRB8.isChecked() || mRB9.isChecked())
            ) {

            if (mCBbizzare.isChecked()) {
                BizzarePoint = 1;
            }

            // Points follow button order within a group, 1 to 3; if more than one button in a
            // group reported checked, the later test wins and the higher point stands.
            if (mRB1.isChecked()) {
                DiaPoint = 1;
            }
            if (mRB2.isChecked()) {
                DiaPoint = 2;
            }
            if (mRB3.isChecked()) {
                DiaPoint = 3;
            }
            if (mRB4.isChecked()) {
                shapePoint = 1;
            }
            if (mRB5.isChecked()) {
                shapePoint = 2;
            }
            if (mRB6.isChecked()) {
                shapePoint = 3;
            }
            if (mRB7.isChecked()) {
                nucleiPoint = 1;
            }
            if (mRB8.isChecked()) {
                nucleiPoint = 2;
            }
            if (mRB9.isChecked()) {
                nucleiPoint = 3;
            }

            
            // Later matches overwrite earlier ones. Inside this block shapePoint and nucleiPoint
            // are always at least 1, so the grade depends only on DiaPoint and the checkbox: 1
            // gives Grade I, 2 Grade II, 3 Grade III, or Grade IV when ticked. The exact-match
            // checks assign the same text as the broader check before them. Example: buttons 2, 6
            // and 9 with the checkbox ticked give DiaPoint 2, so Grade II and 84% Survival.
            if (DiaPoint == 1 && shapePoint >= 1 && nucleiPoint >= 1) {
                grade = ("Grade I");
                string = ("96% Survival\nPer Original Study: Tumors classified as Nuclear Grade 1 did not metastasize for at least 5 years.");
            }
            if (DiaPoint == 1 && shapePoint == 1 && nucleiPoint == 1) {
                grade = ("Grade I");
                string = ("96% Survival\nPer Original Study: Tumors classified as Nuclear Grade 1 did not metastasize for at least 5 years.");
            }

            if (DiaPoint == 2 && shapePoint >= 1 && nucleiPoint >= 1) {
                grade = ("Grade II");
                string = ("84% Survival");
            }
            if (DiaPoint == 2 && shapePoint == 2 && nucleiPoint == 2) {
                grade = ("Grade II");
                string = ("84% Survival");
            }
            if (DiaPoint == 3 && shapePoint >= 1 && nucleiPoint >= 1 && BizzarePoint == 1) {
                grade = ("Grade IV");
                string = ("31% Survival");
            }
            if (DiaPoint == 3 && shapePoint >= 1 && nucleiPoint >= 1 && BizzarePoint == 0) {
                grade = ("Grade III");
                string = ("59% Survival");
            }
            if (DiaPoint == 3 && shapePoint == 3 && nucleiPoint == 3 && BizzarePoint == 1) {
                grade = ("Grade IV");
                string = ("31% Survival");
            }

            mTVresultone.setText("" + grade);
            mTVresulttwo.setText("" + string);
        }



    }
}
