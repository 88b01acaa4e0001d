/*
 * Starts a translation when the keyboard's Go action is pressed. It first checks that a mobile or
 * Wi-Fi network is connected, then prepares the translator if AppHelper reports it is not ready,
 * and finally runs the activity's TranslateTask on the input text. Blank input or no connection
 * shows a toast instead. Every action returns false, so the event is not reported as consumed.
 */
package app.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.talsalix.translater.R;
import com.talsalix.translater.activity.ActivityMain;

import app.speech.AppUtils;
import app.util.helpers.AppHelper;

public

class TranslateEditorListener implements TextView.OnEditorActionListener {

    public final ActivityMain activity;

    public TranslateEditorListener( ActivityMain activity ) {

        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        switch( actionId ) {

            case EditorInfo.IME_ACTION_GO:  {


                ConnectivityManager connManager = (ConnectivityManager)

                        ActivityMain.getAppContext( activity )
                                .getSystemService(Context.CONNECTIVITY_SERVICE);

                // Either network type may be missing on the device
                NetworkInfo mobileInfo = connManager.getNetworkInfo( ConnectivityManager.TYPE_MOBILE );
                NetworkInfo wifiInfo = connManager.getNetworkInfo( ConnectivityManager.TYPE_WIFI );

                // Because && binds tighter than ||, this is true when either network is present
                // and in the CONNECTED state.
                boolean isConnected = mobileInfo != null && mobileInfo.getState() ==
                        NetworkInfo.State.CONNECTED ||
                        wifiInfo != null && wifiInfo.getState() ==
                                NetworkInfo.State.CONNECTED;



                if( isConnected ) {


                    // The translator is initialized here, before the task runs, and only while
                    // translatorReady is false.
                    if( !AppHelper.translatorReady )
                        AppHelper.initTranslator( ActivityMain.getAppContext( activity ) );

                    String inputText = ActivityMain.getInputText( activity ).getText().toString();

                    // Check if the text input is empty
                    if( !AppUtils.isBlank( inputText ) )

                        activity.new TranslateTask().execute( inputText );

                    else

                        AppUtils.showToast( ActivityMain
                                        .getAppContext( activity ),
                                activity
                                        .getResources().getString( R.string.input_empty )
                        );

                } else {

                    // The message comes from the no_internet string resource and is shown instead
                    // of translating.
                    AppUtils.showToast( ActivityMain
                                    .getAppContext( activity ),
                            activity
                                    .getResources().getString( R.string.no_internet )
                    );

                }
                break;

            }

            // All other editor actions, such as Done or Send, are ignored.
            default:

                break;
        }
        return false;
    }
}
