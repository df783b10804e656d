/*
 * Scores three checkbox findings with weights 5, 3 and 2 and shows whether infarction is likely.
 * calculationLogic binds the boxes and the result view from calculationFragment.view and attaches
 * one listener per box. It then runs calculatePoints once, so a message shows before any box is
 * touched, and every later toggle reruns the same tally.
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

public class sgarbossascriteriaformiinleftbundlebranchblock {

    private static final String TAG = sgarbossascriteriaformiinleftbundlebranchblock.class.getSimpleName();
    private static TextView mTvResult;
    private static Context mCtx;
    private static CheckBox mChkConcoSTElev;
    private static CheckBox mChkConcSTDepr;
    private static CheckBox mChkExceDiscSTEle;


    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mChkConcoSTElev = (CheckBox) calculationFragment.view.findViewById(R.id.act_scmb_chk_ConcoSTElev);
        mChkConcSTDepr = (CheckBox) calculationFragment.view.findViewById(R.id.act_scmb_chk_ConcSTDepr);
        mChkExceDiscSTEle = (CheckBox) calculationFragment.view.findViewById(R.id.act_scmb_chk_ExceDiscSTEle);
        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_scmb_tv_Result);
        registrEvent();
        calculatePoints();
    }

    private static void registrEvent() {
        try {
            // Each box gets its own stateless listener, and each of them recomputes from the
            // current states of all three boxes.
            mChkConcoSTElev.setOnCheckedChangeListener(new SgarbossCrMILeftCheckChange());
            mChkConcSTDepr.setOnCheckedChangeListener(new SgarbossCrMILeftCheckChange());
            mChkExceDiscSTEle.setOnCheckedChangeListener(new SgarbossCrMILeftCheckChange());
        } catch (Exception e) {
            Log.e(TAG, "Error In ()--" + e.getMessage());
            e.printStackTrace();
        }
    }
    private static void calculatePoints() {
        try {
            int u = 0;
            String msg = "";
            if (mChkConcoSTElev.isChecked())
                u += 5;
            if (mChkConcSTDepr.isChecked())
                u += 3;
            if (mChkExceDiscSTEle.isChecked())
                u += 2;
            // The two tests together cover every integer, so a message is always set. Possible
            // sums are 0, 2, 3, 5, 7, 8 or 10, and only 0 (nothing checked) or 2 (just the third
            // box) fall below 3. For example, checking only the second box gives 3, which reads as
            // likely.
            if (u < 3)
                msg = "Unlikely myocardial infarction";

            if (u > 2)
                msg = "Likely myocardial infarction (90% specificity)";

            mTvResult.setText(msg);
        } catch (Exception e) {
            Log.e(TAG, "Error In ()--" + e.getMessage());
            e.printStackTrace();
        }
    }

    private static class SgarbossCrMILeftCheckChange implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            try {
                calculatePoints();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
