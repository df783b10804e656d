/*
 * Turns two spinner choices (high-risk and low-risk findings) and two checkboxes into an x-ray
 * recommendation. calculationLogic binds the views, fills the spinners from the highRisk_text and
 * lowRisk_text arrays, and attaches listeners. A spinner selection runs an inline nested decision,
 * while checkbox clicks run calculatePoints, and both paths reach the same suggest or not-suggest
 * decision. A checked coma box overrides everything with the GCS message.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class canadiancspinerule {
   private static Context mCtx;
   private static Spinner high, low;
   private static CheckBox coma, rotate;
   private static TextView result;
   /**
    * One listener instance is shared by both checkboxes, and it ignores which box was clicked.
    */
   private static CheckBoxClickListener mCheckBoxClickListener;

   private static final String TAG = canadiancspinerule.class.getSimpleName();

   public static void calculationLogic() {
      mCtx = easyContext.getContext();
      result = (TextView) calculationFragment.view.findViewById(R.id.curbDeath);
      mCheckBoxClickListener = new CheckBoxClickListener();
      coma = (CheckBox) calculationFragment.view.findViewById(R.id.canadaComa);
      rotate= (CheckBox) calculationFragment.view.findViewById(R.id.comaRotate);

      coma.setOnClickListener(mCheckBoxClickListener);
      rotate.setOnClickListener(mCheckBoxClickListener);

      high = (Spinner) calculationFragment.view.findViewById(R.id.canadaHigh);
      low = (Spinner) (calculationFragment.view.findViewById(R.id.canadaLow));

      // The decision code below matches these array entries by their exact text, so renaming an
      // entry in the resource changes the outcome.
      ArrayAdapter<CharSequence> adapterHigh = ArrayAdapter.createFromResource(mCtx, R.array.highRisk_text,
            android.R.layout.simple_spinner_item);

      ArrayAdapter<CharSequence> adapterLow = ArrayAdapter.createFromResource(mCtx, R.array.lowRisk_text,
            android.R.layout.simple_spinner_item);

      adapterHigh.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

      adapterLow.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

      high.setAdapter(adapterHigh);
      low.setAdapter(adapterLow);

      // Spinner normally reports its initial selection through onItemSelected, which fills the
      // result text when the screen first lays out.
      high.setOnItemSelectedListener(
            new AdapterView.OnItemSelectedListener() {
               @Override
               public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                  // Both spinners are read, not just the one that changed, so either listener
                  // produces the complete decision.
                  String highText=high.getSelectedItem().toString();
                  String lowText=low.getSelectedItem().toString();

                  if(!coma.isChecked()){
                     // "None" here means no high-risk finding. Any other high-risk choice leads to
                     // a suggested x-ray.
                     if(highText.equals("None")){
                        if(!lowText.equals("None (neck cannot be assessed)")){
                           if(!rotate.isChecked()){
                              result.setText("X-ray not suggested");
                           }
                           else{
                              result.setText("X-ray suggested");
                           }
                        }
                        else{
                           // Choosing the low-risk entry "None (neck cannot be assessed)" forces a
                           // suggestion even when there is no high-risk finding.
                           result.setText("X-ray Suggested");
                        }
                     }
                     else{
                        result.setText("X-ray Suggested");
                     }
                  }
                  else{
                     // A checked coma box is tested first and takes precedence over every spinner
                     // and rotate choice.
                     result.setText("Patient needs to have GCS of 15");
                  }
               }

               @Override
               public void onNothingSelected(AdapterView<?> arg0) {
               }
            });

      // This repeats the high-spinner decision word for word, so a change to one listener has to
      // be made in the other as well.
      low.setOnItemSelectedListener(
            new AdapterView.OnItemSelectedListener() {
               @Override
               public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                  String highText=high.getSelectedItem().toString();
                  String lowText=low.getSelectedItem().toString();

                  if(!coma.isChecked()){
                     if(highText.equals("None")){
                        if(!lowText.equals("None (neck cannot be assessed)")){
                           if(!rotate.isChecked()){
                              result.setText("X-ray not suggested");
                           }
                           else{
                              result.setText("X-ray suggested");
                           }
                        }
                        else{
                           result.setText("X-ray Suggested");
                        }
                     }
                     else{
                        result.setText("X-ray Suggested");
                     }
                  }
                  else{
                     result.setText("Patient needs to have GCS of 15");
                  }
               }

               @Override
               public void onNothingSelected(AdapterView<?> arg0) {
               }
            });
   }

   /**
    * Checkbox clicks take this shorter path. A checked rotate box gives "X-ray suggested" whatever
    * the high-risk choice is.
    */
   public static void calculatePoints() {
      // For example, high "None", any other low entry and rotate unchecked gives "X-ray not
      // suggested".
      String highText=high.getSelectedItem().toString();
      String lowText=low.getSelectedItem().toString();

      if(!coma.isChecked()) {
         if (rotate.isChecked()) {
            result.setText("X-ray suggested");
         } else if (highText.equals("None") && !lowText.equals("None (neck cannot be assessed)")) {
            result.setText("X-ray not suggested");
         } else {
            result.setText("X-ray Suggested");
         }
      }
      else{
         result.setText("Patient needs to have GCS of 15");
      }
   }

   /**
    * Stateless, so a single instance can serve every checkbox.
    */
   static class CheckBoxClickListener implements View.OnClickListener{

      @Override
      public void onClick(View v) {
         calculatePoints();
      }

   }
}
