/*
 * Builds the screen for the calculation named by MainActivity.calculationNameForTitle. The name is
 * turned into an identifier that selects the layout to inflate and the class in
 * com.dradafen.calculations whose calculationLogic then runs on a background thread. For
 * non-premium users, each opening may show a one-time interstitial ad, increments a counter in the
 * default preferences, and shows a purchase dialog once that counter passes a limit. Menu creation
 * and item handling are handed to new GlobalCode instances. The static fields are overwritten on
 * every onCreateView and are also read elsewhere, for example calculationNameCleaned in
 * GlobalCode.
 */
package com.dradafen;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.lang.reflect.Method;

public class calculationFragment extends Fragment {
    /**
     * Layout resource id looked up from calculationNameCleaned; getIdentifier returns 0 when no
     * layout has that name.
     */
    public static int id;
    /**
     * Non-premium open count, read from and written back to the default preferences on each
     * onCreateView.
     */
    public int calculationCounter;
    /**
     * Like the other static fields, reset by every onCreateView, so it describes the most recently
     * created calculation screen.
     */
    public static Context mctx;
    public static Context spinnerContext;
    public static String calculationNameCleaned;
    public static SharedPreferences prefs;
    public static View view;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        Resources res = getResources();
        mctx = easyContext.getContext();
        spinnerContext = this.getActivity();

        // Create the Id to use from the calculation name in the MainActivity (this is the same as the layout id).
        try {
            // Strips digit runs, spaces and the characters - ' ( ) / . and then lowercases; "A-a
            // O2 Gradient" becomes "aaogradient". The layout, the asset page and the calculation
            // class all have to carry this same name.
            calculationNameCleaned = MainActivity.calculationNameForTitle.replaceAll("[0-9]+", "").replace(" ", "").replace("-", "").replace("'", "").replace("(", "").replace(")", "").replace("/", "").replace(".", "").toLowerCase();
        } catch (Exception e) {
            // If calculationNameForTitle is null, the exception is printed and
            // calculationNameCleaned keeps its previous value.
            e.printStackTrace();
        }

        // Get the id
        try {
            id = res.getIdentifier(calculationNameCleaned, "layout", MainActivity.PACKAGE_NAME);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The view with the calculation layout is inflated into the fragment view
        try {
            view = inflater.inflate(id, container, false);
        } catch (Exception e) {
            // With an id of 0 the inflate throws; the exception is printed and the static view
            // keeps whatever was inflated last, or null on first use.
            e.printStackTrace();
        }

        // Get the default preferences
        prefs = PreferenceManager.getDefaultSharedPreferences(easyContext.getContext());

        // If app isn't premium and the ad hasn't been shown yet then show interstitial ad and set boolean to true
        if (!MainActivity.mIsPremium) {
            try {
                // The interstitial shows only when it has finished loading and has not yet been
                // shown; otherwise it is skipped, not retried here.
                if (MainActivity.mInterstitialAd.isLoaded() && !MainActivity.inserstitialAdShown) {
                    MainActivity.mInterstitialAd.show();
                    MainActivity.inserstitialAdShown = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Add 1 to the calculation counter and set the new counter
            calculationCounter = prefs.getInt("calculationCounter", 0);
            calculationCounter++;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("calculationCounter", calculationCounter);
            editor.apply();


            // Once the count passes the limit, the dialog appears on every later opening; with a
            // limit of 10, the 11th and each following opening show it.
            if (calculationCounter > MainActivity.calculationPopLimit.get()) {
                // Show the dialog
                try {
                    AlertDialog.Builder alertDialogBuilder;

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        // Full-screen theme on API 21 and later, with a Holo equivalent on earlier
                        // versions.
                        alertDialogBuilder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
                    } else {
                        alertDialogBuilder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Holo_Light_NoActionBar_Fullscreen);
                    }



                    // Inflated with a null parent because the dialog hosts it; the body, purchase
                    // and close texts come from MainActivity.
                    View customView = inflater.inflate(R.layout.calculation_dialog, null);
                    alertDialogBuilder.setView(customView);
                    TextView bodyText = (TextView)customView.findViewById(R.id.bodyText);
                    bodyText.setText(MainActivity.calcBodyText.get());


                    // Find views within the custom alert dialog layout and set their properties and actions
                    final AlertDialog alertDialog = alertDialogBuilder.create();

                    alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            dialog.cancel();
                        }
                    });
                    Button purchase = (Button) customView.findViewById(R.id.purchaseButton);
                    purchase.setText(MainActivity.calcPurchaseText.get());
                    purchase.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Purchase starts Billing and leaves the dialog open; only Close or a
                            // cancel dismisses it.
                            Intent intent = new Intent(mctx, Billing.class);
                            startActivity(intent);
                        }
                    });
                    Button close = (Button) customView.findViewById(R.id.closeButton);
                    close.setText(MainActivity.calcCloseText.get());
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.cancel();
                        }
                    });

                    alertDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs after the view is inflated; doInBackground never reads the empty-string argument.
        LongOperation longOperation = new LongOperation();
        longOperation.execute("");
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Each call builds a fresh GlobalCode, whose methods take their contexts from easyContext
        // and MainActivity statics rather than from that new instance.
        GlobalCode fragmentMenuCode = new GlobalCode();
        fragmentMenuCode.calculationFragmentMenu(menu, inflater);

        try {
            // Looks up setOptionalIconsVisible on the runtime menu class by reflection and calls
            // it with true so overflow items show their icons; if that method does not exist, the
            // exception is printed and the menu is otherwise unchanged.
            Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
            m.setAccessible(true);
            m.invoke(menu, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        GlobalCode fragmentMenuCode = new GlobalCode();
        // The delegate's return value is ignored; true is returned for every item.
        fragmentMenuCode.onOptionsItemSelected(item);
        return true;
    }


    /**
     * Runs the selected calculation's logic on AsyncTask's worker thread and passes nothing back
     * to the main thread.
     */
    private class LongOperation extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... urls) {
            try {
                Class<?> c = Class.forName("com.dradafen.calculations." + calculationNameCleaned);
                // calculationLogic must take no arguments; invoke passes this task as the
                // receiver, which Java ignores when the method is static. Any failure, such as a
                // missing class or method, is only printed.
                Method method = c.getDeclaredMethod("calculationLogic");
                method.invoke(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }


}
