/*
 * Computes an appendicitis score from radio buttons and checkboxes and shows the total and a
 * likely/unlikely verdict in two text views. calculationLogic looks up every widget and gives all
 * of them one shared click listener. Each click reruns ripasaScore, which rebuilds the score from
 * the current state of every widget. The total is a sum of fixed weights, compared with a single
 * 7.5 cutoff.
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

public class ripasascoreforacuteappendicitis {

    private static Context mCtx;
    private static TextView mTVresultone, mTVresulttwo;
    private static RadioButton mRBmale, mRBfemale, mRBlte40, mRBgt40, mRBlte48, mRBgt48;
    /**
     * Despite the mRB prefix, mRBtenderness through mRBnegative are CheckBoxes, and each one
     * toggles on its own.
     */
    private static CheckBox mCBforeign, mCBfossa, mCBmigration, mCBanorexia, mCBnausea, mRBtenderness, mRBguarding, mRBrebound, mRBrovsing, mRBtemp, mRBelevated, mRBnegative;
    private static final String TAG = ripasascoreforacuteappendicitis.class.getSimpleName();
    /**
     * A single instance serves all eighteen widgets, because the handler ignores which view was
     * clicked.
     */
    private static CheckBoxClickListener mCheckBoxClickListener;

    /**
     * Only finds widgets and wires clicks. No score is computed here, so both result views keep
     * their layout text until the first click.
     */
    public static void calculationLogic() {
        mCtx = easyContext.getContext();

        mCheckBoxClickListener = new CheckBoxClickListener();

        mRBmale = (RadioButton) calculationFragment.view.findViewById(R.id.act_RIPA_RBmale);
        mRBfemale = (RadioButton) calculationFragment.view.findViewById(R.id.act_RIPA_RBfemale);
        mRBlte40 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RIPA_RBlte40);
        mRBgt40 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RIPA_RBgt40);
        mCBforeign = (CheckBox) calculationFragment.view.findViewById(R.id.act_RIPA_CBforeign);
        mCBfossa = (CheckBox) calculationFragment.view.findViewById(R.id.act_RIPA_CBfossa);
        mCBmigration = (CheckBox) calculationFragment.view.findViewById(R.id.act_RIPA_CBmigration);
        mCBanorexia = (CheckBox) calculationFragment.view.findViewById(R.id.act_RIPA_CBanorexia);
        mCBnausea = (CheckBox) calculationFragment.view.findViewById(R.id.act_RIPA_CBnausea);
        mRBlte48 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RIPA_RBlte48);
        mRBgt48 = (RadioButton) calculationFragment.view.findViewById(R.id.act_RIPA_RBgt48);
        mRBtenderness = (CheckBox) calculationFragment.view.findViewById(R.id.act_RIPA_RBtenderness);
        mRBguarding = (CheckBox) calculationFragment.view.findViewById(R.id.act_RIPA_RBguarding);
        mRBrebound = (CheckBox) calculationFragment.view.findViewById(R.id.act_RIPA_RBrebound);
        mRBrovsing = (CheckBox) calculationFragment.view.findViewById(R.id.act_RIPA_RBrovsing);
        mRBtemp = (CheckBox) calculationFragment.view.findViewById(R.id.act_RIPA_RBtemp);
        mRBelevated = (CheckBox) calculationFragment.view.findViewById(R.id.act_RIPA_RBelevated);
        mRBnegative = (CheckBox) calculationFragment.view.findViewById(R.id.act_RIPA_RBnegative);
        mTVresultone = (TextView) calculationFragment.view.findViewById(R.id.act_RIPA_TVresultone);
        mTVresulttwo = (TextView) calculationFragment.view.findViewById(R.id.act_RIPA_TVresulttwo);

        registerEvent();
    }

    private static void registerEvent() {
        mRBmale.setOnClickListener(mCheckBoxClickListener);
        mRBfemale.setOnClickListener(mCheckBoxClickListener);
        mRBlte40.setOnClickListener(mCheckBoxClickListener);
        mRBgt40.setOnClickListener(mCheckBoxClickListener);
        mCBforeign.setOnClickListener(mCheckBoxClickListener);
        mCBfossa.setOnClickListener(mCheckBoxClickListener);
        mCBmigration.setOnClickListener(mCheckBoxClickListener);
        mCBanorexia.setOnClickListener(mCheckBoxClickListener);
        mCBnausea.setOnClickListener(mCheckBoxClickListener);
        mRBlte48.setOnClickListener(mCheckBoxClickListener);
        mRBgt48.setOnClickListener(mCheckBoxClickListener);
        mRBtenderness.setOnClickListener(mCheckBoxClickListener);
        mRBguarding.setOnClickListener(mCheckBoxClickListener);
        mRBrebound.setOnClickListener(mCheckBoxClickListener);
        mRBrovsing.setOnClickListener(mCheckBoxClickListener);
        mRBtemp.setOnClickListener(mCheckBoxClickListener);
        mRBelevated.setOnClickListener(mCheckBoxClickListener);
        mRBnegative.setOnClickListener(mCheckBoxClickListener);
    }

    public static void ripasaScore() {
        // Scoring runs only once at least one sex, age or duration button is checked. Clicks on
        // checkboxes alone before that leave the results untouched. Past this guard, any pair with
        // nothing checked simply adds 0.
        if (mRBmale.isChecked() || mRBfemale.isChecked() || mRBlte40.isChecked() || mRBgt40.isChecked() || mRBlte48.isChecked() || mRBgt48.isChecked()) {
            double foreign = 0;

            double ano = 0;
            double nv = 0;
            double rifttp = 0;
            double guard = 0;
            double reb = 0;
            double rovsing = 0;
            double temp = 0;
            double wbc = 0;
            double urine = 0;
            double sex = 0;
            double age = 0;
            double dur = 0;
            double score;
            String msg;

            if (mCBforeign.isChecked()) {
                foreign = 1;
            }

            // The weights are mRBguarding and mRBrovsing at 2 each, and the other single
            // findings at 1.
            if (mRBtenderness.isChecked()) {
                rifttp = 1;
            }
            if (mCBanorexia.isChecked()) {
                ano = 1;
            }
            if (mCBnausea.isChecked()) {
                nv = 1;
            }
            if (mRBguarding.isChecked()) {
                guard = 2;
            }
            if (mRBrebound.isChecked()) {
                reb = 1;
            }
            if (mRBrovsing.isChecked()) {
                rovsing = 2;
            }
            if (mRBtemp.isChecked()) {
                temp = 1;
            }
            if (mRBelevated.isChecked()) {
                wbc = 1;
            }
            if (mRBnegative.isChecked()) {
                urine = 1;
            }
            // mRBmale adds 1 and mRBfemale 0.5. The else-if means at most one of the pair counts.
            if (mRBmale.isChecked()) {
                sex = 1;
            } else if (mRBfemale.isChecked()) {
                sex = 0.5;
            }
            // mRBlte40 adds 1 and mRBgt40 0.5, by the same rule as the sex pair.
            if (mRBlte40.isChecked()) {
                age = 1;
            } else if (mRBgt40.isChecked()) {
                age = 0.5;
            }

            // Fossa and migration count half a point each. The highest possible total is 16.
            double rifpain = mCBfossa.isChecked() ? 0.5 : 0;
            double rifmig = mCBmigration.isChecked() ? 0.5 : 0;

            // mRBlte48 adds 1 and mRBgt48 0.5, again with at most one counted.
            if (mRBlte48.isChecked()) {
                dur = 1;
            } else if (mRBgt48.isChecked()) {
                dur = 0.5;
            }

            // Example: male 1 + mRBlte40 1 + mRBguarding 2 + mRBrovsing 2 + mRBelevated 1 gives
            // 7.0, which is "unlikely". Checking mCBfossa as well adds 0.5, giving 7.5, which is
            // "likely".
            score = sex + age + foreign + rifttp + rifmig + rifpain + ano + nv + dur + guard + reb + rovsing + temp + wbc + urine;

            // score is a double, so a whole total shows as, for example, "7.0\npoints".
            mTVresultone.setText(score + "\npoints");

            // Every score is either below 7.5 or at least 7.5, so ans always becomes 1 or 2 and
            // one of the two verdict cases runs.
            int ans = 0;
            if (score < 7.5) {
                ans = 1;
            }
            if (score >= 7.5) {
                ans = 2;
            }

            switch (ans) {
                case 1:
                    msg = "Unlikely appendicitis.\n\nThe cutoff value of 7.5 points was 98% sensitive and 81% specific for for diagnosis of appendicitis.";
                    break;
                case 2:
                    msg = "Likely appendicitis.\n\nThe cutoff value of 7.5 points was 98% sensitive and 81% specific for for diagnosis of appendicitis.";
                    break;
                default:
                    msg = "error";
            }
            // Both verdicts carry the same sensitivity and specificity sentence; only the first
            // line differs.
            mTVresulttwo.setText(msg);
        }
    }

    static class CheckBoxClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Each click rescores from all widgets, so no state is kept between clicks.
            ripasaScore();
        }
    }
}
