/*
 * Turns four checkboxes into a two-way label: checking any one of them shows "Ventricular
 * Tachycardia", and checking none shows "SupraVentricular Tachycardia". Each click recounts all
 * four boxes.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class brugadaventriculartachycardia {
    private static final String TAG = brugadaventriculartachycardia.class.getSimpleName();
    private static Context mCtx;
    private static CheckBox precordial;
    private static CheckBox interval;
    private static CheckBox dissociation;
    private static CheckBox classic;
    private static CheckBoxClickListener mCheckBoxClickListener;
    private static TextView tv3;

    /**
     * Binds and attaches listeners only. No initial count runs, so tv3 keeps its layout text until
     * the first click.
     */
    public static void calculationLogic() {
        mCtx = easyContext.getContext();

        mCheckBoxClickListener = new CheckBoxClickListener();
        precordial = (CheckBox) calculationFragment.view.findViewById(R.id.brugadaPrecordial);
        interval = (CheckBox) calculationFragment.view.findViewById(R.id.brugadaInterval);
        dissociation = (CheckBox) calculationFragment.view.findViewById(R.id.brugadaDissociation);
        classic = (CheckBox) calculationFragment.view.findViewById(R.id.brugadaclassic);
        precordial.setOnClickListener(mCheckBoxClickListener);
        interval.setOnClickListener(mCheckBoxClickListener);
        dissociation.setOnClickListener(mCheckBoxClickListener);
        classic.setOnClickListener(mCheckBoxClickListener);
        tv3 = ((TextView) calculationFragment.view.findViewById(R.id.curbRecommendaiton));



    }

    static class CheckBoxClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            calculatePoints();
        }
    }

    /**
     * Only whether points is zero matters; the count itself is never shown.
     */
    public static void calculatePoints()
    {
        int points = 0;

        if (precordial.isChecked()) {
            points += 1;
        }
        if (interval.isChecked()) {
            points += 1;
        }
        if (dissociation.isChecked()) {
            points += 1;
        }
        if (classic.isChecked()) {
            points += 1;
        }

        // points is never negative, so these two tests cover every case and exactly one label is
        // written.
        if (points == 0) {
            tv3.setText("SupraVentricular Tachycardia");
        }
        if(points > 0){
            tv3.setText("Ventricular Tachycardia");
        }
    }
}
