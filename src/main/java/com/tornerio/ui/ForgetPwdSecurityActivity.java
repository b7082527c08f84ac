/*
 * Checks a security-question answer before the password is changed. The questions come in as the
 * "infolist" extra and the first one is shown; "next" shows a random one. The typed answer is
 * compared locally with the stored answer of the current question, and a match opens
 * ForgetPwdEditNewActivity with that bean, the account and the isActivity flag.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.bean.ForgetBean;
import com.tornerio.view.EditTextView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.util.ArrayList;
import java.util.Random;

public class ForgetPwdSecurityActivity extends CommonBaseActivity implements View.OnClickListener {

    private TextView titleView;
    private ImageView backButton;
    private TextView questionText;
    private TextView nextButton;
    private EditTextView answerEdit;
    private TextView enterButton;
    /**
     * Must hold at least one entry, because initViews reads index 0 without a check.
     */
    private ArrayList<ForgetBean.TypesBean.SecurityBean> securityList;
    /**
     * Shared between the question on screen and the answer check, so both always refer to the same
     * entry.
     */
    private int currentIndex = 0;
    private String currentQuestion;
    private String account;
    private boolean fromActivity;

    private void initViews(){
        fromActivity = getIntent().getBooleanExtra("isActivity",false);
        securityList = (ArrayList<ForgetBean.TypesBean.SecurityBean>)getIntent().getSerializableExtra("infolist");
        account = getIntent().getStringExtra("acountStr");
        titleView = (TextView)findViewById(R.id.back_name);
        titleView.setText("使用密保问题找回密码");
        backButton = (ImageView)findViewById(R.id.imageView_back);
        backButton.setOnClickListener(this);

        answerEdit = (EditTextView)findViewById(R.id.forget_security_edit);
        questionText = (TextView)findViewById(R.id.forget_mibao_txt);
        currentQuestion = securityList.get(currentIndex).getProblem();
        questionText.setText(currentQuestion);

        nextButton = (TextView)findViewById(R.id.next_enter_btn);
        nextButton.setOnClickListener(this);

        enterButton = (TextView)findViewById(R.id.enter_btn);
        enterButton.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imageView_back:
                finish();
                break;
            case R.id.next_enter_btn:
                Random random = new Random();
                // Picks an index in [0, size) on every tap, so the same question can come up
                // again. With three entries the index is 0, 1 or 2.
                currentIndex = random.nextInt(securityList.size());
                questionText.setText(securityList.get(currentIndex).getProblem());
                break;
            case R.id.enter_btn:
                String answer = answerEdit.getText().toString().trim();
                if(TextUtils.isEmpty(answer)){
                    Toast.makeText(this,"密保答案不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                else{
                    // Exact, case-sensitive equals against the stored answer. Only the typed text
                    // is trimmed, and the check happens here without a server call.
                    if(answer.equals(securityList.get(currentIndex).getAnswer())){
                        ForgetBean.TypesBean.SecurityBean sbean = securityList.get(currentIndex);
                        // The extra keys "isActivity", "sbean" and "acounts" match the ones
                        // ForgetPwdEditNewActivity reads.
                        Intent intent = new Intent(this,ForgetPwdEditNewActivity.class);
                        intent.putExtra("isActivity",fromActivity);
                        Bundle extras = new Bundle();
                        extras.putSerializable("sbean",sbean);
                        intent.putExtras(extras);
                        intent.putExtra("acounts",account);
                        startActivity(intent);
                    }
                    else{
                        // On a mismatch the screen stays open, so the user can try again or switch
                        // to another question.
                        Toast.makeText(this,"密保验证失败",Toast.LENGTH_SHORT).show();
                    }
                }


                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_pwd_bobinding_layout);
        initViews();
    }
}
