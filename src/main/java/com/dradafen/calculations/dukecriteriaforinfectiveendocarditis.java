/*
 * Classifies infective endocarditis from nine checkboxes by sorting them into pathologic, major
 * and minor counts and showing a Definite, Possible or Rejected verdict. calculationLogic looks up
 * the widgets from calculationFragment.view and attaches click listeners. It then runs
 * calculatePoints once, so the verdict for the all-unchecked state, Rejected, is shown before any
 * click. Every later click on a checkbox or the toggle reruns calculatePoints, which rebuilds both
 * result labels and calls showDecs to show or hide the explanation according to the toggle.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class dukecriteriaforinfectiveendocarditis {


    private final static String TAG = dukecriteriaforinfectiveendocarditis.class.getSimpleName();
    private static Context mCtx;

    /* Definitions*/
    private static CheckBox mChkMicroVeget;
    private static CheckBox mChkPathLesion;
    private static CheckBox mChkBloodCulPositive;
    private static CheckBox mChkEvidenceEndoInvo;
    private static CheckBox mChkPredHeardCond;
    private static CheckBox mChkFever;
    private static CheckBox mChkVascularPheno;
    private static CheckBox mChkImmunologicPheno;
    private static CheckBox mChkMicrobioEvidence;
    private static TextView mTvResult;
    private static TextView mTvResultDesc;
    /**
     * Controls whether the explanatory text under the verdict is visible. Clicking it also
     * recomputes, so the visibility changes at once.
     */
    private static ToggleButton mToggle;

    public static void calculationLogic(){
        mCtx = easyContext.getContext();

        mChkMicroVeget=(CheckBox)calculationFragment.view.findViewById(R.id.act_dcie_chk_MicroVeget);
        mChkPathLesion=(CheckBox)calculationFragment.view.findViewById(R.id.act_dcie_chk_PathLesion);
        mChkBloodCulPositive=(CheckBox)calculationFragment.view.findViewById(R.id.act_dcie_chk_BloodCulPositive);
        mChkEvidenceEndoInvo=(CheckBox)calculationFragment.view.findViewById(R.id.act_dcie_chk_EvidenceEndoInvo);
        mChkPredHeardCond=(CheckBox)calculationFragment.view.findViewById(R.id.act_dcie_chk_PredHeardCond);
        mChkFever=(CheckBox)calculationFragment.view.findViewById(R.id.act_dcie_chk_Fever);
        mChkVascularPheno=(CheckBox)calculationFragment.view.findViewById(R.id.act_dcie_chk_VascularPheno);
        mChkImmunologicPheno=(CheckBox)calculationFragment.view.findViewById(R.id.act_dcie_chk_ImmunologicPheno);
        mChkMicrobioEvidence=(CheckBox)calculationFragment.view.findViewById(R.id.act_dcie_chk_MicrobioEvidence);
        mTvResult=(TextView)calculationFragment.view.findViewById(R.id.act_dcie_tv_Result);
        mTvResultDesc=(TextView)calculationFragment.view.findViewById(R.id.act_dcie_tv_Result_desc);
        mToggle=(ToggleButton)calculationFragment.view.findViewById(R.id.act_dcie_Toggel);
        registerEvent();
        calculatePoints();
    }

    /**
     * Each control gets its own listener instance, and each instance only calls calculatePoints.
     * An exception here is printed and swallowed, so the controls after the one that failed are
     * left without a listener.
     */
    private static void registerEvent() {
        try {
            mChkBloodCulPositive.setOnClickListener(new DuckCheckChange());
            mChkEvidenceEndoInvo.setOnClickListener(new DuckCheckChange());
            mChkFever.setOnClickListener(new DuckCheckChange());
            mChkImmunologicPheno.setOnClickListener(new DuckCheckChange());
            mChkMicrobioEvidence.setOnClickListener(new DuckCheckChange());
            mChkMicroVeget.setOnClickListener(new DuckCheckChange());
            mChkPredHeardCond.setOnClickListener(new DuckCheckChange());
            mChkVascularPheno.setOnClickListener(new DuckCheckChange());
            mChkPathLesion.setOnClickListener(new DuckCheckChange());
            mToggle.setOnClickListener(new DuckCheckChange());
            }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Each checkbox adds 1 through getPoint, giving 0 to 2 pathologic, 0 to 2 major and 0 to 5
     * minor. The labels are cleared first, so an exception later in the method leaves them empty.
     */
    private static void calculatePoints(){
        try {
            int path = 0;
            int major = 0;
            int minor = 0;
            String msg = "";

            mTvResult.setText("");
            mTvResultDesc.setText("");

            path = getPoint(mChkMicroVeget.isChecked()) + getPoint(mChkPathLesion.isChecked());
            major = getPoint(mChkBloodCulPositive.isChecked()) + getPoint(mChkEvidenceEndoInvo.isChecked());
            minor = getPoint(mChkPredHeardCond.isChecked()) + getPoint(mChkFever.isChecked()) + getPoint(mChkVascularPheno.isChecked()) + getPoint(mChkImmunologicPheno.isChecked()) + getPoint(mChkMicrobioEvidence.isChecked());

            // Any pathologic finding settles the verdict, whatever the major and minor counts are.
            if (path > 0) {
                msg += "This patient meets pathologic criteria for Definite Infective endocarditis.";
                mTvResult.setText("Definite Infective Endocarditis");
                showDecs();
                mTvResultDesc.setText(msg);
            } else {
                // Clinical Definite means both major, one major with three or more minor, or all
                // five minor. Example: one major with three minor is Definite, while one major
                // with two minor falls through to Possible.
                if ((major >= 2) || ((major >= 1) && (minor >= 3)) || (minor >= 5)) {
                    msg += "This patient meets clinilcal criteria for Definite Infective endocarditis.";
                    mTvResult.setText("Definite Infective Endocarditis");
                    showDecs();
                    mTvResultDesc.setText(msg);
                } else {
                    // Possible means one major with at least one minor, or three or four minor,
                    // since five were caught above. One major with no minor, or up to two minor
                    // alone, ends in Rejected.
                    if (((major >= 1) && (minor >= 1)) || (minor >= 3)) {
                        msg += "This patient meets clinilcal criteria for Possible Infective endocarditis.";
                        mTvResult.setText("Possible Infective Endocarditis");
                        showDecs();
                        mTvResultDesc.setText(msg);
                    } else {
                        msg += "Endocarditis is typically rejected as a diagnosis when:\n1. Firm alternate diagnosis explaining evidence of infective endocarditis;\n" +
                                "2. Resolution of infective endocarditis syndrome with antibiotic therapy for  >=4 days;\n" +
                                "3. No pathologic evidence of infective endocarditis at surgery or autopsy, with antibiotic therapy for >= days;\n" +
                                "4. Does not meet criteria for possible infective endocarditis, as above.";
                        mTvResult.setText("Rejected Infective Endocarditis");
                        showDecs();
                        mTvResultDesc.setText(msg);
                    }
                }
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Visibility is a property of the view and does not depend on its text, so calling this before
     * setText gives the same result.
     */
    private static void showDecs(){
        try {
            if (mToggle.isChecked()) {
                mTvResultDesc.setVisibility(View.VISIBLE);
            }else {
                mTvResultDesc.setVisibility(View.GONE);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Maps a checkbox state to 1 or 0 so that the counts can be summed.
     */
    private static int getPoint(boolean status){
        int result=0;
        if(status)
            result=1;
        else  result=0;
        return result;
    }

    /**
     * The clicked view is ignored, and every click recomputes from all widgets.
     */
    private static class DuckCheckChange implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                calculatePoints();
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }


}
