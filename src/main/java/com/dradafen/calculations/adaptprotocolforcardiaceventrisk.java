/*
 * Turns seven checkbox answers into a three-level risk message in tv3. calculationLogic binds the
 * checkboxes and text views from calculationFragment.view and gives all seven boxes one shared
 * click listener. It does not score, so tv3 keeps its layout text until the first click. Each
 * click reruns calculatePoints over every box.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class adaptprotocolforcardiaceventrisk {

    private final static String TAG = adaptprotocolforcardiaceventrisk.class.getSimpleName();
    private static Context mCtx;
    private static CheckBox iliac, leukocytosis, migrate, anorexia, nausea, rebound, temperature;
    private static TextView tv, tv3;
    private static CheckBoxClickListener mCheckBoxClickListener;

    /**
     * Must run after calculationFragment.view holds this layout; views are looked up once and kept
     * in static fields.
     */
    public static void calculationLogic() {
        mCtx = easyContext.getContext();
        mCheckBoxClickListener = new CheckBoxClickListener();

        iliac = (CheckBox) calculationFragment.view.findViewById(R.id.alvaradoIliac);
        leukocytosis = (CheckBox) calculationFragment.view.findViewById(R.id.alvaradoLeukocytosis);
        migrate = (CheckBox) calculationFragment.view.findViewById(R.id.alvaradoMigrates);
        anorexia = (CheckBox) calculationFragment.view.findViewById(R.id.alvaradoAnorexia);
        nausea = (CheckBox) calculationFragment.view.findViewById(R.id.alvaradoNausea);
        rebound = (CheckBox) calculationFragment.view.findViewById(R.id.alvaradoRebound);
        temperature = (CheckBox) calculationFragment.view.findViewById(R.id.alvaradoTemperature);
        iliac.setOnClickListener(mCheckBoxClickListener);
        leukocytosis.setOnClickListener(mCheckBoxClickListener);
        migrate.setOnClickListener(mCheckBoxClickListener);
        anorexia.setOnClickListener(mCheckBoxClickListener);
        nausea.setOnClickListener(mCheckBoxClickListener);
        rebound.setOnClickListener(mCheckBoxClickListener);
        temperature.setOnClickListener(mCheckBoxClickListener);
        tv3 = (TextView) calculationFragment.view.findViewById(R.id.VASCRecommendaiton);
        tv = (TextView) calculationFragment.view.findViewById(R.id.VASCResult);

    }

    /**
     * iliac and leukocytosis act as a gate: unless both are ticked, the high-risk message is shown
     * and the other five boxes are ignored. With the gate open, each of the remaining five adds
     * one point, giving 0 to 5.
     */
    public static void calculatePoints() {
        int points = 0;
        if (iliac.isChecked() && leukocytosis.isChecked()){

            if (migrate.isChecked()) points=points+1;

            if (anorexia.isChecked()) points=points+1;

            if (nausea.isChecked()) points=points+1;

            if (rebound.isChecked()) points=points+1;

            if (temperature.isChecked()) points=points+1;

            // The three checks cover every count exactly once: 0 is low, 1 is intermediate, and 2
            // to 5 is high. Example: the gate open plus migrate and nausea gives 2, which is high
            // risk.
            if (points < 1) tv3.setText("Low risk: This patient is low-risk according to the ADAPT diagnostic protocol, and has a risk of major adverse cardiac event of 0-0.3% in the next 30 days.");

            if (points == 1) tv3.setText("Intermediate risk: The original ADAPT trial called any patient with TIMI > 0 high risk; an external validation of the ADAPT trial (using high-sensitivity troponin) found patients with TIMI = 1 to have a 0.8% risk of major cardiac event in the next 30 days.");

            if (points > 1) tv3.setText("High risk: This patient is high-risk and should be evaluated through a standard chest pain diagnostic pathway.");

        }
        else
        {
            tv3.setText("High risk: This patient is high-risk and should be evaluated through a standard chest pain diagnostic pathway.'");

        }
    }

    /**
     * Ignores which box was clicked; every click recomputes from all seven states.
     */
    static class CheckBoxClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            calculatePoints();
        }
    }

}
