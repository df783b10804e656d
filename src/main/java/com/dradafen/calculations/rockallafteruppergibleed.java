/*
 * Computes a Rockall score for upper GI bleeding from five drop-down lists and shows the total
 * with a prognosis band. calculationLogic must be called once calculationFragment.view holds the
 * layout with these ids. It finds the five spinners, fills each from a string-array resource, then
 * attaches one listener per spinner. Every listener reads the current selection of all five
 * spinners and adds points by matching each selected label's exact text. It then writes the band
 * and the total into two text views, so a change in any spinner recomputes the whole score from
 * scratch.
 */
package com.dradafen.calculations;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradafen.R;
import com.dradafen.calculationFragment;
import com.dradafen.easyContext;

/*-------------------------------------------------------------------------*
 *   Module			:   ROCKALL SCORE (after upper GI bleed)
 *   Description	:   The score is calculated from the items selected in the spinners
 *					:   Begin with initializing the spinners and variables
 *					:   Identify individual Spinners for onChange event
 *------------------------------------------------------------------------*/

public class rockallafteruppergibleed {
	
	//----------------------------------------------------
	// initializing the Android Spinner View
	//----------------------------------------------------

	public static Spinner age;
	/**
	 * The spinners are static so the anonymous listeners can read all five when an event fires;
	 * they refer to the views found by the most recent calculationLogic call.
	 */
	public static Spinner shock;
	public static Spinner comorbidity;
	public static Spinner diagnosis;
	public static Spinner bleeding;
	/**
	 * Context from easyContext, which createFromResource needs to load the string arrays.
	 */
	private static Context mCtx;
	
	// Tag for logging
    private static final String TAG = rockallafteruppergibleed.class.getSimpleName();
	int rememberID;
	
	//----------------------------------------------------
	// calculationLogic ()
	//----------------------------------------------------
	
	public static void calculationLogic() {
			
	// get your context
	mCtx = easyContext.getContext();
	
	//----------------------------------------------------
	// getting the Top of the listing
	//----------------------------------------------------
	
	age = (Spinner) calculationFragment.view.findViewById(R.id.rockallAge);
	// All lookups go through calculationFragment.view; an id absent from that layout yields null,
	// and the setAdapter call below then throws.
	shock = (Spinner) calculationFragment.view.findViewById(R.id.rockallShock);
	comorbidity = (Spinner) calculationFragment.view.findViewById(R.id.rockallComorbidity);
	diagnosis = (Spinner) calculationFragment.view.findViewById(R.id.rockallDiagnosis);
	bleeding = (Spinner) calculationFragment.view.findViewById(R.id.rockallBleeding);
				
	// Each adapter shows the items of one string array; those item texts must match the literals
	// tested in the listeners exactly, or the choice scores 0.
	ArrayAdapter<CharSequence> adapterAge = ArrayAdapter.createFromResource(mCtx, R.array.rockall_age, android.R.layout.simple_spinner_item);
	ArrayAdapter<CharSequence> adapterShock = ArrayAdapter.createFromResource(mCtx, R.array.rockall_shock, android.R.layout.simple_spinner_item);
	ArrayAdapter<CharSequence> adapterComorbidity = ArrayAdapter.createFromResource(mCtx, R.array.rockall_comorbidity, android.R.layout.simple_spinner_item);
	ArrayAdapter<CharSequence> adapterDiagnosis = ArrayAdapter.createFromResource(mCtx, R.array.rockall_diagnosis, android.R.layout.simple_spinner_item);
	ArrayAdapter<CharSequence> adapterBleeding = ArrayAdapter.createFromResource(mCtx, R.array.rockall_bleeding, android.R.layout.simple_spinner_item);

    // Specify the layout to use when the list of choices appears
			
	adapterAge.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	// The closed spinner uses simple_spinner_item while the opened list uses
	// simple_spinner_dropdown_item.
	adapterShock.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);		
	adapterComorbidity.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	adapterDiagnosis.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	adapterBleeding.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    // Apply the adapter to the spinner
			
	age.setAdapter(adapterAge);
	// Each array must have at least one item: with an empty adapter getSelectedItem returns null
	// and the listeners' toString calls throw.
	shock.setAdapter(adapterShock);
	comorbidity.setAdapter(adapterComorbidity);
	diagnosis.setAdapter(adapterDiagnosis);
	bleeding.setAdapter(adapterBleeding);
	
