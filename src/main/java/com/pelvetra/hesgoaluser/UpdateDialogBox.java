/*
 * Shows a titleless update prompt that neither back nor, as MainActivity sets it, an outside touch
 * closes; its install button opens the given URL with an ACTION_VIEW intent started from the
 * stored context.
 */
package com.pelvetra.hesgoaluser;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

public class UpdateDialogBox extends Dialog {

    private Context context;
    private String url;

    public UpdateDialogBox(Context context, String url) {
        super(context);
        this.context = context;
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, since window features can only be requested before
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_box_update);

        findViewById(R.id.installButtonID).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no app can open the URL, the inner catch starts the same intent again;
                // whatever that throws is swallowed by the outer catch, and the click then does
                // nothing.
                try {
                    try{
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }catch (ActivityNotFoundException e)
                    {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                }catch (Exception e)
                {
                    // can't handle with this url
                }
            }
        });

    }

    /**
     * Left empty so the back key cannot close the dialog.
     */
    @Override
    public void onBackPressed() {

    }
}
