/*
 * Walks a staged head injury decision. Once an age button is chosen, a GCS question appears; a Yes
 * answer yields a CT message, and a No answer reveals a loss-of-consciousness question whose
 * answer picks the final message. calculationLogic binds the groups, buttons and text views from
 * calculationFragment.view into static fields, and registrEvent attaches the click handlers.
 * setGCS is the main path: it shows the GCS question, hides the LOC question, sets the
 * age-specific wording and result, and calls setLOC only while GCS No is checked. Both methods
 * read the checked state of all the buttons rather than the clicked view, so each click rebuilds
 * the screen from the current selections.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class pecarnpediatricheadinjurytraumaalgorithm {

    private static final String TAG = estimatedexpectedpeakexpiratoryflowpeakflow.class.getSimpleName();

    private static Context mCtx;

    /**
     * Views shared by the handlers. They are null until calculationLogic runs for the current
     * view.
     */
    private static RadioGroup mRGrAge, mRGrGCS, mRGrLOC;
    private static TextView mTvGCS, mTvLOC, mTvResult;
    private static RadioButton mRBtnLess2, mRBtnGreater2, mRBtnGCSYes, mRBtnGCSN, mRBtnLOCYes, mRBtnLOCNo;

    /**
     * Must run before any click reaches setGCS or setLOC, which dereference these fields.
     */
    public static void calculationLogic() {

        mCtx = easyContext.getContext();

        mRGrAge = (RadioGroup) calculationFragment.view.findViewById(R.id.act_percrnp_rgr_Age);
        mRGrGCS = (RadioGroup) calculationFragment.view.findViewById(R.id.act_percrnp_rgr_GCS);
        mRGrLOC = (RadioGroup) calculationFragment.view.findViewById(R.id.act_percrnp_rgr_LOC);

        mRBtnLess2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_percrnp_radio_Less2);
        mRBtnGreater2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_percrnp_radio_Greater2);
        mRBtnGCSYes = (RadioButton) calculationFragment.view.findViewById(R.id.act_percrnp_radio_GCSYes);
        mRBtnGCSN = (RadioButton) calculationFragment.view.findViewById(R.id.act_percrnp_radio_GCSNo);
        mRBtnLOCYes = (RadioButton) calculationFragment.view.findViewById(R.id.act_percrnp_radio_LOCYes);
        mRBtnLOCNo = (RadioButton) calculationFragment.view.findViewById(R.id.act_percrnp_radio_LOCNo);

        mTvGCS = (TextView) calculationFragment.view.findViewById(R.id.act_percrnp_tv_GCS);
        mTvLOC = (TextView) calculationFragment.view.findViewById(R.id.act_percrnp_tv_LOC);
        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_percrnp_tv_Result);

        registrEvent();
    }

    /**
     * The age buttons, GCS Yes and GCS No rerun the whole flow through setGCS, while LOC No goes
     * straight to setLOC. LOC Yes also reruns setGCS, which reaches setLOC only while GCS No is
     * checked.
     */
    private static void registrEvent() {

        try {

            mRBtnLess2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    try {

                        setGCS();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mRBtnGreater2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    try {

                        setGCS();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mRBtnGCSYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    try {

                        setGCS();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mRBtnGCSN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    try {

                        setGCS();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mRBtnLOCYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    try {

                        setGCS();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });

            mRBtnLOCNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    try {

                        setLOC();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the LOC question, then writes a result only when an age button, GCS No and one LOC
     * button are all checked; in any other state it leaves mTvResult as it was. When reached
     * straight from LOC No, it reveals the LOC views whatever the GCS answer is.
     */
    protected static void setLOC() {
        try {
            mTvLOC.setVisibility(View.VISIBLE);
            mRGrLOC.setVisibility(View.VISIBLE);

            // The two age branches differ only in the low-risk figure for LOC No: <0.02% for the
            // younger choice and <0.05% for the older one.
            if (mRBtnLess2.isChecked()) {

                if (mRBtnGCSN.isChecked()) {

                    if (mRBtnLOCYes.isChecked()) {
                        mTvResult.setText("Observation vs CT Recommended; 0.9% risk of clinically important Traumatic Brain Injury.");
                    } else if (mRBtnLOCNo.isChecked()) {
                        mTvResult.setText("No CT Recommended; Risk <0.02%, \"Exceedingly Low, generally lower than risk of CT-induced malignancies.\"");
                    }
                }


            } else if (mRBtnGreater2.isChecked()) {

                if (mRBtnGCSN.isChecked()) {

                    if (mRBtnLOCYes.isChecked()) {
                        mTvResult.setText("Observation vs CT Recommended; 0.9% risk of clinically important Traumatic Brain Injury.");
                    } else if (mRBtnLOCNo.isChecked()) {
                        mTvResult.setText("No CT Recommended; Risk <0.05%, \"Exceedingly Low, generally lower than risk of CT-induced malignancies.\"");
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hiding the LOC views first means a change from GCS No to Yes removes the LOC question, and
     * setLOC shows it again only on the No path. With no age button checked, only the visibility
     * changes happen, and the label and result stay as they were.
     */
    protected static void setGCS() {

        try {

            mTvGCS.setVisibility(View.VISIBLE);
            mRGrGCS.setVisibility(View.VISIBLE);

            mTvLOC.setVisibility(View.GONE);
            mRGrLOC.setVisibility(View.GONE);

            if (mRBtnLess2.isChecked()) {

                mTvGCS.setText("GCS <= 14, Palpable Skull Fracture or Signs of AMS");

                if (mRBtnGCSYes.isChecked()) {
                    mTvResult.setText("CT Recommended; 4.4% risk of clinically important Traumatic Brain Injury.");
                } else {
                    // Clearing here removes an earlier CT message before setLOC may write its own.
                    // For example, with under-2, GCS No and LOC No checked, the result goes blank
                    // and then setLOC sets the <0.02% text.
                    mTvResult.setText("");
                }

                if (mRBtnGCSN.isChecked()) {
                    setLOC();
                }

            }

            // Same steps as the branch above, with the older-age wording and the 4.3% figure.
            if (mRBtnGreater2.isChecked()) {

                mTvGCS.setText("GCS <= 14 or Signs of Basilar Skull Fracture or Signs of AMS");

                if (mRBtnGCSYes.isChecked()) {
                    mTvResult.setText("CT Recommended; 4.3% risk of clinically important Traumatic Brain Injury.");
                } else {
                    mTvResult.setText("");
                }

                if (mRBtnGCSN.isChecked()) {
                    setLOC();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