	//----------------------------------------------------
	// calculating the Age onItemSelect
	//----------------------------------------------------
	
	age.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

    // The spinner, view and position arguments are ignored; the score is rebuilt from all five
    // current selections, so the age listener gives the same result any other listener would.
    @Override
    public void onItemSelected(android.widget.AdapterView<?> argSpinner, View arg1,int agePosition, long arg3) {
    
    //----------------------------------------------------
    // Identifying the spinner selected Item
    //----------------------------------------------------
    
   	String ageList = age.getSelectedItem().toString();
   	String shockList = shock.getSelectedItem().toString();
   	String comorbidityList = comorbidity.getSelectedItem().toString();
   	String diagnosisList = diagnosis.getSelectedItem().toString();
   	String bleedingList = bleeding.getSelectedItem().toString();

   	//----------------------------------------------------
    // Used to calculate the total of the Selected values 
    //----------------------------------------------------
   	
	TextView tv2 = (TextView) calculationFragment.view.findViewById(R.id.curbDeath);
	// sum starts at 0 on every event, so totals never carry over between selections.
	int sum=0;
	 			
	//----------------------------------------------------
    // Based on items selected number will be assigned
    //----------------------------------------------------
					    
	if (ageList.equals("60 to 79")) {sum=sum+1;}
	// Each spinner has one selected label, so at most one test per category fires, and labels
	// matching none of these strings add 0. The ranges are age 0 to 2, shock 0 to 2, comorbidity 0
	// to 3, diagnosis 0 to 3 and bleeding 0 to 3, giving a total of 0 to 13.
	if (ageList.equals(">= 80")) {sum=sum+2;}
 	if (shockList.equals("Pulse > 100")) {sum=sum+1;}
 	if (shockList.equals("Systolic BP < 100mmHg")) {sum=sum+2;}
 	if (comorbidityList.equals("Cardiac failure")) {sum=sum+1;}
 	if (comorbidityList.equals("Ischaemic heart disease")) {sum=sum+2;}
 	if (comorbidityList.equals("Renal or liver disease")) {sum=sum+3;}
 	if (comorbidityList.equals("Malignancy")) {sum=sum+3;}
 	if (diagnosisList.equals("Mallory-Weiss tear")) {sum=sum+1;}
 	if (diagnosisList.equals("All other diagnoses")) {sum=sum+2;}
 	if (diagnosisList.equals("Upper GI tract malignancy")) {sum=sum+3;}
 	if (bleedingList.equals("Blood in upper GI tract")) {sum=sum+1;}
 	if (bleedingList.equals("Adherent clot")) {sum=sum+2;}
 	if (bleedingList.equals("Visible/spurting vessel")) {sum=sum+3;}
 	
	//----------------------------------------------------
    // Classifying the selected sum total
    //----------------------------------------------------

	if (sum < 3)
		tv2.setText("Good prognosis");
	// The band tests run in order and each later match overwrites the text: 0 to 2 gives Good, 3
	// to 8 Moderate and 9 to 13 Poor. For example, >= 80 (2) + Pulse > 100 (1) + Ischaemic heart
	// disease (2) + All other diagnoses (2) + Adherent clot (2) = 9, which first sets Moderate and
	// is then replaced by Poor.
	if (sum > 2)
		tv2.setText("Moderate prognosis");
	// This test must stay after sum > 2, which is also true for every sum above 8; if it ran
	// earlier, Moderate would overwrite its text.
	if (sum > 8)
		tv2.setText("Poor prognosis");
	
	//----------------------------------------------------
    // Displaying the sum total in the text view
    //----------------------------------------------------
 	
 	TextView tv = (TextView) calculationFragment.view.findViewById(R.id.VASCResult);
 	// The band goes to the view with id curbDeath and the number to VASCResult; both views are
 	// looked up again on each event instead of being kept in fields.
 	tv.setText(Integer.toString(sum));
    }                
    						
