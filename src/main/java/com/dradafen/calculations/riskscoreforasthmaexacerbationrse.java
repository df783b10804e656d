/*
 * Computes an asthma exacerbation score from three three-way choices and two checkboxes, then maps
 * it to a percentage band. calculationLogic looks up the widgets and gives them one shared click
 * listener, and every click reruns RSAscore. RSAscore does nothing until each of the three groups
 * has a checked button. It then sums fixed weights and writes the points and the band into two
 * text views.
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

public class riskscoreforasthmaexacerbationrse {

    private static Context mCtx;
    private static TextView mTVresultone, mTVresulttwo;
    /**
     * The buttons form three groups, mRB1–mRB3, mRB4–mRB6 and mRB7–mRB9, each read as one choice.
     */
    private static RadioButton mRB1, mRB2, mRB3, mRB4, mRB5, mRB6, mRB7, mRB8, mRB9;
    private static CheckBox mCBbmi, mCBgina;
    private static final String TAG = riskscoreforasthmaexacerbationrse.class.getSimpleName();
    private static CheckBoxClickListener mCheckBoxClickListener;

    /**
     * Only finds widgets and wires clicks. Nothing is scored until the first click.
     */
    public static void calculationLogic() {
        mCtx = easyContext.getContext();

        mCheckBoxClickListener = new CheckBoxClickListener();

        mCBbmi = (CheckBox) calculationFragment.view.findViewById(R.id.act_RSA_CBbmi);
        mRB1 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RSA_RB1);
        mRB2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RSA_RB2);
        mRB3 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RSA_RB3);
        mRB4 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RSA_RB4);
        mRB5 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RSA_RB5);
        mRB6 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RSA_RB6);
        mRB7 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RSA_RB7);
        mRB8 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RSA_RB8);
        mRB9 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RSA_RB9);
        mCBgina = (CheckBox) calculationFragment.view.findViewById(R.id.act_RSA_CBgina);
        mTVresultone = (TextView) calculationFragment.view.findViewById(R.id.act_RSA_TVresultone);
        mTVresulttwo = (TextView) calculationFragment.view.findViewById(R.id.act_RSA_TVresulttwo);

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
        mCBbmi.setOnClickListener(mCheckBoxClickListener);
        mCBgina.setOnClickListener(mCheckBoxClickListener);
    }

    public static void RSAscore() {
        int points = 0;
        String perc;
        String msg = " likelihood of asthma exacerbation within 6 months.";

        // If any group has no checked button, the method returns and the previous result text
        // stays as it was.
        if (!(mRB1.isChecked() || mRB2.isChecked() || mRB3.isChecked())
                || !(mRB4.isChecked() || mRB5.isChecked() || mRB6.isChecked())
                || !(mRB7.isChecked() || mRB8.isChecked() || mRB9.isChecked())) {
            return;
        }

        // mCBbmi adds 14 and mCBgina adds 27.
        if (mCBbmi.isChecked()) {
            points += 14;
        }
        if (mCBgina.isChecked()) {
            points += 27;
        }
        // The first button of each group adds 0, but it is still needed to pass the guard above.
        if (mRB1.isChecked()) {
            points += 0;
        }
        if (mRB2.isChecked()) {
            points += 7;
        }
        if (mRB3.isChecked()) {
            points += 13;
        }
        if (mRB4.isChecked()) {
            points += 0;
        }
        if (mRB5.isChecked()) {
            points += 13;
        }
        if (mRB6.isChecked()) {
            points += 20;
        }
        if (mRB7.isChecked()) {
            points += 0;
        }
        if (mRB8.isChecked()) {
            points += 11;
        }
        if (mRB9.isChecked()) {
            points += 26;
        }


        // With one button per group, the total runs from 0 to 100 (14+27+13+20+26), and the bands
        // below cover every integer in that range.
        perc = "";
        mTVresultone.setText(points + "\npoints");

        // Example: mCBbmi 14 + mRB2 7 + mRB5 13 + mRB8 11 gives 45, which falls in the 41–50 band
        // and shows "12-15%".
        if (points <= 10) {
            perc = "5%";
        }
        if ((points >= 11) && (points <= 20)) {
            perc = "5-7%";
        }
        if ((points >= 21) && (points <= 30)) {
            perc = "7-10%";
        }
        if ((points >= 31) && (points <= 40)) {
            perc = "10-12%";
        }
        if ((points >= 41) && (points <= 50)) {
            perc = "12-15%";
        }
        if ((points >= 51) && (points <= 60)) {
            perc = "15-18%";
        }
        if ((points >= 61) && (points <= 70)) {
            perc = "18-24%";
        }
        if ((points >= 71) && (points <= 80)) {
            perc = "24-30%";
        }
        if ((points >= 81) && (points <= 90)) {
            perc = "30-37%";
        }
        if ((points >= 91) && (points <= 100)) {
            perc = "37-45%";
        }

        // msg already starts with a space, so the output has two spaces after the percentage.
        mTVresulttwo.setText(perc + " " + msg);

    }

    /**
     * The handler ignores which view was clicked and always rescores from every widget.
     */
    static class CheckBoxClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            RSAscore();
        }
    }
}
