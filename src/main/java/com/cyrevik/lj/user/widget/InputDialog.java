/*
 * Dialog whose layout and click wiring are set up in onCreate, which runs when the dialog is first
 * created or shown, so mEtInput is null before then. The callback is read on each OK click, so it
 * can be registered before or after showing; with none set, OK does nothing.
 */
package com.cyrevik.lj.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cyrevik.lj.user.R;

/**
 * A dialog with a title (id title), an amount field and OK/cancel. OK hands the text to the
 * listener and leaves the dialog open; cancel closes it.
 */
public class InputDialog extends Dialog {
    protected EditText mEtInput;
    private OnAffirmCallBack mCallBack;

    public InputDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to come before the findViewById calls, which would otherwise find
        // nothing.
        setContentView(R.layout.lg_lj_input_dialog);
        mEtInput = (EditText) findViewById(R.id.etInput);
        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tvOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    // The raw text goes out untrimmed and unchecked, possibly empty, so the
                    // callback must parse the amount itself and close the dialog when it is done.
                    mCallBack.onResult(mEtInput.getText().toString());
                }
            }
        });
    }

    public void setOnAffirmClickListener(OnAffirmCallBack callBack) {
        mCallBack = callBack;
    }

    public interface OnAffirmCallBack {
        void onResult(String content);
    }
}
