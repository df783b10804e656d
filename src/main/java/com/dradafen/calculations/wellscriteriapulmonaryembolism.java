/*
 * Scores the Wells criteria for pulmonary embolism from seven weighted checkboxes and shows the
 * total with a recommendation. calculationLogic looks up the boxes and result views in
 * calculationFragment.view and gives them one shared click listener. Each click reruns
 * calculatePoints, which sums the weights of the checked boxes and picks a message by threshold.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class wellscriteriapulmonaryembolism {

    private static Context mCtx;
    private static final String TAG = wellscriteriapulmonaryembolism.class.getSimpleName();
    private static CheckBox clinical, alternative, tachycardia, immobilisation, history, hemoptysis, cancer;
    private static TextView tv, tv3;
    private static CheckBoxClickListener mCheckBoxClickListener;
    int rememberID;

    /**
     * Must run before any click reaches calculatePoints, which reads the static fields set here.
     */
    public static void calculationLogic(){
        mCtx = easyContext.getContext();
        mCheckBoxClickListener=new CheckBoxClickListener();
        clinical = (CheckBox) calculationFragment.view.findViewById(R.id.peClinical);
        alternative = (CheckBox) calculationFragment.view.findViewById(R.id.peAlternative);
        tachycardia = (CheckBox) calculationFragment.view.findViewById(R.id.peTachycardia);
        immobilisation = (CheckBox) calculationFragment.view.findViewById(R.id.peImmobilisation);
        history = (CheckBox) calculationFragment.view.findViewById(R.id.peHistory);
        hemoptysis = (CheckBox) calculationFragment.view.findViewById(R.id.peHemoptysis);
        cancer = (CheckBox) calculationFragment.view.findViewById(R.id.peCancer);

        clinical.setOnClickListener(mCheckBoxClickListener);
        alternative.setOnClickListener(mCheckBoxClickListener);
        tachycardia.setOnClickListener(mCheckBoxClickListener);
        immobilisation.setOnClickListener(mCheckBoxClickListener);
        history.setOnClickListener(mCheckBoxClickListener);
        hemoptysis.setOnClickListener(mCheckBoxClickListener);
        cancer.setOnClickListener(mCheckBoxClickListener);

        tv3 = (TextView) calculationFragment.view.findViewById(R.id.VASCRecommendaiton);
        tv = (TextView) calculationFragment.view.findViewById(R.id.VASCResult);

    }

    public static void calculatePoints() {

        // The total is a double because three findings weigh 1.5; the seven weights sum to at most
        // 12.5.
        double points = 0;

        if (clinical.isChecked()) points = points + 3;
        if (alternative.isChecked()) points = points + 3;
        if (tachycardia.isChecked()) points = points + 1.5;
        if (immobilisation.isChecked()) points = points + 1.5;
        if (history.isChecked()) points = points + 1.5;
        if (hemoptysis.isChecked()) points = points + 1;
        if (cancer.isChecked()) points = points + 1;

        // These checks overlap, so the last matching line wins. For 4.5, "likely" replaces
        // "less likely". For 0, the final line replaces the first.
        if (points < 2) tv3.setText("PE is unlikely, consider D-Dimer");
        // Example: clinical plus hemoptysis gives 4, which only this band covers; clinical plus
        // alternative gives 6, which only the next line matches.
        if (points >= 2 && points < 5) tv3.setText("PE less likely, consider D-Dimer");
        if (points > 4) tv3.setText("PE is likely, consider diagnostic imaging");
        if (points == 0) tv3.setText("PE is unlikely");
        // String.valueOf on these doubles prints a fraction, so 3 shows as "3.0" and 1.5 as "1.5".
        tv.setText(String.valueOf(points));
    }

    /**
     * Shared by all seven boxes; a CheckBox toggles before onClick runs, so the sum reflects the
     * click just made.
     */
    static class CheckBoxClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            calculatePoints();
        }
    }
}
