/*
 * Edits one line of text passed in by the caller and returns it. initViews reads the title,
 * contentType, maxCount, oldContent and toastPrompt from the intent, prefills the field and caps
 * its length with an InputFilter, while a ContentWatcher follows edits. The enter button validates
 * the text and returns it trimmed as the extra "info" with result code 64. The back button hides
 * the keyboard and posts message 16 to ChangeInfoHandler 100 ms later.
 */
package com.tornerio.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.utils.AppHelper;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.util.StringUtils;

public class ChangeInfoActivity extends CommonBaseActivity implements View.OnClickListener {
    private TextView titleText;
    EditText contentInput;
    TextView lengthText;
    /**
     * Default limit; the "maxCount" extra replaces it, and email mode forces 30.
     */
    int maxCount = 15;
    /**
     * Only the value 1 is tested here; any other value means plain text.
     */
    int contentType = 0;       // 1 表示邮箱
    private String oldContent = "";
    private Button enterButton;
    private String toastPrompt = "";

    private boolean enabled = true;
    private Handler handler = new ChangeInfoHandler(this);

    private void initViews() {
        toastPrompt = getIntent().getStringExtra("toastPrompt");
        findViewById(R.id.title_left_iv).setOnClickListener(this);
        contentInput = (EditText) findViewById(R.id.et_content);
        titleText = (TextView) findViewById(R.id.title_mid_tv);
        lengthText = (TextView) findViewById(R.id.tv_text_length);

        enterButton = (Button) findViewById(R.id.enterbt);
        enterButton.setVisibility(View.VISIBLE);
        enterButton.setOnClickListener(this);

        contentInput.addTextChangedListener(new ContentWatcher(this));


        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            titleText.setText(getIntent().getStringExtra("title"));
        }


        contentType = getIntent().getIntExtra("contentType", 0);
        maxCount = getIntent().getIntExtra("maxCount", 15);
        oldContent = getIntent().getStringExtra("oldContent");

        // Email mode sets the email input type and overrides the caller's limit, so maxCount 50
        // with type 1 becomes 30.
        if (contentType == 1) {
            contentInput.setInputType(EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            maxCount = 30;   // 邮箱长度不要超过30个字符
        }


        // A null value is replaced with "", so later code can use oldContent without a null check.
        if (TextUtils.isEmpty(oldContent)) {
            oldContent = "";
            lengthText.setText("0/" + maxCount);
        } else {

            // Example: with maxCount 15, a 20-character old value is cut to its first 15
            // characters and the counter reads "15/15".
            if (oldContent.length() > maxCount) {
                oldContent = oldContent.substring(0, maxCount);
            }
            contentInput.setText(oldContent);
            contentInput.setSelection(oldContent.length());
            lengthText.setText(oldContent.length() + "/" + maxCount);
        }

        // setFilters replaces any filters already on the field with this single length cap.
        InputFilter[] f = new InputFilter[1];
        f[0] = new InputFilter.LengthFilter(maxCount);
        contentInput.setFilters(f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_info);
        initViews();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                AppHelper.hideKeyboard((Context) this, (View) contentInput);
                // Back does not finish here; it hides the keyboard and passes message 16 to the
                // handler 100 ms later.
                handler.sendEmptyMessageDelayed(16, 100L);
                break;

            case R.id.enterbt:
                AppHelper.hideKeyboard((Context) this, (View) contentInput);
                // Text that is empty after trimming is refused only when the caller passed a
                // toastPrompt; otherwise the empty text is returned.
                if (!TextUtils.isEmpty(toastPrompt) && TextUtils.isEmpty(
                        contentInput.getText().toString().trim())) {
                    Toast.makeText(getApplicationContext(), toastPrompt, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (contentType == 1) {// 是否是邮箱
                    String email = contentInput.getText().toString().trim();
                    if (!StringUtils.isEmpty(email) && !email.matches("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$")) {
                        Toast.makeText(getApplicationContext(), "电子邮箱错误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                Intent intent = new Intent();
                intent.putExtra("info", contentInput.getText().toString().trim());
                setResult(64, intent);
                finish();
                break;

            default:
                break;
        }
    }
}
