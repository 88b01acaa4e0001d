/*
 * Routes the main screen's overflow menu. Rate-us and more-apps open market: URIs, and about shows
 * the activity's info dialog. Privacy and settings start their activities, and share opens a
 * chooser with a fixed text message. Handled items return true; unknown ids return false so that
 * other handlers can take the click.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.talsalix.translater.R;
import com.talsalix.translater.activity.ActivityMain;
import com.talsalix.translater.activity.ActivityPrivacy;
import com.talsalix.translater.activity.ActivitySetting;

public class OptionsMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final ActivityMain activity;

    public OptionsMenuListener( ActivityMain activity ) {

        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        Context context = ActivityMain.getAppContext( activity );

        switch (item.getItemId()) {

            case R.id.mnu_rate_us:

                // The market URI uses this app's own package name, read from the application info
                // at run time.
                context.startActivity( new Intent(Intent.ACTION_VIEW,
                        Uri.parse( "market://details?id=" + context.getApplicationInfo().packageName )
                    ));

                return(true);

            case R.id.mnu_about:

                activity.showInfoDialog();

                return(true);

            case R.id.mnu_privacy:

                activity.startActivity( new Intent( context, ActivityPrivacy.class ) );

                return(true);

            case R.id.mnu_settings:

                activity.startActivity( new Intent( context, ActivitySetting.class ) );

                return(true);

            case R.id.mnu_more_apps:

                // The search query is the developer string resource, so changing that resource
                // changes which publisher is searched.
                context.startActivity( new Intent( Intent.ACTION_VIEW,
                        Uri.parse( "market://search?q=pub:" + context.getResources().getString( R.string.developer ) ) )
                );

                return(true);

            case R.id.mnu_share:

                // Any failure while building or starting the chooser is swallowed, and the item
                // still counts as handled.
                try {

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);

                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "This application is useful");
                    String shareMessage = "\nLet install for your smartphone\n\n";
                    shareMessage += "https://play.google.com/store/apps/details?id=com.talsalix.translater\n\n";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    // createChooser makes the system show an app picker instead of going straight
                    // to a default target.
                    context.startActivity(Intent.createChooser(shareIntent, "Share"));

                } catch (Exception e) {
                }
                return(true);

            default:

                return(false);

        }
    }
}
