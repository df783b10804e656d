/*
 * Decides whether a head CT is called for from seven yes/no findings on the current calculation
 * screen. calculationLogic must run first: it looks up the checkboxes and result view in
 * calculationFragment.view, stores them in static fields, attaches a listener to each box and
 * draws an initial result. After that, every check or uncheck calls calculatePoints, which
 * recounts all seven boxes and rewrites the result text. Because the views live in static fields,
 * only the screen bound by the latest calculationLogic call is updated.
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

public class neworleanscharityheadtraumainjuryrule {
    private static final String TAG = neworleanscharityheadtraumainjuryrule.class.getSimpleName();
    private static Context mCtx;

    private static CheckBox mChkHeadache;
    private static CheckBox mChkVomiting;
    private static CheckBox mChkAge60;
    private static CheckBox mChkAlcohol;
    private static CheckBox mChkAmnesia;
    private static CheckBox mChkClavicle;
    private static CheckBox mChkSeizure;
    private static TextView mTvResult;

    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mChkHeadache = (CheckBox) calculationFragment.view.findViewById(R.id.act_noc_chk_Headache);
        mChkVomiting = (CheckBox) calculationFragment.view.findViewById(R.id.act_noc_chk_Vomiting);
        mChkAge60 = (CheckBox) calculationFragment.view.findViewById(R.id.act_noc_chk_Age60);
        mChkAlcohol = (CheckBox) calculationFragment.view.findViewById(R.id.act_noc_chk_Alcohol);
        mChkAmnesia = (CheckBox) calculationFragment.view.findViewById(R.id.act_noc_chk_Amnesia);
        mChkClavicle = (CheckBox) calculationFragment.view.findViewById(R.id.act_noc_chk_Clavicle);
        mChkSeizure = (CheckBox) calculationFragment.view.findViewById(R.id.act_noc_chk_Seizure);
        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_noc_tv_Result);

        // Listeners go on before the first calculation. The direct calculatePoints call then fills
        // the result for the boxes' starting state, because setting a listener does not fire it.
        registrEvent();
        calculatePoints();
    }

    private static void registrEvent() {
        try {
            // Each box gets its own listener instance; the listener holds no state, so one shared
            // instance would behave the same.
            mChkAge60.setOnCheckedChangeListener(new NewOrleansCharityCheckChange());
            mChkAlcohol.setOnCheckedChangeListener(new NewOrleansCharityCheckChange());
            mChkAmnesia.setOnCheckedChangeListener(new NewOrleansCharityCheckChange());
            mChkClavicle.setOnCheckedChangeListener(new NewOrleansCharityCheckChange());
            mChkHeadache.setOnCheckedChangeListener(new NewOrleansCharityCheckChange());
            mChkSeizure.setOnCheckedChangeListener(new NewOrleansCharityCheckChange());
            mChkVomiting.setOnCheckedChangeListener(new NewOrleansCharityCheckChange());
        } catch (Exception e) {
            Log.e(TAG, "Error In ()--" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Counts checked boxes into u, from 0 to 7. Any one finding is enough, so two checked boxes (u
     * = 2) give the same NECESSARY text as one. If the views were never looked up, the first
     * isChecked throws, the catch prints it and the result text is left unchanged.
     */
    public static void calculatePoints() {
        int u=0;
        try {
            String msg="";
            if (mChkHeadache.isChecked()) u++;
            if (mChkAge60.isChecked()) u++;
            if (mChkAmnesia.isChecked()) u++;
            if (mChkAlcohol.isChecked()) u++;
            if (mChkClavicle.isChecked()) u++;
            if (mChkSeizure.isChecked()) u++;
            if (mChkVomiting.isChecked()) u++;

            if (u > 0)
                msg = "Head CT is NECESSARY to rule out an intracranial traumatic finding ";
            if(u==0)
                msg = "Head CT is NOT NECESSARY to rule out an intracranial traumatic finding ";
            mTvResult.setText(msg);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class NewOrleansCharityCheckChange implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
            try {
                calculatePoints();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
