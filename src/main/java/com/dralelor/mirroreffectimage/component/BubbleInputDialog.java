/*
 * Builds a title-less dialog around one text field. The bubble and the callback are stored in
 * fields and read only when done is pressed, so they can be set any time before then.
 */
package com.dralelor.mirroreffectimage.component;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.dralelor.mirroreffectimage.R;

/**
 * Asks for a bubble's text. The done button hands the text and the bubble set with
 * setBubbleTextView to the CompleteCallBack, then closes the dialog.
 */
public class BubbleInputDialog extends Dialog {

    private final EditText editText;
    private BubbleTextView bubbleTextView;
    private CompleteCallBack completeCallBack;

    public BubbleInputDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bubble_input);
        editText = (EditText) findViewById(R.id.bubble_input_text);
        Button done = (Button) findViewById(R.id.bubble_input_done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback, done only closes the dialog and the typed text is dropped.
                if (completeCallBack != null) {
                    // The bubble is passed as stored; it is null if setBubbleTextView was never
                    // called.
                    completeCallBack.onComplete(bubbleTextView, editText.getText().toString());
                }
                dismiss();
            }
        });
    }

    /**
     * The bubble stays set until replaced, so set it before each show to target the right bubble.
     */
    public void setBubbleTextView(BubbleTextView bubbleTextView) {
        this.bubbleTextView = bubbleTextView;
    }

    public void setCompleteCallBack(CompleteCallBack completeCallBack) {
        this.completeCallBack = completeCallBack;
    }

    public interface CompleteCallBack {
        void onComplete(View bubbleTextView, String s);
    }
}
