/*
 * Dialog for stepping a count with minus and plus buttons or typing it. The count lives in number,
 * which ModifyNumberClickListener updates together with numberEdit. The value goes to the
 * OnNumberChangedListener on enter, while cancel closes without reporting. setNumber works before
 * or after creation, because onCreate copies number into the edit text.
 */
package com.tornerio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.ui.R;

public class ModifyNumberDialog extends Dialog {

	private ImageView minusButton;
	private ImageView plusButton;
	
	/**
	 * Package-private; ModifyNumberClickListener reads and writes it along with number.
	 */
	EditText numberEdit;
	private  Button enterButton;
	private  Button cancelButton;

	int number;
	
	/**
	 * Optional; enter notifies it only when it is non-null.
	 */
	OnNumberChangedListener listener;
	
	private ModifyNumberClickListener buttonListener;
	
	/**
	 * Applies the myDialogTheme style.
	 */
	public ModifyNumberDialog(Context context){
		this(context,R.style.myDialogTheme );
	}
	
	public ModifyNumberDialog(Context context, int style) {
		super(context, style);
	}

	public void setNumber(int number){
		this.number = number;
		// Before onCreate the view is null, so only the field is set and onCreate shows it later.
		if(numberEdit!=null){
			numberEdit.setText(String.valueOf(number));
		}
	}
	
	
	public void setListener(OnNumberChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		this.setContentView(R.layout.modity_number_layout);
		
		this.buttonListener = new ModifyNumberClickListener(this);
		minusButton = (ImageView) findViewById(R.id.modify_left_btn);
		plusButton = (ImageView) findViewById(R.id.modify_right_btn);
		numberEdit = (EditText) findViewById(R.id.modify_number_tv);
		numberEdit.setText(number+"");
		
		enterButton = (Button) findViewById(R.id.modify_enter);
		cancelButton = (Button) findViewById(R.id.modify_cancel);
		minusButton.setOnClickListener(buttonListener);
		plusButton.setOnClickListener(buttonListener);
		enterButton.setOnClickListener(buttonListener);
		cancelButton.setOnClickListener(buttonListener);
		
		numberEdit.addTextChangedListener(new NumberTextWatcher(this));
		
	}

	
}
