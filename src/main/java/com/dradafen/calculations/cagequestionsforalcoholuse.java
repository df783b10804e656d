/*
 * Scores four yes/no checkboxes at one point each and shows the total, 0 to 4. When the total is 2
 * or more, an interpretation message is also shown. calculationLogic binds the views, attaches a
 * change listener to each box, and scores once at once, so previously restored check states
 * display right away. Any later toggle rescans all four boxes through calculatePoints.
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

public class cagequestionsforalcoholuse {
    private static final String TAG = cagequestionsforalcoholuse.class.getSimpleName();
    private static Context mCtx;
    private static CheckBox mChkCutDown;
    private static CheckBox mChkCriticizing;
    private static CheckBox mChkGuilty;
    private static CheckBox mChkEyeOpener;
    private static TextView mTvResult;
    private static TextView mTvScoreResult;
    private static Context context;

    public static void calculationLogic()
    {
        mCtx = easyContext.getContext();
        mChkCutDown = (CheckBox) calculationFragment.view.findViewById(R.id.act_cqa_chk_CutDown);
        mChkCriticizing = (CheckBox) calculationFragment.view.findViewById(R.id.act_cqa_chk_Criticizing);
        mChkGuilty = (CheckBox) calculationFragment.view.findViewById(R.id.act_cqa_chk_Guilty);
        mChkEyeOpener = (CheckBox) calculationFragment.view.findViewById(R.id.act_cqa_chk_EyeOpener);

        mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_cqa_tv_Result);
        mTvScoreResult = (TextView) calculationFragment.view.findViewById(R.id.act_cqa_tv_ScoreResult);

        // Listeners are registered before the first calculatePoints call; both need the lookups
        // above to have run.
        registrEvent();

        calculatePoints();  // for getting the score when opening the calculation.
    }

    /**
     * Each box gets its own listener instance. Any failure while attaching is logged under TAG
     * instead of being thrown.
     */
    private static void registrEvent() {
        try {
            mChkCriticizing.setOnCheckedChangeListener(new CAGEQuesAlcoCheckChange());
            mChkCutDown.setOnCheckedChangeListener(new CAGEQuesAlcoCheckChange());
            mChkEyeOpener.setOnCheckedChangeListener(new CAGEQuesAlcoCheckChange());
            mChkGuilty.setOnCheckedChangeListener(new CAGEQuesAlcoCheckChange());
        } catch (Exception ex) {
            Log.e(TAG, "Error In ()--" + ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Recomputes from all four boxes on every call. Exceptions are printed, and the views keep
     * their old text.
     */
    public static void calculatePoints()
    {
        try
        {
            String msg = "";
            int cutdown=0;
            int criticizing=0;
            int guilty=0;
            int eyeopener=0;


            if (mChkCutDown.isChecked())
                cutdown = 1;
            if (mChkCriticizing.isChecked())
                criticizing = 1;
            if (mChkEyeOpener.isChecked())
                eyeopener = 1;
            if (mChkGuilty.isChecked())
                guilty = 1;

            int u = cutdown + criticizing + eyeopener + guilty;

            // The message needs at least two checked boxes, for example cut down plus guilty.
            // Below that, msg stays empty, which clears any earlier message.
            if (u > 1)
                msg = msg + "Scores of 2 or higher had a 93% sensitivity and 76% specificity for the identification of 'excessive drinking' and a 91% sensitivity and 77% specificity for the identification of alcoholism.";

            // The score is shown as a plain number, for example "2".
            mTvScoreResult.setText(String.valueOf(u));
            mTvResult.setText(msg);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Ignores isChecked and the source button; it rescores all four boxes.
     */
    private static class CAGEQuesAlcoCheckChange implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


            try {
                cagequestionsforalcoholuse.calculatePoints();

            } catch (Exception ex) {
                ex.printStackTrace();

            }
        }
    }




}
