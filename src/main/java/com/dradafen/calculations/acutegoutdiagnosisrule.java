/*
 * Sums fixed weights for seven ticked findings into a half-point score and shows it with one of
 * three likelihood messages. calculationLogic binds the views from calculationFragment.view into
 * static fields and attaches a checked-change listener to each checkbox. It then scores once, so
 * 0.0 points shows before any tick. Every later tick or untick reruns calculatePoints, which
 * rebuilds the total from all seven boxes.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class acutegoutdiagnosisrule {


    private final static String TAG = acutegoutdiagnosisrule.class.getSimpleName();
    private static Context mCtx;
    private static CheckBox mCB_1,mCB_2,mCB_3,mCB_4,mCB_5,mCB_6,mCB_7;
    private static Context context;
    private static TextView mTv_score,mTv_score2;

    public acutegoutdiagnosisrule() {

    }

    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mCB_1 = (CheckBox) calculationFragment.view.findViewById(R.id.act_AGDR_CB_1);
        mCB_2 = (CheckBox) calculationFragment.view.findViewById(R.id.act_AGDR_CB_2);
        mCB_3 = (CheckBox) calculationFragment.view.findViewById(R.id.act_AGDR_CB_3);
        mCB_4 = (CheckBox) calculationFragment.view.findViewById(R.id.act_AGDR_CB_4);
        mCB_5 = (CheckBox) calculationFragment.view.findViewById(R.id.act_AGDR_CB_5);
        mCB_6 = (CheckBox) calculationFragment.view.findViewById(R.id.act_AGDR_CB_6);
        mCB_7 = (CheckBox) calculationFragment.view.findViewById(R.id.act_AGDR_CB_7);
        mTv_score = (TextView) calculationFragment.view.findViewById(R.id.act_AGDRTv_score);
        mTv_score2 = (TextView) calculationFragment.view.findViewById(R.id.act_AGDRTv_score2);
        registrEvent();
        calculatePoints();
    }

    /**
     * Each checkbox gets its own listener instance; the instances hold no state, so one shared
     * instance would act the same. If a call throws, the error is logged with TAG and the boxes
     * after the failing one get no listener.
     */
    private static void registrEvent() {
        try {
            mCB_1.setOnCheckedChangeListener(new mehailScore());
            mCB_2.setOnCheckedChangeListener(new mehailScore());
            mCB_3.setOnCheckedChangeListener(new mehailScore());
            mCB_4.setOnCheckedChangeListener(new mehailScore());
            mCB_5.setOnCheckedChangeListener(new mehailScore());
            mCB_6.setOnCheckedChangeListener(new mehailScore());
            mCB_7.setOnCheckedChangeListener(new mehailScore());
        } catch (Exception e) {
            Log.e(TAG, "Error In ()--" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Weights run from 0.5 to 3.5 and total at most 13.0. All are multiples of 0.5, so the double
     * sums are exact and the band boundaries compare reliably. Any exception is only printed and
     * stops the update at that point.
     */
    public static void calculatePoints() {
        try {
            double Checkpoint = 0;
            String StrPoints = "";
            String msg = "";
            if (mCB_1.isChecked()) Checkpoint = Checkpoint + 2.0;
            if (mCB_2.isChecked()) Checkpoint = Checkpoint + 2.0;
            if (mCB_3.isChecked()) Checkpoint = Checkpoint + 0.5;
            if (mCB_4.isChecked()) Checkpoint = Checkpoint + 1.0;
            if (mCB_5.isChecked()) Checkpoint = Checkpoint + 2.5;
            if (mCB_6.isChecked()) Checkpoint = Checkpoint + 1.5;
            if (mCB_7.isChecked()) Checkpoint = Checkpoint + 3.5;

            // String.format uses the default locale, so the decimal separator follows the device
            // setting.
            StrPoints = String.format("%.1f",Checkpoint);

            mTv_score.setText(StrPoints + "\npoints");



            // Bands are up to 4.0 low, above 4.0 and below 8.0 equivocal, and 8.0 or more likely.
            // Example: boxes 1 and 5 give 2.0 + 2.5 = 4.5, which is equivocal; adding box 7 gives
            // 8.0, which is likely.
            if (Checkpoint <= 4.0)
                msg = "2.2% prevalence"+" of gout in original study.\n\nGout unlikely and other diagnoses should be considered.";
            else if (Checkpoint > 4.0 && Checkpoint < 8.0)
                msg = "31.2% prevalence of gout\n\nScores from >4 and <8 are equivocal. These patients often benefit the most from synovial fluid analysis for crystals.";
            if (Checkpoint >= 8.0)
                msg = "82.5% prevalence of gout in original study.\n\nGout is very likely.";

            mTv_score2.setText(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fires on every checked-state change, whether by the user or by code, and rescans all seven
     * boxes rather than applying just this change.
     */
    private static class mehailScore implements CheckBox.OnCheckedChangeListener
    {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            try {
                calculatePoints();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
