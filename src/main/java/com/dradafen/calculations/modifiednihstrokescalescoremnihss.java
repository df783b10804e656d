/*
 * Scores a modified NIH stroke scale from radio buttons in the layout held by
 * calculationFragment.view and shows the total in a text view. calculationLogic looks up every
 * button and the result view into static fields, then registerEvent attaches one shared listener
 * to all of them. Any click runs mNIHHscore, which rereads every button and rewrites the result,
 * so the shown score always reflects the current selection, not the clicked button. Because all
 * state is static, calculationLogic must run after the fragment view exists and before any click.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class modifiednihstrokescalescoremnihss {

    private static Context mCtx;
    /**
     * Buttons are grouped by the digits before the last one (1 to 3, 11 to 13, up to 101 to 103),
     * and in mNIHHscore each adds its last digit minus one, so mRB34 adds 3, mRB45 adds 4 and mR92
     * adds 1.
     */
    private static RadioButton mRB1, mRB2, mRB3, mRB11, mRB12, mRB13, mRB21, mRB22, mRB23,
            mRB31, mRB32, mRB33, mRB34, mRB41, mRB42, mRB43, mRB44, mRB45, mRB51, mRB52,
            mRB53, mRB54, mRB55, mRB61, mRB62, mRB63, mRB64, mRB65, mRB71, mRB72, mRB73,
            mRB74, mRB75, mRB81, mRB82, mRB91, mR92, mRB93, mRB94, mRB101, mRB102, mRB103;
    /**
     * Receives the score text on every recalculation.
     */
    private static TextView mTVresultone;

    /**
     * One instance shared by all buttons; it ignores which view was clicked.
     */
    private static CheckBoxClickListener mCheckBoxClickListener;

    private static final String TAG = modifiednihstrokescalescoremnihss.class.getSimpleName();

    /**
     * Every call looks the views up again and overwrites the static fields, so it must follow each
     * inflation of calculationFragment.view or the fields keep views from an earlier layout.
     */
    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        // findViewById returns null when the id is not in the current layout, which surfaces as a
        // NullPointerException in registerEvent.
        mRB1 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB1);
        mRB2 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB2);
        mRB3 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB3);

        mRB11 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB11);
        mRB12 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB12);
        mRB13 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB13);

        mRB21 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB21);
        mRB22 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB22);
        mRB23 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB23);

        mRB31 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB31);
        mRB32 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB32);
        mRB33 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB33);
        mRB34 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB34);

        mRB41 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB41);
        mRB42 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB42);
        mRB43 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB43);
        mRB44 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB44);
        mRB45 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB45);

        mRB51 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB51);
        mRB52 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB52);
        mRB53 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB53);
        mRB54 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB54);
        mRB55 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB55);

        mRB61 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB61);
        mRB62 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB62);
        mRB63 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB63);
        mRB64 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB64);
        mRB65 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB65);

        mRB71 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB71);
        mRB72 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB72);
        mRB73 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB73);
        mRB74 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB74);
        mRB75 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB75);

        mRB81 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB81);
        mRB82 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB82);

        mRB91 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB91);
        mR92 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_R92);
        mRB93 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB93);
        mRB94= (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB94);

        mRB101 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB101);
        mRB102 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB102);
        mRB103 = (RadioButton) calculationFragment.view.findViewById(R.id.act_MNIH_RB103);

        // Created before registerEvent because registerEvent hands this same reference to every
        // button.
        mCheckBoxClickListener = new CheckBoxClickListener();

        mTVresultone = (TextView) calculationFragment.view.findViewById(R.id.act_MNIH_TVresultone);

        // Runs last so every field it touches is already assigned.
        registerEvent();
    }

    /**
     * Has no exception handling, so one null button stops wiring at that point and propagates out
     * of calculationLogic.
     */
    private static void registerEvent() {
        mRB1.setOnClickListener(mCheckBoxClickListener);
        mRB2.setOnClickListener(mCheckBoxClickListener);
        mRB3.setOnClickListener(mCheckBoxClickListener);

        mRB11.setOnClickListener(mCheckBoxClickListener);
        mRB12.setOnClickListener(mCheckBoxClickListener);
        mRB13.setOnClickListener(mCheckBoxClickListener);

        mRB21.setOnClickListener(mCheckBoxClickListener);
        mRB22.setOnClickListener(mCheckBoxClickListener);
        mRB23.setOnClickListener(mCheckBoxClickListener);

        mRB31.setOnClickListener(mCheckBoxClickListener);
        mRB32.setOnClickListener(mCheckBoxClickListener);
        mRB33.setOnClickListener(mCheckBoxClickListener);
        mRB34.setOnClickListener(mCheckBoxClickListener);

        mRB41.setOnClickListener(mCheckBoxClickListener);
        mRB42.setOnClickListener(mCheckBoxClickListener);
        mRB43.setOnClickListener(mCheckBoxClickListener);
        mRB44.setOnClickListener(mCheckBoxClickListener);
        mRB45.setOnClickListener(mCheckBoxClickListener);

        mRB51.setOnClickListener(mCheckBoxClickListener);
        mRB52.setOnClickListener(mCheckBoxClickListener);
        mRB53.setOnClickListener(mCheckBoxClickListener);
        mRB54.setOnClickListener(mCheckBoxClickListener);
        mRB55.setOnClickListener(mCheckBoxClickListener);

        mRB61.setOnClickListener(mCheckBoxClickListener);
        mRB62.setOnClickListener(mCheckBoxClickListener);
        mRB63.setOnClickListener(mCheckBoxClickListener);
        mRB64.setOnClickListener(mCheckBoxClickListener);
        mRB65.setOnClickListener(mCheckBoxClickListener);

        mRB71.setOnClickListener(mCheckBoxClickListener);
        mRB72.setOnClickListener(mCheckBoxClickListener);
        mRB73.setOnClickListener(mCheckBoxClickListener);
        mRB74.setOnClickListener(mCheckBoxClickListener);
        mRB75.setOnClickListener(mCheckBoxClickListener);

        mRB81.setOnClickListener(mCheckBoxClickListener);
        mRB82.setOnClickListener(mCheckBoxClickListener);

        mRB91.setOnClickListener(mCheckBoxClickListener);
        mR92.setOnClickListener(mCheckBoxClickListener);
        mRB93.setOnClickListener(mCheckBoxClickListener);
        mRB94.setOnClickListener(mCheckBoxClickListener);

        mRB101.setOnClickListener(mCheckBoxClickListener);
        mRB102.setOnClickListener(mCheckBoxClickListener);
        mRB103.setOnClickListener(mCheckBoxClickListener);
    }

    /**
     * Rebuilds the total from zero on each call and keeps no running state, so changing a
     * selection cannot double count. Each checked button adds its value on its own, so two checked
     * buttons in one group both count. With one button checked per group the range is 0 to 31
     * (2+2+2+3+4+4+4+4+1+3+2). Example: mRB13, mRB33 and mRB52 checked with the other groups on
     * their zero buttons gives 2+2+1 = 5.
     */
    public static void mNIHHscore() {
        int points = 0;

        // Zero-valued buttons still get a check so every option in a group is handled the same
        // way; they never change the total.
        if (mRB1.isChecked())
            points += 0;
        if (mRB2.isChecked())
            points += 1;
        if (mRB3.isChecked())
            points += 2;

        if (mRB11.isChecked())
            points += 0;
        if (mRB12.isChecked())
            points += 1;
        if (mRB13.isChecked())
            points += 2;

        if (mRB21.isChecked())
            points += 0;
        if (mRB22.isChecked())
            points += 1;
        if (mRB23.isChecked())
            points += 2;

        if (mRB31.isChecked())
            points += 0;
        if (mRB32.isChecked())
            points += 1;
        if (mRB33.isChecked())
            points += 2;
        if (mRB34.isChecked())
            points += 3;

        if (mRB41.isChecked())
            points += 0;
        if (mRB42.isChecked())
            points += 1;
        if (mRB43.isChecked())
            points += 2;
        if (mRB44.isChecked())
            points += 3;
        if (mRB45.isChecked())
            points += 4;

        if (mRB51.isChecked())
            points += 0;
        if (mRB52.isChecked())
            points += 1;
        if (mRB53.isChecked())
            points += 2;
        if (mRB54.isChecked())
            points += 3;
        if (mRB55.isChecked())
            points += 4;

        if (mRB61.isChecked())
            points += 0;
        if (mRB62.isChecked())
            points += 1;
        if (mRB63.isChecked())
            points += 2;
        if (mRB64.isChecked())
            points += 3;
        if (mRB65.isChecked())
            points += 4;

        if (mRB71.isChecked())
            points += 0;
        if (mRB72.isChecked())
            points += 1;
        if (mRB73.isChecked())
            points += 2;
        if (mRB74.isChecked())
            points += 3;
        if (mRB75.isChecked())
            points += 4;

        // This group and the one at mRB101 are the only places where a wording of two or three
        // options caps the contribution at 1 and 2.
        if (mRB81.isChecked())
            points += 0;
        if (mRB82.isChecked())
            points += 1;

        if (mRB91.isChecked())
            points += 0;
        if (mR92.isChecked())
            points += 1;
        if (mRB93.isChecked())
            points += 2;
        if (mRB94.isChecked())
            points += 3;

        if (mRB101.isChecked())
            points += 0;
        if (mRB102.isChecked())
            points += 1;
        if (mRB103.isChecked())
            points += 2;

        // Example output for a total of 5 is "5", two newlines, then the scale name.
        mTVresultone.setText(points + "\n\nModified NIH Stroke Scale");
    }

    /**
     * Static nested class, so it needs no outer instance and reaches the static fields through
     * mNIHHscore.
     */
    static class CheckBoxClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            mNIHHscore();
        }
    }
}
