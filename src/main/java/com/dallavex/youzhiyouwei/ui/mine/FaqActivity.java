/*
 * FAQ list page: a RecyclerView with a vertical LinearLayoutManager shows a NodeSectionAdapter
 * filled by buildData. buildData assembles the tree locally, with no network or presenter call. It
 * makes 8 NodeTitleBean top nodes, each holding 6 NodeFaqBean children, and each child wraps one
 * NodeFaqValueBean.
 */
package com.dallavex.youzhiyouwei.ui.mine;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.bean.NodeFaqBean;
import com.dallavex.frame.mylibrary.bean.NodeFaqValueBean;
import com.dallavex.frame.mylibrary.bean.NodeTitleBean;
import com.dallavex.youzhiyouwei.R;
import com.dallavex.youzhiyouwei.adapter.NodeSectionAdapter;

import app.main.ui.mine.UserInfoPresenter;

import java.util.ArrayList;
import java.util.List;

public class FaqActivity extends BaseActivity<UserInfoPresenter> {
    /**
     * The adapter is created with the activity, so it already exists when initView attaches it.
     */
    public NodeSectionAdapter adapter = new NodeSectionAdapter();

    @BindView(R.id.mrv)
    public RecyclerView mrv;

    @Override
    public UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(mContext);
    }

    @Override
    public boolean isLoginRequired() {
        return false;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_faq;
    }

    @Override
    public String getPageTitle() {
        return "常用问题";
    }

    @Override
    public void initView() {
        mrv.setLayoutManager(new LinearLayoutManager(mContext));
        mrv.setAdapter(adapter);
        // Data is set after the adapter is attached; the tree is built synchronously on the
        // calling thread.
        adapter.setNewData(buildData());

    }

    private List<BaseNode> buildData() {
        List<BaseNode> list = new ArrayList<>();
        // i runs from 0 to 7, giving 8 first-level nodes labelled "First Node 0" to "First Node
        // 7".
        for (int i = 0; i < 8; i++) {
            List<BaseNode> secondNodes = new ArrayList<>();
            // The <= bound gives 6 children per title (j = 0 to 5), for 8 × 6 = 48 second-level
            // nodes in total.
            for (int j = 0; j <= 5; j++) {
                List<NodeFaqValueBean> nodeFaqValueBeans = new ArrayList<>();
                // Each second-level node wraps a one-element list that holds the same fixed text.
                nodeFaqValueBeans.add(new NodeFaqValueBean("sfbhdjdhfjsjfsjfd"));
                secondNodes.add(new NodeFaqBean(nodeFaqValueBeans, "Second Node " + j));
            }
            list.add(new NodeTitleBean(secondNodes, "First Node " + i));
        }

        return list;
    }
}
