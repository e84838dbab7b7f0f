/*
 * Feedback form built on AddPicActivity. onCreate sets the layout, creates the presenter and hands
 * the submit action to initTitle and the presenter to initPics for picture uploads. Submit checks
 * for a chosen project, then for text, then sends the user id, the text, the uploaded picture
 * addresses, the project button's label and the user's codes. The presenter reports success
 * through showAddSuccess, which toasts, posts the event and closes the screen.
 */
package com.zensabex.station.my.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.hwangjr.rxbus.RxBus;
import com.zensabex.huanping.common.base.CommonEvent;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.station.my.R;
import com.zensabex.station.my.contract.AddFeedbackContract;
import com.zensabex.station.my.presenter.AddFeedbackPresenter;

/**
 * Sends feedback on a chosen project with up to six pictures; after it is sent,
 * FeedbackListActivity reloads on the "AddFeedbackActivity" event.
 */
public class AddFeedbackActivity extends AddPicActivity implements AddFeedbackContract.View {

    private AddFeedbackPresenter mAddFeedbackPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls here and in initTitle and initPics.
        setContentView(R.layout.activity_add_feedback);
        mAddFeedbackPresenter = new AddFeedbackPresenter(this);
        EditText contentEt = findViewById(R.id.et_content);
        RadioGroup projectRg = findViewById(R.id.rg_project);
        initTitle("新增反馈", v -> {
            String content = contentEt.getText().toString().trim();
            // With nothing checked the id is -1, findViewById finds no view and returns null,
            // which the next check catches.
            RadioButton project = findViewById(projectRg.getCheckedRadioButtonId());
            if (project == null) {
                ToastUtils.shortToast("请选择反馈类型");
                return;
            }
            if (TextUtils.isEmpty(content)) {
                ToastUtils.shortToast("请输入反馈内容");
                return;
            }
            // picUrls includes only pictures whose upload succeeded, so pictures still uploading
            // or failed are not sent.
            mAddFeedbackPresenter.addFeedback(UserSP.getUserId(), content, picUrls(), project.getText().toString(),
                    UserSP.getCodes());
        });
        initPics(mAddFeedbackPresenter);
    }

    @Override
    public void showAddSuccess(String msg) {
        ToastUtils.shortToast(msg);
        // The event text must match the string that the listening screen checks for.
        RxBus.get().post(new CommonEvent("AddFeedbackActivity"));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this screen from the presenter once the activity is destroyed.
        mAddFeedbackPresenter.dropView();
    }
}
