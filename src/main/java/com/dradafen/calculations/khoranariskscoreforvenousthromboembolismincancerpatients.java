/*
 * Computes a Khorana venous thromboembolism risk score from one cancer-site radio button plus four
 * yes/no checkboxes, and shows the points with a risk band and expected rate. calculationLogic
 * binds the static view fields from calculationFragment.view and gives all twelve controls one
 * shared click listener. Nothing is shown until the first click. Every click reruns KHORScore,
 * which rescans all controls and sums their points. It writes the result only when exactly one
 * radio button is checked.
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

public class khoranariskscoreforvenousthromboembolismincancerpatients {

    private static final String TAG = khoranariskscoreforvenousthromboembolismincancerpatients.class.getSimpleName();
    private static Context mCtx;

    /**
     * Site buttons: mRB1 and mRB2 are worth 2, mRB3 through mRB7 are worth 1, and mRB8 is worth 0.
     */
    private static RadioButton mRB1;
    private static RadioButton mRB2;
    private static RadioButton mRB3;
    private static RadioButton mRB4;
    private static RadioButton mRB5;
    private static RadioButton mRB6;
    private static RadioButton mRB7;
    private static RadioButton mRB8;
    /**
     * Four checkboxes worth 1 each; they add to the score but do not count toward the one-button
     * rule.
     */
    private static CheckBox mCBplate;
    private static CheckBox mCBhem;
    private static CheckBox mCBleuk;
    private static CheckBox mCBbmi;
    private static TextView mTVresultone;
    private static TextView mTVresulttwo;
    private static CheckBoxClickListener mCheckBoxClickListener;


    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mCheckBoxClickListener = new CheckBoxClickListener();
        mRB1 = (RadioButton) calculationFragment.view.findViewById(R.id.act_KHOR_RB1);
        mRB2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_KHOR_RB2);
        mRB3 = (RadioButton) calculationFragment.view.findViewById(R.id.act_KHOR_RB3);
        mRB4 = (RadioButton) calculationFragment.view.findViewById(R.id.act_KHOR_RB4);
        mRB5 = (RadioButton) calculationFragment.view.findViewById(R.id.act_KHOR_RB5);
        mRB6 = (RadioButton) calculationFragment.view.findViewById(R.id.act_KHOR_RB6);
        mRB7 = (RadioButton) calculationFragment.view.findViewById(R.id.act_KHOR_RB7);
        mRB8 = (RadioButton) calculationFragment.view.findViewById(R.id.act_KHOR_RB8);
        mCBplate = (CheckBox) calculationFragment.view.findViewById(R.id.act_KHOR_CBplate);
        mCBhem = (CheckBox) calculationFragment.view.findViewById(R.id.act_KHOR_CBhem);
        mCBleuk = (CheckBox) calculationFragment.view.findViewById(R.id.act_KHOR_CBleuk);
        mCBbmi = (CheckBox) calculationFragment.view.findViewById(R.id.act_KHOR_CBbmi);
        mTVresultone =(TextView) calculationFragment.view.findViewById(R.id.act_KHOR_TVresultone);
        mTVresulttwo =(TextView) calculationFragment.view.findViewById(R.id.act_KHOR_TVresulttwo);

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
        // Checkboxes get click listeners rather than checked-change listeners, so user taps
        // trigger a recompute but states set in code do not.
        mCBplate.setOnClickListener(mCheckBoxClickListener);
        mCBhem.setOnClickListener(mCheckBoxClickListener);
        mCBleuk.setOnClickListener(mCheckBoxClickListener);
        mCBbmi.setOnClickListener(mCheckBoxClickListener);

    }


    public static void KHORScore() {
        String KhorTXT = "";
        int numberoftimes=0;
        int KhorScore = 0;

        // numberoftimes counts the checked site buttons; the points add up, so with one site
        // selected the score ranges from 0 to 6.
        if (mRB1.isChecked()) {
            KhorScore += 2;
            numberoftimes++;
        }
        if (mRB2.isChecked()) {
            KhorScore += 2;
            numberoftimes++;
        }

        if (mRB3.isChecked()) {
            KhorScore += 1;
            numberoftimes++;
        }
        if (mRB4.isChecked()) {
            KhorScore += 1;
            numberoftimes++;
        }

        if (mRB5.isChecked()) {
            KhorScore += 1;
            numberoftimes++;
        }
        if (mRB6.isChecked()) {
            KhorScore += 1;
            numberoftimes++;
        }
        if (mRB7.isChecked()) {
            KhorScore += 1;
            numberoftimes++;
        }
        // mRB8 adds nothing but still counts as the selected site, which lets the result be
        // displayed.
        if (mRB8.isChecked()) {
            KhorScore += 0;
            numberoftimes++;
        }
        if (mCBplate.isChecked()) {
            KhorScore += 1;
        }
        if (mCBhem.isChecked()) {
            KhorScore += 1;
        }
        if (mCBleuk.isChecked()) {
            KhorScore += 1;
        }
        if (mCBbmi.isChecked()) {
            KhorScore += 1;
        }

        // Bands: 0 is low, 1-2 is intermediate, and 3 or more is high. Example: mRB3 with the
        // mCBplate and mCBbmi boxes gives 1 + 1 + 1 = 3, high risk.
        if(KhorScore==0){
            KhorTXT="Low Risk (0 Points)\n\n0.3 - 0.8% 2.5-Month* Rate of VTE";
        }
        if(KhorScore==1 || KhorScore==2){
            KhorTXT="Intermediate Risk (1-2 Points)\n\n1.8 - 2.0% 2.5-Month* Rate of VTE";
        }
        if(KhorScore>2){
            KhorTXT="High Risk (\u22653 Points)\n\n6.7 - 7.1% 2.5-Month* Rate of VTE";
        }
        // The follow-up note is appended in every band.
        KhorTXT = KhorTXT + "\n\n *Note: Median follow-up time was 2.5 months.";
        // Until a site button is chosen, checkbox taps compute a score but leave both result views
        // unchanged.
        if (numberoftimes == 1) {
            mTVresulttwo.setText(KhorTXT);
            mTVresultone.setText(KhorScore + " \npoints");
        }
    }

    /**
     * Reruns KHORScore on any click, ignoring which control was clicked.
     */
    static class CheckBoxClickListener implements View.OnClickListener {

        public void onClick(View view) {
            khoranariskscoreforvenousthromboembolismincancerpatients.KHORScore();
        }
    }
}
