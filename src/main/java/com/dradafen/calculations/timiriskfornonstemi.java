/*
 * Computes a TIMI score for non-ST-elevation cases by counting seven checked risk factors, then
 * shows the count with a matching risk percentage. calculationLogic binds the checkboxes and
 * result views into static fields and gives every box one shared click listener. Each click
 * recalculates from all seven boxes. No calculation runs at setup, so nothing is written to the
 * result views until the first click.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class timiriskfornonstemi {

    private final static String TAG=timiriskfornonstemi.class.getSimpleName();
    private static Context mCtx;
    private static CheckBox risk,age,stenosis,aspirin,rest,deviation,markers;
    private static CheckBoxClickListener mCheckBoxClickListener;
    private static TextView tv,tv2;
    int rememberID;

    public static void calculationLogic() {

        mCtx = easyContext.getContext();
        // One listener instance serves all seven boxes because the handler never looks at which
        // view was clicked.
        mCheckBoxClickListener=new CheckBoxClickListener();

        risk = (CheckBox) calculationFragment.view.findViewById(R.id.timiNStRisk);
        age = (CheckBox) calculationFragment.view.findViewById(R.id.timiNStAge);
        stenosis = (CheckBox) calculationFragment.view.findViewById(R.id.timiNStStenosis);
        aspirin = (CheckBox) calculationFragment.view.findViewById(R.id.timiSNTAspirin);
        rest = (CheckBox) calculationFragment.view.findViewById(R.id.timiNSTRest);
        deviation = (CheckBox) calculationFragment.view.findViewById(R.id.timiNSTDeviation);
        markers = (CheckBox) calculationFragment.view.findViewById(R.id.timiNSTMarkers);

        // onClick fires on user taps but not on setChecked calls in code, so code that sets a box
        // must call calculatePoints itself.
        risk.setOnClickListener(mCheckBoxClickListener);
        age.setOnClickListener(mCheckBoxClickListener);
        stenosis.setOnClickListener(mCheckBoxClickListener);
        aspirin.setOnClickListener(mCheckBoxClickListener);
        rest.setOnClickListener(mCheckBoxClickListener);
        deviation.setOnClickListener(mCheckBoxClickListener);
        markers.setOnClickListener(mCheckBoxClickListener);



        tv2 = (TextView) calculationFragment.view.findViewById(R.id.timiDeathResult);
        tv =(TextView) calculationFragment.view.findViewById(R.id.timiResult);
    }


    public static void calculatePoints() {

        // Each checked box adds one point, so timi runs from 0 to 7.
        int timi=0;


        if (risk.isChecked()) {

            timi=timi+1;
        }

        if (age.isChecked()) {

            timi=timi+1;
        }

        if (stenosis.isChecked()) {

            timi=timi+1;
        }

        if (aspirin.isChecked()) {

            timi=timi+1;
        }

        if (rest.isChecked()) {

            timi=timi+1;
        }

        if (deviation.isChecked()) {

            timi=timi+1;
        }

        if (markers.isChecked()) {

            timi=timi+1;
        }

        // Totals 0 and 1 share 4.7%, and totals 6 and 7 share 40.9%. For example, three checked
        // boxes give 13.2%.
        if (timi<2){

            tv2.setText("4.7%");
        }
        if (timi==2){

            tv2.setText("8.3%");
        }
        if (timi==3){

            tv2.setText("13.2%");
        }
        if (timi==4){

            tv2.setText("19.9%");
        }
        if (timi==5){

            tv2.setText("26.2%");
        }
        if (timi>5){

            tv2.setText("40.9%");
        }


        tv.setText(Integer.toString(timi));

    }

static class CheckBoxClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

        calculatePoints();
    }

}

}
