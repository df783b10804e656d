/*
 * Scores an ischaemic stroke risk from seven checkboxes and four radio buttons and shows the total
 * with a risk band. calculationLogic binds the views into static fields, registers click listeners
 * on every checkbox and radio button, and computes once so the result views are filled before any
 * input. Every click goes to calculatePoints, which rebuilds the total from the current state of
 * all views. The radio points depend on whether mChkAnemia is checked, and each of the other six
 * checkboxes adds one point.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class atriastrokeriskscore {
    private static final String TAG = atriastrokeriskscore.class.getSimpleName();
    private static CheckBox mChkAnemia;
    private static CheckBox mChkSevereRenal;
    private static CheckBox mChkAge75;
    private static CheckBox mChkAnyPrHemo;
    private static CheckBox mChkHyperHist;
    private static CheckBox    mProtein;
    private static CheckBox   megfr;
    private static TextView mTvScoreResult;
    private static TextView mTvResult;
    private static Context mCtx;


    private static RadioButton mfirst1;
    private static RadioButton msecond1;
    private static RadioButton mthird1;
    private static RadioButton mfourth1;


    public static void calculationLogic() {


        mCtx = easyContext.getContext();

        // These checkbox IDs are the same ones the bleeding score binds; each lookup goes to
        // calculationFragment.view at the time calculationLogic is called.
        mChkAnemia = (CheckBox) calculationFragment.view.findViewById(R.id.act_abrs_chk_Anemia);
        mChkSevereRenal = (CheckBox) calculationFragment.view.findViewById(R.id.act_abrs_chk_SevereRenal);
        mChkAge75 = (CheckBox) calculationFragment.view.findViewById(R.id.act_abrs_chk_Age75);
        mChkAnyPrHemo = (CheckBox) calculationFragment.view.findViewById(R.id.act_abrs_chk_AnyPrHemo);
        mChkHyperHist = (CheckBox) calculationFragment.view.findViewById(R.id.act_abrs_chk_HyperHist);
        mProtein = (CheckBox) calculationFragment.view.findViewById(R.id.protein);
        megfr = (CheckBox) calculationFragment.view.findViewById(R.id.egfr);

        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_sfsr_tv_Result);
        mTvScoreResult = (TextView) calculationFragment.view.findViewById(R.id.act_sfsr_tv_ScoreResult);

        mfirst1 = (RadioButton) calculationFragment.view.findViewById(R.id.first1);
        msecond1 = (RadioButton) calculationFragment.view.findViewById(R.id.second1);
        mthird1 = (RadioButton) calculationFragment.view.findViewById(R.id.third1);
        mfourth1 = (RadioButton) calculationFragment.view.findViewById(R.id.fourth1);

        registerEvent();
        calculatePoints();

    }


    /**
     * The radio buttons use anonymous listeners and the checkboxes use the nested class; both only
     * call calculatePoints and print any exception. An exception from a setOnClickListener call is
     * logged and leaves the later views without listeners.
     */
    private static void registerEvent() {
        // register event on button click
        try {
            mfirst1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {


                        calculatePoints();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            msecond1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {


                        calculatePoints();


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mthird1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {


                        calculatePoints();


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mfourth1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {


                        calculatePoints();


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            mChkAnemia.setOnClickListener(new ATRIABleedCheckChange());
            mChkAnyPrHemo.setOnClickListener(new ATRIABleedCheckChange());
            mChkAge75.setOnClickListener(new ATRIABleedCheckChange());
            mChkHyperHist.setOnClickListener(new ATRIABleedCheckChange());
            mChkSevereRenal.setOnClickListener(new ATRIABleedCheckChange());
            mProtein.setOnClickListener(new ATRIABleedCheckChange());
            megfr.setOnClickListener(new ATRIABleedCheckChange());


        } catch (Exception e) {
            Log.e(TAG, "Error In registerEvent()--" + e.getMessage());
        }
    }

    private static void calculatePoints() {


        try {
            int u = 0;
            String msg = "";
            // The radio points come from one of two tables chosen by mChkAnemia: when it is
            // checked, first1 to fourth1 give 8, 7, 7 or 9; when it is unchecked, they give 0, 3,
            // 5 or 6. mChkAnemia adds no point of its own and only selects the table. If no radio
            // button is checked, the radio points are 0; if several are checked, their points add.
            if (mChkAnemia.isChecked()) {
                if (mfirst1.isChecked()) {
                      u= u+8;
                }
                if (msecond1.isChecked()) {
                    u= u+7;
                }
                if (mthird1.isChecked()) {
                    u= u+7;
                }
                if (mfourth1.isChecked()) {
                    u= u+9;
                }
            } else {
                if (msecond1.isChecked()) {
                    u= u+3;
                }
                if (mthird1.isChecked()) {
                    u= u+5;
                }
                if (mfourth1.isChecked()) {
                    u= u+6;
                }

            }

            // Each of the six remaining checkboxes adds one point, so the total ranges from 0 up
            // to 9 + 6 = 15.
            if (mChkSevereRenal.isChecked()) {
                u++;
            }

            if (mChkAge75.isChecked()) {
                u++;
            }

            if (mChkAnyPrHemo.isChecked()) {
                u++;
            }

            if (mChkHyperHist.isChecked()) {
                u++;
            }
            if (mProtein.isChecked()) {
                u++;
            }
            if (megfr.isChecked()) {
                u++;
            }

            // For example, with mChkAnemia unchecked and third1 plus mProtein checked, the total
            // is 5 + 1 = 6, which is intermediate. With mChkAnemia checked and first1 alone, the
            // total is 8, which is high.
            if (u < 6) {
                msg = "Low Risk, <1% Annual Risk of Ischaemic Stroke";

            }
            if (u == 6) {
                msg = "Intermediate Risk, 1-<2% Annual Risk of Ischaemic Stroke";

            }
            if (u > 6) {
                msg = "High Risk, >2% Annual Risk of Ischaemic Stroke";

            }

            mTvScoreResult.setText((String.valueOf(u)));
            mTvResult.setText(msg);


        } catch (Exception e) {
            Log.e(TAG, "Error In calculationPoint()--" + e.getMessage());
        }

    }

    /**
     * Click handler for the seven checkboxes; it holds no state, so the separate instances made
     * for each checkbox are interchangeable.
     */
    static class ATRIABleedCheckChange implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            try {


                calculatePoints();


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
