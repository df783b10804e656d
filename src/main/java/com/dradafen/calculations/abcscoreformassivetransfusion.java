/*
 * Counts how many of four checkboxes are ticked and shows one of two interpretation strings.
 * calculationLogic binds the views from calculationFragment.view and attaches one shared listener.
 * That listener recounts from scratch on each click, so the displayed text always follows the
 * current box states.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class abcscoreformassivetransfusion {


    private static CheckBoxClickListener mCheckBoxClickListener;
    private static CheckBox mPenetratingMechanismChk, mSystolicBpChk, mEdHr, mUltrasoundChk;
    private static TextView mInterpretaion;
    private static Context mCtx;
    private static final String TAG = abcscoreformassivetransfusion.class.getSimpleName();
    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mCheckBoxClickListener = new CheckBoxClickListener();
        mPenetratingMechanismChk = (CheckBox) calculationFragment.view.findViewById(R.id.abc_massive_transfusion_penetrating_mechanism_chk);
        mSystolicBpChk = (CheckBox) calculationFragment.view.findViewById(R.id.abc_massive_transfusion_systolic_bp_chk);
        mEdHr = (CheckBox) calculationFragment.view.findViewById(R.id.abc_massive_transfusion_ed_hr_chk);
        mUltrasoundChk = (CheckBox) calculationFragment.view.findViewById(R.id.abc_massive_transfusion_ultrasound_chk);
        mInterpretaion = (TextView) calculationFragment.view.findViewById(R.id.abc_massive_transfusion_result);
        mPenetratingMechanismChk.setOnClickListener(mCheckBoxClickListener);
        mSystolicBpChk.setOnClickListener(mCheckBoxClickListener);
        mEdHr.setOnClickListener(mCheckBoxClickListener);
        mUltrasoundChk.setOnClickListener(mCheckBoxClickListener);


    }

    private static void caluclateAbcMassiveTransfussion() {
        // Each ticked box adds one, so the counter ranges from 0 to 4.
        int counter = 0;
        if(mPenetratingMechanismChk.isChecked()){
            counter++;
        }

        if(mEdHr.isChecked()){
            counter++;
        }
        if(mSystolicBpChk.isChecked()){
           counter++;
        }
        if(mUltrasoundChk.isChecked()){
            counter++;
        }
        // A count of 1 and a count of 0 both show the abc_massive_point_one_int text, and 2 or
        // more shows the point_two text. The else branch passes the resource id straight to
        // setText, which resolves the same string.
        if(counter == 1){
            mInterpretaion.setText(easyContext.getContext().getString(R.string.abc_massive_point_one_int));
        }else if(counter >= 2){
            mInterpretaion.setText(easyContext.getContext().getString(R.string.abc_massive_point_two_int));
        }else {
            mInterpretaion.setText(R.string.abc_massive_point_one_int);
        }

    }

    /**
     * A checkbox's click fires after it has toggled, so isChecked in the calculation reflects the
     * new state.
     */
    static class CheckBoxClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            caluclateAbcMassiveTransfussion();
        }
    }

}
