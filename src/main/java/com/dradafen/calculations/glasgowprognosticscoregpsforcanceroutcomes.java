/*
 * Combines two two-way radio choices into a three-level prognostic label. calculationLogic looks
 * up four RadioButtons and two TextViews from calculationFragment.view and attaches one shared
 * click listener to all four buttons. Each click reruns GPSscore, which rereads every button. The
 * result is written only when one button of each pair is checked, so a half-filled form leaves the
 * text views as they were.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class glasgowprognosticscoregpsforcanceroutcomes {


    private static Context mCtx;
    private static final String TAG = glasgowprognosticscoregpsforcanceroutcomes.class.getSimpleName();

    private static CheckBoxClickListener mCheckBoxClickListener;
    private static RadioButton mRB1, mRB2, mRB03, mRB04;
    private static TextView mTVresultone, mTVresulttwo;


    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mCheckBoxClickListener = new CheckBoxClickListener();

        mRB1 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GPS_RB1);
        mRB2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GPS_RB2);
        mRB03 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GPS_RB03);
        mRB04 = (RadioButton) calculationFragment.view.findViewById(R.id.act_GPS_RB04);
        mTVresultone = (TextView) calculationFragment.view.findViewById(R.id.act_GPS_TVresultone);
        mTVresulttwo = (TextView) calculationFragment.view.findViewById(R.id.act_GPS_TVresulttwo);

        registerEvent();
    }

    private static void registerEvent() {
        mRB1.setOnClickListener(mCheckBoxClickListener);
        mRB2.setOnClickListener(mCheckBoxClickListener);
        mRB03.setOnClickListener(mCheckBoxClickListener);
        mRB04.setOnClickListener(mCheckBoxClickListener);
    }

    static class CheckBoxClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            GPSscore();
        }
    }

    public static void GPSscore() {
        String gps2 = "";
        String gps = "";
        int crp = 0;
        int alb = 0;


        // mRB1 and mRB2 set crp, and mRB03 and mRB04 set alb, each to 1 or 2. If both buttons of a
        // pair were checked, the later test would win, so mRB2 and mRB04 take precedence.
        if (mRB1.isChecked()) {
            crp = 1;
        }

        if (mRB2.isChecked()) {
            crp = 2;
        }

        if (mRB03.isChecked()) {
            alb = 1;
        }

        if (mRB04.isChecked()) {
            alb = 2;
        }

        // The four combinations map to three grades: crp 1 with alb 2 gives GPS 0, crp 2 with alb
        // 1 gives GPS 2, and the two mixed cases both give GPS 1. With a pair unset, crp or alb
        // stays 0, no branch matches, and both strings stay empty.
        if (crp == 1 && alb == 2) {
            gps2 = "GPS 0";
            gps = "Good Prognosis";
        }

        if (crp == 2 && alb == 2) {
            gps2 = "GPS 1";
            gps = "Intermediate Prognosis";
        }

        if (crp == 1 && alb == 1) {
            gps2 = "GPS 1";
            gps = "Intermediate Prognosis";
        }

        if (crp == 2 && alb == 1) {
            gps2 = "GPS 2";
            gps = "Poor Prognosis";
        }


        if ((mRB1.isChecked() || mRB2.isChecked()) && (mRB03.isChecked() || mRB04.isChecked())) {
            mTVresultone.setText(gps2);
            mTVresulttwo.setText(gps);
        }
    }
}
