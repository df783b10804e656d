/*
 * Sums a point score from ten radio buttons and three check boxes and shows the total with its
 * good-versus-miserable outcome odds. calculationLogic binds the views from
 * calculationFragment.view and attaches one shared click listener to all thirteen inputs, so every
 * click reruns dragonScore. dragonScore adds fixed points for each checked input and chooses the
 * message by the total, from 0 to 10.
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

public class dragonscoreforposttpastrokeoutcome {

    private static final String TAG = dragonscoreforposttpastrokeoutcome.class.getSimpleName();
    private static Context mCtx;
    private static CheckBoxClickListener mCheckBoxClickListener;
    /**
     * The radios form three point groups: mRBno, mRBeither and mRBboth give 0 to 2; mRB04 to mRB16
     * give 0 to 3; and mRB65 to mRB80 give 0 to 2.
     */
    private static RadioButton mRBno, mRBeither, mRBboth, mRB04, mRB59, mRB1015, mRB16, mRB65, mRB6579, mRB80;
    /**
     * Each checked box adds 1 point.
     */
    private static CheckBox mCBprestroke, mCBglucose, mCBonset;
    private static TextView mTVresultone, mTVresulttwo;



    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        // Created before registerEvent, which attaches this one instance to all thirteen inputs.
        mCheckBoxClickListener = new CheckBoxClickListener();


        mRBno = (RadioButton) calculationFragment.view.findViewById(R.id.act_DSP_RBno);
        mRBeither = (RadioButton) calculationFragment.view.findViewById(R.id.act_DSP_RBeither);
        mRBboth = (RadioButton) calculationFragment.view.findViewById(R.id.act_DSP_RBboth);
        mRB04 = (RadioButton) calculationFragment.view.findViewById(R.id.act_DSP_RB04);
        mRB59 = (RadioButton) calculationFragment.view.findViewById(R.id.act_DSP_RB59);
        mRB1015 = (RadioButton) calculationFragment.view.findViewById(R.id.act_DSP_RB1015);
        mRB16 = (RadioButton) calculationFragment.view.findViewById(R.id.act_DSP_RB16);
        mRB65 = (RadioButton) calculationFragment.view.findViewById(R.id.act_DSP_RB65);
        mRB6579 = (RadioButton) calculationFragment.view.findViewById(R.id.act_DSP_RB6579);
        mRB80 = (RadioButton) calculationFragment.view.findViewById(R.id.act_DSP_RB80);
        mCBprestroke = (CheckBox) calculationFragment.view.findViewById(R.id.act_DSP_CBprestroke);
        mCBglucose = (CheckBox) calculationFragment.view.findViewById(R.id.act_DSP_CBglucose);
        mCBonset = (CheckBox) calculationFragment.view.findViewById(R.id.act_DSP_CBonset);
        mTVresultone = (TextView) calculationFragment.view.findViewById(R.id.act_DSP_TVresultone);
        mTVresulttwo = (TextView) calculationFragment.view.findViewById(R.id.act_DSP_TVresulttwo);


        registerEvent();

    }



    private static void registerEvent() {
        mRBno.setOnClickListener(mCheckBoxClickListener);
        mRBeither.setOnClickListener(mCheckBoxClickListener);
        mRBboth.setOnClickListener(mCheckBoxClickListener);
        mRB04.setOnClickListener(mCheckBoxClickListener);
        mRB59.setOnClickListener(mCheckBoxClickListener);
        mRB1015.setOnClickListener(mCheckBoxClickListener);
        mRB16.setOnClickListener(mCheckBoxClickListener);
        mRB65.setOnClickListener(mCheckBoxClickListener);
        mRB6579.setOnClickListener(mCheckBoxClickListener);
        mRB80.setOnClickListener(mCheckBoxClickListener);
        mCBprestroke.setOnClickListener(mCheckBoxClickListener);
        mCBglucose.setOnClickListener(mCheckBoxClickListener);
        mCBonset.setOnClickListener(mCheckBoxClickListener);


    }


    /**
     * With one radio per group, the total ranges from 0 to 10. For example, mRBeither (1) + mRB59
     * (1) + mRB6579 (1) + mCBglucose (1) = 4, which shows "81% likelihood of good outcome."
     */
    public static void dragonScore() {
        int score = 0;
        if(mRBno.isChecked()){ score = score + 0; }
        if(mRBeither.isChecked()){ score = score + 1; }
        if(mRBboth.isChecked()){ score = score + 2; }
        if(mRB04.isChecked()){ score = score + 0; }
        if(mRB59.isChecked()){ score = score + 1; }
        if(mRB1015.isChecked()){ score = score + 2; }
        if(mRB16.isChecked()){ score = score + 3; }
        if(mRB65.isChecked()){ score = score + 0; }
        if(mRB6579.isChecked()){ score = score + 1; }
        if(mRB80.isChecked()){ score = score + 2; }
        if(mCBprestroke.isChecked()){ score = score + 1; }
        if(mCBglucose.isChecked()){ score = score + 1; }
        if(mCBonset.isChecked()){ score = score + 1; }

        // The point count is written on every call, even when no message branch below matches.
        mTVresultone.setText(score + " \npoints");
        // Totals 0 and 1 share one message, and 8, 9 and 10 share another. A total above 10 is
        // only possible when several radios in one group are checked at once; it updates the
        // points but leaves mTVresulttwo with its earlier text.
        if(score==0 || score==1){
            mTVresulttwo.setText(">96% likelihood of good outcome. \n\n0% likelihood of miserable outcome.");
        }else if(score==2){
            mTVresulttwo.setText("96% likelihood of good outcome. \n\n2% likelihood of miserable outcome.");
        }else if(score==3){
            mTVresulttwo.setText("87% likelihood of good outcome. \n\n5% likelihood of miserable outcome.");
        }else if(score==4){
            mTVresulttwo.setText("81% likelihood of good outcome.");
        }else if(score==5){
            mTVresulttwo.setText("83% likelihood of miserable outcome.");
        }else if(score==6){
            mTVresulttwo.setText("90% likelihood of miserable outcome.");
        }else if(score==7){
            mTVresulttwo.setText("97% likelihood of miserable outcome.");
        }else if(score==8){
            mTVresulttwo.setText("0% likelihood of good outcome. \n\n99% likelihood of miserable outcome.");
        }else if(score==9){
            mTVresulttwo.setText("0% likelihood of good outcome. \n\n99% likelihood of miserable outcome.");
        }else if(score==10){
            mTVresulttwo.setText("0% likelihood of good outcome. \n\n99% likelihood of miserable outcome.");
        }
    }


    /**
     * Ignores which view was clicked, because dragonScore rereads every input.
     */
    static class CheckBoxClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            dragonScore();
        }
    }

}
