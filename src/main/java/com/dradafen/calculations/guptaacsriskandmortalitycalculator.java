/*
 * Estimates a percentage risk from an age field and four spinners with a logistic model, and
 * redraws it whenever any input changes. calculationLogic must run first: it binds the widgets
 * from calculationFragment.view into static fields, attaches listeners, and then computes once so
 * a result shows straight away. On each event, calculatePoint reads every input again. It turns
 * each spinner label into a coefficient through a freshly built HashMap, adds the intercept and an
 * age term, and maps the sum through exp(x)/(1+exp(x)). The static fields hold whichever views
 * were bound last, and all listeners act on those.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

import java.text.DecimalFormat;
import java.util.HashMap;

public class guptaacsriskandmortalitycalculator {
	
	private static final String TAG = guptaacsriskandmortalitycalculator.class.getSimpleName();
	private static Context mCtx;
	private static EditText mEdtAge;
	/**
	 * Each spinner's selected item text is used as a map key, so the labels in its adapter must
	 * match the keys in the matching table exactly, including case and punctuation.
	 */
	private static Spinner mSpnCreatinine, mSpnASAClass, mSpnPreopFunc, mSpnProcedure;
	private static TextView mTvResult;
	
	/**
	 * Must be called after calculationFragment.view holds this calculator's layout. A missing id
	 * makes findViewById return null, and the exceptions that follow are caught and logged rather
	 * than thrown.
	 */
	public static void calculationLogic(){
		mCtx = easyContext.getContext();
		mEdtAge = (EditText) calculationFragment.view.findViewById(R.id.act_gpcr_edt_age);
		mSpnCreatinine= (Spinner) calculationFragment.view.findViewById(R.id.act_gpcr_spn_Creatinine);
		mSpnASAClass= (Spinner) calculationFragment.view.findViewById(R.id.act_gpcr_spn_ASAClass);
		mSpnPreopFunc= (Spinner) calculationFragment.view.findViewById(R.id.act_gpcr_spn_PreopFunc);
		mSpnProcedure= (Spinner) calculationFragment.view.findViewById(R.id.act_gpcr_spn_Procedure);
		mTvResult = (TextView) calculationFragment.view.findViewById(R.id.act_gpcr_tv_result);
			
		// Register all event here
		registerEvent();
		// Calculate Points
		calculatePoint();
	}

	/**
	 * One try block covers all registrations, so if an earlier widget is null, the listeners after
	 * it are never attached.
	 */
	private static void registerEvent() {
		try{
			// On age change calculate point
			mEdtAge.addTextChangedListener(new TextWatcher() {
				
				// Fires on every keystroke, so partial text, such as an emptied field, is also
				// passed to calculatePoint, which handles it itself.
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					try{
						// Calculate points
						calculatePoint();
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
				@Override
				public void afterTextChanged(Editable s) {}
			});
			
			// On Drop Down Selection
			mSpnASAClass.setOnItemSelectedListener(new GuptaPeriItemSelected());
			mSpnCreatinine.setOnItemSelectedListener(new GuptaPeriItemSelected());
			mSpnPreopFunc.setOnItemSelectedListener(new GuptaPeriItemSelected());
			mSpnProcedure.setOnItemSelectedListener(new GuptaPeriItemSelected());
		}catch(Exception e){
			Log.e(TAG,"Error In registerEvent()--" + e.getMessage());
		}
	}
	
	/**
	 * Keeps no state and ignores which item changed; each selection simply recomputes from all
	 * four spinners and the age field.
	 */
	private static class GuptaPeriItemSelected implements AdapterView.OnItemSelectedListener {
		
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
			try{
				// Calculate point on Drop down changing
				calculatePoint();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		@Override
		public void onNothingSelected(AdapterView<?> parent) {}
	}


	/**
	 * An empty age leaves the result blank. If the age is not a whole number,
	 * parseInt throws. If a spinner label has no map key, unboxing null throws. Either exception
	 * is logged, and the result also stays blank.
	 */
	private static void calculatePoint() {
		try{
			mTvResult.setText("");
			if(!TextUtils.isEmpty(mEdtAge.getText().toString())){
				// The sum is this intercept, plus 0.0198 per year of age, plus one coefficient
				// from each table; any negative sum gives a result under 50%.
				double intercept = -5.2529;
				int iAge = Integer.parseInt(mEdtAge.getText().toString());
				double mAge = 0.0198 * iAge;
				String strProcedure = mSpnProcedure.getSelectedItem().toString();
				String strASAClass = mSpnASAClass.getSelectedItem().toString();
				String strFuncStatus = mSpnPreopFunc.getSelectedItem().toString();
				String strCreatinine = mSpnCreatinine.getSelectedItem().toString();
				double mProc  = getProc(strProcedure);
				double asaclass = getAsaclass(strASAClass);
				double preopFunc = getPreopFunc(strFuncStatus);
				double creatin = getCreatine(strCreatinine);
				// Example: age 80, Aortic 1.6009, severe systemic disease -1.9227, totally
				// dependent 1.0269 and creatinine >=1.5 0.6120 give -5.2529 + 1.584 + 1.6009 -
				// 1.9227 + 1.0269 + 0.6120 = -2.3518.
				double sumVal = intercept + mAge + mProc + asaclass + preopFunc + creatin;
				// The logistic step keeps the result strictly between 0 and 100. For -2.3518, exp
				// is about 0.0952, and 0.0952 / 1.0952 * 100 is about 8.69.
				double iResult = (Math.exp(sumVal) / (1 + Math.exp(sumVal))) * 100;
				// The pattern keeps at most two decimals and forces no leading zero, so 8.6923
				// shows as 8.69% and 0.5 would show as .5%.
				mTvResult.setText(new DecimalFormat("##.##").format(iResult) + "%");
			}
		}catch(Exception e){
			Log.e(TAG,"Error In calculatePoint()-- " + e.getMessage());
		}
	}

	/**
	 * Each of these four lookups rebuilds its table on every call and logs the coefficient at
	 * debug level before returning it.
	 */
	private static double getCreatine(String strCreatinine) {
		HashMap<String, Double> hashval = getCreatinine();
		double result = hashval.get(strCreatinine);
		Log.d(TAG, "getCreatine()-- "+ result);
		return result;
	}

	private static double getPreopFunc(String strFuncStatus) {
		HashMap<String, Double> hashval = getPreoperFunc();
		double result = hashval.get(strFuncStatus);
		Log.d(TAG, "getPreopFunc()-- "+ result);
		return result;
	}

	private static double getAsaclass(String strASAClass) {
		HashMap<String, Double> hashval = getASAClass();
		double result = hashval.get(strASAClass);
		Log.d(TAG, "getAsaclass()-- "+ result);
		return result;
	}

	private static double getProc(String strProcedure) {
		HashMap<String, Double> hashval = getProcedure();
		double result = hashval.get(strProcedure);
		Log.d(TAG, "getProc()-- "+ result);
		return result;
	}
	
	
	/**
	 * Hernia is the zero-coefficient reference, and every other procedure shifts the sum up or
	 * down from it.
	 */
	private static HashMap<String, Double> getProcedure(){
		HashMap<String, Double> hashProc =new HashMap<String, Double>();
		hashProc.put("Anorectal", new Double(-0.1592));
		hashProc.put("Aortic", new Double(1.6009));
		hashProc.put("Bariatric", new Double(-0.2544));
		hashProc.put("Brain", new Double(1.3969));
		hashProc.put("Breast", new Double(-1.6067));
		hashProc.put("Cardiac", new Double(1.0092));
		hashProc.put("ENT(except thyroid/parathyroid)", new Double(0.7130));
		hashProc.put("Foregut/Hepatopancreatobiliary", new Double(1.3918));
		hashProc.put("Gallbladder, appendix, adrenal and spleen", new Double(0.5932));
		hashProc.put("Hernia(ventral, inguinal, femoral)", new Double(0.0000));
		hashProc.put("Intestinal", new Double(1.1375));
		hashProc.put("Neck(Thyoid and Parathyroid)", new Double(0.1834));
		hashProc.put("Obstetric/Gynecologic", new Double(0.7616));
		hashProc.put("Orthopedic and non-vascular Extremity", new Double(0.7957));
		hashProc.put("Other abdominal", new Double(1.1333));
		hashProc.put("Peripheral Vascular", new Double(0.8601));
		hashProc.put("Skin", new Double(0.5423));
		hashProc.put("Spine", new Double(0.2144));
		hashProc.put("non-esophageal Thoracic", new Double(0.3981));
		hashProc.put("Vein", new Double(-1.0945));
		hashProc.put("Urology", new Double(-0.2619));
		return hashProc;
	}
	
	/**
	 * Moribund is the zero reference, and the healthier classes are increasingly negative, which
	 * lowers the risk.
	 */
	private static HashMap<String, Double> getASAClass(){
		HashMap<String, Double> hashASAClass =new HashMap<String, Double>();
		hashASAClass.put("Normal healthy patient.", new Double(-5.1735));
		hashASAClass.put("Mild systemic disease.", new Double(-3.2895));
		hashASAClass.put("Severe systemic disease.", new Double(-1.9227));
		hashASAClass.put("Severe life-threatening systemic disease", new Double(-0.9527));
		hashASAClass.put("Moribund patient", new Double(0.0000));
		return hashASAClass;
	}
	
	
	
	private static HashMap<String, Double> getPreoperFunc(){
		HashMap<String, Double> hashPropFunc =new HashMap<String, Double>();
		hashPropFunc.put("Totally Independent", new Double(0.0000));
		hashPropFunc.put("Partially Dependent", new Double(0.6496));
		hashPropFunc.put("Totally Dependent", new Double(1.0269));
		return hashPropFunc;
	}
	
	
	
	private static HashMap<String, Double> getCreatinine(){
		HashMap<String, Double> hashCreatinine =new HashMap<String, Double>();
		hashCreatinine.put("<1.5 mg/dL", new Double(0.0000));
		hashCreatinine.put(">=1.5 mg/dL", new Double(0.6120));
		hashCreatinine.put("Unknown", new Double(-0.0952));
		return hashCreatinine;
	}
	
}
