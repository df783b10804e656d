/*
 * Picks a risk label and a five-year survival percentage from a set of checkboxes and radio
 * buttons, and switches which input sections are visible. calculationLogic stores every widget
 * from calculationFragment.view in static fields and hands one shared CheckBoxClickListener to all
 * of them. Any click therefore runs pramScore, which re-reads the whole form, sets section
 * visibility and looks the answer up in a first-match chain of conditions. No result is computed
 * until the first click, and calculationLogic must run before pramScore because pramScore relies
 * on the static fields being filled.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class uclaintegratedstagingsystemuissforrenalcellcarcinomarcc {

    /**
     * mRB1/mRB2 set N to 1 or 2 and mRB3/mRB4 set M to 0 or 1. mRB5 to mRB8 set fuhrman to 1
     * through 4, mRB9/mRB10 set ecog to 0 or 1, and mRB11 to mRB14 set T to 1 through 4.
     */
    private static RadioButton mRB1, mRB2, mRB3, mRB4, mRB5, mRB6, mRB7, mRB8, mRB9, mRB10,mRB11, mRB12, mRB13, mRB14;
    /**
     * Whenever pramScore makes mLlmainLayout visible, it also shows exactly one of mLllocalized
     * and mLlMetastatic and hides the other.
     */
    private static LinearLayout mLlMetastatic, mLllocalized, mLlmainLayout;
    private static CheckBox mCBlocalized, mCBmetastatic;
    private static TextView mTVresultone, mTVresulttwo;
    private static Context mCtx;
    private static CheckBoxClickListener mCheckBoxClickListener;


    /**
     * Binds widgets and listeners only. pramScore is not called here, so the layout keeps its
     * initial visibility and result text until the user clicks.
     */
    public static void calculationLogic() {

        mCtx = easyContext.getContext();
        mCheckBoxClickListener = new CheckBoxClickListener();

        mCBlocalized = (CheckBox) calculationFragment.view.findViewById(R.id.act_UCLA_CBlocalized);
        mCBmetastatic = (CheckBox) calculationFragment.view.findViewById(R.id.act_UCLA_CBmetastatic);
        mRB1 = (RadioButton) calculationFragment.view.findViewById(R.id.act_UCLA_RB1);
        mRB2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_UCLA_RB2);
        mRB3 = (RadioButton) calculationFragment.view.findViewById(R.id.act_UCLA_RB3);
        mRB4 = (RadioButton) calculationFragment.view.findViewById(R.id.act_UCLA_RB4);
        mRB11 = (RadioButton) calculationFragment.view.findViewById(R.id.act_UCLA_RB11);
        mRB12 = (RadioButton) calculationFragment.view.findViewById(R.id.act_UCLA_RB12);
        mRB13 = (RadioButton) calculationFragment.view.findViewById(R.id.act_UCLA_RB13);
        mRB14 = (RadioButton) calculationFragment.view.findViewById(R.id.act_UCLA_RB14);
        mRB5 = (RadioButton) calculationFragment.view.findViewById(R.id.act_UCLA_RB5);
        mRB6 = (RadioButton) calculationFragment.view.findViewById(R.id.act_UCLA_RB6);
        mRB7 = (RadioButton) calculationFragment.view.findViewById(R.id.act_UCLA_RB7);
        mRB8 = (RadioButton) calculationFragment.view.findViewById(R.id.act_UCLA_RB8);
        mRB9 = (RadioButton) calculationFragment.view.findViewById(R.id.act_UCLA_RB9);
        mRB10 = (RadioButton) calculationFragment.view.findViewById(R.id.act_UCLA_RB10);
        mLlmainLayout = (LinearLayout) calculationFragment.view.findViewById(R.id.act_UCLA_LlmainLayout);
        mLllocalized = (LinearLayout) calculationFragment.view.findViewById(R.id.act_UCLA_Lllocalized);
        mLlMetastatic = (LinearLayout) calculationFragment.view.findViewById(R.id.act_UCLA_LlMetastatic);
        mTVresultone = (TextView) calculationFragment.view.findViewById(R.id.act_UCLA_TVresultone);
        mTVresulttwo = (TextView) calculationFragment.view.findViewById(R.id.act_UCLA_TVresulttwo);

        registerEvent();

    }

    private static void registerEvent() {

        mCBlocalized.setOnClickListener(mCheckBoxClickListener);
        mCBmetastatic.setOnClickListener(mCheckBoxClickListener);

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
        mRB11.setOnClickListener(mCheckBoxClickListener);
        mRB12.setOnClickListener(mCheckBoxClickListener);
        mRB13.setOnClickListener(mCheckBoxClickListener);
        mRB14.setOnClickListener(mCheckBoxClickListener);

    }

    /**
     * Shared by checkboxes and radio buttons alike. It ignores which view was clicked because
     * pramScore recomputes everything from the current checked states.
     */
    static class CheckBoxClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
                pramScore();
        }
    }

    /**
     * Each input variable starts at 0 and keeps that value when no button in its group is checked;
     * if two buttons of one group were checked, the later if wins. msg and value stay empty when
     * no condition matches, and that empty pair is what gets displayed.
     */
    public static void pramScore() {

        int N = 0, M = 0, T = 0, fuhrman = 0, ecog = 0;
        String msg = "",value = "";

        // Metastatic scoring reads N, M, fuhrman and ecog, and T stays 0 here.
        if (mCBmetastatic.isChecked()) {

            mLlmainLayout.setVisibility(View.VISIBLE);
            mLlMetastatic.setVisibility(View.VISIBLE);
            mLllocalized.setVisibility(View.GONE);

                if (mRB1.isChecked()) {
                    N = 1;
                }

                if (mRB2.isChecked()) {
                    N = 2;
                }

                if (mRB3.isChecked()) {
                    M = 0;
                }

                if (mRB4.isChecked()) {
                    M = 1;
                }

                if (mRB5.isChecked()) {
                    fuhrman = 1;
                }

                if (mRB6.isChecked()) {
                    fuhrman = 2;
                }

                if (mRB7.isChecked()) {
                    fuhrman = 3;
                }

                if (mRB8.isChecked()) {
                    fuhrman = 4;
                }

                if (mRB9.isChecked()) {
                    ecog = 0;
                }

                if (mRB10.isChecked()) {
                    ecog = 1;
                }

            int u =
                    T +
                            N +
                            M +
                            fuhrman +
                            ecog;

            // Conditions are checked in order and the first match wins. M >= 0 and ecog >= 0 hold
            // for any selection, so most branches turn on N, fuhrman and sometimes ecog. Examples:
            // N=1, M=0, fuhrman=3 gives 32% Low Risk. N=1, M=1, fuhrman=2 falls to the N == 1,
            // fuhrman 1 to 2 branch for 19.5%. N=2, fuhrman=4, ecog=1 gives 0% High Risk. With N
            // or fuhrman still 0, nothing matches.
            if (N == 1 && M == 0 && fuhrman > 0 && ecog >= 0) {

                value = "32%";
                msg = "Low Risk";

            } else if (N == 2 && M >= 0 && fuhrman >= 1 && fuhrman <= 2 && ecog == 0) {
                value = "32%";
                msg = "Low Risk";
            } else if (N == 2 && M >= 0 && fuhrman >= 1 && fuhrman <= 2 && ecog == 1) {
                value = "19.5%";
                msg = " Moderate Risk ";
            }
            else if (N == 1 && M >= 0 && fuhrman >= 1 && fuhrman <= 2 && ecog >= 0) {
                value = "19.5%";
                msg = " Moderate Risk ";
            } else if (N == 1 && M >= 0 && fuhrman >= 3 && fuhrman <= 4 && ecog >= 0) {
                value = "19.5%";
                msg = " Moderate Risk ";
            } else if (N == 2 && M >= 0 && fuhrman == 3 && ecog >= 0) {
                value = "19.5%";
                msg = " Moderate Risk ";
            } else if (N == 2 && M >= 0 && fuhrman == 4 && ecog == 0) {
                value = "19.5%";
                msg = " Moderate Risk ";
            }else if (N == 2 && M >= 0 && fuhrman == 4 && ecog == 1) {
                value = "0%";
                msg = "High Risk";
            }

        } else if (!mCBlocalized.isChecked() && !mCBmetastatic.isChecked()) {

            mLlmainLayout.setVisibility(View.GONE);
            mRB1.setChecked(false);
            mRB2.setChecked(false);
            mRB3.setChecked(false);
            mRB4.setChecked(false);
            mRB11.setChecked(false);
            mRB12.setChecked(false);
            mRB13.setChecked(false);
            mRB14.setChecked(false);
            mRB5.setChecked(false);
            mRB6.setChecked(false);
            mRB7.setChecked(false);
            mRB8.setChecked(false);
            mRB9.setChecked(false);
            mRB10.setChecked(false);

        } else if (mCBlocalized.isChecked() && !mCBmetastatic.isChecked()) {

            mLlmainLayout.setVisibility(View.VISIBLE);
            mLlMetastatic.setVisibility(View.GONE);
            mLllocalized.setVisibility(View.VISIBLE);

                // Localized scoring uses T instead of N and M, which stay 0.
                if (mRB11.isChecked()) {
                    T = 1;
                }

                if (mRB12.isChecked()) {
                    T = 2;
                }

                if (mRB13.isChecked()) {
                    T = 3;
                }

                if (mRB14.isChecked()) {
                    T = 4;
                }

                if (mRB5.isChecked()) {
                    fuhrman = 1;
                }

                if (mRB6.isChecked()) {
                    fuhrman = 2;
                }

                if (mRB7.isChecked()) {
                    fuhrman = 3;
                }

                if (mRB8.isChecked()) {
                    fuhrman = 4;
                }

                if (mRB9.isChecked()) {
                    ecog = 0;
                }

                if (mRB10.isChecked()) {
                    ecog = 1;
                }


            int u =
                    T +
                            N +
                            M +
                            fuhrman +
                            ecog;

            // First match wins, so order matters: T == 3 with fuhrman 3 or 4 is caught at 54.7%
            // before the broader T == 3 branch below. fuhrman <= 2 also accepts 0, so T=1 with no
            // grade chosen and ecog 0 gives 91.1%. T=1, fuhrman=2, ecog=1 gives 80.4%, and T=3,
            // fuhrman=1 gives 80.4% whatever ecog is. T=3, fuhrman=2, ecog=1 falls through to
            // 54.7%. T=0, or T of 2 to 4 with fuhrman 0, matches nothing.
            if (T == 1 &&  fuhrman <= 2 && ecog == 0) {
                value = "91.1%";
                msg = "Low Risk";
                }
            else if (T == 3 &&  fuhrman >= 3 && fuhrman <= 4 && ecog >= 0) {
                value = "54.7%";
                msg = "High Risk";
            }
            else if (T == 1 && fuhrman <= 2 && ecog == 1) {
                value = "80.4%";
                msg = " Moderate Risk ";
            } else if (T == 1 && fuhrman > 1 && fuhrman <= 4 && ecog >= 0) {
                value = "80.4%";
                msg = " Moderate Risk ";
            } else if (T == 2 && fuhrman > 0   && ecog >= 0) {
                value = "80.4%";
                msg = " Moderate Risk ";
            } else if (T == 3 && fuhrman >= 1   && (fuhrman == 1 || ecog == 0)) {
                value = "80.4%";
                msg = " Moderate Risk ";
            } else if (T == 3 && fuhrman >= 2 && fuhrman <= 4   && ecog >= 1) {
                value = "54.7%";
                msg = "High Risk";
            }else if (T == 4 && fuhrman > 0  && ecog >= 0) {
                value = "54.7%";
                msg = "High Risk";
            }

        } else if (mCBlocalized.isChecked() && mCBmetastatic.isChecked()) {

            mLlmainLayout.setVisibility(View.VISIBLE);
            mLlMetastatic.setVisibility(View.GONE);
            mLllocalized.setVisibility(View.VISIBLE);

            if (mRB1.isChecked()) {
                N = 1;
            }

            if (mRB2.isChecked()) {
                N = 2;
            }

            if (mRB3.isChecked()) {
                M = 0;
            }

            if (mRB4.isChecked()) {
                M = 1;
            }

            if (mRB5.isChecked()) {
                fuhrman = 1;
            }

            if (mRB6.isChecked()) {
                fuhrman = 2;
            }

            if (mRB7.isChecked()) {
                fuhrman = 3;
            }

            if (mRB8.isChecked()) {
                fuhrman = 4;
            }

            if (mRB9.isChecked()) {
                ecog = 0;
            }

            if (mRB10.isChecked()) {
                ecog = 1;
            }


            if (N == 1 && M == 0 && fuhrman > 0 && ecog >= 0) {
                value = "32%";
                msg = "Low Risk";

            } else if (N == 2 && M >= 0 && fuhrman >= 1 && fuhrman <= 2 && ecog == 0) {
                value = "32%";
                msg = "Low Risk";
            } else if (N == 2 && M >= 0 && fuhrman >= 1 && fuhrman <= 2 && ecog == 1) {
                value = "19.5%";
                msg = " Moderate Risk ";
            } else if (N == 2 && M >= 0 && fuhrman == 3 && ecog >= 0) {
                value = "19.5%";
                msg = " Moderate Risk ";
            } else if (N == 2 && M >= 0 && fuhrman == 4 && ecog == 0) {
                value = "19.5%";
                msg = " Moderate Risk ";
            } else if (N == 2 && M >= 0 && fuhrman == 4 && ecog == 1) {
                value = "0%";
                msg = "High Risk";
            }

        }

        // Both views are written on every call, including the empty case, so a previous result is
        // always overwritten. The second view always carries the Five Year survival caption after
        // a line break.
        mTVresultone.setText(msg);
        mTVresulttwo.setText(value +"\n" +"Five Year survival");
    }


}
