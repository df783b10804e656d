/*
 * Estimates mean arterial pressure from two blood pressure fields and shows the result live.
 * calculationLogic binds the two EditTexts and the result view into static fields, attaches a text
 * watcher to each field and runs calculatePoints once to fill the result. Any edit to either field
 * reruns calculatePoints, which shows the zero string resource until both fields are non-empty and
 * parse as numbers.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class meanarterialpressuremap {
    private static Context mCtx;
    private static final String TAG = meanarterialpressuremap.class.getSimpleName();
    private static TextView mTvScore;
    private static EditText mEdtSystolicBP,mEdtDiastolicBP;

    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mEdtSystolicBP = (EditText) calculationFragment.view.findViewById(R.id.act_map_edt_systolicBP);
        mEdtDiastolicBP = (EditText) calculationFragment.view.findViewById(R.id.act_map_edt_DiastolicBP);
        mTvScore = (TextView) calculationFragment.view.findViewById(R.id.act_map_tv_Score);

        registrEvent();
        calculatePoints();

    }

    private static void calculatePoints() {
        try{
            if(!TextUtils.isEmpty(mEdtDiastolicBP.getText().toString()) && !TextUtils.isEmpty(mEdtSystolicBP.getText().toString())){
                // The weights approximate one third systolic plus two thirds diastolic. Example:
                // systolic 120 and diastolic 80 give 39.6 + 53.6 = 93.2, which Math.round turns
                // into 93, shown as 93 mm Hg.
                double coeffSbp = 0.33;
                double coeffDbp = 0.67;
                // Text that is not a number, such as a lone ".", makes parseDouble throw. The
                // catch below falls back to the zero string resource.
                double dBP =  Double.parseDouble(mEdtDiastolicBP.getText().toString());
                double sBP =  Double.parseDouble(mEdtSystolicBP.getText().toString());

                double MAP = coeffSbp*sBP + coeffDbp*dBP;
                mTvScore.setText(String.valueOf(Math.round(MAP)) + " mm Hg");
            }
            else {
                mTvScore.setText(easyContext.getContext().getString(R.string.zero));
            }
        }catch (Exception e){
            Log.d(TAG,"Error In registrEvent()--");
            e.printStackTrace();
            mTvScore.setText(easyContext.getContext().getString(R.string.zero));
        }

    }
    private static void registrEvent()
    {
        try {
            // Each field gets its own watcher instance; both call the same static calculatePoints,
            // so editing either field reads both.
            mEdtDiastolicBP.addTextChangedListener(new MAPTextWatcher());
            mEdtSystolicBP.addTextChangedListener(new MAPTextWatcher());
        }
        catch (Exception e)
        {
            Log.e(TAG, "Error In registrEvent()--" + e.getMessage());
            e.printStackTrace();

        }
    }
    /**
     * Returns true when either field is empty and false when both hold text, and also returns true
     * if reading the fields throws; unlike the rest of the class it is an instance method.
     */
    private boolean chkValid() {
        try {

            if (TextUtils.isEmpty(mEdtDiastolicBP.getText().toString())||TextUtils.isEmpty(mEdtSystolicBP.getText().toString())) {

                return true;

            }
            return false;
        } catch (Exception exp) {
            Log.e(TAG, "Error In chkValid()==" + exp.getMessage());
            exp.printStackTrace();
        }

        return true;
    }
    /**
     * Only onTextChanged acts, and it fires on every keystroke, so the result updates as the user
     * types.
     */
    public static class MAPTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

            try {

                calculatePoints();

            } catch (Exception exp) {

                Log.e(TAG, "Error In ()--" + exp.getMessage());
                exp.printStackTrace();
            }
        }
    }

}
