/*
 * Computes a corrected serum calcium from three text fields (calcium, normal albumin and patient
 * albumin) and redraws the result after every edit. calculationLogic binds the static fields to
 * views in calculationFragment.view, so it must run before calculatePoints. It also installs a
 * unit-switch listener and three text watchers, and each of them calls calculatePoints. The unit
 * choice is held in MainActivity.unitBoolean and saved to the "SIUnits" preference. Each input
 * passes through Converter.convertUS before the formula, and an SI result is scaled by 0.25 and
 * labelled mmol/L.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.Converter;
import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

import java.text.DecimalFormat;

public class calciumcorrectionforhypoalbuminemia {

   private static Context mCtx;
   /**
    * Rebound on every calculationLogic call, so they always point at the views of the fragment
    * view current at that time.
    */
   private static EditText inputOne, inputTwo, inputThree;
   private static SwitchCompat mUnitSwitch;
   private static TextView finalResult;
   private static final String TAG = "calciumcorrectionforhypoalbuminemia";

   /**
    * Shared static holder, overwritten by each successful calculation; a failed parse leaves the
    * previous value in place.
    */
   private static double result;

   public static void calculationLogic() {

      mCtx = easyContext.getContext();

      inputOne = (EditText) calculationFragment.view.findViewById(R.id.one);
      inputTwo = (EditText) calculationFragment.view.findViewById(R.id.two);
      inputThree = (EditText) calculationFragment.view.findViewById(R.id.three);
      finalResult = (TextView) calculationFragment.view.findViewById(R.id.score);
      mUnitSwitch = (SwitchCompat) calculationFragment.view.findViewById(R.id.cms_inches_spinner);

      // The switch stores the chosen unit in MainActivity.unitBoolean, which the labels and the
      // default normal albumin follow.
      mUnitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
            try{
            // The preference and the flag are updated before the relabelling and the
            // recalculation, so that calculatePoints reads the new unit.
            calculationFragment.prefs.edit().putBoolean("SIUnits", arg1).apply();
            MainActivity.unitBoolean = arg1;
        	if (!MainActivity.unitBoolean) {
                mUnitSwitch.setText(R.string.US);
                ((TextView) calculationFragment.view.findViewById(R.id.textView1)).setText("Serum calcium correction for hypoalbuminemia (mg/dL)");
                ((TextView) calculationFragment.view.findViewById(R.id.textView2)).setText("Normal Albumin (g/dL)");
                ((TextView) calculationFragment.view.findViewById(R.id.textView3)).setText("Patient Albumin (g/dL)");
                // Changing this text also fires inputTwo's watcher, so the result is recomputed
                // here and then again at the explicit call below.
                inputTwo.setText("4");
             } else {
                mUnitSwitch.setText(R.string.SI);
                ((TextView) calculationFragment.view.findViewById(R.id.textView1)).setText("Serum calcium correction for hypoalbuminemia (mmol/L)");
                ((TextView) calculationFragment.view.findViewById(R.id.textView2)).setText("Normal Albumin (g/L)");
                ((TextView) calculationFragment.view.findViewById(R.id.textView3)).setText("Patient Albumin (g/L)");
                inputTwo.setText("40");
               }

        	calculatePoints(null);
            }catch(Exception e){
               e.printStackTrace();
            }
         }
      });

      // If setChecked changes the switch state, the listener above runs at once, before the text
      // watchers below are attached, and it fills the default normal albumin.
      if (MainActivity.unitBoolean) {
         mUnitSwitch.setText(R.string.SI);
         mUnitSwitch.setChecked(true);
         mUnitSwitch.setText(R.string.SI);
      }
      else {
         mUnitSwitch.setChecked(false);
         mUnitSwitch.setText(R.string.US);
      }

      inputOne.addTextChangedListener(new TextWatcher() {
         public void afterTextChanged(Editable arg0) {
         }
         public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
         }
         public void onTextChanged(CharSequence s, int start, int before, int count) {
         	calculatePoints(null);
         }
      });

      inputTwo.addTextChangedListener(new TextWatcher() {
         public void afterTextChanged(Editable arg0) {
         }
         public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
         }
         public void onTextChanged(CharSequence s, int start, int before, int count) {
        	 calculatePoints(null);
         }
      });

      inputThree.addTextChangedListener(new TextWatcher() {
         public void afterTextChanged(Editable arg0) {
         }
         public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
         }
         public void onTextChanged(CharSequence s, int start, int before, int count) {
        	 calculatePoints(null);
         }
      });
   }

   public static void calculatePoints(View view) {

      String test = inputOne.getText().toString();
      String test2 = inputTwo.getText().toString();
      String test3 = inputThree.getText().toString();

      if (!TextUtils.isEmpty(test) && !TextUtils.isEmpty(test2) && !TextUtils.isEmpty(test3)) {
         try {
        	 double finalOne, finalTwo, finalThree;
        	 // Each field is converted under its own key ("ca", "alb_normal", "alb") before
        	 // entering the formula.
        	 finalOne = Converter.convertUS("ca", Double.parseDouble(inputOne.getText().toString()));
        	 finalTwo = Converter.convertUS("alb_normal", Double.parseDouble(inputTwo.getText().toString()));
        	 finalThree = Converter.convertUS("alb", Double.parseDouble(inputThree.getText().toString()));

        	 // With converted values 8, 4 and 2 this gives 8 + 0.8 × (4 − 2) = 9.6.
        	 result = finalOne + 0.8 * (finalTwo - finalThree);

        	 if (MainActivity.unitBoolean) {
        		 // The SI branch scales the sum by a quarter, so 9.6 becomes 2.4 and is shown with
        		 // the mmol/L label.
        		 result = result*0.25;
        		 // "##.##" keeps at most two decimals and drops trailing zeros, so 2.40 prints as
        		 // "2.4".
        		 finalResult.setText(new DecimalFormat("##.##").format(result) + " mmol/L");
        	 }
        	 else {
        		 finalResult.setText(new DecimalFormat("##.##").format(result) + " mg/dL");

        	 }
         }
         catch (NumberFormatException e) {
            // Input that Double.parseDouble rejects, such as a lone ".", shows a short toast and
            // leaves the result text unchanged.
            Toast.makeText(mCtx, easyContext.getContext().getString(R.string.invalid_number), Toast.LENGTH_SHORT).show();
         }
      }
      else {
         // If any of the three fields is empty, the result shows "0" rather than a partial value.
         finalResult.setText("0");
      }
   }
}
