/*
 * Collects a mobile number to bind and sends the user on depending on whether an account already
 * uses it. The next button checks that the trimmed input is non-empty and a valid mobile number,
 * and only then does searchUser query the user service. BindIphoneCallback, given this activity,
 * handles the response, and navigateNext picks the verification screen from the list of matching
 * users. Both target screens receive the entered number as "phones" and the "isActivity" flag from
 * the launching intent.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.bean.BindBean;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.view.EditTextView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;

public class BindIphoneActivity extends CommonBaseActivity implements View.OnClickListener{

    private TextView nextButton;//下一步按钮
    private ImageView backImage;//返回
    private TextView backName;//标题
    private EditTextView phoneEdit;//手机号码
    private boolean isActivity;
    RefreshLoadingDialog loadingDialog;
    ArrayList<BindBean.TypesBean.UsersBean> users =new ArrayList<>();

    /**
     * 初始化UI
     */
    private void initView() {
        // Created here so searchUser can show it each time it runs.
        loadingDialog=new RefreshLoadingDialog(this);
        isActivity=getIntent().getBooleanExtra("isActivity",false);
        backImage = (ImageView) findViewById(R.id.imageView_back);
        backImage.setOnClickListener(this);
        backName = (TextView) findViewById(R.id.back_name);
        backName.setText("绑定手机号码");
        nextButton = (TextView) findViewById(R.id.next_btn);
        nextButton.setOnClickListener(this);
        phoneEdit = (EditTextView) findViewById(R.id.edit_phone);
    }

    /**
     * 搜索用户是否存在
     * @param phones
     */
    private void searchUser(String phones) {
        // Builds the SearchUser query from the service URL and the number, which onClick has
        // already checked with isMobilePhoneNumber.
        String url = ApiUrls.USER_SERVICE_URL+"&Method=SearchUser&MobilePhone=" + phones;
        loadingDialog.show();
        if(StringUtils.isNotEmpty(phones)){
            HttpExecutor.getInstance().requestString(url,new BindIphoneCallback(this));
        }
    }

    /**
     * 跳转页面
     * @param user
     */
    final void navigateNext(ArrayList<BindBean.TypesBean.UsersBean> user){
        Intent intent=new Intent();
        // Reads the field again instead of using the searched value, so text edited while the
        // request was pending is what gets passed on.
        intent.putExtra("phones",phoneEdit.getText().toString().trim());
        // A non-empty list means the number is already registered. For example, two matches open
        // BindVerifyPhoneActivity with the first user's customer name, and an empty list opens
        // BindVerifySmsActivity with an empty userName.
        if(user.size()>0){
            intent.setClass(BindIphoneActivity.this,BindVerifyPhoneActivity.class);//存在
            intent.putExtra("isActivity",isActivity);
            intent.putExtra("userName",user.get(0).getUserCustomerName());
        }else{
            intent.setClass(BindIphoneActivity.this,BindVerifySmsActivity.class);//不存在
            intent.putExtra("isActivity",isActivity);
            intent.putExtra("userName","");
        }
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back://返回
                finish();
                break;
            case R.id.next_btn://下一步
                // The checks run in order, and either empty input or an invalid number shows its
                // own toast and skips the request.
                if (StringUtils.isNotEmpty(phoneEdit.getText().toString().trim())){
                    if(AppHelper.isMobilePhoneNumber(phoneEdit.getText().toString().trim())){
                        searchUser(phoneEdit.getText().toString().trim());//查询手机是否存在
                    }else{
                        Toast.makeText(BindIphoneActivity.this, "请输入有效的手机号码", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(BindIphoneActivity.this, "请先输入手机号码", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bingiphone_layout);
        initView();
    }
}
