/*
 * Popup dialog of message actions (copy, delete, sendother, collection) inflated from
 * custom_options_dialog. Each option tap is forwarded unchanged to the single OnOperationListener
 * set through setOperationListener, which tells them apart by view id. Callers hide or show
 * options by id before display, and show() vibrates briefly first.
 */
package com.galvanix.ichat.component;

import android.app.Dialog;
import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import com.example.ui.R;

public class OptionsDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private OnOperationListener operationListener;

    private TextView collectTV;

    public OptionsDialog(Context context) {

        super(context, R.style.custom_dialog);
        setContentView(R.layout.custom_options_dialog);
        findViewById(R.id.copy).setOnClickListener(this);
        findViewById(R.id.delete).setOnClickListener(this);
        findViewById(R.id.sendother).setOnClickListener(this);
        collectTV = (TextView) findViewById(R.id.collection);
        collectTV.setOnClickListener(this);
        // Kept so show() can reach the vibrator service.
        this.context = context;

        setCanceledOnTouchOutside(true);
    }

    public Object getTag() {
        return findViewById(R.id.title).getTag();
    }

    /**
     * Visibility changes persist for the dialog's lifetime; show(int) or setCodyText makes an
     * option visible again.
     */
    public void hide(int id) {
        findViewById(id).setVisibility(View.GONE);
    }

    public void hintView() {
        findViewById(R.id.copy).setVisibility(View.GONE);

        findViewById(R.id.collection).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        operationListener.onItemClick(v);
    }

    public void setCodyText(int id, String text) {
        findViewById(id).setVisibility(View.VISIBLE);
        ((TextView) findViewById(id)).setText(text);
    }

    public void setOperationListener(OnOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * The tag is stored on the title view, so getTag and setTag share it.
     */
    public void setTag(Object tag) {
        findViewById(R.id.title).setTag(tag);
    }

    @Override
    public void setTitle(CharSequence tt) {
        ((TextView) findViewById(R.id.title)).setText(tt);
    }

    /**
     * Vibrates for 15 ms before showing; Vibrator.vibrate requires the VIBRATE permission.
     */
    @Override
    public void show() {
        (((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE))).vibrate(15);
        super.show();
    }

    public void show(int id) {
        findViewById(id).setVisibility(View.VISIBLE);
    }

    public interface OnOperationListener {
        public void  onItemClick(View view);
    }
}
