/*
 * Evaluation form built on AddPicActivity. It shows the car number from the intent, takes two star
 * ratings and a text, and sends them with the uploaded picture addresses and the booking's order
 * number and mid. The text must not be blank. On success the presenter calls showEvaluateSuccess,
 * which toasts and closes; unlike the feedback and question forms, no bus event is posted.
 */
package com.zensabex.station.my.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.station.my.R;
import com.zensabex.station.my.contract.AddOrderEvaluateContract;
import com.zensabex.station.my.presenter.AddOrderEvaluatePresenter;

/**
 * Evaluates a finished booking (extras "orderNo", "mid" and "carNo"): two star scores, a text and
 * up to six pictures.
 */
public class AddOrderEvaluateActivity extends AddPicActivity implements AddOrderEvaluateContract.View {

    private AddOrderEvaluatePresenter mAddOrderEvaluatePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_order_evaluate);
        mAddOrderEvaluatePresenter = new AddOrderEvaluatePresenter(this);
        // Read once, shown on screen, and sent again as the vehicle number.
        String carNo = getIntent().getStringExtra("carNo");
        TextView carNoTv = findViewById(R.id.tv_car_no);
        carNoTv.setText(carNo);
        EditText contentEt = findViewById(R.id.et_content);
        RatingBar fwtdRb = findViewById(R.id.rb_fwtd);
        RatingBar wxxlRb = findViewById(R.id.rb_wxxl);
        initTitle("评价", v -> {
            String content = contentEt.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.shortToast("请输入评价内容");
                return;
            }
            // Ratings are cut to whole stars, so 4.5 is sent as "4". mid and orderNo are read from
            // the intent at submit time and are null if the caller did not supply them.
            mAddOrderEvaluatePresenter.addOrderEvaluate(UserSP.getUserId(), content, getIntent().getStringExtra("mid"),
                    picUrls(), (int) fwtdRb.getRating() + "", (int) wxxlRb.getRating() + "",
                    getIntent().getStringExtra("orderNo"), carNo);
        });
        initPics(mAddOrderEvaluatePresenter);
    }

    @Override
    public void showEvaluateSuccess(String msg) {
        ToastUtils.shortToast(msg);
        // Only closes; nothing else is told that the evaluation was saved.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this screen from its presenter.
        mAddOrderEvaluatePresenter.dropView();
    }
}
