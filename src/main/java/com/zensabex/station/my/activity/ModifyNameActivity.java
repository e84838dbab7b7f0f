/*
 * Lets the user type a name and returns it to the caller as the "name" extra with RESULT_OK. The
 * name must be non-empty and at least two characters long. Leaving through the back button sets no
 * result, so the caller gets the cancelled default.
 */
package com.zensabex.station.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.station.my.R;

public class ModifyNameActivity extends BaseActivity {

    EditText mNameEt;
    private LinearLayout mNameLly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_name);
        initView();
        addListener();
        initTitle();
        initData();
    }

    private void initTitle() {
        ImageView backButton = findViewById(R.id.image_title_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("姓名修改");
    }

    private void initView() {
        mNameEt = findViewById(R.id.et_name);
        mNameLly = findViewById(R.id.lly_add);
    }

    private void addListener() {
        mNameLly.setOnClickListener(v->{
            String name=mNameEt.getText().toString();
            if (TextUtils.isEmpty(name)){
                ToastUtils.shortToast("请输入姓名！");
                return;
            }
            // The text is not trimmed, so spaces count toward the length. For example, "A" is
            // rejected and "Ab" is accepted.
            if (name.length()<2){
                ToastUtils.shortToast("姓名长度太短，请正确命名！");
                return;
            }
            Intent intent=new Intent();
            intent.putExtra("name",name);
            // The caller reads the name from the "name" extra of the result intent.
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    private void initData() {
    }
}
