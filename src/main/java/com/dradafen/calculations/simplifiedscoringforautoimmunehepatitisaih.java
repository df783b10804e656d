/*
 * Scores a five-item form made of paired radio buttons and one checkbox, then shows the total with
 * a verdict. calculationLogic must run first. It looks up every widget in
 * calculationFragment.view, stores each in a static field and attaches one shared click listener
 * to all eleven inputs. Each click then calls SAIHscore, which rebuilds the total from the current
 * checked states, so no running tally is kept between clicks.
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

public class simplifiedscoringforautoimmunehepatitisaih {
    private static final String TAG = simplifiedscoringforautoimmunehepatitisaih.class.getSimpleName();
    private static Context mCtx;

    private static CheckBoxClickListener mCheckBoxClickListener;

    /**
     * The buttons are read in pairs (1/2, 3/4, 5/6, 7/8, 9/10). Each pair is one item, and scoring
     * needs at least one checked button in every pair.
     */
    private static RadioButton mRB1, mRB2, mRB3, mRB4, mRB5, mRB6, mRB7, mRB8, mRB9, mRB10;
    private static CheckBox mCBviral;
    private static TextView mTVresultone, mTVresulttwo;


    public static void calculationLogic() {
        mCtx = easyContext.getContext();

        mCheckBoxClickListener = new CheckBoxClickListener();

        mRB1 = (RadioButton) calculationFragment.view.findViewById(R.id.act_SAIH_RB1);
        mRB2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_SAIH_RB2);
        mRB3 = (RadioButton) calculationFragment.view.findViewById(R.id.act_SAIH_RB3);
        mRB4 = (RadioButton) calculationFragment.view.findViewById(R.id.act_SAIH_RB4);
        mRB5 = (RadioButton) calculationFragment.view.findViewById(R.id.act_SAIH_RB5);
        mRB6 = (RadioButton) calculationFragment.view.findViewById(R.id.act_SAIH_RB6);
        mRB7 = (RadioButton) calculationFragment.view.findViewById(R.id.act_SAIH_RB7);
        mRB8 = (RadioButton) calculationFragment.view.findViewById(R.id.act_SAIH_RB8);
        mRB9 = (RadioButton) calculationFragment.view.findViewById(R.id.act_SAIH_RB9);
        mRB10 = (RadioButton) calculationFragment.view.findViewById(R.id.act_SAIH_RB10);
        mCBviral = (CheckBox) calculationFragment.view.findViewById(R.id.act_SAIH_CBviral);
        mTVresultone = (TextView) calculationFragment.view.findViewById(R.id.act_SAIH_TVresultone);
        mTVresulttwo = (TextView) calculationFragment.view.findViewById(R.id.act_SAIH_TVresulttwo);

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
        mCBviral.setOnClickListener(mCheckBoxClickListener);
    }

    /**
     * Nothing is written until every pair has a checked button, and until then both result views
     * keep their previous text. Each checked button adds its own weight, and mCBviral adds 2 when
     * checked. With one button per pair, totals run from 3 to 12. For example, RB2, RB3, RB6, RB7
     * and RB9 with mCBviral give 2+0+2+1+1+2 = 8.
     */
    public static void SAIHscore() {
        int points = 0;
        if (mRB1.isChecked() || mRB2.isChecked()) {
            if (mRB3.isChecked() || mRB4.isChecked()) {
                if (mRB5.isChecked() || mRB6.isChecked()) {
                    if (mRB7.isChecked() || mRB8.isChecked()) {
                        if (mRB9.isChecked() || mRB10.isChecked()) {
                            if (mCBviral.isChecked()) {
                                points = points + 2;
                            }
                            if (mRB1.isChecked()) {
                                points++;
                            }
                            if (mRB2.isChecked()) {
                                points = points + 2;
                            }
                            // This adds zero, so RB3 and RB5 only satisfy the pair check above and
                            // leave the total unchanged.
                            if (mRB3.isChecked()) {
                                points = points + 0;
                            }
                            if (mRB4.isChecked()) {
                                points = points + 2;
                            }
                            if (mRB5.isChecked()) {
                                points = points + 0;
                            }
                            if (mRB6.isChecked()) {
                                points = points + 2;
                            }
                            if (mRB7.isChecked()) {
                                points++;
                            }
                            if (mRB8.isChecked()) {
                                points = points + 2;
                            }
                            if (mRB9.isChecked()) {
                                points++;
                            }
                            if (mRB10.isChecked()) {
                                points = points + 2;
                            }
                            mTVresultone.setText(points + "\npoints");
                            // Totals of 5 or less give the first verdict, exactly 6 gives the
                            // second and 7 or more gives the third. Since the lowest reachable
                            // total is 3, every total lands in one branch.
                            if (points <= 5 && points < 6) {
                                mTVresulttwo.setText("Possible AIH, consider other testing.");
                            } else if (points >= 6 && points < 7) {
                                mTVresulttwo.setText("Probable AIH.");
                            } else if (points >= 7) {
                                mTVresulttwo.setText("Definite AIH.");
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * One instance serves all eleven inputs and ignores which view was clicked, because every
     * click triggers a full rescore.
     */
    static class CheckBoxClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            simplifiedscoringforautoimmunehepatitisaih.SAIHscore();
        }
    }
}
