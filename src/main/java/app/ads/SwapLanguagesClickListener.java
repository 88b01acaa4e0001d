/*
 * Exchanges the source and target language codes and names held by the main activity, then
 * refreshes both language labels.
 */
package app.ads;

import android.view.View;

import com.talsalix.translater.activity.ActivityMain;

public

class SwapLanguagesClickListener implements View.OnClickListener {

    public final ActivityMain activity;

    public SwapLanguagesClickListener( ActivityMain activity ) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The source pair is saved first because the next two calls overwrite it; for example,
        // source en and target fr become source fr and target en.
        String tempLangCode = ActivityMain.getSourceLangCode( activity );
        String tempLangName = ActivityMain.getSourceLangName( activity );

        ActivityMain.setSourceLangCode( activity, ActivityMain.getTargetLangCode( activity ) );
        ActivityMain.setSourceLangName( activity, ActivityMain.getTargetLangName( activity ) );
        ActivityMain.setTargetLangCode( activity, tempLangCode );
        ActivityMain.setTargetLangName( activity, tempLangName );
        ActivityMain.getSourceLangView( activity ).setText( ActivityMain.getSourceLangName( activity ) );
        ActivityMain.getTargetLangView( activity ).setText( ActivityMain.getTargetLangName( activity ) );

    }
}
