/*
 * Runs a search screen with a text box, a panel of past-query tags and a result list that pages in
 * more results on pull-up. Typing switches the right button between search and cancel. Submitting
 * the box or tapping a tag sends the query to the presenter and shows the loading state. The
 * presenter answers through the ISearchCallback methods, which switch between the history panel
 * and the results and fill the adapter. mInputText holds the last submitted query, and load-more
 * pages that query. The listeners rely on the views and adapter that initView creates, and the
 * presenter is registered in initPresenter and unregistered in release.
 */
package com.alex.yunzhubo.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.activity.GoodsDetailsActivity;
import com.alex.yunzhubo.adapter.SearchResultAdapter;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.custom.FlowLayout;
import com.alex.yunzhubo.model.Histories;
import com.alex.yunzhubo.model.HomeContent;
import com.alex.yunzhubo.presenter.impl.SearchPresenterImpl;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.utils.KeyBoardUtils;
import com.alex.yunzhubo.utils.SizeUtils;
import com.alex.yunzhubo.view.ISearchCallback;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseStatusFragment implements ISearchCallback {
    private static final String TAG = "SearchFragment";

    private TextView mSearchOrCancel;
    private SmartRefreshLayout mSearchRefresh;
    private EditText mSearchInputBox;
    private ImageView mClearBtn, mBack;
    /**
     * The last submitted query. It stays null until the first search or tag tap.
     */
    private String mInputText;
    private FlowLayout mFlowText;
    private ImageView mDeleteHistory;
    private View mHistory;
    private RecyclerView mSearchRecyclerView;
    /**
     * Collects every query submitted through toSearch in this fragment instance, including
     * duplicates. The whole list is pushed to the tag layout on each search.
     */
    private List<String> mTextList;
    private SearchResultAdapter mSearchResultAdapter;
    private SearchPresenterImpl mSearchPresenter;

    @Override
    protected void initPresenter() {
        mSearchPresenter = new SearchPresenterImpl();
        mSearchPresenter.registerCallback(this);
        mSearchPresenter.getHistory();
    }

    @Override
    protected void initListener() {
        mSearchInputBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // With false the text is trimmed first, so a box holding only "  " shows 取消 and
                // hides the clear button. INVISIBLE keeps the button's space in the layout.
                mSearchOrCancel.setText(hasInput(false) ? "搜索" : "取消");
                mClearBtn.setVisibility(hasInput(false) ? View.VISIBLE : View.INVISIBLE);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mClearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that ClickHelper reports as too fast are dropped. The other listeners use
                // the same guard.
                if (ClickHelper.isFastDoubleClick()) return;
                // Clearing the text also fires onTextChanged, which flips the button back to 取消.
                mSearchInputBox.setText("");
                mHistory.setVisibility(View.VISIBLE);
                mSearchRecyclerView.setVisibility(View.GONE);
                // Sets SUCCESS to clear any loading, error or empty overlay, then asks for the
                // history again so the tags are current.
                switchToHistory();
            }
        });

        mSearchOrCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickHelper.isFastDoubleClick()) return;
                // Whitespace-only input counts as no input, so the tap closes the activity instead
                // of searching for blanks.
                if (hasInput(false)) {
                    toSearch();
                    KeyBoardUtils.hide(requireContext(), view);
                } else {
                    mActivity.finish();
                }

            }
        });

        mDeleteHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickHelper.isFastDoubleClick()) return;
                // The tags are refreshed later, when onHistoriesDeleted requests the history
                // again.
                mSearchPresenter.delHistory();
            }
        });

        mSearchResultAdapter.setOnItemClickListener(new SearchResultAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(HomeContent.DataBean.RowsBean rowsBeanList) {
                if (ClickHelper.isFastDoubleClick()) return;
                // The detail screen receives this id under the key "goodId".
                int good_id = rowsBeanList.getId();
                Log.d(TAG, "goodId is " + good_id);
                Bundle bundle = new Bundle();
                bundle.putInt("goodId", good_id);

                Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        mFlowText.setOnItemClickListener(new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, String text) {
                if (mSearchPresenter != null) {
                    if ( ClickHelper.isFastDoubleClick()) return;
                    View decorView = mActivity.getWindow().getDecorView();
                    // Returns the list to its first row, so the new query's results start at the
                    // top.
                    mSearchRecyclerView.scrollToPosition(0);

                    // setText fires the text watcher, so the button becomes 搜索 and the clear
                    // button appears.
                    mSearchInputBox.setText(text);
                    mSearchInputBox.setFocusable(true);
                    mSearchInputBox.requestFocus();
                    KeyBoardUtils.hide(requireContext(), decorView);

                    // 设置光标在文本末
                    mSearchInputBox.setSelection(text.length(), text.length());

                    // Records the tag as the submitted query so that load-more pages it. Unlike
                    // toSearch, this path leaves the panels as they are and does not add to
                    // mTextList; onSearchResultLoaded does the panel switch.
                    mInputText = text;
                    mSearchPresenter.doSearch(text);
                    setUpstate(State.LOADING);
                }
            }
        });

        mSearchRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (mSearchPresenter != null) {
                    // The next page is requested for the last submitted query, so editing the
                    // box without searching does not change which query gets paged.
                    String s = mInputText != null ? mInputText : mSearchInputBox.getText().toString();
                    // Before any submission mInputText is null, so the current box text is used
                    // instead.
                    mSearchPresenter.loaderMore(s);
                }
            }
        });
    }
    /**
     * Submits the box text untrimmed, so "abc " is sent with its trailing space. The query is
     * appended to the local tag list, the history panel is hidden and the results are shown.
     * LOADING stays until a presenter callback sets another state.
     */
    private void toSearch() {
        mInputText = mSearchInputBox.getText().toString();
        mTextList.add(mInputText);
        mFlowText.setTextList(mTextList);
        mHistory.setVisibility(View.GONE);
        mSearchRecyclerView.setVisibility(View.VISIBLE);
        mSearchPresenter.doSearch(mInputText);
        setUpstate(State.LOADING);
    }

    private void switchToHistory() {
        setUpstate(State.SUCCESS);
        if (mSearchPresenter != null) {
            mSearchPresenter.getHistory();
        }
    }

    @Override
    protected void initView(View view) {
        // Starts in SUCCESS so the history panel shows without a loading overlay.
        setUpstate(State.SUCCESS);

        mSearchInputBox = view.findViewById(R.id.search_input_box);
        mClearBtn = view.findViewById(R.id.clean_input_box);
        mSearchOrCancel = view.findViewById(R.id.cancel_or_search_btn);

        mHistory = view.findViewById(R.id.history);
        mFlowText = view.findViewById(R.id.flow_layout);

        mSearchRecyclerView = view.findViewById(R.id.search_result_rv);
        mDeleteHistory = view.findViewById(R.id.delete_history);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mSearchRecyclerView.setLayoutManager(linearLayoutManager);

        mSearchRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds 2dp above and 2dp below each row, which gives 4dp between neighbouring
                // rows.
                outRect.top = SizeUtils.dip2px(2);
                outRect.bottom = SizeUtils.dip2px(2);
            }
        });

        mSearchResultAdapter = new SearchResultAdapter();
        mSearchRecyclerView.setAdapter(mSearchResultAdapter);
        mTextList = new ArrayList<>();

        mSearchRefresh = view.findViewById(R.id.search_refresh);
        // Pull-up load-more is on and pull-down refresh is off, so the only gesture this layout
        // handles is fetching the next page.
        mSearchRefresh.setEnableLoadMore(true);
        mSearchRefresh.setEnableRefresh(false);
        mSearchRefresh.setRefreshFooter(new BallPulseFooter(getContext()));
    }

    @Override
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_search_layout, container, false);
    }


    /**
     * With keepEmpty true, any character counts, spaces included; with false the text is trimmed
     * first. For example, "  " gives true with true and false with false. Every call in this file
     * passes false.
     */
    private boolean hasInput (Boolean keepEmpty) {
        return keepEmpty ? mSearchInputBox.getText().toString().length() > 0 : mSearchInputBox.getText().toString().trim().length() >0;
    }


    @Override
    protected void loadData() { }



    @Override
    public void onSearchResultLoaded(List<HomeContent.DataBean.RowsBean> rowsBeans) {
        setUpstate(State.SUCCESS);
        mHistory.setVisibility(View.GONE);
        mSearchRecyclerView.setVisibility(View.VISIBLE);

        Log.d(TAG, "onSearchResultLoaded");
        if (mSearchResultAdapter != null) {
            mSearchResultAdapter.setData(rowsBeans);
        }

    }

    @Override
    public void onHistoriesLoaded(Histories histories) {
        // Clears any overlay first so the tags can be seen.
        setUpstate(State.SUCCESS);

        // On null or an empty list only the tags are hidden, and the history panel's own
        // visibility is left as it was.
        if (histories == null || histories.getHistories().size() == 0) {
            mFlowText.setVisibility(View.GONE);
        } else {
            mHistory.setVisibility(View.VISIBLE);
            mFlowText.setVisibility(View.VISIBLE);
            mFlowText.setTextList(histories.getHistories());
        }

    }

    @Override
    public void onHistoriesDeleted() {
        Log.d(TAG, "onHistoriesDeleted");
        if (mSearchPresenter != null) {
            mSearchPresenter.getHistory();
        }
    }

    @Override
    public void onLoadedEmpty() {
        setUpstate(State.EMPTY);
    }

    @Override
    public void onLoadedError() {
        setUpstate(State.ERROR);
    }

    // 加载更多搜索结果
    @Override
    public void onLoaderMore(List<HomeContent.DataBean.RowsBean> list) {
        // Appends the page, then ends the footer's load-more state so that the next pull-up can
        // start another request.
        mSearchResultAdapter.addData(list);
        if (mSearchRefresh != null) {
            mSearchRefresh.finishLoadMore();
        }

        Log.d(TAG, "加载成功");
    }

    @Override
    public void onLoaderMoreEmpty() {
        Log.d(TAG, "没有更多内容了");
        // Each of the three load-more outcomes ends the load-more state. Without this the footer
        // would keep animating.
        if (mSearchRefresh != null) {
            mSearchRefresh.finishLoadMore();
        }

        Toast.makeText(getActivity(), "没有更多内容了", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoaderMoreError() {
        Log.d(TAG, "网络异常，请稍后重试");
        if (mSearchRefresh != null) {
            mSearchRefresh.finishLoadMore();
        }

        Toast.makeText(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void release() {
        // Unregistering here stops the presenter from calling back into this fragment after
        // release.
        super.release();

        if (mSearchPresenter != null) {
            mSearchPresenter.unregisterCallback(this);
        }
    }

    @Override
    protected void onRetryClick() {
        // Retry resubmits whatever the box holds now, and adds it to the tags again.
        toSearch();
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_search;
    }
}
