/*
 * Computes a five-part cervical score from five drop-down spinners and shows the total and a text
 * verdict. calculationLogic binds the spinners and two result TextViews from
 * calculationFragment.view, gives each spinner an adapter over one of the static label arrays,
 * then attaches a BishopsItemSelected listener to each. Every selection change routes to
 * calculatePoint, which turns each selected label into points through maps built from the same
 * arrays and sums them. All state is static, so the views bound by the latest calculationLogic
 * call are the ones read and written.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

import java.util.HashMap;

public class BishopsScore 
{
	private static Context mCtx;


	private static TextView mTvScrResult;
	private static Spinner mSpnDilation;
	private static Spinner mSpnEffacement;
	private static Spinner mSpnStation;
	private static Spinner mSpnConsistency;
	private static Spinner mSpnPosition;
	private static TextView mTvResult;
	
	/**
	 * A label's index in its array is the points it scores, because the map builders below assign
	 * 0, 1, 2, 3 in array order; reordering or inserting a label changes the scoring and must be
	 * matched in the matching builder.
	 */
	private static String arrDilation[] = {"Closed", "1-2 cm", "3-4cm", "5 - 6cm"};
	private static String arrEffacement[] = {"0-30%", "40-50%", "60-70%", "80%"};
	private static String arrStation[] = {"-3", "-2", "-1, 0", "+1, +2"};
	private static String arrConsistency[] = {"Firm", "Medium", "Soft"};
	private static String arrPosition[] = {"Posterior","Mid", "Anterior"};

	private static final String TAG = BishopsScore.class.getSimpleName();
	private boolean isOnStart = true;
	/**
	 * Shared by every BishopsItemSelected instance and not reset in this class, so it counts
	 * selection callbacks across all five spinners and across calls to calculationLogic.
	 */
	private static int mspnItemSelectionCount;


	/**
	 * Must run after calculationFragment.view holds a layout with these IDs; adapters are set on
	 * the spinners before registrEvent attaches the listeners.
	 */
	public static void  calculationLogic()
	{mCtx = easyContext.getContext();
		mSpnConsistency = (Spinner)calculationFragment.view.findViewById(R.id.frg_bishopscore_spn_Consistency);
		mSpnDilation    = (Spinner)calculationFragment.view.findViewById(R.id.frg_bishopscore_spn_Dilation);
		mSpnEffacement  = (Spinner)calculationFragment.view.findViewById(R.id.frg_bishopscore_spn_Effacement);
		mSpnPosition    = (Spinner)calculationFragment.view.findViewById(R.id.frg_bishopscore_spn_Position);
		mSpnStation     = (Spinner)calculationFragment.view.findViewById(R.id.frg_bishopscore_spn_Station);
		mTvResult   	= (TextView)calculationFragment.view.findViewById(R.id.frg_bishopscore_tv_Result);
		mTvScrResult    = (TextView)calculationFragment.view.findViewById(R.id.frg_bishopscore_tv_ScoreResult);
		
		// The adapters hold the same String objects that the maps use as keys, so getSelectedItem
		// later returns a label the maps find by equals.
		final ArrayAdapter<String> adpDilation = new ArrayAdapter<String>(mCtx, android.R.layout.simple_spinner_item,arrDilation);
		final ArrayAdapter<String> adpEffacement = new ArrayAdapter<String>(mCtx, android.R.layout.simple_spinner_item,arrEffacement);
		final ArrayAdapter<String> adpConsistency = new ArrayAdapter<String>(mCtx, android.R.layout.simple_spinner_item,arrConsistency);
		final ArrayAdapter<String> adpStation = new ArrayAdapter<String>(mCtx, android.R.layout.simple_spinner_item,arrStation);
		final ArrayAdapter<String> adpPositiion= new ArrayAdapter<String>(mCtx, android.R.layout.simple_spinner_item,arrPosition);


		adpDilation.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adpEffacement.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adpConsistency.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adpStation.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adpPositiion.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		mSpnConsistency.setAdapter(adpConsistency);
		mSpnDilation.setAdapter(adpDilation);
		mSpnEffacement.setAdapter(adpEffacement);
		mSpnPosition.setAdapter(adpPositiion);
		mSpnStation.setAdapter(adpStation);

		registrEvent();

	}

	/**
	 * Each spinner gets its own listener object, but all of them share the static selection
	 * counter; an exception here is only printed.
	 */
	private static void registrEvent(){
		try{
			mSpnConsistency.setOnItemSelectedListener(new BishopsItemSelected());
			mSpnDilation.setOnItemSelectedListener(new BishopsItemSelected());
			mSpnEffacement.setOnItemSelectedListener(new BishopsItemSelected());
			mSpnPosition.setOnItemSelectedListener(new BishopsItemSelected());
			mSpnStation.setOnItemSelectedListener(new BishopsItemSelected());
		}catch(Exception e){


			e.printStackTrace();
		}
	}

	/**
	 * Builds a fresh label-to-points map on every call, with points 0 to 3 in array order.
	 */
	private static HashMap<String , Integer> getDilation(){
		HashMap<String , Integer> hashInnoc = new HashMap<String, Integer>();
		try{
			hashInnoc.put(arrDilation[0], 0);
			hashInnoc.put(arrDilation[1], 1);
			hashInnoc.put(arrDilation[2], 2);
			hashInnoc.put(arrDilation[3], 3);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return hashInnoc;
	}
	private static HashMap<String , Integer> getEffacement(){
		HashMap<String , Integer> hashInnoc = new HashMap<String, Integer>();
		try{
			hashInnoc.put(arrEffacement[0], 0);
			hashInnoc.put(arrEffacement[1], 1);
			hashInnoc.put(arrEffacement[2], 2);
			hashInnoc.put(arrEffacement[3], 3);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return hashInnoc;
	}
	
	private static HashMap<String , Integer> getStation(){
		HashMap<String , Integer> hashInnoc = new HashMap<String, Integer>();
		try{
			hashInnoc.put(arrStation[0], 0);
			hashInnoc.put(arrStation[1], 1);
			hashInnoc.put(arrStation[2], 2);
			hashInnoc.put(arrStation[3], 3);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return hashInnoc;
	}
	private static HashMap<String , Integer> getConsistency(){
		HashMap<String , Integer> hashInnoc = new HashMap<String, Integer>();
		try{
			hashInnoc.put(arrConsistency[0], 0);
			hashInnoc.put(arrConsistency[1], 1);
			hashInnoc.put(arrConsistency[2], 2);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return hashInnoc;
	}
	private static HashMap<String , Integer> getPosition(){
		HashMap<String , Integer> hashInnoc = new HashMap<String, Integer>();
		try{
			hashInnoc.put(arrPosition[0], 0);
			hashInnoc.put(arrPosition[1], 1);			
			hashInnoc.put(arrPosition[2], 2);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return hashInnoc;
	}
	
	/**
	 * Looks up each spinner's selected label in its map and sums the points. Example: 3-4cm (2),
	 * 80% (3), -1, 0 (2), Soft (2), Anterior (2) gives 11, shown as 11 with the favourable text.
	 * Totals range from 0 to 13. A label missing from its map yields null, and unboxing it in the
	 * sum throws, which onItemSelected catches.
	 */
	private static void  calculatePoint(){
		HashMap<String , Integer> hashConsistency = getConsistency();
		HashMap<String , Integer> hashDilation = getDilation();
		HashMap<String , Integer> hashEffacement = getEffacement();
		HashMap<String , Integer> hashPosiion = getPosition();
		HashMap<String , Integer> hashStation = getStation();			
				
		Integer _Score 			= 0;
		Integer _Consistency 	= 0;
		Integer _Dilation 		= 0;
		Integer _Effacement 	= 0;
		Integer _Position 		= 0;
		Integer _Station 		= 0;
		_Dilation 		= hashDilation.get(mSpnDilation.getSelectedItem());
		_Consistency 	= hashConsistency.get(mSpnConsistency.getSelectedItem());
		_Effacement 	= hashEffacement.get(mSpnEffacement.getSelectedItem());
		_Position 		= hashPosiion.get(mSpnPosition.getSelectedItem());
		_Station 		= hashStation.get(mSpnStation.getSelectedItem());
		_Score			= _Dilation + _Consistency +  _Effacement + _Position + _Station;
		mTvScrResult.setText(_Score + "");
		Log.d(TAG, "Calculation  : _Score "+_Score);
		
		// The branches cover every integer total: 8 or more is favourable, 6 or less is
		// unfavourable, and exactly 7 is average.
		if (_Score >= 8)
			mTvResult.setText("Chances of having a vaginal delivery are good. \n Cervix is   favorable or ripe for induction.");
		else if (_Score <= 6)
			mTvResult.setText("Chances of having a vaginal  delivery are low.  \n Cervix is  unfavorable or unripe for induction. ");
		else if(_Score == 7)
			mTvResult.setText("Average  chances of having a vaginal  delivery ");
	}


	/**
	 * All instances funnel into calculatePoint, which rereads all five spinners, so which spinner
	 * fired does not change the result.
	 */
	public static class BishopsItemSelected implements AdapterView.OnItemSelectedListener{

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			try{
				// skip the initial selection callbacks of the five spinners
				++mspnItemSelectionCount;
				// With five spinners the first five callbacks are skipped and the sixth onward
				// recompute. An exception from calculatePoint is printed and leaves the previous
				// result texts in place.
				if(mspnItemSelectionCount > 5){
					calculatePoint();
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}

	}

	
}
