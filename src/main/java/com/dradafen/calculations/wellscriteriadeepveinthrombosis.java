/*
 * Scores the Wells criteria for deep vein thrombosis from nine checkboxes and shows the total with
 * a likely or unlikely verdict. calculationLogic looks up the boxes and the two result views in
 * calculationFragment.view and attaches one shared click listener. Each click reruns
 * calculatePoints; the result views keep their layout text until the first click.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class wellscriteriadeepveinthrombosis {

    private static Context mCtx;
    private static final String TAG = wellscriteriadeepveinthrombosis.class.getSimpleName();
    private static CheckBox cancer, calf, unilateral, previous, entire, tenderness, paralysis, surgery, alternative;
    private static TextView tv, tv3;
    private static CheckBoxClickListener mCheckBoxClickListener;
    int rememberID;

    /**
     * Must run before any click reaches calculatePoints, since that method reads the static fields
     * set here.
     */
    public static void calculationLogic(){
        mCtx = easyContext.getContext();
        mCheckBoxClickListener=new CheckBoxClickListener();
        cancer = (CheckBox) calculationFragment.view.findViewById(R.id.dvtCancer);
        calf = (CheckBox) calculationFragment.view.findViewById(R.id.dvtCalf);
        unilateral = (CheckBox) calculationFragment.view.findViewById(R.id.dvtUnilateral);
        previous = (CheckBox) calculationFragment.view.findViewById(R.id.dvtPrevious);
        entire = (CheckBox) calculationFragment.view.findViewById(R.id.dvtEntire);
        tenderness = (CheckBox) calculationFragment.view.findViewById(R.id.dvtTenderness);
        paralysis = (CheckBox) calculationFragment.view.findViewById(R.id.dvtParalysis);
        surgery = (CheckBox) calculationFragment.view.findViewById(R.id.dvtSurgery);
        alternative = (CheckBox) calculationFragment.view.findViewById(R.id.dvtAlternative);

        cancer.setOnClickListener(mCheckBoxClickListener);
        calf.setOnClickListener(mCheckBoxClickListener);
        unilateral.setOnClickListener(mCheckBoxClickListener);
        previous.setOnClickListener(mCheckBoxClickListener);
        entire.setOnClickListener(mCheckBoxClickListener);
        tenderness.setOnClickListener(mCheckBoxClickListener);
        paralysis.setOnClickListener(mCheckBoxClickListener);
        surgery.setOnClickListener(mCheckBoxClickListener);
        alternative.setOnClickListener(mCheckBoxClickListener);

        tv3 = (TextView) calculationFragment.view.findViewById(R.id.VASCRecommendaiton);
        tv = (TextView) calculationFragment.view.findViewById(R.id.VASCResult);

    }

    public static void calculatePoints() {

        int points = 0;

        // Eight findings add one point each and the alternative box subtracts two, so the total
        // ranges from -2 to 8.
        if (cancer.isChecked()) points = points + 1;
        if (calf.isChecked()) points = points + 1;
        if (unilateral.isChecked()) points = points + 1;
        if (previous.isChecked()) points = points + 1;
        if (entire.isChecked()) points = points + 1;
        if (tenderness.isChecked()) points = points + 1;
        if (paralysis.isChecked()) points = points + 1;
        if (surgery.isChecked()) points = points + 1;
        if (alternative.isChecked()) points = points - 2;
        // The two tests split the integers at 2 and never both match, so exactly one verdict is
        // written. Example: cancer, calf and alternative checked give 1 + 1 − 2 = 0, which is
        // unlikely; adding unilateral makes 1, still unlikely; adding previous makes 2, which is
        // likely.
        if (points < 2) tv3.setText("DVT is unlikely");
        if (points > 1) tv3.setText("DVT is likely");
        tv.setText(Integer.toString(points));
    }
    
    /**
     * This is a click listener, not a checked-change listener; a CheckBox toggles its state before
     * onClick runs, so the count sees the new value.
     */
    static class CheckBoxClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            calculatePoints();
        }
    }
}
