/*
 * A password dialog built on InputDialog: after the parent's setup it turns the input into a
 * masked numeric field and writes the title into the layout's own title view. When OK is pressed
 * it runs the caller's OkCallBack with no arguments and then closes, so the caller reads the typed
 * digits through getContent.
 */
package com.cyrevik.lj.user.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.widget.TextView;

import com.cyrevik.lj.user.R;

/**
 * The input dialog asking for a pay password; OK calls the listener, then closes.
 */
public class InputPsdDialog extends InputDialog {

    public InputPsdDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate so the parent's setup comes first. The flags give a
        // number pad and mask the digits as they are typed.
        mEtInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    /**
     * The title goes into the R.id.title view of the layout, not into the window title.
     */
    @Override
    public void setTitle(CharSequence title) {
        ((TextView) findViewById(R.id.title)).setText(title);
    }

    public void setOkListener(final OkCallBack callBack) {
        setOnAffirmClickListener(new OnAffirmCallBack() {
            @Override
            public void onResult(String content) {
                // The content argument is dropped, so the listener must call getContent while the
                // dialog is still open.
                callBack.onClick();
                // dismiss runs only after the listener returns.
                dismiss();
            }
        });
    }

    public String getContent() {
        return mEtInput.getText().toString();
    }

    public interface OkCallBack {
        void onClick();
    }
}