    // When the spinner loses its selection nothing is recomputed, so both views keep their last
    // text.
    @Override
    public void onNothingSelected(android.widget.AdapterView<?> arg0) {
    }
	});
	
	//----------------------------------------------------
	// calculating the shock onItemSelect
	//----------------------------------------------------

	shock.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

    // Same full recomputation as the age listener; the position parameter, named agePosition here,
    // holds the shock position and is not read.
    @Override
    public void onItemSelected(android.widget.AdapterView<?> argSpinner, View arg1,int agePosition, long arg3) {
    
    //----------------------------------------------------
    // Identifying the spinner selected Item
    //----------------------------------------------------
   	
   	String ageList = age.getSelectedItem().toString();
   	// Reads all five spinners, so a shock change is scored together with the current age,
   	// comorbidity, diagnosis and bleeding choices.
   	String shockList = shock.getSelectedItem().toString();
   	String comorbidityList = comorbidity.getSelectedItem().toString();
   	String diagnosisList = diagnosis.getSelectedItem().toString();
   	String bleedingList = bleeding.getSelectedItem().toString();
   	
   	//----------------------------------------------------
    // Used to calculate the total of the Selected values 
    //----------------------------------------------------
   	
	TextView tv2 = (TextView) calculationFragment.view.findViewById(R.id.curbDeath);
	int sum=0;
	 			
	//----------------------------------------------------
    // Based on items selected number will be assigned
    //----------------------------------------------------
 			
	if (ageList.equals("60 to 79")) {sum=sum+1;}
	// This weight table is repeated in every listener; a change to a label or weight must be made
	// in all five copies, or the result would depend on which spinner was changed last.
	if (ageList.equals(">= 80")) {sum=sum+2;}
 	if (shockList.equals("Pulse > 100")) {sum=sum+1;}
 	if (shockList.equals("Systolic BP < 100mmHg")) {sum=sum+2;}
 	if (comorbidityList.equals("Cardiac failure")) {sum=sum+1;}
 	if (comorbidityList.equals("Ischaemic heart disease")) {sum=sum+2;}
 	if (comorbidityList.equals("Renal or liver disease")) {sum=sum+3;}
 	if (comorbidityList.equals("Malignancy")) {sum=sum+3;}
 	if (diagnosisList.equals("Mallory-Weiss tear")) {sum=sum+1;}
 	if (diagnosisList.equals("All other diagnoses")) {sum=sum+2;}
 	if (diagnosisList.equals("Upper GI tract malignancy")) {sum=sum+3;}
 	if (bleedingList.equals("Blood in upper GI tract")) {sum=sum+1;}
 	if (bleedingList.equals("Adherent clot")) {sum=sum+2;}
 	if (bleedingList.equals("Visible/spurting vessel")) {sum=sum+3;}
 	
	//----------------------------------------------------
    // Classifying the selected sum total
    //----------------------------------------------------

	if (sum < 3)
		tv2.setText("Good prognosis");
	// Same ordered overwrite as before: 3 to 8 gives Moderate, and sums above 8 then replace it
	// with Poor.
	if (sum > 2)
		tv2.setText("Moderate prognosis");
	if (sum > 8)
		tv2.setText("Poor prognosis");
	
	//----------------------------------------------------
    // Displaying the sum total in the text view
    //----------------------------------------------------
 		
 	TextView tv = (TextView) calculationFragment.view.findViewById(R.id.VASCResult);
 	// Writes the total, for example 0 when every spinner shows a label matching none of the scored
 	// strings.
 	tv.setText(Integer.toString(sum));
    }                
    						
    // No recomputation when the selection clears.
    @Override
    public void onNothingSelected(android.widget.AdapterView<?> arg0) {
    }
	});
	
	//----------------------------------------------------
	// calculating the comorbidity onItemSelect
	//----------------------------------------------------

	comorbidity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

    // Fires on a comorbidity change and rebuilds the score from all five spinners, exactly like
    // the age and shock listeners.
    @Override
    public void onItemSelected(android.widget.AdapterView<?> argSpinner, View arg1,int agePosition, long arg3) {
    
    //----------------------------------------------------
    // Identifying the spinner selected Item
    //----------------------------------------------------
   	
   	String ageList = age.getSelectedItem().toString();
   	String shockList = shock.getSelectedItem().toString();
   	// The comorbidity label decides one of 0, 1, 2 or 3 points below, and only one test can match
   	// it.
   	String comorbidityList = comorbidity.getSelectedItem().toString();
   	String diagnosisList = diagnosis.getSelectedItem().toString();
   	String bleedingList = bleeding.getSelectedItem().toString();
   	
   	//----------------------------------------------------
    // Used to calculate the total of the Selected values 
    //----------------------------------------------------
   	
	TextView tv2 = (TextView) calculationFragment.view.findViewById(R.id.curbDeath);
	int sum=0;
	 			
	//----------------------------------------------------
    // Based on items selected number will be assigned
    //----------------------------------------------------
 			
	if (ageList.equals("60 to 79")) {sum=sum+1;}
	if (ageList.equals(">= 80")) {sum=sum+2;}
 	if (shockList.equals("Pulse > 100")) {sum=sum+1;}
 	if (shockList.equals("Systolic BP < 100mmHg")) {sum=sum+2;}
 	if (comorbidityList.equals("Cardiac failure")) {sum=sum+1;}
 	if (comorbidityList.equals("Ischaemic heart disease")) {sum=sum+2;}
 	if (comorbidityList.equals("Renal or liver disease")) {sum=sum+3;}
 	if (comorbidityList.equals("Malignancy")) {sum=sum+3;}
 	if (diagnosisList.equals("Mallory-Weiss tear")) {sum=sum+1;}
 	if (diagnosisList.equals("All other diagnoses")) {sum=sum+2;}
 	if (diagnosisList.equals("Upper GI tract malignancy")) {sum=sum+3;}
 	if (bleedingList.equals("Blood in upper GI tract")) {sum=sum+1;}
 	if (bleedingList.equals("Adherent clot")) {sum=sum+2;}
 	if (bleedingList.equals("Visible/spurting vessel")) {sum=sum+3;}
 	
	//----------------------------------------------------
 	// Classifying the selected sum total
 	//----------------------------------------------------
 	
	if (sum < 3)
		tv2.setText("Good prognosis");
	// For example, 60 to 79 (1) + Cardiac failure (1) + Mallory-Weiss tear (1), with the other two
	// spinners scoring 0, gives 3, the lowest Moderate total; a total of 2 would stay Good.
	if (sum > 2)
		tv2.setText("Moderate prognosis");
	if (sum > 8)
		tv2.setText("Poor prognosis");
	
	//----------------------------------------------------
    // Displaying the sum total in the text view
    //----------------------------------------------------
 		
 	TextView tv = (TextView) calculationFragment.view.findViewById(R.id.VASCResult);
 	tv.setText(Integer.toString(sum));
    }                
    						
    @Override
    public void onNothingSelected(android.widget.AdapterView<?> arg0) {
    }
	});

	//----------------------------------------------------
	// calculating the diagnosis onItemSelect
	//----------------------------------------------------

	diagnosis.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

    // Runs on a diagnosis change, with the same five-way read and scoring as the other listeners.
    @Override
    public void onItemSelected(android.widget.AdapterView<?> argSpinner, View arg1,int agePosition, long arg3) {
    
    //----------------------------------------------------
    // Identifying the spinner selected Item
    //----------------------------------------------------
   	
    String ageList = age.getSelectedItem().toString();
   	String shockList = shock.getSelectedItem().toString();
   	String comorbidityList = comorbidity.getSelectedItem().toString();
   	String diagnosisList = diagnosis.getSelectedItem().toString();
   	String bleedingList = bleeding.getSelectedItem().toString();
   	
   	//----------------------------------------------------
    // Used to calculate the total of the Selected values 
    //----------------------------------------------------
   	
	TextView tv2 = (TextView) calculationFragment.view.findViewById(R.id.curbDeath);
	int sum=0;
	 			
	//----------------------------------------------------
    // Based on items selected number will be assigned
    //----------------------------------------------------
 			
	if (ageList.equals("60 to 79")) {sum=sum+1;}
	if (ageList.equals(">= 80")) {sum=sum+2;}
 	if (shockList.equals("Pulse > 100")) {sum=sum+1;}
 	if (shockList.equals("Systolic BP < 100mmHg")) {sum=sum+2;}
 	if (comorbidityList.equals("Cardiac failure")) {sum=sum+1;}
 	if (comorbidityList.equals("Ischaemic heart disease")) {sum=sum+2;}
 	if (comorbidityList.equals("Renal or liver disease")) {sum=sum+3;}
 	if (comorbidityList.equals("Malignancy")) {sum=sum+3;}
 	// Diagnosis adds 1, 2 or 3 for the three listed labels; any other diagnosis label adds 0.
 	if (diagnosisList.equals("Mallory-Weiss tear")) {sum=sum+1;}
 	if (diagnosisList.equals("All other diagnoses")) {sum=sum+2;}
 	if (diagnosisList.equals("Upper GI tract malignancy")) {sum=sum+3;}
 	if (bleedingList.equals("Blood in upper GI tract")) {sum=sum+1;}
 	if (bleedingList.equals("Adherent clot")) {sum=sum+2;}
 	if (bleedingList.equals("Visible/spurting vessel")) {sum=sum+3;}
 	
	//----------------------------------------------------
 	// Classifying the selected sum total
 	//----------------------------------------------------
 	
	if (sum < 3)
		tv2.setText("Good prognosis");
	if (sum > 2)
		tv2.setText("Moderate prognosis");
	// The highest possible total is 2+2+3+3+3 = 13, so Poor covers 9 to 13.
	if (sum > 8)
		tv2.setText("Poor prognosis");
	
	//----------------------------------------------------
    // Displaying the sum total in the text view
    //----------------------------------------------------
 	
 	TextView tv = (TextView) calculationFragment.view.findViewById(R.id.VASCResult);
 	tv.setText(Integer.toString(sum));
    }                
    						
    @Override
    public void onNothingSelected(android.widget.AdapterView<?> arg0) {
    }
	});
	
	//----------------------------------------------------
	// calculating the bleeding onItemSelect
	//----------------------------------------------------

	bleeding.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

    // Last of the five listeners, for the bleeding spinner; its body matches the others, so all
    // five must be edited together.
    @Override
    public void onItemSelected(android.widget.AdapterView<?> argSpinner, View arg1,int agePosition, long arg3) {
    
    //----------------------------------------------------
    // Identifying the spinner selected Item
    //----------------------------------------------------
   	
   	String ageList = age.getSelectedItem().toString();
   	String shockList = shock.getSelectedItem().toString();
   	String comorbidityList = comorbidity.getSelectedItem().toString();
   	String diagnosisList = diagnosis.getSelectedItem().toString();
   	// Reading bleeding here returns the newly chosen item, since onItemSelected is called after
   	// the selection changes.
   	String bleedingList = bleeding.getSelectedItem().toString();
   	
   	//----------------------------------------------------
    // Used to calculate the total of the Selected values 
    //----------------------------------------------------
   	
	TextView tv2 = (TextView) calculationFragment.view.findViewById(R.id.curbDeath);
	int sum=0;
	 			
	//----------------------------------------------------
    // Based on items selected number will be assigned
    //----------------------------------------------------
 			
	if (ageList.equals("60 to 79")) {sum=sum+1;}
	if (ageList.equals(">= 80")) {sum=sum+2;}
 	if (shockList.equals("Pulse > 100")) {sum=sum+1;}
 	if (shockList.equals("Systolic BP < 100mmHg")) {sum=sum+2;}
 	if (comorbidityList.equals("Cardiac failure")) {sum=sum+1;}
 	if (comorbidityList.equals("Ischaemic heart disease")) {sum=sum+2;}
 	if (comorbidityList.equals("Renal or liver disease")) {sum=sum+3;}
 	if (comorbidityList.equals("Malignancy")) {sum=sum+3;}
 	if (diagnosisList.equals("Mallory-Weiss tear")) {sum=sum+1;}
 	if (diagnosisList.equals("All other diagnoses")) {sum=sum+2;}
 	if (diagnosisList.equals("Upper GI tract malignancy")) {sum=sum+3;}
 	// For example, Visible/spurting vessel alone, with every other spinner scoring 0, gives 3,
 	// which is Moderate.
 	if (bleedingList.equals("Blood in upper GI tract")) {sum=sum+1;}
 	if (bleedingList.equals("Adherent clot")) {sum=sum+2;}
 	if (bleedingList.equals("Visible/spurting vessel")) {sum=sum+3;}
 	
	//----------------------------------------------------
 	// Classifying the selected sum total
 	//----------------------------------------------------
 	
	if (sum < 3)
		tv2.setText("Good prognosis");
	if (sum > 2)
		tv2.setText("Moderate prognosis");
	if (sum > 8)
		tv2.setText("Poor prognosis");
	
	//----------------------------------------------------
    // Displaying the sum total in the text view
    //----------------------------------------------------
 	
 	TextView tv = (TextView) calculationFragment.view.findViewById(R.id.VASCResult);
 	tv.setText(Integer.toString(sum));
    }                
    						
    @Override
    public void onNothingSelected(android.widget.AdapterView<?> arg0) {
    }
	});
}}
