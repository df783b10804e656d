/*
 * Scores stroke risk from five checkboxes and shows the total, a yearly rate and a treatment
 * recommendation. calculationLogic binds the views and attaches one shared click listener, and
 * each click recomputes from every box. Four boxes are worth one point each and the stroke box is
 * worth two, so the total runs from 0 to 6. calculatePoints writes the score to tv, the rate to
 * tv2 and the advice to tv3, and it depends on calculationLogic having run first.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class chadsatrialfibrillationstrokerisk {

   private static CheckBox congestive, hypertension, age, diabetes, stroke;
   private static Context mCtx;
   private static TextView tv, tv2, tv3;
   private static CheckBoxClickListener mCheckBoxClickListener;
   private static final String TAG = chadsatrialfibrillationstrokerisk.class.getSimpleName();

   public static void calculationLogic() {

      mCtx = easyContext.getContext();
      mCheckBoxClickListener = new CheckBoxClickListener();
      congestive = (CheckBox) calculationFragment.view.findViewById(R.id.CHADS2congestive);
      hypertension= (CheckBox) calculationFragment.view.findViewById(R.id.CHADS2hypertension);
      age = (CheckBox) calculationFragment.view.findViewById(R.id.CHADS2age);
      diabetes= (CheckBox) calculationFragment.view.findViewById(R.id.CHADS2diabetes);
      stroke = (CheckBox) calculationFragment.view.findViewById(R.id.CHADS2previousStroke);
      congestive.setOnClickListener(mCheckBoxClickListener);
      hypertension.setOnClickListener(mCheckBoxClickListener);
      age.setOnClickListener(mCheckBoxClickListener);
      diabetes.setOnClickListener(mCheckBoxClickListener);
      stroke.setOnClickListener(mCheckBoxClickListener);
      tv2 = (TextView) calculationFragment.view.findViewById(R.id.CHADS2DeathResult);
      tv3 = (TextView) calculationFragment.view.findViewById(R.id.CHADS2Recommendaiton);
      // No calculation runs here, so the three views keep their layout text until the first click.
      tv = (TextView) calculationFragment.view.findViewById(R.id.CHADS2Result);
   }

   public static void calculatePoints() {

      int points = 0;

      // One POint
      if (congestive.isChecked()) points++;
      if (hypertension.isChecked()) points++;
      if (age.isChecked()) points++;
      if (diabetes.isChecked()) points++;

      //Two Points
      if (stroke.isChecked()) points = points +2;


      // For example, hypertension plus a previous stroke gives 3, shown as 5.9%.
      if (points == 0) {
         tv2.setText("1.9%");
         tv3.setText("None or Aspirin Daily");	
      }
      if (points == 1) {
         tv2.setText("2.8%");
         tv3.setText("Aspirin daily or raise INR to 2.0-3.0, depending on patient preference");	
      }
      // Scores 2 through 6 share the same recommendation and differ only in the rate.
      if (points == 2) {
         tv2.setText("4.0%");
         tv3.setText("Raise INR to 2.0-3.0, unless contraindicated");	
      }
      if (points == 3) {
         tv2.setText("5.9%");
         tv3.setText("Raise INR to 2.0-3.0, unless contraindicated");	
      }
      if (points == 4) {
         tv2.setText("8.5%");
         tv3.setText("Raise INR to 2.0-3.0, unless contraindicated");	
      }
      if (points == 5) {
         tv2.setText("12.5%");
         tv3.setText("Raise INR to 2.0-3.0, unless contraindicated");	
      }
      if (points == 6) {
         tv2.setText("18.2%");
         tv3.setText("Raise INR to 2.0-3.0, unless contraindicated");	
      }

      // The numeric score is written after the rate and the advice.
      tv.setText(Integer.toString(points));

   }
   /**
    * Shared by all five checkboxes, and it ignores which view was clicked.
    */
   static class CheckBoxClickListener implements View.OnClickListener{

      @Override
      public void onClick(View v) {
         calculatePoints();
      }

   }
}
