/*
 * Runs an in-app purchase for one fixed product and applies the result to app-wide state. onCreate
 * builds an IabHelper from the license key string and starts its asynchronous setup. When setup
 * succeeds, the callback launches the purchase flow and then queries the items already owned. The
 * purchase listener and the inventory listener both write the static MainActivity.mIsPremium flag.
 * A completed or already-owned purchase opens the calculation screen, as a separate activity or,
 * in two-pane mode, as a fragment. onActivityResult hands results back to the helper, and
 * onDestroy disposes it and nulls the field, which both callbacks check before doing any work.
 */
package com.dradafen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.dradafen.util.IabHelper;
import com.dradafen.util.IabResult;
import com.dradafen.util.Inventory;
import com.dradafen.util.Purchase;
import com.optimizely.Optimizely;

public class Billing extends AppCompatActivity {
    /**
     * Set to null in onDestroy; the setup callback and the inventory listener test for null, so
     * they do nothing once the activity is gone.
     */
    private IabHelper mHelper;
    private Context mCtx;
    /**
     * Product id used both to launch the purchase and to recognise it in purchase results and in
     * the inventory.
     */
    private static final String ITEM_SKU = "com.caddymedicalcalculatorpro";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Context taken from easyContext rather than from this activity; the failure branch of the
        // purchase listener uses it for its Intent and toasts.
        mCtx = easyContext.getContext();
        String base64EncodedPublicKey = getString(R.string.license_key);
        // One helper per activity instance, built from the key in the string resources; every
        // later billing call in this class goes through it.
        mHelper = new IabHelper(this, base64EncodedPublicKey);
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {

            @Override
            public void onIabSetupFinished(IabResult result) {
                // The setup callback can arrive after onDestroy has nulled the helper; this guard
                // skips all billing work in that case.
                if (!(mHelper == null)) {
                    if (result.isSuccess()) {
                        if (result.isSuccess()) {
                            String data = "mypurchasetoken";
                            try {
                                // Request code 10001 is the code onActivityResult receives for
                                // this flow. The listener passed here is the field assigned
                                // further down in onCreate, so it must be set by the time setup
                                // finishes.
                                mHelper.launchPurchaseFlow(Billing.this, ITEM_SKU, 10001, mPurchaseFinishedListener, data);
                            } catch (IabHelper.IabAsyncInProgressException e) {
                                e.printStackTrace();
                            }
                            catch(NullPointerException npe){
                                npe.printStackTrace();
                            }
                        }
                        try {
                            // Runs after the purchase launch. If the helper reports another async
                            // operation in progress, the exception is caught and no query is made.
                            mHelper.queryInventoryAsync(mGotInventoryListener);
                        } catch (IabHelper.IabAsyncInProgressException e) {
                        }
                    }
                }

            }
        });

        // Create listener
        mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

            @Override
            public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
                // Checked before isFailure, so code 7 always takes the premium path, whatever
                // isFailure would report for it.
                if (result.getResponse() == 7) {
                    // response 7: the item is already owned
                    MainActivity.mIsPremium = true;
                    // Single-pane layouts start the calculation activity by class name. Two-pane
                    // layouts swap a new calculationFragment into calculationContainer and copy
                    // the stored calculation name into the action bar title.
                    if (!(MainActivity.isTwoPane)) {
                        Intent intent = new Intent();
                        intent.setClassName("com.dradafen", "com.dradafen.calculation");
                        startActivity(intent);
                    } else {
                        calculationFragment fragmentCalculation = new calculationFragment();
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        ft.replace(R.id.calculationContainer, fragmentCalculation);
                        ft.commit();
                        MainActivity.ab.setTitle(MainActivity.calculationNameForTitle);
                    }
                    Toast.makeText(getApplicationContext(), "Subscription successful", Toast.LENGTH_LONG).show();

                } else if (result.isFailure()) {
                    // Any other failure sends the user back to MainActivity.
                    Intent intent = new Intent(mCtx, MainActivity.class);
                    startActivity(intent);
                    Toast.makeText(mCtx, "Unfortunately subscription failed", Toast.LENGTH_LONG).show();
                } else {
                    // Success alone is not enough: the purchase must be non-null and carry
                    // ITEM_SKU, otherwise the last branch only shows an error toast.
                    boolean bski = purchase != null && ITEM_SKU.equals(purchase.getSku());

                    if (bski) {
                        MainActivity.mIsPremium = true;
                        // Records revenue with the fixed amount 350 and a description string.
                        Optimizely.trackRevenueWithDescription(350, "Home Purchase");
                        try {
                            // Removing calculationCounter from the default preferences drops the
                            // stored count; CounterBroadcastReceiver removes the same key. Errors
                            // are only logged, so the navigation below still happens.
                            SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(easyContext.getContext());
                            mPrefs.edit().remove("calculationCounter").apply();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Same navigation as the already-owned branch above.
                        if (!(MainActivity.isTwoPane)) {
                            Intent intent = new Intent();
                            intent.setClassName("com.dradafen", "com.dradafen.calculation");
                            startActivity(intent);
                        } else {
                            calculationFragment fragmentCalculation = new calculationFragment();
                            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                            ft.replace(R.id.calculationContainer, fragmentCalculation);
                            ft.commit();
                            MainActivity.ab.setTitle(MainActivity.calculationNameForTitle);
                        }
                        Toast.makeText(getApplicationContext(), "Subscription successful", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mCtx, "Nothing worked", Toast.LENGTH_LONG).show();
                    }
                }
            }
        };
    }

    // Listener that's called when we finish querying the items we own

    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {

        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            // Returns early if the helper was disposed or the query failed, leaving mIsPremium as
            // it was.
            if (mHelper == null || result.isFailure()) return;
            Purchase premiumPurchase = inventory.getPurchase(ITEM_SKU);
            // Overwrites the shared flag in both directions: it is true only when the inventory
            // holds a purchase for ITEM_SKU.
            MainActivity.mIsPremium = (premiumPurchase != null);
            if (MainActivity.mIsPremium) {
                Toast.makeText(getApplicationContext(), "premium", Toast.LENGTH_LONG).show();

            } else
                Toast.makeText(getApplicationContext(), "not premium", Toast.LENGTH_LONG).show();
        }

    };
    // Callback for when a purchase is finished
    private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper consumes results that belong to its purchase flow; anything it does not
        // handle goes to the normal activity handling.
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // dispose can throw while an async operation is running. The exception is logged, and the
        // field is nulled regardless, so later callbacks return early.
        if (mHelper != null) try {
            mHelper.dispose();
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        }
        mHelper = null;
    }

}
