/*
 * Runs a BaseRecyclerFragment subclass inside a Robolectric activity and checks its loading,
 * content, message and empty states through its parent view, adapter and recorded page numbers.
 * ListFragment only records getPage() on each loadData call, so every test answers a load itself
 * by calling setContentData or showError. start() sets a page limit of 3 before attaching the
 * fragment, and the tests expect a three-row answer to count as a full page that asks for more
 * when scrolled, while a shorter one ends paging. Steps that need the main looper to run are
 * followed by idle() before their checks.
 */
package com.model.cjx.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.cjx.base.activity.BaseActivity;
import com.model.cjx.base.adapter.BaseRecyclerAdapter;
import com.model.cjx.component.MyLoadView;

import java.lang.reflect.Type;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Loading, content, empty and error states of a list screen, its paging, and screens stacked on it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseRecyclerFragmentTest {

  /**
   * An empty BaseActivity subclass, so the fragment runs in a real activity with its
   * fragment-starting methods.
   */
  public static class Host extends BaseActivity {
  }

  /** A list screen whose pages the test answers; it records the page of each load. */
  public static class ListFragment extends BaseRecyclerFragment<String, ArrayList<String>> {
    /**
     * Page number seen at each loadData call, in order; the tests compare it against the loads
     * they expect.
     */
    final List<Integer> loads = new ArrayList<>();
    /**
     * Last bundle given to onResultReceive; it stays null until a screen started for result calls
     * setResult.
     */
    Bundle result;

    @Override
    public void onResultReceive(Bundle bundle) {
      result = bundle;
    }

    @Override
    protected void loadData() {
      // Only records the page; the test supplies every answer, so nothing is fetched.
      loads.add(getPage());
    }

    @Override
    public Type getType() {
      return null;
    }

    @Override
    public void displayData(ArrayList<String> obj, Object... tag) {
      // Every page goes to displayList with the text shown for an empty list; the empty-list test
      // checks that the message starts with it.
      displayList(obj, "没有订单");
    }

    @Override
    public BaseRecyclerAdapter<String> getMyBaseAdapter(ArrayList<String> list) {
      return new BaseRecyclerAdapter<String>(list, requireContext()) {
        @Override
        public View createView(ViewGroup viewGroup, LayoutInflater inflater, int viewType) {
          TextView row = new TextView(getContext());
          // A fixed row height gives the list a real length, so scrollToEnd's scrolls can reach
          // its end.
          row.setHeight(300);
          return row;
        }

        @Override
        public RecyclerView.ViewHolder bindViewHolder(View view, int viewType) {
          // A bare holder is enough, because binding reads the row straight from itemView.
          return new RecyclerView.ViewHolder(view) {};
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
          ((TextView) holder.itemView).setText(getList().get(position));
        }
      };
    }
  }

  /**
   * Builds and sets up a Host, attaches a fresh ListFragment to the content view and idles, so the
   * first load (page 1) has run before the fragment is returned.
   */
  private ListFragment start() {
    Host host = Robolectric.buildActivity(Host.class).setup().get();
    ListFragment fragment = new ListFragment();
    // With three rows per page, an answer of three rows is full and one of fewer rows is the last
    // page in these tests.
    fragment.setLimit(3);
    host.startFragmentWithoutAnim(android.R.id.content, fragment);
    idle();
    return fragment;
  }

  private static void idle() {
    // Runs main-looper tasks due within the next 100 ms, so posted view updates and scroll
    // callbacks have happened before the checks.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
  }

  private static ArrayList<String> rows(String... rows) {
    return new ArrayList<>(Arrays.asList(rows));
  }

  /** The one view shown in place of the content: the loading view or the message. */
  private static View status(ListFragment fragment) {
    // The content is child 0; while a loading view or message is shown it is the last child, and
    // the content must then be hidden.
    ViewGroup parent = fragment.getParentView();
    if (parent.getChildCount() > 1) {
      assertEquals(View.GONE, parent.getChildAt(0).getVisibility()); // the content, hidden meanwhile
    }
    return parent.getChildAt(parent.getChildCount() - 1);
  }

  private static void scrollToEnd(ListFragment fragment) {
    // The small upward scroll first makes the long downward one an actual movement, even if the
    // list already sits at its end.
    fragment.getRecyclerView().scrollBy(0, -100);
    fragment.getRecyclerView().scrollBy(0, 10000);
    idle();
  }

  /**
   * Scrolling a full page of three rows to its end asks for page 2; a failure reverts the page to
   * 1 so the next scroll asks for 2 again; an answer of one row is the last page and further
   * scrolling loads nothing.
   */
  @Test
  public void pagesLoadAtTheEndOfTheListUntilTheLastOne() {
    ListFragment fragment = start();
    assertTrue(status(fragment) instanceof MyLoadView);
    assertEquals(Arrays.asList(1), fragment.loads);

    fragment.setContentData(rows("a", "b", "c"));
    idle();
    assertEquals(View.VISIBLE, fragment.getParentView().getChildAt(0).getVisibility());
    scrollToEnd(fragment);
    assertEquals(Arrays.asList(1, 2), fragment.loads);

    // a next page that fails keeps the rows, tells why, and is asked again
    fragment.showError("网络异常~", 0);
    assertEquals("网络异常~", ShadowToast.getTextOfLatestToast());
    // The failed page 2 leaves getPage at 1, so the retry asks for page 2 again rather than 3.
    assertEquals(1, fragment.getPage());
    scrollToEnd(fragment);
    assertEquals(Arrays.asList(1, 2, 2), fragment.loads);

    fragment.setContentData(rows("d"));
    idle();
    // The one-row page is appended to the three earlier rows: 3 + 1 = 4.
    assertEquals(4, fragment.getAdapter().getItemCount());
    scrollToEnd(fragment);
    assertEquals(Arrays.asList(1, 2, 2), fragment.loads);
  }

  /**
   * A refresh while page 2 is pending waits for it; the late page-2 answer is dropped and triggers
   * the page-1 load, whose answer replaces the rows.
   */
  @Test
  public void aPullWhileTheNextPageLoadsDropsThatPageAndLoadsTheFirstAgain() {
    ListFragment fragment = start();
    fragment.setContentData(rows("a", "b", "c"));
    idle();
    scrollToEnd(fragment);
    fragment.refresh();
    // The refresh alone starts no load while page 2 is still outstanding.
    assertEquals(Arrays.asList(1, 2), fragment.loads);

    fragment.setContentData(rows("d"));
    // The late page-2 row is not added, and a page-1 load is requested in its place.
    assertEquals(3, fragment.getAdapter().getItemCount());
    assertEquals(Arrays.asList(1, 2, 1), fragment.loads);
    fragment.setContentData(rows("e", "f", "g"));
    // The page-1 answer replaces the three old rows instead of being appended to them.
    assertEquals(Arrays.asList("e", "f", "g"), fragment.getAdapter().getList());
  }

  /**
   * A failed first load shows a message that reloads page 1 when tapped, and an empty answer then
   * shows displayData's empty text.
   */
  @Test
  public void aFailedFirstLoadIsReloadedByATapAndAnEmptyListSaysSo() {
    ListFragment fragment = start();
    fragment.showError("数据异常~", 0);
    TextView message = (TextView) status(fragment);
    // Only the start of the text is checked, so anything shown after the message does not matter.
    assertTrue(message.getText().toString(), message.getText().toString().startsWith("数据异常~"));

    message.performClick();
    assertTrue(status(fragment) instanceof MyLoadView);
    assertEquals(Arrays.asList(1, 1), fragment.loads);

    fragment.setContentData(rows());
    TextView empty = (TextView) status(fragment);
    assertTrue(empty.getText().toString(), empty.getText().toString().startsWith("没有订单"));
  }

  /**
   * cart starts settle for result and settle starts pay, hiding both lower screens; setResult
   * reaches cart at once, and finish("settle") from pay removes settle and pay and shows cart
   * again.
   */
  @Test
  public void aStackedScreenHandsItsResultBackAndFinishByTagClosesTheScreensAboveIt() {
    ListFragment cart = start();
    ListFragment settle = new ListFragment();
    cart.startFragmentForResult(android.R.id.content, settle, "settle");
    idle();
    ListFragment pay = new ListFragment();
    settle.startFragment(android.R.id.content, pay, "pay");
    idle();
    assertTrue(cart.isHidden() && settle.isHidden());

    Bundle result = new Bundle();
    settle.setResult(result);
    // The very same Bundle object arrives, with no idle needed.
    assertSame(result, cart.result);

    pay.finish("settle");
    idle();
    assertFalse(cart.isHidden());
    assertFalse(settle.isAdded() || pay.isAdded());
  }
}
