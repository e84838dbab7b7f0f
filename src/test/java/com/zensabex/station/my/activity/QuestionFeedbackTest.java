/*
 * Tests the question, answer and feedback screens that the mine tab's menus open. Each test starts
 * the StubServer, signs in and opens the tab in start, then works through one menu entry: asking a
 * question with an uploaded album picture, filtering the expert answers by a word, and sending
 * feedback, which needs a chosen type. Results are checked in the list counts after reload and in
 * the records the store holds for the question text.
 */
package com.zensabex.station.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.zensabex.station.AppRun;
import com.zensabex.station.main.MainActivity;
import com.zensabex.station.my.Mine;
import com.zensabex.station.my.R;
import com.zensabex.station.my.data.entity.PicListModel;
import com.zensabex.station.my.fragment.MyMainFragment;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import server.StubServer;

/** Questions with an uploaded picture, the answers' search, and feedback. */
@RunWith(RobolectricTestRunner.class)
public class QuestionFeedbackTest {
  private StubServer server;
  private MyMainFragment mine;

  @Before
  public void start() throws Exception {
    server = AppRun.startServer();
    // Each test starts its own app and mine tab, since @Before runs once per test.
    MainActivity main = AppRun.startApp();
    AppRun.signIn();
    mine = Mine.open(main);
  }

  @After
  public void stopServer() {
    server.stop();
  }

  private static RecyclerView list(android.app.Activity activity) {
    return activity.findViewById(R.id.rc_question_list);
  }

  private List<JsonObject> stored(String collection, String question) {
    // Feedbacks are looked up by their question field too, holding the text typed in.
    return server.store().find(collection, q -> q.get("question").getAsString().equals(question));
  }

  @Test
  public void questionWithPictureIsAskedAndListed() throws Exception {
    // The picture must be in the media store before the question screen opens its picker.
    Mine.pictureInAlbum();
    Mine.menu(mine, "我的提问");
    QuestionListActivity questions = AppRun.next(QuestionListActivity.class);
    AppRun.waitFor("my questions", () -> list(questions).getAdapter().getItemCount() == 1);
    questions.findViewById(R.id.tv_right_text).performClick();
    AddQuestionActivity ask = AppRun.next(AddQuestionActivity.class);
    ask.findViewById(R.id.tv_add_pic).performClick();
    Mine.pickFirstPicture();
    RecyclerView pics = ask.findViewById(R.id.rv_upload_picture);
    @SuppressWarnings("unchecked")
    List<PicListModel> picked = ((com.zensabex.station.my.adapter.AddPicAdapter) pics.getAdapter()).getData();
    // The picture counts as uploaded once its model holds success; sending before that would leave
    // no server URL to store.
    AppRun.waitFor("the upload", () -> picked.size() == 1 && picked.get(0).isSuccessfull());
    ((EditText) ask.findViewById(R.id.et_content)).setText("刹车异响怎么办？");
    ask.findViewById(R.id.tv_right_text).performClick();

    // Sending finishes the ask screen and reloads the question list, which grows from one question
    // to two.
    AppRun.waitFor("the reload", () -> list(questions).getAdapter().getItemCount() == 2);
    JsonObject question = stored("questions", "刹车异响怎么办？").get(0);
    assertEquals("1", question.get("userId").getAsString());
    // The stored question keeps the URL returned by the upload, under the server's upload path.
    assertEquals(picked.get(0).getServerUrl(), question.get("pic").getAsString());
    assertTrue(picked.get(0).getServerUrl().startsWith(server.url() + "upload/"));
    assertTrue(ask.isFinishing());
  }

  @Test
  public void answersAreSearched() {
    Mine.menu(mine, "客服解答");
    ExpertAnswerListActivity answers = AppRun.next(ExpertAnswerListActivity.class);
    AppRun.waitFor("the answers", () -> list(answers).getAdapter().getItemCount() == 2);
    ((EditText) answers.findViewById(R.id.et_search)).setText("保养");
    answers.findViewById(R.id.lly_search).performClick();
    AppRun.waitFor("the search", () -> list(answers).getAdapter().getItemCount() == 1);
  }

  @Test
  public void feedbackIsSentOnlyWithItsProject() {
    Mine.menu(mine, "意见反馈");
    FeedbackListActivity feedbacks = AppRun.next(FeedbackListActivity.class);
    AppRun.waitFor("my feedback", () -> list(feedbacks).getAdapter().getItemCount() == 1);
    feedbacks.findViewById(R.id.tv_right_text).performClick();
    AddFeedbackActivity add = AppRun.next(AddFeedbackActivity.class);
    ((EditText) add.findViewById(R.id.et_content)).setText("希望增加夜间模式");
    View send = add.findViewById(R.id.tv_right_text);
    send.performClick();
    // Without a chosen type, the feedback is refused with this toast and nothing is sent.
    assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());

    // Choosing the experience option sets the project stored with the feedback to 体验问题.
    add.findViewById(R.id.rb_project_experience).performClick();
    send.performClick();
    AppRun.waitFor("the reload", () -> list(feedbacks).getAdapter().getItemCount() == 2);
    // Exactly one stored feedback with this text, so the first refused send stored nothing.
    assertEquals(1, stored("feedbacks", "希望增加夜间模式").size());
    assertEquals("体验问题", stored("feedbacks", "希望增加夜间模式").get(0).get("project").getAsString());
  }
}
