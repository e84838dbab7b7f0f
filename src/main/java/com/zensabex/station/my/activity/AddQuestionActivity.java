/*
 * Question form built on AddPicActivity. onCreate sets the layout, creates the presenter and wires
 * the submit action and the picture grid. A non-blank text is sent with the uploaded picture
 * addresses and the user's id and codes. On success the presenter calls showAddSuccess, which
 * toasts, posts the bus event and closes the screen.
 */
package com.zensabex.station.my.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.hwangjr.rxbus.RxBus;
import com.zensabex.huanping.common.base.CommonEvent;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.station.my.R;
import com.zensabex.station.my.contract.AddQuestionContract;
import com.zensabex.station.my.presenter.AddQuestionPresenter;

/**
 * Asks a question with up to six pictures; after it is sent, QuestionListActivity reloads on the
 * "AddQuestionActivity" event.
 */
public class AddQuestionActivity extends AddPicActivity implements AddQuestionContract.View {

    private AddQuestionPresenter mAddQuestionPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_question);
        mAddQuestionPresenter = new AddQuestionPresenter(this);
        EditText contentEt = findViewById(R.id.et_content);
        // The text is trimmed, so input made only of spaces counts as empty.
        initTitle("我要提问", v -> {
            String content = contentEt.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.shortToast("请输入问题内容");
                return;
            }
            // Pictures whose upload has not succeeded are left out of the picture list sent.
            mAddQuestionPresenter.addQuestion(UserSP.getUserId(), content, picUrls(), UserSP.getCodes());
        });
        initPics(mAddQuestionPresenter);
    }

    @Override
    public void showAddSuccess(String msg) {
        ToastUtils.shortToast(msg);
        // The event text must match the string that the listening screen checks for.
        RxBus.get().post(new CommonEvent("AddQuestionActivity"));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this screen from its presenter.
        mAddQuestionPresenter.dropView();
    }
}
