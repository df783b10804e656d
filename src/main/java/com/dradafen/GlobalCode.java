/*
 * Drives the options menu shared by calculation screens. calculationFragmentMenu inflates the menu
 * and tints the favourite star, and onOptionsItemSelected handles the reference, favourite,
 * feedback and share actions. Favourites live in the private "favourites" SharedPreferences file,
 * one entry per calculation with the calculation name as both key and value, so an entry counts as
 * present when its stored string equals the name. Both methods reread that file and its editor on
 * every call. Calculation names, premium state and dialog texts come from static fields of
 * MainActivity, and the context for dialogs and intents comes from MainActivity.mCtx or
 * calculation.ctx.
 */
package com.dradafen;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.appinvite.AppInviteInvitation;

public class GlobalCode extends Fragment{
    /**
     * Context for dialogs and intents, reassigned at the start of each menu action; the purchase
     * button listener reads it later, when the button is clicked.
     */
    Context ctx;
    private String calculationName;
    /**
     * The preferences file and its editor are fetched again on each call to either method, not
     * kept between calls.
     */
    private SharedPreferences sharedPref;
    private String favouriteString;
    private MenuItem favouriteStar;
    private String calculationFav;
    private SharedPreferences.Editor editor;
    private Drawable drawableStar;

    /**
     * Meant to run from a fragment's onCreateOptionsMenu; clearing first means a repeated call
     * replaces the items instead of appending them. The star's tint shows whether the current
     * title name is stored as a favourite.
     */
    public void calculationFragmentMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_calculations, menu);
        super.onCreateOptionsMenu(menu, inflater);

        // Get the favourite titles
        sharedPref = easyContext.getContext().getSharedPreferences("favourites", Context.MODE_PRIVATE);
        editor = sharedPref.edit();

        // PLACE FAVOURITE STAR
        favouriteStar = menu.findItem(R.id.action_favorite);
        drawableStar = favouriteStar.getIcon();

        // Set the favourite star color
        calculationName = MainActivity.calculationNameForTitle;
        // An absent key yields "", so the equality holds only when the entry exists; a stored pair
        // BMI→BMI tints the star, while a missing BMI entry leaves it plain.
        favouriteString = sharedPref.getString(calculationName, "");
        if (favouriteString.equals(calculationName)) {
            // SRC_ATOP paints the favourite colour over the icon's opaque pixels, keeping the
            // star's shape.
            drawableStar.setColorFilter(ContextCompat.getColor(easyContext.getContext(), R.color.colorFavourite), PorterDuff.Mode.SRC_ATOP);
        } else {
            // Passing null removes any tint left on the icon drawable from an earlier call.
            drawableStar.setColorFilter(null);
        }
    }

    /**
     * Every branch returns true, including for ids not listed, so the selection is always reported
     * as handled. Favourite toggling uses calculationNameForFavourite as both the preference key
     * and the value.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Get the current calculation
        calculationFav = MainActivity.calculationNameForFavourite;

        // Get the favourite titles
        sharedPref = easyContext.getContext().getSharedPreferences("favourites", Context.MODE_PRIVATE);
        editor = sharedPref.edit();

        // Read before the switch so the favourite branch can tell whether the entry already
        // exists.
        favouriteString = sharedPref.getString(calculationFav, "");

        switch (item.getItemId()) {
            case R.id.reference:
                try {
                    // Two-pane (tablet) layouts use MainActivity.mCtx; single-pane layouts use
                    // calculation.ctx.
                    if (MainActivity.isTwoPane) { // Is Tablet
                        ctx = MainActivity.mCtx;
                    } else {
                        ctx = calculation.ctx;
                    }

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);

                    WebView webView = new WebView(ctx);
                    webView.setVerticalScrollBarEnabled(true);
                    // The page name is the cleaned calculation name from calculationFragment, so a
                    // calculation whose name cleans to bmi loads bmi.html from the assets folder.
                    webView.loadUrl("file:///android_asset/" + calculationFragment.calculationNameCleaned + ".html");
                    alertDialogBuilder.setTitle("Calculation Reference");
                    alertDialogBuilder.setView(webView);
                    alertDialogBuilder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while building or showing the dialog, such as one from a null
                    // context, ends in this toast instead of a crash.
                    Toast.makeText(easyContext.getContext(), "Reference not available", Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.action_favorite:
                // Add and Remove the item from favourites
                if (!MainActivity.mIsPremium && MainActivity.favouriteNumber > 4) {
                    try {
                        // Falls back to MainActivity.mCtx when calculation.ctx is null or the
                        // layout is two-pane.
                        if ((calculation.ctx == null) | MainActivity.isTwoPane) { // Is Tablet
                            ctx = MainActivity.mCtx;
                        } else {
                            ctx = calculation.ctx;
                        }

                        AlertDialog.Builder alertDialogBuilder;
                        // Uses the Material dialog theme on API 21 (Lollipop) and later, and Holo
                        // on earlier versions.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            alertDialogBuilder = new AlertDialog.Builder(ctx, android.R.style.Theme_Material_Light_Dialog_Alert);
                        } else {
                            alertDialogBuilder = new AlertDialog.Builder(ctx, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
                        }

                        // A custom title view lets the title be centred and enlarged.
                        TextView title = new TextView(ctx);
                        title.setText(MainActivity.favTitleText.get());
                        title.setGravity(Gravity.CENTER);
                        title.setTextSize(22);
                        alertDialogBuilder.setCustomTitle(title);
                        alertDialogBuilder.setMessage(MainActivity.favBodyText.get());
                        alertDialogBuilder.setPositiveButton(MainActivity.favPurchaseText.get(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Opens the Billing screen through ctx as it stands when the
                                // button is clicked.
                                Intent intent = new Intent(easyContext.getContext(), Billing.class);
                                ctx.startActivity(intent);
                                dialog.cancel();
                            }

                        });

                        alertDialogBuilder.setNegativeButton(MainActivity.favCloseText.get(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(easyContext.getContext(), "Error: Please Email feedback@mail.example", Toast.LENGTH_LONG).show();
                    }

                } else {
                    // When no entry exists, the calculation is added with its name as both key and
                    // value, matching the equality check in calculationFragmentMenu; otherwise its
                    // key is removed. apply updates memory at once and writes to disk in the
                    // background.
                    if (favouriteString == "") {
                        // add the title
                        drawableStar = item.getIcon();
                        drawableStar.setColorFilter(ContextCompat.getColor(easyContext.getContext(), R.color.colorFavourite), PorterDuff.Mode.SRC_ATOP);
                        Toast.makeText(easyContext.getContext(), "Added to Favourites", Toast.LENGTH_SHORT).show();
                        editor.putString(calculationFav, calculationFav);
                        editor.apply();
                    } else {
                        // remove the title
                        drawableStar = item.getIcon();
                        drawableStar.clearColorFilter();
                        Toast.makeText(easyContext.getContext(), "Removed from Favourites", Toast.LENGTH_SHORT).show();
                        editor.remove(calculationFav);
                        editor.apply();

                    }
                }
                break;
            case R.id.feedback:
                try {
                    if ((calculation.ctx == null) | MainActivity.isTwoPane) { // Is Tablet
                        ctx = MainActivity.mCtx;
                    } else {
                        ctx = calculation.ctx;
                    }
                    // The chooser lets the user pick the app that sends the mail; if starting it
                    // fails, for example with a null ctx, the catch shows the toast.
                    Intent Email = new Intent(Intent.ACTION_SEND);
                    Email.setType("text/email");
                    Email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                    Email.putExtra(Intent.EXTRA_SUBJECT, "Medical Calculator Feedback");
                    ctx.startActivity(Intent.createChooser(Email, "Send Feedback to feedback@mail.example"));
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(easyContext.getContext(), "Error: Please Email feedback@mail.example", Toast.LENGTH_LONG).show();
                }
                // On failure, only the toast is shown.
                break;
            case R.id.share:
                try {
                    if ((calculation.ctx == null) | MainActivity.isTwoPane) { // Is Tablet
                        ctx = MainActivity.mCtx;
                    } else {
                        ctx = calculation.ctx;
                    }
                    // Create an invitation.
                    Intent intent = new AppInviteInvitation.IntentBuilder("Share Medical Calculator & Equations")
                            .setMessage("Hi. I recommend this Medical Calculator for Android.")
                            .setCallToActionText("Here is the link")
                            .setDeepLink(Uri.parse(MainActivity.calculationNameForFavourite))
                            .build();
                    ((Activity) ctx).startActivityForResult(intent, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(easyContext.getContext(), "Error: Please Email feedback@mail.example", Toast.LENGTH_LONG).show();
                }
        }
        // Reached by the favourite and share branches, by a failed feedback send, and by unknown
        // ids.
        return true;
    }


}
