/*
 * Computes a mortality estimate from one of four radio choices and thirteen check boxes. Each
 * selection adds fixed points to a base of 4, and the total feeds a quadratic formula whose result
 * is shown as a percentage. calculationLogic binds the static fields from
 * calculationFragment.view, attaches click listeners, then calls calculatePoints once so the
 * display matches the initial state. Every radio button or check box click reruns calculatePoints,
 * which reads all controls afresh, so no running total is stored between clicks. The percentage is
 * written only while one of the four radio buttons is checked.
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

public class infectiveendocarditismortalityriskscore {
    private static RadioButton mRBone;
    private static RadioButton mRBtwo;
    private static RadioButton mRBthree;
    private static RadioButton mRBfour;
    private static CheckBox mCBhistory;
    private static CheckBox mCBnosocomial;
    private static CheckBox mCBprosthetic;
    private static CheckBox mCBsymptom;
    private static CheckBox mCBaureus;
    private static CheckBox mCBviridan;
    private static CheckBox mCBaortic;
    private static CheckBox mCBmitral;
    private static CheckBox mCBnyha;
    private static CheckBox mCBstroke;
    private static CheckBox mCBparavalvular;
    private static CheckBox mCBpersistent;
    private static CheckBox mCBsurgical;
    private static TextView mTVscore;
    private static TextView mTVscoreresult;
    private static Context mCtx;
    /**
     * Tag for the Log.e calls in registerEvent and calculatePoints.
     */
    private static final String TAG = infectiveendocarditismortalityriskscore.class.getSimpleName();

    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mRBone = (RadioButton) calculationFragment.view.findViewById(R.id.act_iems_RBone);
        mRBtwo = (RadioButton) calculationFragment.view.findViewById(R.id.act_iems_RBtwo);
        mRBthree = (RadioButton) calculationFragment.view.findViewById(R.id.act_iems_RBthree);
        mRBfour = (RadioButton) calculationFragment.view.findViewById(R.id.act_iems_RBfour);
        mCBhistory = (CheckBox) calculationFragment.view.findViewById(R.id.act_iems_CBhistory);
        mCBnosocomial = (CheckBox) calculationFragment.view.findViewById(R.id.act_iems_CBnosocomial);
        mCBprosthetic = (CheckBox) calculationFragment.view.findViewById(R.id.act_iems_CBprosthetic);
        mCBsymptom = (CheckBox) calculationFragment.view.findViewById(R.id.act_iems_CBsymptom);
        mCBaureus = (CheckBox) calculationFragment.view.findViewById(R.id.act_iems_CBaureus);
        mCBviridan = (CheckBox) calculationFragment.view.findViewById(R.id.act_iems_CBviridan);
        mCBaortic = (CheckBox) calculationFragment.view.findViewById(R.id.act_iems_CBaortic);
        mCBmitral = (CheckBox) calculationFragment.view.findViewById(R.id.act_iems_CBmitral);
        mCBnyha = (CheckBox) calculationFragment.view.findViewById(R.id.act_iems_CBnyha);
        mCBstroke = (CheckBox) calculationFragment.view.findViewById(R.id.act_iems_CBstroke);
        mCBparavalvular = (CheckBox) calculationFragment.view.findViewById(R.id.act_iems_CBparavalvular);
        mCBpersistent = (CheckBox) calculationFragment.view.findViewById(R.id.act_iems_CBpersistent);
        mCBsurgical = (CheckBox) calculationFragment.view.findViewById(R.id.act_iems_CBsurgical);
        mTVscore = (TextView) calculationFragment.view.findViewById(R.id.act_iems_TVscore);
        mTVscoreresult = (TextView) calculationFragment.view.findViewById(R.id.act_iems_TVscoreresult);

        // Listeners come first, and every field read by calculatePoints is bound above, so the
        // initial call sees the complete set of controls.
        registerEvent();
        calculatePoints();
    }

    //register main function
    private static void registerEvent() {
        // An exception while attaching stops the remaining listeners and is only logged under TAG,
        // so controls after the failing one would not trigger a recalculation.
        try {
            mRBone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mRBtwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mRBthree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mRBfour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        calculatePoints();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Each check box gets its own instance of the stateless infectiveEnd listener; any
            // click recomputes the whole score.
            mCBhistory.setOnClickListener(new infectiveEnd());
            mCBnosocomial.setOnClickListener(new infectiveEnd());
            mCBprosthetic.setOnClickListener(new infectiveEnd());
            mCBsymptom.setOnClickListener(new infectiveEnd());
            mCBaureus.setOnClickListener(new infectiveEnd());
            mCBviridan.setOnClickListener(new infectiveEnd());
            mCBaortic.setOnClickListener(new infectiveEnd());
            mCBmitral.setOnClickListener(new infectiveEnd());
            mCBnyha.setOnClickListener(new infectiveEnd());
            mCBstroke.setOnClickListener(new infectiveEnd());
            mCBparavalvular.setOnClickListener(new infectiveEnd());
            mCBpersistent.setOnClickListener(new infectiveEnd());
            mCBsurgical.setOnClickListener(new infectiveEnd());
        } catch (Exception e) {
            Log.e(TAG, "Error In registerEvent()--" + e.getMessage());
        }
    }

    /**
     * calculate points
     */
    private static void calculatePoints() {
        // total holds integer points, and finalNumber is derived from it only after every control
        // has been read.
        int total = 0;
        double finalNumber;
        try {
            //start base score
            total = total + 4;
            // Each checked radio button adds independently of the others; with only the first one
            // checked, the total stays at the base of 4.
            if (mRBone.isChecked()) {
                total = total + 0;
            }
            if (mRBtwo.isChecked()) {
                total = total + 2;
            }
            if (mRBthree.isChecked()) {
                total = total + 3;
            }
            if (mRBfour.isChecked()) {
                total = total + 4;
            }
            // Most check boxes add 1 to 3 points, but three subtract instead: mCBsymptom 1,
            // mCBviridan 2 and mCBsurgical 2.
            if (mCBhistory.isChecked()) {
                total = total + 3;
            }
            if (mCBnosocomial.isChecked()) {
                total = total + 2;
            }
            if (mCBprosthetic.isChecked()) {
                total = total + 1;
            }
            if (mCBsymptom.isChecked()) {
                total = total - 1;
            }
            if (mCBaureus.isChecked()) {
                total = total + 1;
            }
            if (mCBviridan.isChecked()) {
                total = total - 2;
            }
            if (mCBaortic.isChecked()) {
                total = total + 1;
            }
            if (mCBmitral.isChecked()) {
                total = total + 1;
            }
            if (mCBnyha.isChecked()) {
                total = total + 3;
            }
            if (mCBstroke.isChecked()) {
                total = total + 2;
            }
            if (mCBparavalvular.isChecked()) {
                total = total + 2;
            }
            if (mCBpersistent.isChecked()) {
                total = total + 2;
            }
            if (mCBsurgical.isChecked()) {
                total = total - 2;
            }

            // The estimate is -4.849 + 0.109 * total² + 2.416 * total. Worked: base 4 with mRBtwo
            // (+2) and mCBhistory (+3) gives a total of 9; 0.109 * 81 = 8.829 and 2.416 * 9 =
            // 21.744, and adding -4.849 gives 25.724, shown as 25.7.
            double totalSquare=Math.pow(total,2.0);
            finalNumber=-4.849+(0.109*totalSquare)+(2.416*total);
            // show mortality to textview
            if (mRBone.isChecked() || mRBtwo.isChecked() || mRBthree.isChecked() || mRBfour.isChecked()) {
                // With no radio button checked, both text views keep what they showed before.
                // String.format uses the default locale, so the decimal separator may be a comma.
                mTVscore.setText(String.format("%.1f",finalNumber)+" % \n");
                mTVscoreresult.setText(" 6 months morality rate ");
            }

        } catch (Exception e) {
            // Only the message is logged, and the text views stay as they were.
            Log.e(TAG, "Error In calculationPoint()--" + e.getMessage());
        }
    }

    /**
     * Stateless click listener used for each check box; it reruns calculatePoints and prints any
     * exception.
     */
    static class infectiveEnd implements View.OnClickListener {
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
