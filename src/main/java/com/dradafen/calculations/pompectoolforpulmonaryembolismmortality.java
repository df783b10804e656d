/*
 * Estimates a 30-day mortality percentage with a logistic formula over five yes/no checkboxes and
 * three numeric fields (rr, weight and sat). calculationLogic copies the views from
 * calculationFragment.view into static fields, then attaches a unit switch listener, a text
 * watcher to each field and a click listener to each box; every one of them ends in
 * getCalculation, which reparses all inputs from scratch. The switch stores the SI choice in
 * shared preferences and MainActivity.unitBoolean, which decides whether the weight field is read
 * as kilograms or pounds. Output appears only when all three fields hold numbers.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.dradafen.MainActivity;
import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

public class pompectoolforpulmonaryembolismmortality {
	
	
	
	   private static Context mCtx;
	   private static SwitchCompat minches_spinner;
	   private static CheckBox 	mCBdnr, mCBrespdist, mCBuls, mCBams, mCBhr;
	  private static EditText mEDTrr, mEDTlb,mEDTsat;
	  private static TextView mTVweight,mTvResultone,mTvResulttwo;
	   private final static String TAG = pompectoolforpulmonaryembolismmortality.class.getSimpleName();
	   int rememberID;
	   
	   public static void calculationLogic() {
	      mCtx = easyContext.getContext();
	      minches_spinner = (SwitchCompat) calculationFragment.view.findViewById(R.id.act_PPE_inches_spinner);
	      mCBdnr = (CheckBox) calculationFragment.view.findViewById(R.id.act_PPE_CBdnr);
	      mCBrespdist = (CheckBox) calculationFragment.view.findViewById(R.id.act_PPE_CBrespdist);
	      mCBuls = (CheckBox) calculationFragment.view.findViewById(R.id.act_PPE_CBuls);
	      mCBams = (CheckBox) calculationFragment.view.findViewById(R.id.act_PPE_CBams);
	      mCBhr = (CheckBox) calculationFragment.view.findViewById(R.id.act_PPE_CBhr);
	      mEDTrr = (EditText) calculationFragment.view.findViewById(R.id.act_PPE_EDTrr);
	      mTVweight = (TextView) calculationFragment.view.findViewById(R.id.act_PPE_TVweight);
	      mEDTlb = (EditText) calculationFragment.view.findViewById(R.id.act_PPE_EDTlb);
	      mEDTsat = (EditText) calculationFragment.view.findViewById(R.id.act_PPE_EDTsat);
	      mTvResultone = (TextView) calculationFragment.view.findViewById(R.id.act_PPE_TvResultone);
	      mTvResulttwo = (TextView) calculationFragment.view.findViewById(R.id.act_PPE_TvResulttwo);
	      
	    
	      
	      minches_spinner.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	          @Override
	          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	              // The choice is saved, read back into MainActivity.unitBoolean, and refreshLabel
	              // then relabels the weight field and recomputes, so the weight is reinterpreted
	              // under the new unit at once.
	              if (minches_spinner.isChecked()) {
	                  calculationFragment.prefs.edit().putBoolean("SIUnits", true).apply();
	                  MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
	              } else {
	                  calculationFragment.prefs.edit().putBoolean("SIUnits", false).apply();
	                  MainActivity.unitBoolean = calculationFragment.prefs.getBoolean("SIUnits", false);
	              }
	              refreshLabel();
	          }
	      });
	      // setChecked fires the listener only if it changes the switch's state; the weight label
	      // is set by refreshLabel and so changes here only in that case.
	      if (MainActivity.unitBoolean) {
	          minches_spinner.setChecked(true);
	          minches_spinner.setText(R.string.SI);
	      } else {
	    	  minches_spinner.setChecked(false);
	    	  minches_spinner.setText(R.string.US);
	      }
	      
	      mEDTrr.addTextChangedListener(new TextWatcher(){

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Fires on every keystroke, so the result follows the field as it is typed.
				getCalculation();
			}

			@Override
			public void afterTextChanged(Editable s) {				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {			}
	      });
	      mEDTlb.addTextChangedListener(new TextWatcher(){

				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
					getCalculation();
				}

				@Override
				public void afterTextChanged(Editable s) {				
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {			}
		      });
	      mEDTsat.addTextChangedListener(new TextWatcher(){

				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
					getCalculation();
				}

				@Override
				public void afterTextChanged(Editable s) {				
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {			}
		      });
	      mCBdnr.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getCalculation();
				
			}
		}); 
	      mCBrespdist.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					getCalculation();
					
				}
			}); 
	      mCBuls.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					getCalculation();
					
				}
			}); 
	      mCBams.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					getCalculation();
					
				}
			}); 
	      mCBhr.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					getCalculation();
					
				}
			}); 
	   }
	   
	   /**
	    * The try covers only the relabelling; the recalculation after it runs even if a label
	    * update throws.
	    */
	   private static void refreshLabel() {
		      try
		      {
		         if (MainActivity.unitBoolean) {
		        	 minches_spinner.setText(R.string.SI);
		        	 mTVweight.setText("Weight (Kg)");
		         } else {
		        	 mTVweight.setText("Weight (Lb)");
		        	 minches_spinner.setText(R.string.US);
		        
		         }
		      }
		      catch(Exception e){
		    	  e.printStackTrace();
		      }
		      getCalculation();
		   }
	   
	   public static void getCalculation()
	   {
		   // All three numbers start at 0, but they only reach the formula when their fields are
		   // non-empty.
		   double result=0;
		   int dnr = 0, respdist=0, uls=0, ams=0, hr=0;
		    double factor=1;
		   String rr = mEDTrr.getText().toString();
		   String lb = mEDTlb.getText().toString();
		   String sats = mEDTsat.getText().toString();
		   double rrf=0;
		   double lbf=0;
		   double satf=0;
		   
		   try {
		   if(!TextUtils.isEmpty(rr)) 
			   rrf = Double.parseDouble(rr);
		   if(!TextUtils.isEmpty(lb))
			   lbf = Double.parseDouble(lb);
		   if(!TextUtils.isEmpty(sats))
			   satf = Double.parseDouble(sats);
		   } catch (NumberFormatException e) {
			   // Any unparsable field, such as a lone dot, returns before the output is touched,
			   // so the previous result stays on screen.
			   return;
		   }
		
		   // Weight entered in kg is converted to lb for the formula
		   if(!TextUtils.isEmpty(lb))
			   if(MainActivity.unitBoolean)
			   {
				   // Example: 70 entered in kg becomes 154 for the formula.
				   lbf = lbf * 2.2;
			   }
		   
		   // Each box adds its coefficient to the exponent when ticked; unticked boxes add
		   // nothing.
		   if(mCBdnr.isChecked())
			   dnr = 1;
		   if(mCBrespdist.isChecked())
			   respdist = 1;
		   if(mCBuls.isChecked())
			   uls = 1;
		   if(mCBams.isChecked())
			   ams = 1;
		   if(mCBhr.isChecked())
			   hr = 1;
		   
		   if(!TextUtils.isEmpty(rr) && !TextUtils.isEmpty(lb) && !TextUtils.isEmpty(sats))
		   {
			   
			   // factor is 1 + e^z, so 100 * (1 - 1/factor) equals 100 * e^z / (1 + e^z), a
			   // percentage between 0 and 100. Example: no boxes, rr 20, sat 95, weight 154 lb
			   // gives z = 3.718 + 0.884 - 6.046 - 1.788, about -3.23, so the result is about
			   // 3.8%.
			   factor = 1 + (Math.exp(3.718 + 1.551711 * dnr + 0.799617 * respdist + 0.734339 * uls + 1.473451 * ams + hr * 1.027895 + 0.044220 * rrf + - 0.063644 * satf + - 0.011613 * lbf));
			   result = 1/factor;
			   result = 100*(1-result);
			   // Math.round returns a long that widens back into the double, so the text reads
			   // like 4.0 % rather than 4 %.
			   result = Math.round(result);
			   
			   mTvResultone.setText(result + " %");
			   mTvResulttwo.setText("\nchance of mortality within 30 days.");
			   
		   }
		   else
		   {
			   // Clearing both lines keeps a stale percentage from showing once a field is
			   // emptied.
			   mTvResultone.setText("");
			   mTvResulttwo.setText("");
		   }
		  
	   }  
}
